/*
 * Receives a finished call's statistics through intent extras, may ask the user for a star rating,
 * then hands everything to UploadStatsWorker and closes. The companion start packs the extras,
 * getValues reads them back into the fields in onCreate, and sendStatistics is the single exit
 * that enqueues the upload and finishes. Every way out of the dialog (either button, back, or the
 * activity pausing) ends in sendStatistics, and ratingDialog doubles as the marker of an
 * unanswered dialog.
 */
package com.normevex.connect.activities

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.google.gson.Gson
import com.stepstone.apprating.AppRatingDialog
import com.stepstone.apprating.listener.RatingDialogListener
import com.normevex.connect.R
import com.normevex.connect.activities.base.BaseActivity
import com.normevex.connect.utils.Utils
import com.normevex.connect.webservices.jumble.UploadStatsWorker
import com.normevex.connect.webservices.jumble.model.CallEvent
import com.normevex.connect.webservices.orchestra.SessionManager
import javax.inject.Inject
import net.gotev.sipservice.RtpStreamStats

/**
 * Activity that wraps the call rating dialog. When the screen is neither off nor locked, the dialog
 * is shown at random to roughly half of the calls; otherwise the call statistics are uploaded
 * silently.
 */
class RatingActivity : BaseActivity(), RatingDialogListener {

    /**
     * Non-null only while the rating dialog is showing and unanswered; onPause reads it to decide
     * whether to upload, and sendStatistics clears it.
     */
    private var ratingDialog: AppRatingDialog? = null

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var gson: Gson

    /**
     * Stays null unless the positive button is pressed, so a skipped or dismissed dialog uploads a
     * null rating.
     */
    private var rating: Int? = null

    // Statistics
    private var duration: Int = 0
    /**
     * These values are kept when the matching extra is missing from the intent.
     */
    private var direction: String = CallEvent.Direction.INBOUND.dir
    private var connType: String = CallEvent.ConnType.WIFI.type
    private var audioCodec: String = "pcma_8000"
    private var hangupCause: String = ""
    private var callType: String = CallEvent.CallType.AUDIO.type
    private var rx: RtpStreamStats? = null
    private var tx: RtpStreamStats? = null


    companion object {

        @JvmStatic
        fun start(
            context: Context,
            duration: Int,
            direction: String,
            connType: String,
            audioCodec: String,
            hangupCause: String,
            callType: String,
            rx: RtpStreamStats,
            tx: RtpStreamStats
        ) {
            val intent = Intent(context, RatingActivity::class.java)
            // Needed because the caller's context may not be an Activity, and starting an activity
            // from such a context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // These extra keys must match the ones read in getValues.
            intent.putExtra("jumbleCallDuration", duration)
            intent.putExtra("jumbleCallDirection", direction)
            intent.putExtra("jumbleCallConnType", connType)
            intent.putExtra("jumbleCallAudioCodec", audioCodec)
            intent.putExtra("jumbleCallHangupCause", hangupCause)
            intent.putExtra("jumbleCallType", callType)
            intent.putExtra("jumbleCallRxRtpStats", rx)
            intent.putExtra("jumbleCallTxRtpStats", tx)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.let { getValues(it) }
        if (shouldShowDialog()) {
            showDialog()
        } else {
            sendStatistics()
        }
    }

    /**
     * Back does not call super; it uploads and finishes through sendStatistics instead.
     */
    override fun onBackPressed() {
        sendStatistics()
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen with the dialog still open uploads without a rating. After
        // sendStatistics the field is null, so the onPause caused by its own finish does not
        // enqueue a second upload.
        if (ratingDialog != null) sendStatistics()
    }

    private fun getValues(intent: Intent) {
        // A missing duration reads as 1, not 0.
        duration = intent.getIntExtra("jumbleCallDuration", 1)
        direction = intent.getStringExtra("jumbleCallDirection") ?: direction
        connType = intent.getStringExtra("jumbleCallConnType") ?: connType
        audioCodec = intent.getStringExtra("jumbleCallAudioCodec") ?: audioCodec
        hangupCause = intent.getStringExtra("jumbleCallHangupCause") ?: hangupCause
        callType = intent.getStringExtra("jumbleCallType") ?: callType
        // Left null when the extra is absent, and that null is what gets passed to gson.toJson for
        // the upload.
        rx = intent.getParcelableExtra("jumbleCallRxRtpStats")
        tx = intent.getParcelableExtra("jumbleCallTxRtpStats")
    }

    private fun showDialog() {
        ratingDialog =
            AppRatingDialog.Builder()
                .setPositiveButtonText(getString(R.string.call_rating_dialog_positive_label))
                .setNegativeButtonText(getString(R.string.call_rating_dialog_negative_label))
                .setNoteDescriptions(resources.getStringArray(R.array.call_rating_stars_description).asList())
                .setDefaultRating(0)
                .setTitle(getString(R.string.call_rating_dialog_title))
                .setDescription(getString(R.string.call_rating_dialog_description))
                .setCommentInputEnabled(false)
                .setStarColor(R.color.primary_dark)
                .setTitleTextColor(R.color.black)
                .setDescriptionTextColor(R.color.dark_gray)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .create(this)
        ratingDialog?.show()
    }

    override fun onNegativeButtonClicked() {
        sendStatistics()
    }

    /**
     * ratingDialog is still set here, so the onPause that follows finish still runs
     * sendStatistics.
     */
    override fun onNeutralButtonClicked() {
        finish()
    }

    override fun onPositiveButtonClicked(rate: Int, comment: String) {
        rating = rate
        sendStatistics()
    }

    /**
     * A screen that is off or locked always skips the dialog. rand50 scales Math.random to 0..9
     * and keeps the odd values: 0.73 gives 7, and 7 and 1 is 1, so true; 0.42 gives 4, so false.
     */
    private fun shouldShowDialog() = !Utils.isScreenOffOrLocked(this) && rand50()

    // True for about half of the calls
    private fun rand50() = (10 * Math.random()).toInt() and 1 == 1

    private fun sendStatistics() {
        val sipAccount = sessionManager.sipAccount
        val realm = sipAccount?.realm
        // Without a SIP account realm nothing is uploaded, but the activity still finishes below.
        if (realm != null) {
            UploadStatsWorker.enqueue(
                this,
                realm,
                duration,
                direction,
                connType,
                audioCodec,
                hangupCause,
                rating,
                callType,
                gson.toJson(getDeviceInfo()),
                gson.toJson(rx),
                gson.toJson(tx)
            )
        }

        ratingDialog = null
        finish()
    }

    private fun getDeviceInfo() =
        CallEvent.DeviceInfo(
            Build.MANUFACTURER,
            Build.MODEL,
            Build.VERSION.RELEASE,
            Build.VERSION.SDK_INT.toString()
        )
}
