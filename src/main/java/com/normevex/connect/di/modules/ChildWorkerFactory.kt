/*
 * Builds one kind of worker; ExtendedWorkerFactory picks an implementation by worker class and
 * calls create.
 */
package com.normevex.connect.di.modules

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

interface ChildWorkerFactory {
    fun create(context: Context, workerParameters: WorkerParameters): ListenableWorker
}
