/*
 * Login screen that turns a PBX address, account and password into a session. login() records the
 * last PBX and username, builds an Account, resets the session and hands the credentials to the
 * presenter. The presenter answers through the LoginContract.View callbacks. onAccountsReceived
 * either picks the only SIP account or shows a choice dialog, and onChoice completes setup and
 * opens MainActivity. A guest link opens a dialog for a SIP URI that, if well formed, starts
 * DirectCallActivity as a video conference.
 */
package com.normevex.connect.activities.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.normevex.connect.R;
import com.normevex.connect.activities.DirectCallActivity;
import com.normevex.connect.activities.base.BaseActivity;
import com.normevex.connect.activities.main.MainActivity;
import com.normevex.connect.analytics.AnalyticsManager;
import com.normevex.connect.analytics.events.AnalyticsEvent;
import com.normevex.connect.analytics.events.JoinVideoConferenceEventValue;
import com.normevex.connect.analytics.events.LoginEventValue;
import com.normevex.connect.dialogs.CustomDialog;
import com.normevex.connect.helpers.PreferenceHelper;
import com.normevex.connect.utils.SingleChoiceListener;
import com.normevex.connect.utils.Utils;
import com.normevex.connect.webservices.orchestra.SessionManager;
import com.normevex.connect.webservices.orchestra.models.mapped.Account;
import com.normevex.connect.webservices.orchestra.models.mapped.SipAccount;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class Login extends BaseActivity implements SingleChoiceListener, CustomDialog.CustomDialogListener, LoginContract.View {

    @Inject
    AnalyticsManager analyticsManager;

    @Inject
    LoginPresenter<LoginContract.View> presenter;

    @Inject
    PreferenceHelper preferenceHelper;

    @Inject
    SessionManager sessionManager;

    @BindView(R.id.input_pbx)
    EditText mPbxText;
    @BindView(R.id.input_account)
    EditText mAccountText;
    @BindView(R.id.input_password)
    EditText mPasswordText;
    @BindView(R.id.btn_login)
    MaterialButton mLoginButton;
    @BindView(R.id.loginProgress)
    ProgressBar mLoginProgress;
    @BindView(R.id.guest_access)
    TextView mGuestLogin;
    @BindView(R.id.accountInputLayout)
    TextInputLayout mAccountInputLayout;
    @BindView(R.id.passwordInputLayout)
    TextInputLayout mPasswordInputLayout;
    @BindView(R.id.pbxInputLayout)
    TextInputLayout mPbxInputLayout;

    /**
     * Set when the guest dialog is shown and dropped in onDestroy.
     */
    private CustomDialog mDialog = null;
    /**
     * Built in login() and reused in onChoice, so onChoice depends on login() having run first.
     */
    private Account mOrchestraAccount;

    /**
     * Its order matches the labels in the choice dialog, so a chosen index maps straight back to
     * an entry here.
     */
    private List<SipAccount> mSipAccounts;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Attached after binding so view callbacks from the presenter find the views in place; the
        // presenter is detached again in onDestroy.
        presenter.onAttach(this);

        // Prefills the fields with the values saved by the previous login attempt.
        mPbxText.setText(sessionManager.getLastPbxUrl());
        mAccountText.setText(sessionManager.getLastUsername());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDialog = null;
        this.presenter.onDetach();
    }

    @Override
    public void onBackPressed() {
        // Back sends the whole task to the background instead of finishing, so the user cannot
        // leave the login screen for an earlier one.
        moveTaskToBack(true);
    }

    private void closeLogin() {
        // Finishing after the launch keeps Login off the back stack once MainActivity is open.
        MainActivity.launch(this);
        finish();
    }

    @OnClick(R.id.btn_login)
    public void login() {

        String pbx_address = mPbxText.getText().toString();
        String account = mAccountText.getText().toString();
        String password = mPasswordText.getText().toString();

        // Saved before the request, so the fields are prefilled next time even if this login
        // fails.
        sessionManager.setLastUsername(account);
        sessionManager.setLastPbxUrl(pbx_address);

        // The last four constructor arguments are left empty or null at this stage.
        mOrchestraAccount = new Account(pbx_address, account, password, "", "", null, null);
        // The session is cleared before the new account is set, so nothing from a previous session
        // carries over.
        sessionManager.clearSession();
        sessionManager.setupAccount(mOrchestraAccount);

        // The outcome comes back through the view callbacks below: progress, field errors or
        // onAccountsReceived.
        presenter.login(pbx_address, account, password);
    }

    @Override
    public void onAccountsReceived(ArrayList<SipAccount> sipAccounts) {

        mSipAccounts = sipAccounts;
        // With exactly one account it is chosen as index 0 without asking. With zero accounts the
        // else branch runs and builds an empty label array.
        if (sipAccounts.size() == 1) {
            onChoice(0);
        } else {
            // Each label is the account's private id at the same index, keeping dialog positions
            // aligned with mSipAccounts.
            String[] accountIds = new String[sipAccounts.size()];
            for (int i = 0; i < sipAccounts.size(); i++) {
                accountIds[i] = sipAccounts.get(i).getPrivateId();
            }
            Utils.singleChoiceDialog(this, R.string.select_sip_extension, accountIds, this);
        }
    }

    @Override
    public void onChoice(int which) {

        SipAccount sipAccount = mSipAccounts.get(which);
        // A failure in setup, analytics or the launch is logged, shown as a toast, and the
        // progress state is undone so the form can be used again. Login is tracked only after
        // setup succeeds.
        try {
            sessionManager.setup(mOrchestraAccount, sipAccount);

            analyticsManager.trackLogin(true, LoginEventValue.ExplicitLogin.INSTANCE.getMethod());

            closeLogin();
        } catch (Exception e) {
            Timber.e(e, "Error while adding SIP account: %s", sipAccount.toString());
            Toast.makeText(this, getString(R.string.sip_account_add_error), Toast.LENGTH_LONG).show();
            showProgress(false);
        }
    }

    @OnClick(R.id.guest_access)
    void showInsertSipUri() {

        mDialog = new CustomDialog()
                .setDialogTitle(getString(R.string.conference_uri_dialog_title))
                .setDialogMessage(getString(R.string.conference_uri_dialog_message))
                .setInputHint(getString(R.string.conference_uri_hint))
                .setEditTextInputType(InputType.TYPE_TEXT_VARIATION_URI);

        mDialog.show(getSupportFragmentManager(), "ConferenceUriDialog");
    }

    @Override
    public void onDialogPositiveClick(String value) {
        try {
            // Lowercases the input and strips every whitespace character, so "Conf Room" becomes
            // "confroom" before validation.
            String uri = value.toLowerCase().replaceAll("[\\s]", "");

            if (Utils.isWellFormattedSipUri(uri)) {
                // Both video extras are true, and the URI travels as the intent data.
                Intent intent = new Intent(this, DirectCallActivity.class);
                intent.setAction(Intent.ACTION_VIEW);
                intent.putExtra("isVideo", true);
                intent.putExtra("isVideoConference", true);
                intent.setData(Uri.parse(uri));
                startActivity(intent);

                // The join is tracked only after the activity has been started.
                analyticsManager.track(
                        AnalyticsEvent.JoinVideoConference.INSTANCE,
                        JoinVideoConferenceEventValue.GuestAccess.INSTANCE.getSource()
                );
            } else
                Toast.makeText(this, getString(R.string.direct_call_invalid_uri_message), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            // Any exception in this handler is logged and otherwise ignored.
            Timber.e(e);
        }
    }

    @Override
    public void onDialogNegativeClick() {
        // do nothing
    }

    @Override
    public void showProgress(boolean show) {

        // While busy, the login button and guest link are hidden so neither can be used again
        // until the progress is turned off.
        mLoginProgress.setVisibility(show ? View.VISIBLE : View.GONE);
        mLoginButton.setVisibility(show ? View.GONE : View.VISIBLE);
        mGuestLogin.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showPbxAddressError(boolean show) {

        // The error text is always set, and setErrorEnabled(show) decides whether it appears. The
        // other two error methods follow the same rule.
        mPbxInputLayout.setError(getString(R.string.invalid_pbx_address));
        mPbxInputLayout.setErrorEnabled(show);
    }

    @Override
    public void showUsernameError(boolean show) {

        mAccountInputLayout.setError(getString(R.string.invalid_pbx_account));
        mAccountInputLayout.setErrorEnabled(show);
    }

    @Override
    public void showPasswordError(boolean show) {

        mPasswordInputLayout.setError(getString(R.string.invalid_password));
        mPasswordInputLayout.setErrorEnabled(show);
    }
}
