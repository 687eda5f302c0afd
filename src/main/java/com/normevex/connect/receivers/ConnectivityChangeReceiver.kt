/*
 * Reports connectivity changes to a listener, either as a connection-type string or as a
 * disconnect. From N on, it registers a default-network callback that reads the capabilities of
 * each network that becomes available. Earlier versions listen for the connectivity broadcast and
 * read the active NetworkInfo instead. Both paths end in evaluateConnType with a nullable
 * ConnType, where null means disconnected. register and unregister use the same version check, so
 * they must be called as a pair with a context.
 */
package com.normevex.connect.receivers

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.telephony.TelephonyManager
import androidx.core.app.ActivityCompat
import com.normevex.connect.utils.VersionUtils
import com.normevex.connect.webservices.jumble.model.CallEvent.ConnType

class ConnectivityChangeReceiver(val listener: ConnectivityEventsListener?) {

    /**
     * Holds the callback only between registerCallback and unregisterCallback, so that unregister
     * can remove the same object.
     */
    private var callback: NetworkCallback? = null

    /**
     * Only the pre-N path uses this receiver. The one instance is reused, so unregisterReceiver
     * removes exactly what was registered.
     */
    private val connectivityChange = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            evaluateConnType(getNetInfoPreN(context))
        }
    }

    fun register(context: Context) {
        if (VersionUtils.isAtLeastN()) registerCallback(context)
        else registerReceiver(context)
    }

    fun unregister(context: Context) {
        if (VersionUtils.isAtLeastN()) unregisterCallback(context)
        else unregisterReceiver(context)
    }

    private fun registerCallback(context: Context) {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The callback keeps the context given to register. onAvailable classifies the network,
        // and onLost or onUnavailable report a disconnect.
        object : NetworkCallback() {

            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                val connType = getNetInfo(context, network)
                evaluateConnType(connType)
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                evaluateConnType(null)
            }

            override fun onUnavailable() {
                super.onUnavailable()
                evaluateConnType(null)
            }

        }.also {
            // A default-network callback follows whichever network the system currently uses by
            // default, not every network.
            cm.registerDefaultNetworkCallback(it)
            callback = it
        }
    }

    private fun registerReceiver(context: Context) {
        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        context.registerReceiver(connectivityChange, filter)
    }

    private fun unregisterCallback(context: Context) {
        callback?.let {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            cm.unregisterNetworkCallback(it)
        }
        // The field is cleared even when nothing was registered, so a second unregister does
        // nothing.
        callback = null
    }

    private fun unregisterReceiver(context: Context) {
        // The platform throws if this receiver was never registered, so this needs a matching
        // register first.
        context.unregisterReceiver(connectivityChange)
    }

    private fun getNetInfo(context: Context, network: Network): ConnType? {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // If a network has no capabilities, for example because it is already gone, it is reported
        // as a disconnect.
        val actNw = cm.getNetworkCapabilities(network) ?: return null
        return when {
            // Wi-Fi is checked first, so a network that has both transports is reported as WIFI.
            actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnType.WIFI
            actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                val phoneManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // Reading dataNetworkType needs READ_PHONE_STATE. Without that permission the link
                // still counts as connected, but as NOT_AVAILABLE.
                if (ActivityCompat.checkSelfPermission(
                        context,
                        Manifest.permission.READ_PHONE_STATE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    ConnType.NOT_AVAILABLE
                } else findCellularConnType(phoneManager.dataNetworkType)
            }
            else -> ConnType.NOT_AVAILABLE
        }
    }

    @Suppress("DEPRECATION")
    private fun getNetInfoPreN(context: Context): ConnType? {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = cm.activeNetworkInfo
        // If there is no active network, or its state is null, the method falls through to null,
        // which is reported as a disconnect.
        if (netInfo != null && netInfo.state != null) {
            if (netInfo.state == NetworkInfo.State.DISCONNECTED) {
                listener?.onDisconnected()
                return null
            }
            // Other states, such as CONNECTING, also return null.
            if (netInfo.state == NetworkInfo.State.CONNECTED) {
                return when (netInfo.type) {
                    ConnectivityManager.TYPE_MOBILE -> findCellularConnType(netInfo.subtype)
                    ConnectivityManager.TYPE_WIFI -> ConnType.WIFI
                    else -> ConnType.NOT_AVAILABLE
                }
            }
        }
        return null
    }

    /**
     * Maps telephony network codes to generations. For example, HSPAP gives THREE_G, and any code
     * not listed, such as NETWORK_TYPE_UNKNOWN, gives NOT_AVAILABLE.
     */
    private fun findCellularConnType(netType: Int): ConnType {
        return when (netType) {
            TelephonyManager.NETWORK_TYPE_1xRTT,
            TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_GPRS,
            TelephonyManager.NETWORK_TYPE_IDEN -> ConnType.TWO_G
            TelephonyManager.NETWORK_TYPE_EHRPD,
            TelephonyManager.NETWORK_TYPE_EVDO_0,
            TelephonyManager.NETWORK_TYPE_EVDO_A,
            TelephonyManager.NETWORK_TYPE_EVDO_B,
            TelephonyManager.NETWORK_TYPE_HSDPA,
            TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_HSUPA,
            TelephonyManager.NETWORK_TYPE_UMTS,
            TelephonyManager.NETWORK_TYPE_HSPAP -> ConnType.THREE_G
            TelephonyManager.NETWORK_TYPE_LTE -> ConnType.FOUR_G
            else -> ConnType.NOT_AVAILABLE
        }
    }

    /**
     * Any non-null type, NOT_AVAILABLE included, is reported as connected with its type string.
     * Only null leads to onDisconnected.
     */
    private fun evaluateConnType(connType: ConnType?) {
        connType?.let {
            listener?.onConnected(it.type)
        } ?: listener?.onDisconnected()
    }

    interface ConnectivityEventsListener {
        fun onConnected(connType: String)
        fun onDisconnected()
    }
}
