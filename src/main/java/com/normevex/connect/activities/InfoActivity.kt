/*
 * Shows a diagnostic screen with app, OS, device and ABI details, the current connection type and
 * IPv4 address, and whether the PBX host answers over TCP on port 443 and on the SIP account's
 * port. On API N and later a default network callback feeds findInfo; otherwise a connectivity
 * broadcast receiver feeds findInfoPreN. Both fill the shared connectionInfo holder, and
 * showNetworkStatus then draws it. Listening starts in onResume and stops in onPause, and the same
 * version check picks the mechanism both times, so the two calls stay paired.
 */
package com.normevex.connect.activities

import android.annotation.TargetApi
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.normevex.connect.R
import com.normevex.connect.activities.base.BaseActivity
import com.normevex.connect.analytics.AnalyticsManager
import com.normevex.connect.analytics.events.AnalyticsEvent
import com.normevex.connect.utils.TcpPortReachabilityCheck
import com.normevex.connect.utils.VersionUtils
import com.normevex.connect.webservices.orchestra.SessionManager
import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.Locale
import javax.inject.Inject

class InfoActivity : BaseActivity() {

    @Inject lateinit var sessionManager: SessionManager

    @Inject lateinit var analyticsManager: AnalyticsManager

    /**
     * Icons for the two port-status ImageViews, loaded and tinted in setupUI; each stays null if
     * its drawable cannot be loaded.
     */
    private var mPortReachable: Drawable? = null
    private var mPortUnreachable: Drawable? = null
    private var mPortChecking: Drawable? = null

    /**
     * Holds the registered callback so unregisterCallback can pass back the same instance; null
     * while nothing is registered.
     */
    private var callback: ConnectivityManager.NetworkCallback? = null

    /**
     * Appends ", " after every supported ABI, so ["arm64-v8a", "armeabi-v7a"] gives "arm64-v8a,
     * armeabi-v7a, ". abi stays null only when the array is empty, and then the undefined string
     * is used.
     */
    private val abi: String
        get() {
            var abi: String? = null
            for (supportedAbi in Build.SUPPORTED_ABIS) {
                abi = (abi ?: "") + supportedAbi + ", "
            }
            if (abi == null) {
                abi = getString(R.string.undefined)
            }
            return abi
        }

    /**
     * Called when the activity is starting.
     * @param savedInstanceState Bundle of activity's previous instance parameters.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_info)
        setSupportActionBar(findViewById(R.id.toolbar))
        val ab = supportActionBar
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true)
            ab.setDisplayShowHomeEnabled(true)
        }

        // setupUI must run before any status update, because the port icons it prepares are read
        // by showNetworkStatus and showThatPortsAreAllUnreachable.
        setupUI()
        setupListeners()

        findViewById<TextView?>(R.id.supportedAbis)?.text = String.format("%s: %s", getString(R.string.supported_abis), abi)
    }

    /** Broadcast receiver handling any connectivity change. */
    private val connectivityChange: BroadcastReceiver = object : BroadcastReceiver() {
        // A receiver registered without a Handler runs on the main thread, so it refreshes
        // connectionInfo and redraws directly, without runOnUiThread.
        override fun onReceive(context: Context, intent: Intent) {
            findInfoPreN()
            showNetworkStatus()
        }
    }

    /**
     * Mutable snapshot written by findInfo, findInfoPreN and onLost, and read by
     * showNetworkStatus. It starts as disconnected, not Wi-Fi, with a null IP.
     */
    class ConnectionInfo {
        internal var connected: Boolean = false
        internal var isWiFi: Boolean = false
        internal var ipAddress: String? = null
    }

    /** Simple class holding the connection informations. */
    private var connectionInfo = ConnectionInfo()

    /** Starts listening for connectivity changes whenever this activity is resumed. */
    override fun onResume() {
        super.onResume()
        if (VersionUtils.isAtLeastN()) {
            registerCallback(this)
        }
        else {
            registerReceiver(this)
        }
    }

    /** Called as soon as this activity is not visible. */
    override fun onPause() {
        // Must mirror onResume: the receiver is unregistered only on the branch where it was
        // registered.
        super.onPause()
        if (VersionUtils.isAtLeastN()) {
            unregisterCallback(this)
        }
        else {
            unregisterReceiver(connectivityChange)
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    private fun registerCallback(context: Context) {
        val connectivityManager = context.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // These methods run on a ConnectivityManager thread. onAvailable therefore hops to the UI
        // thread to draw, and the other two only touch views through the posts in
        // showThatPortsAreAllUnreachable.
        val cb = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(n: android.net.Network) {
                findInfo(n)
                runOnUiThread { showNetworkStatus() }
            }

            override fun onLost(n: android.net.Network) {
                // Only the flag and the icons change here; the connection text keeps its last
                // value until showNetworkStatus runs again.
                connectionInfo.connected = false
                showThatPortsAreAllUnreachable()
            }

            override fun onUnavailable() {
                showThatPortsAreAllUnreachable()
            }
        }
        // The callback follows the system default network, and onAvailable fires at once if one
        // exists, which gives the first draw after resume.
        connectivityManager.registerDefaultNetworkCallback(cb)
        callback = cb
    }

    @Suppress("DEPRECATION")
    private fun registerReceiver(context: Context) {
        val iFilter = IntentFilter()
        iFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        context.registerReceiver(connectivityChange, iFilter)
    }

    private fun unregisterCallback(context: Context) {
        // The null check lets onPause run even if no callback was registered. Clearing the field
        // afterwards turns a second call into a no-op.
        if (callback != null) {
            (context.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager).unregisterNetworkCallback(callback!!)
        }
        callback = null
    }

    /** Setup user interface. */
    private fun setupUI() {
        val context: Context = this
        //Setup drawables
        mPortReachable = ContextCompat.getDrawable(context, R.drawable.ic_check)
        // Reachable icons take the call_outgoing tint, unreachable the call_missed tint, and
        // checking icons dark_gray.
        mPortReachable?.setTint(ContextCompat.getColor(context, R.color.call_outgoing))
        mPortUnreachable = ContextCompat.getDrawable(context, R.drawable.ic_error)
        mPortUnreachable?.setTint(ContextCompat.getColor(context, R.color.call_missed))
        mPortChecking = ContextCompat.getDrawable(context, R.drawable.ic_refresh)
        mPortChecking?.setTint(ContextCompat.getColor(context, R.color.dark_gray))
        //Setup view using app infos
        findViewById<TextView?>(R.id.appVersion)?.text = String.format(Locale.getDefault(), "%s build %d", "2.6.8", 121)
        //Setup view using os infos
        findViewById<TextView?>(R.id.osVersion)?.text = String.format(Locale.getDefault(), "Android %s (API %d)", Build.VERSION.RELEASE, Build.VERSION.SDK_INT)
        //Setup view using device infos
        findViewById<TextView?>(R.id.manufacturer)?.text = String.format(Locale.getDefault(), "%s %s", Build.MANUFACTURER.uppercase(Locale.getDefault()), Build.MODEL)
    }

    private fun setupListeners() {
        findViewById<MaterialButton?>(R.id.wifiSettings)?.setOnClickListener { startActivity(Intent(Settings.ACTION_WIFI_SETTINGS)) }
        // Repeat redraws from the cached connectionInfo without querying the network again, but it
        // starts new port checks each time.
        findViewById<MaterialButton?>(R.id.repeatTests)?.setOnClickListener { showNetworkStatus() }
    }

    /** Update the connectivity notice and icon and start the network tests if needed. */
    private fun showNetworkStatus() {
        val account = sessionManager.account
        // The fallback strings and port 5060 only feed the labels below. The checks themselves
        // need both account and sipAccount to be non-null.
        val pbxHostName: String? = account?.pbxUrl ?: getString(R.string.unavailable)
        val sipAccount = sessionManager.sipAccount
        val port = sipAccount?.port ?: 5060

        //Server info
        findViewById<TextView?>(R.id.pbxServer)?.text = String.format("%s: %s", getString(R.string.server), pbxHostName)
        // The label is built from the voip string, the port and the transport string, for example
        // the port part is 5060 when no SIP account is set.
        findViewById<TextView?>(R.id.voIPServerPort)?.text = String.format(Locale.getDefault(), "%s %d %s", getString(R.string.voip), port, getString(R.string.transport_tcp))

        //Connexion status
        if (connectionInfo.connected) {
            //Connected
            if (connectionInfo.isWiFi) {
                //via wifi
                findViewById<TextView?>(R.id.connectionType)?.text = getString(R.string.device_connected_via_wifi)
                findViewById<TextView?>(R.id.connectionIP)?.text = String.format("%s: %s", getString(R.string.ip_address), connectionInfo.ipAddress)
                findViewById<TextView?>(R.id.connectionIP)?.visibility = View.VISIBLE
            }
            else {
                //via mobile
                findViewById<TextView?>(R.id.connectionType)?.text = getString(R.string.device_connected_via_mobile)
                findViewById<TextView?>(R.id.connectionIP)?.text = String.format("%s: %s", getString(R.string.ip_address), connectionInfo.ipAddress)
                findViewById<TextView?>(R.id.connectionIP)?.visibility = View.VISIBLE
            }
            //Check ports only if account and SIP account are available
            if (account != null && sipAccount != null) {
                val hostName = account.pbxUrl
                val sipServerPort = sipAccount.port
                // Each check shows the checking icon first and then the result. A ReachabilityTest
                // event is tracked with null on success, or with the port that failed, here 443.
                TcpPortReachabilityCheck(hostName, 443).setDelegate(object : TcpPortReachabilityCheck.Delegate {
                    override fun beforeCheck() {
                        findViewById<ImageView?>(R.id.webServicesPortStatus)?.setImageDrawable(mPortChecking)
                    }

                    override fun afterCheck(reachable: Boolean) {
                        findViewById<ImageView?>(R.id.webServicesPortStatus)?.setImageDrawable(if (reachable) mPortReachable else mPortUnreachable)
                        analyticsManager.track(AnalyticsEvent.ReachabilityTest, if (reachable) null else 443)
                    }
                }).execute()
                // This is the same pattern as the 443 check, but it probes the SIP account's own
                // port rather than the 5060 label fallback.
                TcpPortReachabilityCheck(hostName, sipServerPort).setDelegate(object : TcpPortReachabilityCheck.Delegate {
                    override fun beforeCheck() {
                        findViewById<ImageView?>(R.id.voipServerPortStatus)?.setImageDrawable(mPortChecking)
                    }

                    override fun afterCheck(reachable: Boolean) {
                        findViewById<ImageView?>(R.id.voipServerPortStatus)?.setImageDrawable(if (reachable) mPortReachable else mPortUnreachable)
                        analyticsManager.track(AnalyticsEvent.ReachabilityTest, if (reachable) null else sipServerPort)
                    }
                }).execute()
            }
            else {
                //ports are unreachable without account information
                showThatPortsAreAllUnreachable()
            }
        }
        else {
            //Not connected
            findViewById<TextView?>(R.id.connectionType)?.text = getString(R.string.device_not_connected)
            // The IP line is hidden so that an address from an earlier connection is not shown.
            findViewById<TextView?>(R.id.connectionIP)?.visibility = View.GONE
            //ports are unreachable if not connected to network
            showThatPortsAreAllUnreachable()
        }
    }

    private fun showThatPortsAreAllUnreachable() {
        // Posting through the view queues the change on the UI thread, so this works when called
        // from the network callback thread. The view is looked up again inside the runnable.
        findViewById<ImageView?>(R.id.webServicesPortStatus)?.post {
            findViewById<ImageView>(R.id.webServicesPortStatus).setImageDrawable(mPortUnreachable)
        }
        findViewById<ImageView?>(R.id.voipServerPortStatus)?.post {
            findViewById<ImageView>(R.id.voipServerPortStatus).setImageDrawable(mPortUnreachable)
        }
    }

    /** First non-loopback IPv4 address of the device's network interfaces. */
    private val ipv4HostAddress: String
        get() {
            NetworkInterface.getNetworkInterfaces()?.toList()?.map { networkInterface ->
                networkInterface.inetAddresses?.toList()?.find { !it.isLoopbackAddress && it is Inet4Address }?.let { return it.hostAddress }
            }
            return getString(R.string.unavailable)
        }

    /**
     * Updates an object containing informations regarding the current up and running network.
     * @param network Instance of the @{link Network}.
     */
    @TargetApi(Build.VERSION_CODES.N)
    private fun findInfo(network: Network) {
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // If the network has no capabilities, connectionInfo is left untouched and keeps its
        // previous values.
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network) ?: return
        connectionInfo.connected = true
        connectionInfo.ipAddress = ipv4HostAddress
        // Only Wi-Fi transport counts as Wi-Fi; every other transport is shown as mobile by
        // showNetworkStatus.
        connectionInfo.isWiFi = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }

    /**
     * Updates an object containing informations regarding the current up and running network,
     * for Android versions before {@link Build.VERSION_CODES.N}.
     */
    @Suppress("DEPRECATION")
    private fun findInfoPreN() {
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (connectivityManager != null) {
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            // A network that is still connecting is reported as connected, and a missing active
            // network means disconnected.
            connectionInfo.connected = activeNetworkInfo?.isConnectedOrConnecting ?: false
            connectionInfo.isWiFi = activeNetworkInfo?.type == ConnectivityManager.TYPE_WIFI
            // The interface scan runs only when connected; otherwise the IP becomes the
            // unavailable string.
            connectionInfo.ipAddress = when (connectionInfo.connected) {
                true -> ipv4HostAddress
                else -> getString(R.string.unavailable)
            }
        }
        else {
            // Without the service only the IP is reset, so connected and isWiFi keep their earlier
            // values.
            connectionInfo.ipAddress = getString(R.string.unavailable)
        }
    }

}
