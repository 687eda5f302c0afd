package com.normevex.connect.utils.log

import net.gotev.sipservice.Logger
import timber.log.Timber

/**
 * Forwards the SIP library's log lines to Timber, keeping the library's tag.
 */
class SipServiceLogger : Logger.LoggerDelegate {

    override fun error(tag: String?, message: String?) {
        Timber.tag(tag).e(message)
    }

    override fun debug(tag: String?, message: String?) {
        Timber.tag(tag).d(message)
    }

    override fun info(tag: String?, message: String?) {
        Timber.tag(tag).i(message)
    }
}
