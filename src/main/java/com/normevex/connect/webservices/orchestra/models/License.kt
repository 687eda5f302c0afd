/*
 * Models the application license calls. CreateRequest sends only the application name,
 * UpdateRequest adds a token ID and a token, and both default the application to
 * RequestValues.application. The reply is read as Response, which carries a success flag, an
 * optional error code and an optional list of CreateResponse entries.
 */
package com.normevex.connect.webservices.orchestra.models

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

object License
{
    object RequestValues
    {
        const val application = "softphonev0"
    }

    object RequestParams
    {
        // [Mandatory Application declaration]
        const val application = "application"
        // [Optional Data]
        const val data = "data"
        // [Optional Token ID]
        const val id = "id"
        // [Optional Token]
        const val token = "token"
    }

    internal object ResponseParams
    {
        // [Application license creation query status]
        const val success = "success"
        // [Application license creation query error code]
        const val errorCode = "errcode"
        // [Application license data]
        const val data = "data"
        // [Application license ID]
        const val id = "id"
        // [Application license timestamp]
        const val now = "now"
    }

    // Built with no arguments, this serializes to a body holding only the application key, set to
    // softphonev0.
    internal data class CreateRequest(@SerializedName(RequestParams.application) internal val application: String = RequestValues.application)

    // Only application has a default, so id and token must always be given.
    internal data class UpdateRequest(
        @SerializedName(RequestParams.application) internal val application: String = RequestValues.application,
        @SerializedName(RequestParams.id) internal val id: Int,
        @SerializedName(RequestParams.token) internal val token: String)

    // data and errorCode are nullable, so readers must handle their absence; success is a plain
    // Boolean.
    data class Response(
        @SerializedName(ResponseParams.data) internal val data: ArrayList<CreateResponse>?,
        @SerializedName(ResponseParams.errorCode) internal val errorCode: Int?,
        @SerializedName(ResponseParams.success) internal val success: Boolean)

    // Each entry holds a license ID and the now timestamp as a Long.
    data class CreateResponse(
        @SerializedName(ResponseParams.now) internal val now: Long,
        @SerializedName(ResponseParams.id) internal val id: Int)
}
