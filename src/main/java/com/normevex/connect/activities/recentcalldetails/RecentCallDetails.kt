/*
 * Shows one recent call passed in as a parcelable Intent extra: the name or number, a direction
 * icon and label, the start date, the duration and a coloured avatar. onCreate inflates the layout
 * and sets up the toolbar before it reads the extra, and it closes the screen when the extra is
 * null. The call and video-call buttons pass the number to a listener held in the companion
 * object. Other code sets that listener; while it is null, the buttons do nothing.
 */
package com.normevex.connect.activities.recentcalldetails

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.google.android.material.button.MaterialButton
import com.normevex.connect.R
import com.normevex.connect.activities.base.BaseActivity
import com.normevex.connect.fragments.recentcalls.RecentCallsContract
import com.normevex.connect.utils.Avatar
import com.normevex.connect.utils.formatDateString
import com.normevex.connect.utils.formatMillisIntervalWithUnits
import com.normevex.connect.webservices.orchestra.models.RecentCalls.Call
import com.normevex.connect.webservices.orchestra.models.RecentCalls.CallDirection

import java.text.SimpleDateFormat
import java.util.Locale

class RecentCallDetails : BaseActivity() {

    companion object {
        /**
         * This is the Intent extra key under which the Call parcelable is expected.
         */
        const val RECENT_CALL_DETAILS = "recentCallDetails"

        /**
         * Every instance of this screen shares this one listener; a null value makes both action
         * buttons do nothing.
         */
        var listener: RecentCallsContract.Actions? = null
    }

    /**
     * The formatter uses the device's default locale, so day and month names follow the user's
     * language.
     */
    private val format = SimpleDateFormat("EEE dd MMMM yyyy, HH:mm", Locale.getDefault())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_recent_call_details)

        if (null == intent) {
            finish()
        }

        setupToolbar()

        val call: Call? = intent.getParcelableExtra(RECENT_CALL_DETAILS)
        // A null extra closes the screen before any view is filled or any listener is attached.
        call?.let { setupUI(it); setupListeners(it) } ?: finish()
    }

    private fun setupToolbar() {
        // The same id is looked up twice: first the included view, then the Toolbar with that id
        // inside it.
        val toolbar = findViewById<View>(R.id.toolbar)?.findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    private fun setupUI(call: Call) {
        // With a name, the name is the main line and the number goes on the second line; otherwise
        // the number is the main line and the second line is left untouched.
        if (!call.fullName.isNullOrBlank()) {
            findViewById<TextView>(R.id.recentCallNameOrNumber)?.setText(call.fullName)
            findViewById<TextView>(R.id.recentCallNumber)?.setText(call.number)
        } else {
            findViewById<TextView>(R.id.recentCallNameOrNumber)?.setText(call.number)
        }

        // A null direction leaves the icon and label as laid out; PICKEDOFF is shown the same as
        // outgoing.
        call.direction?.let {
            when(it)  {
                CallDirection.INCOMING -> setupIncomingCallDetails()
                CallDirection.OUTGOING, CallDirection.PICKEDOFF -> setupOutgoingCallDetails()
                CallDirection.MISSED -> setupMissedCallDetails()
                else -> { }
            }
        }

        setupDuration(call)

        // A missing number is passed as an empty string, so the list always holds exactly one
        // entry.
        Avatar.setColoredAvatar(
            context = this,
            displayName = call.cleanFullName,
            numbers = arrayListOf(call.number ?: ""),
            image = findViewById(R.id.image),
            text = findViewById(R.id.text),
            stringImage = call.contact?.imageUri
        )
    }

    private fun setupListeners(call: Call) {
        findViewById<MaterialButton>(R.id.actionCall)?.setOnClickListener {
            listener?.onActionCall(call.number)
        }

        findViewById<MaterialButton>(R.id.actionVideoCall)?.setOnClickListener {
            listener?.onActionVideoCall(call.number)
        }
    }

    private fun setupIncomingCallDetails() {
        findViewById<ImageView>(R.id.recentCallDirectionIcon)?.setImageResource(R.drawable.ic_call_incoming)
        findViewById<TextView>(R.id.recentCallDirection)?.text =
            getString(R.string.call_incoming_label)
    }

    private fun setupOutgoingCallDetails() {
        findViewById<ImageView>(R.id.recentCallDirectionIcon)?.setImageResource(R.drawable.ic_call_outgoing)
        findViewById<TextView>(R.id.recentCallDirection)?.text =
            getString(R.string.call_outgoing_label)
    }

    private fun setupMissedCallDetails() {
        findViewById<ImageView>(R.id.recentCallDirectionIcon)?.setImageResource(R.drawable.ic_call_missed)
        findViewById<TextView>(R.id.recentCallDirection)?.text =
            getString(R.string.missed_call_title)
    }

    private fun setupDuration(call: Call) {
        // Null times count as 0, and a start time of 0 shows the missed label instead of a date.
        val startTime: Long = call.startTime ?: 0
        val endTime: Long = call.endTime ?: 0

        if (0L != startTime) {
            findViewById<TextView>(R.id.recentCallDate)?.text = formatDateString(format, startTime)
        } else {
            findViewById<TextView>(R.id.recentCallDate)?.text =
                getString(R.string.call_missed_label)
        }

        // Missed calls always show zero; other calls take end minus start, so a start of 1000 and
        // an end of 61000 give 60000 ms.
        val durationTime: Long = if (call.direction == CallDirection.MISSED) {
            0
        } else {
            endTime.minus(startTime)
        }

        // A negative interval is clamped to 0 before formatting; for example, start 5000 with a
        // null end gives -5000, which becomes 0.
        findViewById<TextView>(R.id.recentCallDuration)?.text =
            formatMillisIntervalWithUnits(durationTime.takeIf { it >= 0 } ?: 0)
    }

}
