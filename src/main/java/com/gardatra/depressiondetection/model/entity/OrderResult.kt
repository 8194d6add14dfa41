/*
 * Order status reply: waitpay or fail counts as cancelled, success as success, anything else as
 * neither.
 */
package com.gardatra.depressiondetection.model.entity

data class OrderResult(
    val sessionId:String?,

    val orderId:String,

    val orderStatus:String
    ){
    fun isCancelled():Boolean{
        return (orderStatus == "waitpay") || (orderStatus == "fail")
    }

    fun isSuccess():Boolean{
        return orderStatus == "success"
    }
}
