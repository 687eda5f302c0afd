/*
 * A Dagger map key that files each worker factory under its worker class, which
 * ExtendedWorkerFactory matches by name.
 */
package com.normevex.connect.di.modules

import androidx.work.ListenableWorker
import dagger.MapKey
import kotlin.annotation.AnnotationRetention.RUNTIME
import kotlin.reflect.KClass

@MapKey
@Target(AnnotationTarget.FUNCTION)
@Retention(RUNTIME)
annotation class WorkerKey(val value: KClass<out ListenableWorker>)
