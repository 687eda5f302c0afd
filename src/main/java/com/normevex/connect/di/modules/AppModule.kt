/*
 * Supplies app-wide singletons: the Context, one Gson instance, the content resolver and the
 * encryption helper.
 */
package com.normevex.connect.di.modules

import android.app.Application
import android.content.ContentResolver
import android.content.Context
import com.google.gson.Gson
import com.normevex.connect.Initializer
import com.normevex.crypto.EncryptionHelper
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AppModule {

    @Singleton
    @Provides
    fun provideContext(application: Initializer): Context = application

    @Singleton
    @Provides
    fun provideGson(): Gson = Gson()

    @Singleton
    @Provides
    fun provideContentResolver(context: Context): ContentResolver = context.applicationContext.contentResolver

    @Singleton
    @Provides
    fun provideEncryptionHelper(): EncryptionHelper = EncryptionHelper.instance

    @Provides
    @Singleton
    fun provideApplication(application: Application): Application {
        return application
    }

}
