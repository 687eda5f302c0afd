/*
 * Manages call audio: requestAudioFocus registers Bluetooth headset and wired headset receivers,
 * asks for transient voice-call focus and routes audio to a connected Bluetooth headset over SCO,
 * while releaseAudioFocus undoes these steps and resets the mode and speakerphone. Focus results
 * and later focus changes both pass through evaluateAudioFocusStatus to the three AudioListener
 * callbacks. While the receivers are registered, plugging in a wired headset or losing the
 * Bluetooth connection stops SCO, and unplugging or connecting starts it again. startRingtone and
 * stopRingtone, synchronized on the instance, play the default ringtone together with a repeating
 * vibration.
 */
package com.normevex.connect.utils

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

import androidx.annotation.RequiresApi

class AudioHelper private constructor(private val context: Context) : AudioManager.OnAudioFocusChangeListener, WiredHeadsetManager.WiredHeadsetListener {
    companion object {
        /**
         * The constructor is private, so instances come only through this holder.
         */
        val instance = SingletonHolder<AudioHelper, Context>(::AudioHelper)
        /**
         * Timings in milliseconds: no delay, 1000 on, 1000 off; both vibrate paths pass repeat
         * index 0, so the pattern loops until the vibrator is cancelled.
         */
        val vibrationPattern = longArrayOf(0L, 1000L, 1000L)
    }

    var listener: AudioListener? = null
    private val audioManager: AudioManager? = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
    private val vibrator: Vibrator? = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
    private val ringtoneUri: Uri? = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE)
    /**
     * The default ringtone is resolved once here, so later changes to it are not picked up by this
     * instance. Null when no ringtone is set: nothing rings then.
     */
    private var ringTone: Ringtone? = RingtoneManager.getRingtone(context, ringtoneUri)
    /**
     * Lazy, and read only inside the isAtLeastO branches, so the builder, which needs API O, never
     * runs on older versions.
     */
    private val focusRequest by lazy { initFocusRequest() }
    private val wiredHeadsetManager by lazy { WiredHeadsetManager(context, this) }

    fun requestAudioFocus() {
        registerBluetoothReceiver()
        registerWiredHeadsetReceiver()
        audioManager?.let {
            // On O and later the request result, a granted request read as the transient gain it
            // asked for, goes straight to the listener; before O only later focus changes reach it.
            if (VersionUtils.isAtLeastO()) evaluateAudioFocusStatus(if (it.requestAudioFocus(focusRequest) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) AudioManager.AUDIOFOCUS_GAIN_TRANSIENT else AudioManager.AUDIOFOCUS_REQUEST_FAILED) else it.requestAudioFocus(this, AudioManager.STREAM_VOICE_CALL,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
        }
        startBluetoothTransmissionIfAvailable()
    }

    fun releaseAudioFocus() {
        unregisterBluetoothReceiver()
        unregisterWiredHeadsetReceiver()
        stopBluetoothTransmissionIfEnabled()
        audioManager?.let {
            // A successful abandon returns AUDIOFOCUS_REQUEST_GRANTED, which matches no branch in
            // evaluateAudioFocusStatus, so nothing is reported; only a failed abandon reaches the
            // listener, as onRequestAudioFailed.
            if (VersionUtils.isAtLeastO()) evaluateAudioFocusStatus(it.abandonAudioFocusRequest(focusRequest)) else evaluateAudioFocusStatus(it.abandonAudioFocus(this))
            it.mode = AudioManager.MODE_NORMAL
            it.isSpeakerphoneOn = false
        }
    }

    fun isLoudSpeakerOn(): Boolean {
        // Reads false, not null, when there is no audio manager.
        return audioManager?.isSpeakerphoneOn == true
    }

    fun setLoudSpeaker(enable: Boolean) {
        audioManager?.isSpeakerphoneOn = enable
    }


    fun isBluetoothOn(): Boolean {
        return audioManager?.isBluetoothScoOn ?: false
    }

    /**
     * The first call creates the lazy manager even if requestAudioFocus has not run.
     */
    fun isWiredHeadsetOn(): Boolean = wiredHeadsetManager.isPluggedIn

    fun setMode(mode: Int) {
        audioManager?.mode = mode
    }

    @Synchronized
    fun startRingtone() {
        audioManager?.let {
            // Everything here is skipped without an audio manager, so then neither ringtone nor
            // vibration starts.
            it.mode = AudioManager.MODE_RINGTONE
            ringTone?.play()
            if (shouldVibrate()) startVibration()
        }
    }

    @Synchronized
    fun stopRingtone() {
        // The vibrator is cancelled unconditionally, but the ringtone is stopped only while it is
        // playing.
        vibrator?.cancel()
        if (ringTone?.isPlaying == true) ringTone?.stop()
    }

    override fun onAudioFocusChange(audioFocusStatus: Int) {
        evaluateAudioFocusStatus(audioFocusStatus)
    }

    override fun onWiredHeadsetPluggedInChanged(wasPluggedIn: Boolean, isPluggedIn: Boolean) {
        // Repeated reports of the same state leave SCO as it is.
        if (wasPluggedIn == isPluggedIn) return
        if (isPluggedIn) {
            stopBluetoothTransmissionIfEnabled()
        } else {
            startBluetoothTransmissionIfAvailable()
        }
    }


    /**
     * Transient gain with no delayed gain, so a request is either granted or fails at once. Later
     * focus changes come to onAudioFocusChange.
     */
    private fun initFocusRequest() = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
        .setOnAudioFocusChangeListener(this)
        .setAcceptsDelayedFocusGain(false)
        .setWillPauseWhenDucked(false)
        .build()

    private fun evaluateAudioFocusStatus(audioFocusStatus: Int) {
        when (audioFocusStatus) {
            // Both kinds of loss report onAudioFocusLoss; LOSS_TRANSIENT_CAN_DUCK and other codes
            // fall to the empty else.
            AudioManager.AUDIOFOCUS_LOSS,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> listener?.onAudioFocusLoss()
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT -> listener?.onAudioFocusGained()
            AudioManager.AUDIOFOCUS_REQUEST_FAILED -> listener?.onRequestAudioFailed()
            else -> {
            }
        }
    }

    private fun hasBluetoothAvailability(): Boolean {
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        // True only when an adapter exists and the HEADSET profile is connected, not just when
        // Bluetooth is switched on.
        return bluetoothAdapter != null && BluetoothProfile.STATE_CONNECTED == bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET)
    }

    private fun registerBluetoothReceiver() {
        // Failures are swallowed, so a registration or unregistration in the wrong order, such as
        // releasing without a prior request, passes silently.
        try {
            val intentFilter = IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
            context.registerReceiver(bluetoothConnectionReceiver, intentFilter)
        } catch (e: Exception) {
        }

    }

    private fun unregisterBluetoothReceiver() {
        try {
            context.unregisterReceiver(bluetoothConnectionReceiver)
        } catch (e: Exception) {
        }

    }

    private fun registerWiredHeadsetReceiver() {
        try {
            wiredHeadsetManager.registerReceiver()
        } catch (e: Exception) {
        }

    }

    private fun unregisterWiredHeadsetReceiver() {
        try {
            wiredHeadsetManager.unregisterReceiver()
        } catch (e: Exception) {
        }

    }

    private val bluetoothConnectionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            intent?.extras?.let {
                // A missing EXTRA_STATE reads as 0, which is the disconnected state, so it stops
                // SCO.
                val connectionState = it.getInt(BluetoothProfile.EXTRA_STATE)
                onBluetoothConnectionStateChange(connectionState)
            }
        }
    }

    private fun onBluetoothConnectionStateChange(connectionState: Int) {
        // Compares BluetoothAdapter constants against the profile state values, which share the
        // same numbers; connecting and disconnecting states are ignored.
        when (connectionState) {
            BluetoothAdapter.STATE_DISCONNECTED -> {
                stopBluetoothTransmissionIfEnabled()
            }
            BluetoothAdapter.STATE_CONNECTED -> {
                startBluetoothTransmissionIfAvailable()
            }
            else -> {
            }
        }
    }


    private fun startBluetoothTransmissionIfAvailable() {
        audioManager?.let {
            // The isBluetoothScoOn check keeps repeated connect events from starting SCO again.
            if (hasBluetoothAvailability() && !it.isBluetoothScoOn) it.startBluetoothSco()
        }
    }

    private fun stopBluetoothTransmissionIfEnabled() {
        audioManager?.let {
            if (it.isBluetoothScoOn) it.stopBluetoothSco()
        }
    }

    private fun shouldVibrate() = audioManager?.ringerMode?.let {
        // Silent mode, or a missing audio manager, gives false, so the phone only rings.
        it == AudioManager.RINGER_MODE_NORMAL || it == AudioManager.RINGER_MODE_VIBRATE
    } ?: false

    private fun startVibration() {
        val audioAttributes = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
            .build()
        // Uses VibrationEffect on O and later, otherwise the deprecated pattern call with the same
        // timings.
        if (VersionUtils.isAtLeastO()) vibrate(audioAttributes) else vibratePreOreo(audioAttributes)
    }

    @Suppress("DEPRECATION")
    private fun vibratePreOreo(audioAttributes: AudioAttributes) {
        vibrator?.vibrate(vibrationPattern, 0, audioAttributes)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun vibrate(audioAttributes: AudioAttributes) {
        val vibrationEffect = VibrationEffect.createWaveform(vibrationPattern, 0)
        vibrator?.vibrate(vibrationEffect, audioAttributes)
    }

    interface AudioListener {
        fun onAudioFocusGained()
        fun onAudioFocusLoss()
        fun onRequestAudioFailed()
    }
}
