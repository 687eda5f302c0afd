/*
 * Examines every response and, for HTTP 200, peeks the whole body without consuming it, gunzips it
 * and parses the JSON. The click-and-dial path is read as ClickAndDial.Response through its result
 * flag, and all other paths as Error.Response through success. When that flag is false and errcode
 * equals Errors.UNAUTHORIZED.code, the response is rebuilt with that status code and
 * "Unauthorized". Every other response passes through unchanged.
 */
package com.normevex.connect.webservices.orchestra.interceptors

import com.google.gson.Gson
import com.normevex.connect.webservices.orchestra.Errors
import com.normevex.connect.webservices.orchestra.OrchestraNGEndpoints
import com.normevex.connect.webservices.orchestra.models.ClickAndDial
import com.normevex.connect.webservices.orchestra.models.Error
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import okio.GzipSource
import okio.buffer
import java.io.IOException

/**
 * Search for authorization errors and changes the response code to [Errors.UNAUTHORIZED].
 */
class UnauthorizedInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        if (response.code == 200) {
            // peekBody copies the body, so the caller can still read the original stream. If unzip
            // returns null, Gson yields null and the null-safe checks below skip the rewrite.
            val unzippedBody = unzip(response.peekBody(Long.MAX_VALUE))
            if (request.url.encodedPath != OrchestraNGEndpoints.CLICK_AND_DIAL) {
                val errorResponse = Gson().fromJson(unzippedBody, Error.Response::class.java)
                // A missing success field parses as null, not false, so it never triggers the
                // rewrite.
                if (errorResponse?.success == false
                        && errorResponse.errorCode == Errors.UNAUTHORIZED.code) {
                    return getUnauthorizedResponse(response)
                }
            } else {
                val makeCallResponse =
                        Gson().fromJson(unzippedBody, ClickAndDial.Response::class.java)
                if (makeCallResponse?.result == false
                        && makeCallResponse.errorCode == Errors.UNAUTHORIZED.code) {
                    return getUnauthorizedResponse(response)
                }
            }
        }
        return response
    }

    /**
     * Decompresses the gzipped response body.
     */
    private fun unzip(body: ResponseBody): String? {
        // A body that is not gzip data throws IOException while reading, and unzip then returns
        // null.
        return try {
            val gzipSource = GzipSource(body.source())
            val bufferedSource = gzipSource.buffer()
            bufferedSource.readUtf8()
        } catch (e: IOException) {
            null
        }
    }

    /**
     * Changes the response code and message.
     */
    private fun getUnauthorizedResponse(response: Response): Response = response.newBuilder()
            .code(Errors.UNAUTHORIZED.code)
            .message("Unauthorized")
            .build()
}
