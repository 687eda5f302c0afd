package com.normevex.connect.webservices.orchestra.models

import com.google.gson.annotations.SerializedName

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object Login
{
    // Locale.US keeps day and month names in English; the time is written in GMT, as labelled.
    private const val datePattern = "EEE',' dd MMM yyyy HH:mm:ss 'GMT'"
    private val dateFormat = SimpleDateFormat(datePattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("GMT") }

    // date and timeZone are computed anew for each request.
    object RequestValues
    {
        // [Current timestamp]
        val date: String get() = synchronized(dateFormat) { dateFormat.format(Date()) }
        // [Current time zone]
        val timeZone: String get() = TimeZone.getDefault().id
        // [Mandatory API body parameter]
        const val api = "true"
    }

    object RequestParams
    {
        // [Request timestamp]
        const val date = "request_date"
        // [Request time zone]
        const val timeZone = "browser_tz"
        // [Username]
        const val username = "username"
        // [Password]
        const val password = "password"
        // [Mandatory API body parameter]
        const val api = "api"
    }

    internal object ResponseParams
    {
        const val reason = "reason"
        const val token = "token"
        const val expiration = "sessionexpiry"
    }

    data class Response(
        @SerializedName(ResponseParams.expiration) internal val expiration: String?,
        @SerializedName(ResponseParams.token) internal val token: String?,
        @SerializedName(ResponseParams.reason) internal val reason: Int?)
}
