package com.normevex.connect.utils.log

import timber.log.Timber

object TimberLog {

    /**
     * Plants Timber's debug tree, which logs to logcat tagged with the calling class. Planted once
     * per process, since the application may be created more than once in the same process.
     */
    @JvmStatic
    fun init() {
        if (Timber.treeCount() == 0) {
            Timber.plant(Timber.DebugTree())
        }
    }
}
