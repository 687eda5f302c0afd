/*
 * Gson model for the common response envelope (msg, errcode, success). UnauthorizedInterceptor
 * parses it from every non-click-and-dial 200 body.
 */
package com.normevex.connect.webservices.orchestra.models

import com.google.gson.annotations.SerializedName

object Error {

    internal object Params {
        const val success = "success"
        const val errorCode = "errcode"
        const val message = "msg"
    }

    /**
     * Every field is nullable, so a body without them still parses, with nulls.
     */
    data class Response(
            @SerializedName(Params.message) internal val message: String?,
            @SerializedName(Params.errorCode) internal val errorCode: Int?,
            @SerializedName(Params.success) internal val success: Boolean?)
}
