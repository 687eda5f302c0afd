/*
 * Gson models for an isValid check shaped as a method, params and id envelope. Request fixes the
 * method and id so only params vary, and Response returns the echoed id, an optional error code
 * and a boolean result.
 */
package com.normevex.connect.webservices.orchestra.models

import com.google.gson.annotations.SerializedName

object TokenValidation {

    object RequestParams {
        const val method = "method"
        const val params = "params"
        const val id = "id"
    }

    object ResponseParams {
        const val id = "id"
        const val error = "error"
        const val result = "result"
    }

    object RequestValues {
        const val method = "isValid"
        const val id = 0
    }

    /**
     * The defaults mean Request(arrayListOf(x)) serializes to
     * {"params":[x],"id":0,"method":"isValid"}.
     */
    data class Request(
            @SerializedName(RequestParams.params)
            internal val params: ArrayList<String>,
            @SerializedName(RequestParams.id)
            internal val id: Int = RequestValues.id,
            @SerializedName(RequestParams.method)
            internal val method: String = RequestValues.method
    )

    /**
     * This class has no no-argument constructor, so a missing result key leaves result false and a
     * missing id leaves it 0.
     */
    data class Response(
            @SerializedName(ResponseParams.error)
            internal val error: Int?,
            @SerializedName(ResponseParams.id)
            internal val id: Int,
            @SerializedName(ResponseParams.result)
            internal val result: Boolean
    )
}
