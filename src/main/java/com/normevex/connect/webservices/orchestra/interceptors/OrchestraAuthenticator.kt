/*
 * OkHttp calls authenticate when a response asks for credentials. It then builds a Retrofit
 * service against the failing request's scheme and host, and synchronously asks the server whether
 * the stored session token is still valid. Only when there is no token or it is invalid does it
 * log in with the stored credentials. A token that differs from the stored one is saved to the
 * session manager and used to rebuild the original request. Returning null makes OkHttp give up
 * and hand back the failed response.
 */
package com.normevex.connect.webservices.orchestra.interceptors

import com.normevex.connect.utils.network.NetworkUtils
import com.normevex.connect.utils.network.getOkHttpClientBuilder
import com.normevex.connect.webservices.orchestra.OrchestraNGService
import com.normevex.connect.webservices.orchestra.SessionManager
import com.normevex.connect.webservices.orchestra.models.Login
import com.normevex.connect.webservices.orchestra.models.TokenValidation
import okhttp3.Authenticator
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Keeps the stored token if it is still valid, otherwise gets a new one using login credentials. */
class OrchestraAuthenticator(private val sessionManager: SessionManager) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        val request = response.request
        val apiUrl = request.url
        /* Requests to the root path are never retried with a new token. */
        if (apiUrl.encodedPath == "/") return null
        val newToken: String?
        val service = getService(apiUrl)
        val token = sessionManager.token
        // A token counts as valid only when the call succeeds, the body carries no error and its
        // result is true.
        val isTokenValid =
                token != null && service.doSyncValidateToken(TokenValidation.Request(arrayListOf(token)))
                        .execute()
                        .run { isSuccessful && body()?.error == null && body()!!.result }
        /* If the fetched token is still valid, we should not perform auto login. */
        return if (token != null && isTokenValid) {
            // Returning null means OkHttp does not retry and the caller receives the original
            // failed response.
            null
        } else {
            // With no stored credentials, or with a login body that is null, newToken stays null
            // and nothing is retried.
            newToken = sessionManager.getCredentials()?.let { (name, password) ->
                service.doSyncLogin(name, password).execute().body()?.token
            }
            // A login that returns the same token that was just rejected is not retried, which
            // prevents an endless authenticate loop.
            if (newToken != null && newToken != sessionManager.token) {
                sessionManager.token = newToken
                NetworkUtils.newRequest(newToken, request).build()
            } else {
                null
            }
        }
    }

    private fun getService(baseUrl: HttpUrl): OrchestraNGService {
        val retrofit: Retrofit =
                Retrofit.Builder()
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(okHttpClient)
                        .baseUrl(baseUrl.scheme + "://" + baseUrl.host)
                        .build()
        return retrofit.create(OrchestraNGService::class.java)
    }

    /**
     * The getter builds a new client, with logging, on every access, so each getService call gets
     * its own client.
     */
    private val okHttpClient: OkHttpClient
        get() = NetworkUtils.setupDefaultOkHttpConfig(getOkHttpClientBuilder())
                .addInterceptor(NetworkUtils.getLoggingInterceptor())
                .build()
}
