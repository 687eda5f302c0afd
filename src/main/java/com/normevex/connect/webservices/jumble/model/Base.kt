/*
 * Defines Gson key names shared by request and response models, plus a response model that holds a
 * type and a message.
 */
package com.normevex.connect.webservices.jumble.model

import com.google.gson.annotations.SerializedName

object Base {
    /**
     * Both fields are nullable, so Gson leaves either one null when the JSON omits its key.
     */
    data class BaseResponse(@SerializedName(BaseResponseParams.type) internal val type: String?,
                            @SerializedName(BaseResponseParams.message) internal val message: String?)

    object BaseResponseParams {
        const val type = "type"
        const val message = "message"
    }

    object BaseRequestParams {
        const val timestamp = "timestamp"
        const val appId = "appid"
        const val version = "version"
        const val domain = "domain"
    }
}
