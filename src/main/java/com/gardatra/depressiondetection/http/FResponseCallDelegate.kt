/*
 * Turns every outcome of the wrapped call into a successful Response holding Results: HTTP replies
 * go through Results.from, and transport failures become Results.Failure carrying the localized
 * network_error_retry text, while the original Throwable is not passed on.
 */
package com.gardatra.depressiondetection.http

import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.extentions.getString
import com.gardatra.depressiondetection.model.entity.FResponse
import com.gardatra.depressiondetection.model.entity.Results
import java.lang.reflect.Type
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FResponseCallDelegate(proxy: Call<FResponse<Type>>) :
    CallDelegate<FResponse<Type>, Results<Type>>(proxy) {
    public override fun enqueueImpl(callback: Callback<Results<Type>>) {
        proxy.enqueue(object : Callback<FResponse<Type>> {
            override fun onResponse(call: Call<FResponse<Type>>, response: Response<FResponse<Type>>) {
                callback.onResponse(this@FResponseCallDelegate, Response.success(Results.from(response)))
            }

            // Reported through onResponse, not onFailure, so callers receive a Failure value
            // instead of an exception.
            override fun onFailure(call: Call<FResponse<Type>>, t: Throwable) {
                callback.onResponse(
                    this@FResponseCallDelegate,
                    Response.success(Results.Failure(Throwable(getString(R.string.network_error_retry))))
                )
            }

        })
    }

    override fun cloneImpl(): FResponseCallDelegate {
        return FResponseCallDelegate(proxy.clone())
    }

    /**
     * Timeout.NONE reports no deadline for this call.
     */
    override fun timeout(): Timeout {
        return Timeout.NONE
    }
}
