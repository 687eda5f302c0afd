package com.normevex.connect

object Constants {

    object Push {
        /**
         * Registration expiry, in seconds, while push notifications are used: the app is woken by
         * a push to refresh it, so it does not need to re-register often.
         */
        const val FS_REG_EXP_TIMEOUT_PUSH = 3600
    }

    object Emergency {
        /**
         * Numbers always dialled through the phone's own dialer: the European 112, the Italian
         * police, fire, medical, forest and coast guard numbers, and 911.
         */
        val numbers = setOf("112", "113", "115", "118", "1515", "1530", "911")
    }
}
