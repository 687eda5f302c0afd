/*
 * Starts outgoing calls from a single app-wide instance and picks a route for each one. Emergency
 * numbers go to the GSM dialer. Other numbers go through the SIP service when VoIP is the chosen
 * call type; otherwise a click-and-dial request carrying the dialled number and the user's own
 * number is sent to the PBX. makeCall first checks runtime permissions through the calling
 * BaseActivity, then needs a defined SIP account and a number that still has digits after
 * filtering. Call type, own number and prefix settings come from PreferenceHelper, and failures
 * are shown to the user as toasts.
 */
package com.normevex.connect.helpers

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import android.widget.Toast
import com.google.gson.Gson
import com.normevex.connect.ActiveCallService
import com.normevex.connect.Constants
import com.normevex.connect.R
import com.normevex.connect.activities.base.BaseActivity
import com.normevex.connect.utils.CallUtils
import com.normevex.connect.utils.Utils
import com.normevex.connect.utils.VersionUtils
import com.normevex.connect.webservices.orchestra.OrchestraNGService
import com.normevex.connect.webservices.orchestra.ResponseWrapper
import com.normevex.connect.webservices.orchestra.SessionManager
import com.normevex.connect.webservices.orchestra.models.ClickAndDial
import com.normevex.connect.webservices.orchestra.models.Error
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton
import net.gotev.sipservice.SipServiceCommand
import okhttp3.ResponseBody
import timber.log.Timber

@Singleton
class CallHelper @Inject constructor(
        val context: Context,
        val gson: Gson,
        val preferenceHelper: PreferenceHelper,
        val service: OrchestraNGService,
        val sessionManager: SessionManager) {

    /**
     * Holds the subscription of the latest click-and-dial request; each new PBX call replaces it.
     */
    private var disposable: Disposable? = null

    /**
     * Makes a phone call.
     * Supports conference calls, pull-call from PBX, GSM calls.
     */
    fun makeCall(activity: Activity?, number: String?): Boolean {
        // Plain audio call, with both the video and conference flags off.
        return makeCall(activity, number, false, false)
    }

    /**
     * Makes a phone call.
     * Supports conference calls, pull-call from PBX, GSM calls.
     *
     * @param activity an Activity used for asking permissions
     */
    fun makeCall(activity: Activity?, number: String?, isVideo: Boolean, isVideoConference: Boolean): Boolean {
        // Any activity that isn't a BaseActivity, null included, fails this check, so makeCall
        // returns false for it.
        if (!checkPermissions(activity, isVideo)) return false // return if have some missing permissions

        try {
            val account = sessionManager.sipAccount
            if (account?.isDefined == true) {
                if (!number.isNullOrEmpty()) {
                    // Every check below uses the filtered number, so the self-call, emergency and
                    // dial steps all compare and send this form.
                    val phoneNumber = Utils.getOnlyNumbers(number)
                    if (phoneNumber.isEmpty()) {
                        Timber.e("Empty number after filtering: $phoneNumber")
                        Toast.makeText(context, context.getString(R.string.empty_number_or_wrong_address), Toast.LENGTH_LONG).show()
                        return false
                    }

                    val accountId = account.idString

                    // A call to your own privateId is not placed, but it still counts as handled,
                    // so the method returns true.
                    if (phoneNumber == account.privateId) { // it's a call to yourself!
                        Toast.makeText(context, context.getString(R.string.call_yourself), Toast.LENGTH_LONG).show()
                        return true
                    }

                    // Emergency numbers skip the VoIP/PBX preference entirely and go out over GSM.
                    if (isEmergencyNumber(phoneNumber)) { // it's an emergency call, redirecting to GSM service
                        Toast.makeText(context, context.getString(R.string.reroute_emergency_call), Toast.LENGTH_LONG).show()
                        CallUtils.makeGSMCall(phoneNumber, context)
                    } else { // it's a regular call
                        if (preferenceHelper.isCallTypeVoIP()) { // prefers VoIP calls

                            // check that the call has already ended to allow to start a new one
                            if (!ActiveCallService.isRunning) {
                                SipServiceCommand.makeCall(activity, accountId, phoneNumber, isVideo, isVideoConference)
                            } else {
                                Toast.makeText(context, context.getString(R.string.wait_for_previous_call_to_end), Toast.LENGTH_LONG).show()
                                // False here tells the caller that no call was started.
                                return false
                            }
                        } else { // pull call from PBX
                            // PBX mode needs the user's own number saved in settings; without it
                            // only a toast is shown, and makeCall still returns true.
                            val myNumber: String? = preferenceHelper.getMyNumber()
                            if (!myNumber.isNullOrBlank()) {
                                val msg: String
                                if (activity == null) {
                                    msg = context.getString(R.string.generating_call_from_pbx)
                                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
                                } else {
                                    msg = context.getString(R.string.generating_call_from_pbx)
                                    // The progress UI is changed on the UI thread. If the cast to
                                    // BaseActivity fails, the exception is caught and a toast is
                                    // shown instead.
                                    activity.runOnUiThread {
                                        // show toast message or a progress dialog if activity is a BaseActivity
                                        try {
                                            (activity as BaseActivity).showProgress()
                                        } catch (ignored: Exception) {
                                            Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
                                        }
                                    }
                                }

                                // The body is a JSON array holding one request; e.g. dialling 123
                                // from own number 456 sends a one-element array wrapping
                                // ClickAndDial.Request(123, 456).
                                val requestJson = gson.toJson(arrayOf(ClickAndDial.Request(phoneNumber, myNumber)))
                                // The request is subscribed on the IO scheduler and observed on
                                // the main thread, so the callbacks below can hide progress and
                                // show toasts directly.
                                disposable = service.doClickAndDial(requestJson)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeWith(object : ResponseWrapper<ResponseBody>(activity as? BaseActivity) {

                                        // Progress is hidden before the error is passed on to
                                        // ResponseWrapper, so the dialog does not stay up after a
                                        // network error.
                                        override fun onError(e: Throwable) {
                                            (activity as? BaseActivity)?.hideProgress()
                                            super.onError(e)
                                        }

                                        override fun onResponse(json: String) {
                                            (activity as? BaseActivity)?.hideProgress()
                                            // A false result is reported with the same call_error
                                            // toast used for exceptions.
                                            val response = gson.fromJson(json, ClickAndDial.Response::class.java)
                                            if (!response.result) Toast.makeText(context, context.getString(R.string.call_error), Toast.LENGTH_LONG).show()
                                        }

                                        override fun onFailure(error: Error.Response) {
                                        }
                                    })
                            } else {
                                Toast.makeText(context, context.getString(R.string.missing_my_number), Toast.LENGTH_LONG).show()
                            }
                        }
                    }
                    // The emergency, VoIP and PBX branches all reach this line, including the
                    // missing-own-number case. True means the request was handed off, not that the
                    // call connected.
                    return true
                } else Timber.e("Empty number!")
            } else Timber.e("No SIP Account!")
        } catch (e: Exception) {
            // Any exception from the steps above ends in a call_error toast and a false result.
            Timber.e(e, "Error while making outgoing call")
            Toast.makeText(context, context.getString(R.string.call_error), Toast.LENGTH_LONG).show()
        }
        return false
    }

    /**
     * Adds the current call prefix before [number] if it's not blank and the related settings are enabled
     * @return a number with the call prefix before it
     */
    fun setPrefixIfNeeded(number: String): String {
        // A null or blank prefix leaves the number unchanged.
        val prefix = preferenceHelper.getCallPrefix()
        return if (!prefix.isNullOrBlank()) {
            // The prefix applies only to the contact source in use: device contacts when
            // useLocalContacts is true, PBX contacts otherwise. E.g. with prefix 0, local contacts
            // on and the device switch on, 123 becomes 0123; with only the PBX switch on, 123
            // stays 123.
            if (preferenceHelper.isPrefixForDeviceContactEnabled() && preferenceHelper.useLocalContacts()) {
                prefix + number
            } else if (preferenceHelper.isPrefixForPbxContactEnabled() && !preferenceHelper.useLocalContacts()) {
                prefix + number
            } else number
        } else number
    }

    /**
     * Check app permissions for making a call.
     * Uses the rationale and shows a message if "Never ask again" is selected
     * @return true if all the required permissions are granted
     */
    private fun checkPermissions(activity: Activity?, isVideo: Boolean): Boolean {
        if (activity is BaseActivity) {
            // The microphone is checked first, then the camera for video only, then phone state;
            // the first missing permission stops the check and later ones are not asked for.
            if (!activity.checkPermissionFlow(Manifest.permission.RECORD_AUDIO, 1,
                            R.string.missing_permission_title, R.string.missing_microphone_permission)) {
                // When checkPermissionRationale returns false, a message about granting the
                // permission manually is shown as well.
                if (!activity.checkPermissionRationale(Manifest.permission.RECORD_AUDIO))
                    activity.showMessage(R.string.missing_microphone_permission_manual)
                return false // return if audio permission is missing
            }

            if (isVideo) {
                if (!activity.checkPermissionFlow(Manifest.permission.CAMERA, 1,
                                R.string.missing_permission_title, R.string.missing_camera_permission)) {
                    if (!activity.checkPermissionRationale(Manifest.permission.CAMERA))
                        activity.showMessage(R.string.missing_camera_permission_manual)
                    return false // return if camera permission is missing
                }
            }

            if (!activity.checkPermissionFlow(Manifest.permission.READ_PHONE_STATE, 1,
                            R.string.missing_permission_title, R.string.missing_phone_state_permission)) {
                if (!activity.checkPermissionRationale(Manifest.permission.READ_PHONE_STATE))
                    activity.showMessage(R.string.missing_phone_state_permission_manual)
                return false // return if phone state permission is missing
            }
            return true
        }
        // Any activity that isn't a BaseActivity, null included, counts as lacking permissions.
        return false
    }

    /**
     * From Android Q the system's emergency list is used; older versions compare against the fixed
     * list in Constants.Emergency.
     */
    private fun isEmergencyNumber(number: String): Boolean {
        return if (VersionUtils.isAtLeastQ()) isSystemEmergencyNumber(number)
        else number in Constants.Emergency.numbers
    }

    @TargetApi(Build.VERSION_CODES.Q)
    private fun isSystemEmergencyNumber(number: String): Boolean {
        // If the telephony service can't be cast to TelephonyManager, the fixed list is used as
        // the fallback.
        return (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.isEmergencyNumber(number)
                ?: (number in Constants.Emergency.numbers)
    }
}
