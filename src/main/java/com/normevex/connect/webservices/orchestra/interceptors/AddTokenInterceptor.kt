/*
 * Attaches the session token to POST requests through NetworkUtils.newRequest when the token is
 * not blank; every other request proceeds unchanged.
 */
package com.normevex.connect.webservices.orchestra.interceptors

import com.normevex.connect.utils.network.NetworkUtils
import com.normevex.connect.webservices.orchestra.SessionManager
import okhttp3.Interceptor
import okhttp3.Response

class AddTokenInterceptor(private val sessionManager: SessionManager): Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The token is read on each request, so one stored after login applies to the next call.
        val token = sessionManager.token

        val newRequest = request.newBuilder().let {
            if (request.method == "POST" && !token.isNullOrBlank()) {
                NetworkUtils.newRequest(token, request)
            } else {
                it
            }
        }.build()

        return chain.proceed(newRequest)
    }
}
