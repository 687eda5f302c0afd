/*
 * A WorkManager worker factory that builds workers through injected ChildWorkerFactory providers,
 * one per worker class, so workers can receive injected dependencies.
 */
package com.normevex.connect.di.modules

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Inject
import javax.inject.Provider

class ExtendedWorkerFactory @Inject constructor(
    private val workerFactories: Map<Class<out ListenableWorker>, @JvmSuppressWildcards Provider<ChildWorkerFactory>>) : WorkerFactory() {

    override fun createWorker(context: Context, workerClassName: String, params: WorkerParameters): ListenableWorker? {
        val foundEntry =
            workerFactories.entries.find { Class.forName(workerClassName).isAssignableFrom(it.key) }
        val factoryProvider = foundEntry?.value
            ?: throw IllegalArgumentException("unknown worker class name: $workerClassName")
        // The provider is asked for a child factory on every call.
        return factoryProvider.get().create(context, params)
    }
}
