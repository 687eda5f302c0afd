/*
 * Tracks whether a wired headset is plugged in and reports changes to an optional listener. The
 * constructor reads the starting state from AudioManager. After registerReceiver, headset-plug
 * broadcasts reach the inner receiver, which passes each one to the change handler, and
 * unregisterReceiver removes that same receiver instance.
 */
package com.normevex.connect.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager

class WiredHeadsetManager(
    private val context: Context,
    private val listener: WiredHeadsetListener?
) {
    private val wiredHeadsetReceiver = WiredHeadsetBroadcastReceiver()

    var isPluggedIn: Boolean = false
        private set

    fun registerReceiver() {
        val headsetFilter = IntentFilter(Intent.ACTION_HEADSET_PLUG)
        context.registerReceiver(wiredHeadsetReceiver, headsetFilter)
    }

    fun unregisterReceiver() {
        context.unregisterReceiver(wiredHeadsetReceiver)
    }

    private fun onHeadsetPluggedInChanged(isPluggedIn: Boolean) {
        val wasPluggedIn = this.isPluggedIn

        // Broadcasts that repeat the current state leave it unchanged and are not passed to the
        // listener.
        if (wasPluggedIn != isPluggedIn) {
            this.isPluggedIn = isPluggedIn
            listener?.onWiredHeadsetPluggedInChanged(wasPluggedIn, isPluggedIn)
        }
    }

    private inner class WiredHeadsetBroadcastReceiver: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (Intent.ACTION_HEADSET_PLUG == intent.action) {
                // A missing state extra counts as unplugged, and only the value 1 means plugged
                // in.
                val isPluggedIn = intent.getIntExtra("state", 0) == 1
                onHeadsetPluggedInChanged(isPluggedIn)
            }
        }
    }

    interface WiredHeadsetListener {
        fun onWiredHeadsetPluggedInChanged(wasPluggedIn: Boolean, isPluggedIn: Boolean)
    }

    init {
        isPluggedIn = (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?)?.isWiredHeadsetOn ?: false
    }
}
