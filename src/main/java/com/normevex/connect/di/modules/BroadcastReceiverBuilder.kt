/*
 * Registers CallReceiver with Dagger's Android support, so it gets its @Inject fields when it
 * passes itself to AndroidInjection.inject.
 */
package com.normevex.connect.di.modules

import com.normevex.connect.receivers.CallReceiver
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class BroadcastReceiverBuilder {

    @ContributesAndroidInjector
    abstract fun bindCallBroadcastReceiver(): CallReceiver
}
