/*
 * Registers the three services below with Dagger's Android support, so each can get its injected
 * fields through AndroidInjection.inject.
 */
package com.normevex.connect.di.modules

import com.normevex.connect.ActiveCallService
import com.normevex.connect.pushsupport.firebase.RefreshService
import com.normevex.connect.pushsupport.firebase.NormeVexFirebaseMessagingService
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ServiceBuilder {

	/**
	 * The return type is the injector key; Dagger generates the body.
	 */
	@ContributesAndroidInjector
	abstract fun bindActiveCallService(): ActiveCallService

	@ContributesAndroidInjector
	abstract fun bindNormeVexFirebaseMessagingService(): NormeVexFirebaseMessagingService

	@ContributesAndroidInjector
	abstract fun bindRefreshService(): RefreshService
}
