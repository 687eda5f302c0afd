package com.normevex.connect.utils.network

import com.normevex.connect.webservices.orchestra.ApiConstants
import java.util.concurrent.TimeUnit
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import timber.log.Timber

/**
 * A new builder on every call, so clients built from it share no interceptors. It keeps OkHttp's
 * defaults, which trust the platform's certificate store.
 */
fun getOkHttpClientBuilder(): OkHttpClient.Builder = OkHttpClient.Builder()

object NetworkUtils {

    /** Form field that carries the session token on each POST. */
    private const val TOKEN_FIELD = "token"

    /**
     * Logs each request's method and URL and its response's code and duration. Bodies are not
     * logged, since they carry credentials and the session token.
     */
    private val loggingInterceptor = Interceptor { chain ->
        val request = chain.request()
        val start = System.nanoTime()
        Timber.d("--> %s %s", request.method, request.url)
        val response = chain.proceed(request)
        Timber.d("<-- %d %s (%d ms)", response.code, request.url, TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start))
        response
    }

    fun getLoggingInterceptor(): Interceptor = loggingInterceptor

    /**
     * Applies the connect, read and write timeouts of [ApiConstants] and returns the same builder.
     */
    fun setupDefaultOkHttpConfig(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        return builder
            .connectTimeout(ApiConstants.CONNECT_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
            .readTimeout(ApiConstants.READ_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(ApiConstants.WRITE_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
    }

    /**
     * Returns a builder for [request] whose form body carries [token] in its token field,
     * replacing any token field already there. A request without a form body is left unchanged.
     */
    fun newRequest(token: String, request: Request): Request.Builder {
        val builder = request.newBuilder()
        val body = request.body
        if (body is FormBody) {
            val form = FormBody.Builder()
            for (i in 0 until body.size) {
                if (body.name(i) != TOKEN_FIELD) form.addEncoded(body.encodedName(i), body.encodedValue(i))
            }
            form.add(TOKEN_FIELD, token)
            builder.method(request.method, form.build())
        }
        return builder
    }

    /**
     * A response built locally, without any network call, for [request], with the given [code]
     * and a JSON error body in the PBX's error form.
     */
    fun getErrorResponse(code: Int, request: Request): Response {
        val json = "{\"success\":false,\"errcode\":$code,\"msg\":\"Request not sent\"}"
        return Response.Builder()
            .request(request)
            .protocol(Protocol.HTTP_1_1)
            .code(code)
            .message("Request not sent")
            .body(json.toResponseBody("application/json".toMediaType()))
            .build()
    }
}
