package com.normevex.connect.utils

import android.app.Activity
import android.widget.TextView
import java.util.Timer
import java.util.TimerTask

/**
 * Shows in [textView], once a second, the time elapsed since the call connected. The text is set
 * on the activity's UI thread.
 */
class CallDurationTimerTask(private val activity: Activity, private val textView: TextView) : TimerTask() {

    private val timer = Timer("CallDurationTimer", true)
    private var connectTimestamp: Long = 0

    /**
     * [connectTimestamp] is the epoch-ms time at which the call connected.
     */
    fun start(connectTimestamp: Long) {
        this.connectTimestamp = connectTimestamp
        timer.scheduleAtFixedRate(this, 0, 1000)
    }

    override fun run() {
        val elapsed = formatInterval(System.currentTimeMillis() - connectTimestamp)
        activity.runOnUiThread { textView.text = elapsed }
    }

    override fun cancel(): Boolean {
        timer.cancel()
        return super.cancel()
    }
}
