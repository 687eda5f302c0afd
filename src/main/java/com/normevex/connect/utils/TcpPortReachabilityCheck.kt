package com.normevex.connect.utils

import android.os.Handler
import android.os.Looper
import java.net.InetSocketAddress
import java.net.Socket
import timber.log.Timber

/**
 * Checks whether a TCP connection to [host]:[port] can be opened. The connect runs on its own
 * thread; the delegate is called back on the UI thread before and after it.
 */
class TcpPortReachabilityCheck(private val host: String?, private val port: Int) {

    interface Delegate {
        fun beforeCheck()
        fun afterCheck(reachable: Boolean)
    }

    companion object {
        private const val CONNECT_TIMEOUT_MS = 5000
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private var delegate: Delegate? = null

    fun setDelegate(delegate: Delegate): TcpPortReachabilityCheck {
        this.delegate = delegate
        return this
    }

    fun execute() {
        mainHandler.post { delegate?.beforeCheck() }
        Thread {
            val reachable = isReachable()
            mainHandler.post { delegate?.afterCheck(reachable) }
        }.start()
    }

    private fun isReachable(): Boolean {
        return try {
            Socket().use { it.connect(InetSocketAddress(host, port), CONNECT_TIMEOUT_MS) }
            true
        } catch (e: Exception) {
            Timber.w("Port $port of $host is unreachable: ${e.message}")
            false
        }
    }
}
