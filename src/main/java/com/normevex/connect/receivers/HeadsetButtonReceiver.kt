/*
 * Tells single presses of a headset media button from double presses. Each key-down raises a
 * counter and restarts a 500 ms timer. When the timer fires with no newer press, the count decides
 * which listener method runs. The counter is shared between the session callback and the timer
 * thread, so both guard it with this instance's lock.
 */
package com.normevex.connect.receivers

import android.content.Intent
import android.support.v4.media.session.MediaSessionCompat
import android.view.KeyEvent
import java.util.Timer
import java.util.TimerTask

class HeadsetButtonReceiver(private var listener: MediaButtonListener?) : MediaSessionCompat.Callback() {

    private var counter = 0
    private var doublePressTimer: Timer? = null

    override fun onMediaButtonEvent(mediaButtonEvent: Intent?): Boolean {
        listener?.let {
            if (mediaButtonEvent != null && Intent.ACTION_MEDIA_BUTTON == mediaButtonEvent.action
                && mediaButtonEvent.extras != null
            ) {
                val extras = mediaButtonEvent.extras
                // Only ACTION_DOWN is counted, so a press followed by a release counts once.
                val keyEvent = extras?.get(Intent.EXTRA_KEY_EVENT) as KeyEvent?
                if (keyEvent != null && keyEvent.action == KeyEvent.ACTION_DOWN) {
                    synchronized(this) { counter++ }
                    if (doublePressTimer != null) {
                        doublePressTimer?.cancel()
                    }
                    // Replacing the timer restarts the window. Two presses 300 ms apart fire once
                    // with a count of 2, which is a double click, and three quick presses are also
                    // a double click.
                    doublePressTimer = Timer()
                    doublePressTimer?.schedule(object : TimerTask() {
                        // This runs on the Timer's own thread, not the main thread. The count is
                        // taken and cleared at once, so a press meanwhile counts for the next timer.
                        override fun run() {
                            val presses = synchronized(this@HeadsetButtonReceiver) { counter.also { counter = 0 } }
                            if (presses == 1) {
                                listener?.onMediaButtonSingleClick()
                            } else if (presses > 1) {
                                listener?.onMediaButtonDoubleClick()
                            }
                        }
                    }, 500)
                }
            }
        }
        // The base result is returned, so the session's default button handling still runs.
        return super.onMediaButtonEvent(mediaButtonEvent)
    }

    interface MediaButtonListener {
        fun onMediaButtonSingleClick()
        fun onMediaButtonDoubleClick()
    }
}
