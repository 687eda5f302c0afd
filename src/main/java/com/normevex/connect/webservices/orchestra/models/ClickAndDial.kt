/*
 * Gson models for the click-and-dial call. Response maps msg, result and errcode, and Request
 * sends the two numbers under the RequestParams keys.
 */
package com.normevex.connect.webservices.orchestra.models

import com.google.gson.annotations.SerializedName

internal object ClickAndDial {

    internal object ResponseParams {
        const val result = "result"
        const val msg = "msg"
        const val errorCode = "errcode"
    }

    /**
     * UnauthorizedInterceptor treats a false result together with the unauthorized errcode as an
     * authorization failure.
     */
    internal data class Response(
            @SerializedName(ResponseParams.msg) internal val msg: String?,
            @SerializedName(ResponseParams.result) internal val result: Boolean,
            @SerializedName(ResponseParams.errorCode) internal val errorCode: Int?)

    internal data class Request(
            @SerializedName(RequestParams.numberToCall) internal val numberToCall: String,
            @SerializedName(RequestParams.numberToConnect) internal val numberToConnect: String)

    internal object RequestParams {
        const val numberToConnect = "number_to_connect"
        const val numberToCall = "number_to_call"
        const val data = "data"
    }
}
