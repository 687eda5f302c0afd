/*
 * Sends each request to the stored PBX host over https, keeping the rest of the URL, and answers
 * with a locally built INVALID_PBX_URL error response when no PBX URL is stored.
 */
package com.normevex.connect.webservices.orchestra.interceptors

import com.normevex.connect.utils.network.NetworkUtils
import com.normevex.connect.webservices.orchestra.Errors
import com.normevex.connect.webservices.orchestra.SessionManager
import okhttp3.Interceptor
import okhttp3.Response

class ChangeUrlInterceptor(private val sessionManager: SessionManager): Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val lastPbxUrl = sessionManager.lastPbxUrl
        var response: Response

        if (lastPbxUrl != null) {
            val newUrl = request.url.newBuilder().scheme("https").host(lastPbxUrl).build()
            response = chain.proceed(request.newBuilder().url(newUrl).build())
        } else { // Invalid pbx url error
            // The chain is not called here, so no request leaves the device.
            response = NetworkUtils.getErrorResponse(Errors.INVALID_PBX_URL.code, request)
        }

        return response
    }
}
