/*
 * Gson models for a response that carries a list of username and password entries plus a results
 * count, with ResponseParams naming the JSON keys the annotations bind and RequestValues holding
 * fixed start, limit and page numbers.
 */
package com.normevex.connect.webservices.orchestra.models

import com.google.gson.annotations.SerializedName

object MyExtensions {
    object ResponseParams {
        const val username = "username"
        const val password = "password"
    }

    data class Extension(
            @SerializedName(ResponseParams.username)
            internal val username: String?,
            @SerializedName(ResponseParams.password)
            internal val password: String?
    )

    object RequestValues {
        const val start = 0
        const val limit = 10
        const val page = 1
    }

    /**
     * The results count is read as sent and is never compared with the size of data.
     */
    data class Response(
            @SerializedName("data")
            internal val data: ArrayList<Extension>,
            @SerializedName("results")
            internal val results: Int
    )
}
