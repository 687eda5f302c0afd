/*
 * Makes sure a fresh license exists before any request goes out. While isLicenseValid holds, the
 * request proceeds directly. Otherwise the shared lock is taken and validity is checked again, so
 * only the first waiting request creates a license. That license is created through a separate
 * Retrofit client aimed at the same scheme and host. The server's timestamp is stored and the
 * original request continues; any failure returns a locally built error response instead of
 * calling the server.
 */
package com.normevex.connect.webservices.orchestra.interceptors

import com.google.gson.Gson
import com.normevex.connect.utils.network.NetworkUtils
import com.normevex.connect.utils.network.getOkHttpClientBuilder
import com.normevex.connect.webservices.orchestra.Errors
import com.normevex.connect.webservices.orchestra.OrchestraNGService
import com.normevex.connect.webservices.orchestra.SessionManager
import com.normevex.connect.webservices.orchestra.models.License
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

class CheckLicenseInterceptor(private val sessionManager: SessionManager,
                              private val gson: Gson) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url
        var response: Response? = null

        // Holds the HTTP status of the license call, and stays 0 if that call throws before
        // returning.
        var licenseError = 0
        // The lock lets only one request at a time create a new license
        if (sessionManager.isLicenseValid()) {
            response = chain.proceed(request)
        } else {
            try {
                sessionManager.licenseLock.lock()

                // Another request may have renewed the license while waiting for the lock
                if (sessionManager.isLicenseValid()) {
                    response = chain.proceed(request)
                } else {
                    val licenseService = getService(url)
                    // The request body is a JSON array holding one create request.
                    val jsonArrrayBody = gson.toJson(arrayOf(License.CreateRequest()))
                    val licenseResponse = licenseService.doSyncCreateLicense(jsonArrrayBody).execute()

                    // A null body, as with an error status, leaves response null, so the status
                    // code becomes the error below.
                    licenseResponse.body()?.also { body ->
                        if (body.success && body.data?.get(0)?.now != null) {
                            // The server's now value from the first data element becomes the new
                            // license timestamp, restarting the 180-second window.
                            sessionManager.license = body.data!![0].now
                            response = chain.proceed(request)
                        } else {
                            response = NetworkUtils.getErrorResponse(body.errorCode ?: Errors.GENERIC.code, request)
                        }
                    }

                    licenseError = licenseResponse.code()
                }
            } catch (e: Exception) {
                Timber.e(e, "Error while retrieving the license")
            } finally {
                sessionManager.licenseLock.unlock()
            }
        }

        // Return an error response if something went wrong
        if (response == null)
            // This covers thrown exceptions and missing bodies; after an exception the code is 0.
            response = NetworkUtils.getErrorResponse(licenseError, request)

        return response as Response
    }

    /**
     * Only the scheme and host are kept, so any path or port of the request URL is dropped.
     */
    private fun getService(baseUrl: HttpUrl): OrchestraNGService {
        return Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .baseUrl("${baseUrl.scheme}://${baseUrl.host}")
                .build()
                .create(OrchestraNGService::class.java)
    }

    /**
     * A new client is built on each access; it adds the token and the authenticator but not this
     * interceptor, so the license call is not itself checked.
     */
    private val okHttpClient: OkHttpClient
        get() = NetworkUtils.setupDefaultOkHttpConfig(getOkHttpClientBuilder())
                .addInterceptor(AddTokenInterceptor(sessionManager))
                .authenticator(OrchestraAuthenticator(sessionManager))
                .addNetworkInterceptor(UnauthorizedInterceptor())
                .addInterceptor(NetworkUtils.getLoggingInterceptor())
                .build()
}
