/*
 * Gson model for a single object of name and email fields, with ResponseParams giving the JSON key
 * for each.
 */
package com.normevex.connect.webservices.orchestra.models

import com.google.gson.annotations.SerializedName

object MyInfo {
    object ResponseParams {
        const val firstName = "firstname"
        const val middleName = "middlename"
        const val lastName = "lastname"
        const val email = "email"
    }

    /**
     * Each field defaults to an empty string, but stays nullable, so a JSON null can still reach
     * callers.
     */
    data class Response(
            @SerializedName(ResponseParams.firstName)
            internal val firstName: String? = "",
            @SerializedName(ResponseParams.middleName)
            internal val middleName: String? = "",
            @SerializedName(ResponseParams.lastName)
            internal val lastName: String? = "",
            @SerializedName(ResponseParams.email)
            internal val email: String? = ""
    )
}
