/*
 * Builds the Orchestra API stack. A customized OkHttp client shares the SessionManager with its
 * interceptors and authenticator. A Retrofit instance on the default host uses Gson and RxJava 2
 * adapters, and the OrchestraNGService proxy is created from it. All are singletons tagged
 * @Orchestra, which keeps them apart from the Jumble client.
 */
package com.normevex.connect.di.modules

import com.google.gson.Gson
import com.normevex.connect.di.qualifiers.Orchestra
import com.normevex.connect.utils.network.NetworkUtils
import com.normevex.connect.utils.network.getOkHttpClientBuilder
import com.normevex.connect.webservices.orchestra.ApiConstants
import com.normevex.connect.webservices.orchestra.OrchestraNGService
import com.normevex.connect.webservices.orchestra.SessionManager
import com.normevex.connect.webservices.orchestra.interceptors.AddTokenInterceptor
import com.normevex.connect.webservices.orchestra.interceptors.ChangeUrlInterceptor
import com.normevex.connect.webservices.orchestra.interceptors.CheckLicenseInterceptor
import com.normevex.connect.webservices.orchestra.interceptors.OrchestraAuthenticator
import com.normevex.connect.webservices.orchestra.interceptors.UnauthorizedInterceptor
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class OrchestraModule {

    @Provides
    @Singleton
    fun provideOrchestraNGService(@Orchestra retrofit: Retrofit): OrchestraNGService {
        return retrofit.create(OrchestraNGService::class.java)
    }

    @Provides
    @Singleton
    @Orchestra
    fun provideRetrofit(@Orchestra okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okHttpClient)
            .baseUrl(ApiConstants.DEFAULT_HOST)
            .build()
    }

    @Provides
    @Singleton
    @Orchestra
    fun provideOkHttpClient(sessionManager: SessionManager, gson: Gson): OkHttpClient {
        // Application interceptors run in the order they are added for outgoing requests. URL
        // change, license check and token therefore come before logging, which logs the request as
        // they left it. Responses pass back through them in reverse order.
        return NetworkUtils.setupDefaultOkHttpConfig(getOkHttpClientBuilder())
            .addInterceptor(ChangeUrlInterceptor(sessionManager))
            .addInterceptor(CheckLicenseInterceptor(sessionManager, gson))
            .addInterceptor(AddTokenInterceptor(sessionManager))
            .authenticator(OrchestraAuthenticator(sessionManager))
            .addNetworkInterceptor(UnauthorizedInterceptor())
            .addInterceptor(NetworkUtils.getLoggingInterceptor())
            .build()
    }
}
