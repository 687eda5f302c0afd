/*
 * Constants and Gson model for fax downloads: request parameter names, the fixed preview value
 * "false", and GetUrlResponse holding data and success.
 */
package com.normevex.connect.webservices.orchestra.models

import com.google.gson.annotations.SerializedName

object DownloadFax {

    internal object RequestParams {
        const val preview = "preview"
        const val ids = "ids"
    }

    internal object RequestValues {
        const val preview = "false"
    }

    data class GetUrlResponse(
            @SerializedName("data") internal val data: String?,
            @SerializedName("success") internal val success: Boolean)
}
