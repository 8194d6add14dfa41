/*
 * Claims only return types shaped Call<Results<T>> and hands FResponseCallAdapter the Type of
 * FResponse<T> built from that T.
 */
package com.gardatra.depressiondetection.http

import com.gardatra.depressiondetection.model.entity.FResponse
import com.gardatra.depressiondetection.model.entity.Results
import com.google.gson.reflect.TypeToken
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Serves the ApiService functions that return Results<T>: the body is read as FResponse<T> and
 * turned into Results by FResponseCallAdapter.
 */
class FResponseCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit ask its next factory, as for a plain Call<User>.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val resultsType = getParameterUpperBound(0, returnType)
        if (getRawType(resultsType) != Results::class.java || resultsType !is ParameterizedType) return null
        val dataType = getParameterUpperBound(0, resultsType)
        // For Call<Results<User>>, dataType is User and the Type passed is FResponse<User>.
        return FResponseCallAdapter(TypeToken.getParameterized(FResponse::class.java, dataType).type)
    }
}
