/*
 * Takes a VIEW intent carrying a call address and turns it into an outgoing SIP call. onCreate
 * checks permissions; once they are granted, handleExternalIntent runs on a background thread and
 * normalizes the URI. It then either calls through the registered SIP account when its realm and
 * port match, or resolves the server by DNS SRV lookup and places a direct call under the account
 * name or a guest name typed into a dialog. uri, numberToCall, destUri, lookupSipServer and the
 * video flags are shared state set along this path and read by the call step.
 */
package com.normevex.connect.activities;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.common.util.ArrayUtils;
import com.normevex.connect.R;
import com.normevex.connect.activities.base.BaseActivity;
import com.normevex.connect.analytics.AnalyticsManager;
import com.normevex.connect.analytics.events.AnalyticsEvent;
import com.normevex.connect.analytics.events.JoinVideoConferenceEventValue;
import com.normevex.connect.dialogs.CustomDialog;
import com.normevex.connect.helpers.CallHelper;
import com.normevex.connect.helpers.PreferenceHelper;
import com.normevex.connect.utils.AndroidPermissions;
import com.normevex.connect.utils.Utils;
import com.normevex.connect.webservices.orchestra.SessionManager;
import com.normevex.connect.webservices.orchestra.models.mapped.Account;
import com.normevex.connect.webservices.orchestra.models.mapped.SipAccount;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import net.gotev.sipservice.BroadcastEventReceiver;
import net.gotev.sipservice.SipServiceCommand;

import org.xbill.DNS.Lookup;
import org.xbill.DNS.Record;
import org.xbill.DNS.SRVRecord;
import org.xbill.DNS.TextParseException;
import org.xbill.DNS.Type;

import timber.log.Timber;

/**
 * Activity handling direct call intents.
 */
public class DirectCallActivity extends BaseActivity implements CustomDialog.CustomDialogListener {

    @Inject CallHelper callHelper;
    @Inject PreferenceHelper preferenceHelper;
    @Inject AnalyticsManager analyticsManager;
    @Inject SessionManager sessionManager;

    private static final int PERMISSIONS_REQUEST_CODE = 1;
    private Uri uri;
    private Uri destUri;

    private AndroidPermissions mPermissions;
    private String numberToCall;
    /**
     * Target host of the best SRV record; stays null when the lookup finds nothing or fails, and
     * is passed on as is to makeDirectCall.
     */
    private String lookupSipServer = null;
    private String guestName;
    private CustomDialog dialog = null;
    /**
     * Read from intent extras; a connect-scheme URI forces all three to true, and isExternal only
     * decides whether analytics are tracked.
     */
    private boolean isVideo = false;
    private boolean isVideoConference = false;
    private boolean isExternal = false;

    private ProgressBar progressBar;

    /**
     * Once the SIP service reports the outgoing call, the progress bar is hidden and the activity
     * closes; it listens only between onResume and onPause.
     */
    private final BroadcastEventReceiver receiver = new BroadcastEventReceiver() {
        @Override
        public void onOutgoingCall(String accountID, int callID, String number, boolean incoming, boolean canHaveMultipleCalls) {
            Timber.i("Outgoing call to %s", number);
            progressBar.setVisibility(View.GONE);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_direct_call);

        // Either starts handling the intent now or requests permissions, in which case handling
        // resumes in onRequestPermissionsResult.
        checkPermissions(getIntent());

        guestName = preferenceHelper.getGuestName();
        progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        receiver.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        receiver.unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Dismisses and clears an open guest-name dialog, then finishes whether or not one was
        // shown.
        if(dialog!=null){
            dialog.dismiss();
            dialog = null;
        }
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied permission ends the activity with a toast; otherwise the launching intent is
        // handled now.
        if (!mPermissions.areAllRequiredPermissionsGranted(grantResults)) {
            showError(getString(R.string.insufficient_permissions));
            finish();
        } else {
            handleExternalIntent(getIntent());
        }
    }

    private void handleExternalIntent(final Intent extIntent) {
        // Runs off the main thread because the SRV lookup is a blocking DNS query; UI work inside
        // goes through runOnUiThread.
        Thread runThread = new Thread(() -> {
            // A null intent or any action other than ACTION_VIEW is ignored, leaving the activity
            // open with its progress bar showing.
            if (extIntent != null && Intent.ACTION_VIEW.equals(extIntent.getAction())) {
                uri = extIntent.getData();

                isVideo = extIntent.getBooleanExtra("isVideo", false);
                isVideoConference = extIntent.getBooleanExtra("isVideoConference", false);
                if ("connect".equals(uri.getScheme())) {
                    isExternal = true;
                    isVideoConference = true;
                    isVideo = true;
                }

                // isValidUri also rewrites uri and sets numberToCall, so both are read only after
                // this call.
                if (isValidUri()) {
                    destUri = Uri.parse("connect://" + numberToCall + "@" + uri.getHost() + (uri.getPort() != -1 ? ":" + uri.getPort() : ""));
                    // The registered account is used only when the URI has an explicit port and
                    // both host and port equal the account's realm and port; otherwise the SRV
                    // path is taken.
                    if (uri.getPort() != -1) {
                        SipAccount sipAccount = sessionManager.getSipAccount();
                        if (sipAccount != null
                                && sipAccount.isDefined()
                                && Objects.equals(sipAccount.getRealm(), uri.getHost())
                                && sipAccount.getPort() == uri.getPort()) {
                            runOnUiThread(() -> {
                                // makeCall runs on the UI thread, and only a successful start is
                                // logged; the activity then waits for the outgoing-call broadcast
                                // to finish.
                                boolean success = callHelper.makeCall(DirectCallActivity.this, numberToCall, isVideo, isVideoConference);
                                if (success) logCallEvent();
                            });
                        } else sipSRVLookup(uri);
                    } else sipSRVLookup(uri);
                } else {
                    showError(getString(R.string.direct_call_invalid_uri_message));
                }
            }
        });
        runThread.start();
    }

    private void showInsertGuestNameDialog() {
        dialog = new CustomDialog()
                .setDialogTitle(getString(R.string.guest_name_dialog_title))
                .setDialogMessage(getString(R.string.guest_name_dialog_message))
                .setInputHint(getString(R.string.default_guest_name))
                .setEditTextInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);

        try {
            // Show the dialog
            dialog.show(getSupportFragmentManager(), "GuestNameDialog");
            progressBar.setVisibility(View.GONE);
            // Prefills the field only when the stored name differs from the default hint text.
            if(!getString(R.string.default_guest_name).equals(guestName))dialog.setText(guestName);
        } catch (IllegalStateException ex){
            Timber.e(ex);
        }
    }

    @Override
    public void onDialogPositiveClick(String text) {
        progressBar.setVisibility(View.VISIBLE);
        // Empty input keeps the previous guest name; otherwise the text is stripped, e.g. "Ann
        // Lee-2" becomes "AnnLee2".
        guestName = text.isEmpty() ? guestName : formatString(text);
        performAndLogDirectCall(guestName);
        preferenceHelper.setGuestName(guestName);
    }

    @Override
    public void onDialogNegativeClick() {
        finish();
    }

    private String formatString(String input) {
        // Removes every character that is not an ASCII letter or digit, including spaces and
        // accented letters.
        return input.replaceAll("[^a-zA-Z0-9]", "");
    }

    private void logCallEvent() {
        if (isExternal) {
            analyticsManager.track(AnalyticsEvent.JoinVideoConference.INSTANCE, JoinVideoConferenceEventValue.ExternalWithConnect.INSTANCE.getSource());
        }
    }

    private void sipSRVLookup(Uri uri) {
        try {
            // Queries SRV records for SIP over UDP, e.g. _sip._udp.example.com.
            Lookup lookup = new Lookup("_sip._udp." + uri.getHost(), Type.SRV);
            Record[] records = lookup.run();

            if (records != null) {
                SRVRecord[] srvRecords = Arrays.copyOf(records, records.length, SRVRecord[].class);
                List<SRVRecord> recordsList = new ArrayList<>(Arrays.asList(srvRecords));
                // After sorting, index 0 holds the preferred server.
                sortSRVRecords(recordsList);
                lookupSipServer = recordsList.get(0).getTarget().toString();

                // An explicit URI port wins; the SRV port is used only when the URI had none.
                if (uri.getPort() == -1) {
                    destUri = Uri.parse("connect://" + numberToCall + "@" + uri.getHost() + ":" + recordsList.get(0).getPort());
                }
            } else {
                Timber.e("No entries found, falling back to URI domain");
            }
        } catch (TextParseException e) {
            Timber.e(e, "SRV Lookup failed, falling back to URI domain");
        } finally {
            Account account = sessionManager.getAccount();
            // An account with a non-empty full name dials at once under that stripped name;
            // otherwise the guest-name dialog is shown on the UI thread.
            if(account!=null
                    && account.isDefined()
                    && !account.getFullName().isEmpty()){
                performAndLogDirectCall(formatString(account.getFullName()));
            } else runOnUiThread(this::showInsertGuestNameDialog);
        }
    }

    private boolean isValidUri() {
        uri = Utils.makeConnectUri(uri);
        numberToCall = uri.getUserInfo();
        // When the URI has no user part, the first path segment is taken as the number.
        if (numberToCall == null && uri.getPathSegments().size() > 0) {
            numberToCall = uri.getPathSegments().get(0);
        }

        return uri != null
                && uri.getAuthority() != null
                && numberToCall != null
                && Utils.isValidDomainNameOrIpAddress(uri.getHost());
    }

    private void showError(String message) {
        // Posted to the UI thread because callers run on the background thread.
        runOnUiThread(() -> {
            Toast.makeText(DirectCallActivity.this, message, Toast.LENGTH_SHORT).show();
            progressBar.setVisibility(View.GONE);
            finish();
        });
    }

    private void sortSRVRecords(List<SRVRecord> records) {
        // Lower priority first; among equal priorities, higher weight first. Example: (10,5),
        // (10,20), (5,1) sorts to (5,1), (10,20), (10,5).
        Collections.sort(records, (record1, record2) -> {
            int priorityComparison = Integer.valueOf(record1.getPriority()).compareTo(record2.getPriority());
            if (priorityComparison != 0) {
                return priorityComparison;
            }

            // For equal priority, sort by weight in descending order
            return Integer.valueOf(record2.getWeight()).compareTo(record1.getWeight());
        });
    }

    private void performAndLogDirectCall(String guestName) {
        SipServiceCommand.makeDirectCall(this, guestName, destUri, lookupSipServer, isVideo, isVideoConference);
        logCallEvent();
    }

    private void checkPermissions(Intent extIntent) {
        // The SIP call permissions from resources plus CAMERA, which is added even for audio-only
        // calls.
        String[] PERMISSIONS = getResources().getStringArray(R.array.sip_call_permissions);
        PERMISSIONS = ArrayUtils.appendToArray(PERMISSIONS, Manifest.permission.CAMERA);
        mPermissions = new AndroidPermissions(this, PERMISSIONS);

        if (mPermissions.checkPermissions()) {
            handleExternalIntent(extIntent);
        } else {
            mPermissions.requestPermissions(PERMISSIONS_REQUEST_CODE);
        }
    }
}
