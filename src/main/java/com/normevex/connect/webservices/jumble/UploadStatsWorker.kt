/*
 * Turns one finished call's figures into a background upload. enqueue packs them into WorkManager
 * input Data under the KEY_ constants, along with a timestamp in epoch seconds. Later, WorkManager
 * runs doWork, which reads them back under the same keys, adds the app's package name and version
 * name, and posts one CallEvent.CallRequest through JumbleService. The key names are the only link
 * between the two halves, so renaming a key on one side alone loses that field. The worker takes
 * its Gson and JumbleService as constructor arguments, which UploadStatsWorkerFactory supplies.
 */
package com.normevex.connect.webservices.jumble

import android.content.Context
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.normevex.connect.webservices.jumble.model.CallEvent
import java.io.IOException
import java.util.concurrent.TimeUnit
import net.gotev.sipservice.RtpStreamStats
import timber.log.Timber

/**
 * Uploads the statistics of one call to the call-statistics service. WorkManager runs it off the
 * main thread and runs it again later when the upload fails.
 */
class UploadStatsWorker(
    context: Context,
    params: WorkerParameters,
    private val gson: Gson,
    private val service: JumbleService
) : Worker(context, params) {

    override fun doWork(): Result {
        // Each string is read with !! because enqueue puts every one of them, and a missing
        // timestamp or duration reads as 0. The version name is read at upload time, not at the
        // end of the call, so an upload retried after an app update reports the new version.
        val request = CallEvent.CallRequest(
            inputData.getLong(KEY_TIMESTAMP, 0),
            applicationContext.packageName,
            applicationContext.packageManager.getPackageInfo(applicationContext.packageName, 0).versionName,
            inputData.getString(KEY_DOMAIN)!!,
            inputData.getInt(KEY_DURATION, 0),
            inputData.getString(KEY_DIRECTION)!!,
            inputData.getString(KEY_CONN_TYPE)!!,
            inputData.getString(KEY_AUDIO_CODEC)!!,
            inputData.getString(KEY_HANGUP_CAUSE)!!,
            // The rating is there only when the user rated the call.
            if (inputData.keyValueMap.containsKey(KEY_RATING)) inputData.getInt(KEY_RATING, 0) else null,
            inputData.getString(KEY_CALL_TYPE)!!,
            gson.fromJson(inputData.getString(KEY_DEVICE_INFO), CallEvent.DeviceInfo::class.java),
            CallEvent.RtpStats(
                gson.fromJson(inputData.getString(KEY_RX), RtpStreamStats::class.java),
                gson.fromJson(inputData.getString(KEY_TX), RtpStreamStats::class.java)
            )
        )

        return try {
            // execute runs the request synchronously on the worker's own thread and returns once
            // the server has answered.
            val response = service.sendCallEvent(request).execute()
            if (response.isSuccessful) {
                Result.success()
            } else {
                Timber.e("Call statistics upload refused: %d", response.code())
                // An HTTP error status is retried just like a lost connection, and the request is
                // rebuilt from the same input data each time.
                Result.retry()
            }
        } catch (e: IOException) {
            Timber.e(e, "Call statistics upload failed")
            Result.retry()
        }
    }

    /**
     * These keys name the fields of the work's input Data; enqueue writes under them and doWork
     * reads under them.
     */
    companion object {
        private const val KEY_TIMESTAMP = "timestamp"
        private const val KEY_DOMAIN = "domain"
        private const val KEY_DURATION = "duration"
        private const val KEY_DIRECTION = "direction"
        private const val KEY_CONN_TYPE = "conn_type"
        private const val KEY_AUDIO_CODEC = "audio_codec"
        private const val KEY_HANGUP_CAUSE = "hangup_cause"
        /**
         * Rating is the only optional key. enqueue leaves it out for a null rating, and doWork
         * checks that the key is present rather than taking a default, so an unrated call is sent
         * as null, not 0.
         */
        private const val KEY_RATING = "rating"
        private const val KEY_CALL_TYPE = "call_type"
        private const val KEY_DEVICE_INFO = "device_info"
        private const val KEY_RX = "rx"
        private const val KEY_TX = "tx"

        /**
         * Queues the upload of one call's statistics. The timestamp (epoch seconds) is taken now,
         * at the end of the call; [realm] is the SIP domain; the JSON strings are Gson forms of
         * [CallEvent.DeviceInfo] and of the received and sent [RtpStreamStats].
         */
        fun enqueue(
            context: Context,
            realm: String,
            duration: Int,
            direction: String,
            connType: String,
            audioCodec: String,
            hangupCause: String,
            rating: Int?,
            callType: String,
            deviceInfoJson: String,
            rxJson: String,
            txJson: String
        ) {
            // The timestamp is taken here, not in doWork, so a retried upload keeps the time of
            // enqueueing. toSeconds truncates: 5,999 ms becomes 5 s.
            val data = Data.Builder()
                .putLong(KEY_TIMESTAMP, TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()))
                .putString(KEY_DOMAIN, realm)
                .putInt(KEY_DURATION, duration)
                .putString(KEY_DIRECTION, direction)
                .putString(KEY_CONN_TYPE, connType)
                .putString(KEY_AUDIO_CODEC, audioCodec)
                .putString(KEY_HANGUP_CAUSE, hangupCause)
                .putString(KEY_CALL_TYPE, callType)
                .putString(KEY_DEVICE_INFO, deviceInfoJson)
                .putString(KEY_RX, rxJson)
                .putString(KEY_TX, txJson)
                .apply { rating?.let { putInt(KEY_RATING, it) } }
                .build()

            // No unique name or constraints are set, so each call to enqueue adds a separate
            // upload.
            WorkManager.getInstance(context).enqueue(
                OneTimeWorkRequest.Builder(UploadStatsWorker::class.java)
                    .setInputData(data)
                    .build()
            )
        }
    }
}
