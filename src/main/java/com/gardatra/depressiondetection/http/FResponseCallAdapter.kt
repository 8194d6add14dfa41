/*
 * Retrofit call adapter: responseType tells the converter to decode the body as resultType, and
 * adapt wraps the call in FResponseCallDelegate, which hands callers Results.
 */
package com.gardatra.depressiondetection.http

import com.gardatra.depressiondetection.model.entity.FResponse
import com.gardatra.depressiondetection.model.entity.Results
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

class FResponseCallAdapter(private val resultType: Type) : CallAdapter<Type, Call<Results<Type>>> {
    override fun responseType(): Type {
        return resultType
    }

    override fun adapt(call: Call<Type>): Call<Results<Type>> {
        return FResponseCallDelegate(call as Call<FResponse<Type>>)
    }
}
