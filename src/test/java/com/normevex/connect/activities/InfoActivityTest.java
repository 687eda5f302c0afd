/*
 * Drives InfoActivity under Robolectric: openInfo reaches it through MainActivity's menu after the
 * base class's logIn, and the tests read its text views and the drawable resource behind each port
 * status icon. wifiAvailable imitates the system announcing a Wi-Fi default network by giving the
 * active network Wi-Fi capabilities and calling onAvailable on every callback registered with the
 * shadow ConnectivityManager. Port checks finish asynchronously, so each test polls with waitUntil
 * until the icons settle before asserting. The tests cover the filled-in screen, the repeat button
 * before and after a network and a listener on the VoIP port appear, and a network reported from a
 * thread other than the main one.
 */
package com.normevex.connect.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;
import com.normevex.connect.AppTestBase;
import com.normevex.connect.R;
import com.normevex.connect.activities.main.MainActivity;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkCapabilities;

public class InfoActivityTest extends AppTestBase {

    private static String text(InfoActivity info, int id) {
        // The cast needs the id to name a TextView in the activity's layout; any other view type
        // fails with an exception rather than giving an empty string.
        return ((TextView) info.findViewById(id)).getText().toString();
    }

    /** Which of ic_check, ic_error and ic_refresh the port's status shows. */
    private static int status(InfoActivity info, int id) {
        // The shadow records the resource id the drawable was inflated from, so the result can be
        // compared directly with R.drawable ids.
        return shadowOf(((ImageView) info.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static InfoActivity openInfo() {
        // The screen is reached the way a user would reach it: after logIn, MainActivity's
        // action_info menu item starts InfoActivity.
        logIn();
        MainActivity main = nextActivity(MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.action_info);
        return nextActivity(InfoActivity.class);
    }

    /** The system reports the default network, a Wi-Fi network, to the callbacks registered for it. */
    private static void wifiAvailable(InfoActivity info) {
        ConnectivityManager cm = (ConnectivityManager) info.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is reused rather than a new Network created, so the capabilities and
        // the onAvailable call refer to the same network the activity looks up.
        Network network = cm.getActiveNetwork();
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(network, wifi);
        // The callbacks run synchronously on the calling thread, which is why
        // theNetworkReportedOnTheSystemsThreadIsShown can call this helper from a thread of its
        // own.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) callback.onAvailable(network);
    }

    @Test
    public void theNetworkInfoShowsTheDeviceTheServerAndWhichPortsAnswer() {
        InfoActivity info = openInfo();
        wifiAvailable(info);
        // Only the web-services port answers here; the VoIP port gets ic_error because nothing
        // listens on 5060 at PBX in this test.
        waitUntil(() -> status(info, R.id.webServicesPortStatus) == R.drawable.ic_check
                && status(info, R.id.voipServerPortStatus) == R.drawable.ic_error);

        assertEquals("2.6.8 build 121", text(info, R.id.appVersion));
        assertEquals("Android 15 (API 35)", text(info, R.id.osVersion));
        assertEquals("Server: " + PBX, text(info, R.id.pbxServer));
        assertEquals("VoIP port 5060 (TCP)", text(info, R.id.voIPServerPort));
        assertEquals(info.getString(R.string.device_connected_via_wifi), text(info, R.id.connectionType));
        // The address depends on the host running the test, so only the label prefix is checked.
        assertTrue(text(info, R.id.connectionIP).startsWith("IP address: "));
    }

    @Test
    public void withoutNetworkNothingAnswersAndRepeatChecksThePortsAgain() throws Exception {
        InfoActivity info = openInfo();
        // Before wifiAvailable there is no network, so both port checks end in ic_error.
        info.findViewById(R.id.repeatTests).performClick();
        waitUntil(() -> status(info, R.id.webServicesPortStatus) == R.drawable.ic_error
                && status(info, R.id.voipServerPortStatus) == R.drawable.ic_error);
        assertEquals(info.getString(R.string.device_not_connected), text(info, R.id.connectionType));

        wifiAvailable(info);
        // With a network but still no listener, the VoIP port keeps ic_error.
        waitUntil(() -> status(info, R.id.voipServerPortStatus) == R.drawable.ic_error);

        // A ServerSocket with a backlog of one bound to 5060 on the PBX address lets the VoIP
        // check succeed; try-with-resources closes it after the check so the port is free again
        // afterwards.
        try (ServerSocket sip = new ServerSocket(5060, 1, InetAddress.getByName(PBX))) {
            info.findViewById(R.id.repeatTests).performClick();
            waitUntil(() -> status(info, R.id.voipServerPortStatus) == R.drawable.ic_check);
        }
    }

    @Test
    public void theNetworkReportedOnTheSystemsThreadIsShown() throws Exception {
        InfoActivity info = openInfo();
        info.findViewById(R.id.repeatTests).performClick(); // not connected: no IP address line
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the screen is laid out
        // The one-element array lets the lambda hand back a throwable; an exception on the worker
        // thread would otherwise not fail the test.
        Throwable[] thrown = new Throwable[1];
        Thread connectivityThread = new Thread(() -> {
            try {
                wifiAvailable(info);
            } catch (Throwable t) {
                thrown[0] = t;
            }
        });
        connectivityThread.start();
        // join makes sure the callbacks have returned before the error slot is read.
        connectivityThread.join();
        assertNull(thrown[0]);
        // The label is polled because its update may reach the view after the worker thread has
        // already finished.
        waitUntil(() -> info.getString(R.string.device_connected_via_wifi).equals(text(info, R.id.connectionType)));
    }
}
