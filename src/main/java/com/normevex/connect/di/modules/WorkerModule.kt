/*
 * Registers UploadStatsWorkerFactory as the ChildWorkerFactory for UploadStatsWorker, in the map
 * that ExtendedWorkerFactory reads.
 */
package com.normevex.connect.di.modules

import com.normevex.connect.webservices.jumble.UploadStatsWorker
import com.normevex.connect.webservices.jumble.UploadStatsWorkerFactory
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class WorkerModule {
    /**
     * A worker with no entry here makes ExtendedWorkerFactory throw.
     */
    @Binds
    @IntoMap
    @WorkerKey(UploadStatsWorker::class)
    internal abstract fun uploadStatsWorker(worker: UploadStatsWorkerFactory): ChildWorkerFactory
}
