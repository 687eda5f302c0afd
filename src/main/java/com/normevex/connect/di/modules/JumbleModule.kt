/*
 * Builds the Jumble client chain: a plain OkHttp client with logging, a Retrofit instance on a
 * fixed statistics base URL, and the JumbleService created from it. All are singletons tagged
 * @Jumble.
 */
package com.normevex.connect.di.modules

import com.normevex.connect.di.qualifiers.Jumble
import com.normevex.connect.utils.network.NetworkUtils
import com.normevex.connect.webservices.jumble.JumbleService
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class JumbleModule {

    @Provides
    @Singleton
    fun provideJumbleService(@Jumble retrofit: Retrofit): JumbleService {
        return retrofit.create(JumbleService::class.java)
    }

    @Provides
    @Singleton
    @Jumble
    fun provideRetrofit(@Jumble okHttpClient: OkHttpClient): Retrofit {
        // No call adapter is added, so JumbleService methods can only use Retrofit's built-in
        // return types.
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl("https://appstats.example/api/apps/connect/android/")
            .client(okHttpClient)
            .build()
    }

    @Provides
    @Singleton
    @Jumble
    fun provideOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(NetworkUtils.getLoggingInterceptor())
            .build()
    }
}
