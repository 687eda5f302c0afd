/*
 * onCreate binds the views and builds the four tab pages. It then attaches the presenter, which
 * reports back through updateUserInfo and updateUserAvatar. onResume refreshes the ongoing-call
 * bar and the no-connection banner, registers both receivers and asks the SIP service for the
 * registration status. The reply comes back through mSipReceiver into updateSipStatus. onPause
 * undoes the registrations. The ongoing-call bar depends on two static members of
 * ActiveCallService, and Recall intents are handled in both onCreate and onNewIntent through
 * handleIntent.
 */
package com.normevex.connect.activities.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.normevex.connect.ActiveCallService;
import com.normevex.connect.R;
import com.normevex.connect.activities.AboutActivity;
import com.normevex.connect.activities.InfoActivity;
import com.normevex.connect.activities.base.BaseActivity;
import com.normevex.connect.activities.login.Login;
import com.normevex.connect.activities.settings.SettingsActivity;
import com.normevex.connect.analytics.AnalyticsManager;
import com.normevex.connect.helpers.CallHelper;
import com.normevex.connect.helpers.MissedCallNotificationHelper;
import com.normevex.connect.helpers.PreferenceHelper;
import com.normevex.connect.mainfragments.ChatFragment;
import com.normevex.connect.mainfragments.DialPadFragment;
import com.normevex.connect.mainfragments.contacts.ContactsFragment;
import com.normevex.connect.mainfragments.faxes.FaxesFragment;
import com.normevex.connect.receivers.ConnectivityChangeReceiver;
import com.normevex.connect.utils.NonSwipeableViewPager;
import com.normevex.connect.webservices.orchestra.SessionManager;
import com.normevex.connect.webservices.orchestra.models.mapped.SipAccount;

import javax.inject.Inject;

import net.gotev.sipservice.BroadcastEventReceiver;
import net.gotev.sipservice.SipServiceCommand;

import org.pjsip.pjsua2.pjsip_inv_state;
import org.pjsip.pjsua2.pjsip_status_code;

import timber.log.Timber;

/**
 * The main screen: the user's name, extension and avatar with the SIP registration state in the
 * header, and the Phone, Contacts, Chat and Fax tabs switched by the bottom navigation.
 */
public class MainActivity extends BaseActivity implements MainContract.View,
        ConnectivityChangeReceiver.ConnectivityEventsListener {

    /**
     * Sent by the Recall action of a missed-call notification, with the number in
     * "missed_call_number".
     */
    private static final String RECALL_ACTION = "com.normevex.connect.RECALL_ACTION";

    @Inject
    AnalyticsManager analyticsManager;

    @Inject
    CallHelper callHelper;

    @Inject
    MissedCallNotificationHelper missedCallNotificationHelper;

    @Inject
    MainPresenter<MainContract.View> presenter;

    @Inject
    PreferenceHelper preferenceHelper;

    @Inject
    SessionManager sessionManager;

    /**
     * These views stay null until ButterKnife.bind runs in onCreate, so nothing may touch them
     * before that.
     */
    @BindView(R.id.appbar) AppBarLayout mAppBar;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.ongoingCall) TextView ongoingCall;
    @BindView(R.id.noConnectionInfo) TextView mNoConnectionInfo;
    @BindView(R.id.userAndExtension) TextView mUserAndExtension;
    @BindView(R.id.sipStatusInfo) TextView mSipStatusInfo;
    @BindView(R.id.sipStatusColor) CardView mSipStatusColor;
    @BindView(R.id.viewpager) NonSwipeableViewPager mViewPager;
    @BindView(R.id.bottom_navigation) BottomNavigationView mBottomNavigation;

    /**
     * Looked up by id in onCreate. The presenter's avatar callbacks write to it.
     */
    private SimpleDraweeView mUserAvatar;
    /**
     * Created in onCreate with this activity as its listener. It is registered in onResume and
     * unregistered in onPause.
     */
    private ConnectivityChangeReceiver mConnectivityReceiver;

    /**
     * Registered only while resumed: the registration state of the own SIP account, and the end of
     * a call for the ongoing-call bar.
     */
    private final BroadcastEventReceiver mSipReceiver = new BroadcastEventReceiver() {
        @Override
        public void onRegistration(String accountID, int registrationStateCode) {
            // The account is read on each event. After logout it is null and every registration
            // event is ignored.
            SipAccount account = sessionManager.getSipAccount();
            if (account != null && account.getIdString().equals(accountID)) {
                // Only a 200 OK counts as registered. Any other code, such as 403 or 408, shows
                // the not-registered text and colour.
                updateSipStatus(registrationStateCode == pjsip_status_code.PJSIP_SC_OK.swigValue());
            }
        }

        @Override
        public void onCallState(String accountID, int callID, pjsip_inv_state callStateCode,
                                pjsip_status_code callStatusCode, long connectTimestamp,
                                boolean isLocalHold, boolean isLocalMute, boolean isLocalVideoMute) {
            // Call events are not filtered by account or call id. On a disconnect the bar is
            // hidden directly, without reading ActiveCallService; any other state re-reads its
            // flags.
            if (callStateCode == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED) {
                ongoingCall.setVisibility(View.GONE);
            } else {
                updateOngoingCall();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        mUserAvatar = findViewById(R.id.userAvatar);

        // The pager adapter must exist before the bottom navigation listener can switch pages.
        setupTabs();
        mConnectivityReceiver = new ConnectivityChangeReceiver(this);

        // The presenter calls back updateUserInfo and updateUserAvatar.
        presenter.onAttach(this);
        // These requests run once per creation. Avatar or name changes made later appear only
        // after the activity is created again.
        presenter.getOwnInfo();
        presenter.getOwnAvatar();

        // A re-created activity keeps its intent, so a Recall is handled only on the first
        // creation.
        if (savedInstanceState == null) {
            handleIntent(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would keep returning the launch intent.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These two refreshes cover anything that changed while the receivers were unregistered
        // during pause.
        updateOngoingCall();
        updateConnectionInfo();
        mConnectivityReceiver.register(this);

        // Registered before the status request, so the reply reaches the receiver.
        mSipReceiver.register(this);
        // With no SIP account, as after logout, no status request is sent and the status views
        // keep their last text.
        SipAccount account = sessionManager.getSipAccount();
        if (account != null) {
            SipServiceCommand.getRegistrationStatus(this, account.getIdString());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // An exception from unregistering is only logged, so onPause always completes.
        try {
            mSipReceiver.unregister(this);
            mConnectivityReceiver.unregister(this);
        } catch (Exception e) {
            Timber.e(e, "Error while unregistering receivers");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with presenter.onAttach in onCreate. It runs after super.onDestroy.
        presenter.onDetach();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The ids come from R.menu.menu_main. Any other id, such as the home button, goes to the
        // superclass.
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        } else if (id == R.id.action_info) {
            startActivity(new Intent(this, InfoActivity.class));
            return true;
        } else if (id == R.id.action_about) {
            startActivity(new Intent(this, AboutActivity.class));
            return true;
        } else if (id == R.id.action_logout) {
            logout();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns to the running call's screen.
     */
    @OnClick(R.id.ongoingCall)
    void onShowCall() {
        // Nothing happens when the static intent is null.
        if (ActiveCallService.inCallIntent != null) {
            startActivity(ActiveCallService.inCallIntent);
        }
    }

    /**
     * Hides the app bar and the bottom navigation while the dial pad is open, and shows them again.
     */
    public void hideBars(boolean hide) {
        // GONE rather than INVISIBLE lets the pager take the space the bars leave.
        int visibility = hide ? View.GONE : View.VISIBLE;
        mAppBar.setVisibility(visibility);
        mBottomNavigation.setVisibility(visibility);
    }

    @Override
    public void updateUserInfo(@NonNull String name, @NonNull String ext) {
        // An empty name shows the extension alone, e.g. "201". Any other name, such as "Desk",
        // goes with "201" into the main_user_and_extension format.
        mUserAndExtension.setText(name.isEmpty() ? ext : getString(R.string.main_user_and_extension, name, ext));
    }

    @Override
    public void updateUserAvatar(@NonNull String image) {
        // This overload loads the image from the given URI string. The Drawable overload only sets
        // the placeholder that is shown while no image is loaded.
        mUserAvatar.setImageURI(image);
    }

    @Override
    public void updateUserAvatar(@NonNull Drawable drawable) {
        mUserAvatar.getHierarchy().setPlaceholderImage(drawable);
    }

    @Override
    public void onConnected(@NonNull String connType) {
        // runOnUiThread runs the change at once on the main thread and posts it there otherwise,
        // so both callbacks may come from any thread.
        runOnUiThread(() -> mNoConnectionInfo.setVisibility(View.GONE));
    }

    @Override
    public void onDisconnected() {
        runOnUiThread(() -> mNoConnectionInfo.setVisibility(View.VISIBLE));
    }

    /**
     * The pages follow the order of the bottom navigation's items: Phone, Contacts, Chat, Fax. Only
     * the shown page is resumed, so each tab tracks its screen view when it is shown.
     */
    private void setupTabs() {
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Position 0, and any position outside 1 to 3, falls to the default branch and
                // gives DialPadFragment. getItem is only asked for a page that does not exist yet.
                switch (position) {
                    case 1:
                        return new ContactsFragment();
                    case 2:
                        return new ChatFragment();
                    case 3:
                        return new FaxesFragment();
                    default:
                        return new DialPadFragment();
                }
            }

            @Override
            public int getCount() {
                // Must equal the number of bottom navigation items. Otherwise the index mapping in
                // the listener below would point to missing or unused pages.
                return 4;
            }
        });
        // All four tabs stay alive, so switching keeps each tab's state.
        mViewPager.setOffscreenPageLimit(3);

        // The selected item's index in the menu is used as the page index. For example, the third
        // item (i = 2) shows ChatFragment. The false argument switches pages without a scroll
        // animation, and returning true keeps the item shown as selected.
        mBottomNavigation.setOnNavigationItemSelectedListener(item -> {
            Menu menu = mBottomNavigation.getMenu();
            for (int i = 0; i < menu.size(); i++) {
                if (menu.getItem(i) == item) {
                    mViewPager.setCurrentItem(i, false);
                }
            }
            return true;
        });
    }

    private void handleIntent(Intent intent) {
        // Only the Recall action is acted on. A null intent, or one with another action such as
        // the plain launch intent, does nothing.
        if (intent != null && RECALL_ACTION.equals(intent.getAction())) {
            // The missed-call notifications are cleared before dialling back. The number extra
            // goes to makeCall exactly as stored, null included.
            missedCallNotificationHelper.clear(this);
            callHelper.makeCall(this, intent.getStringExtra("missed_call_number"));
        }
    }

    private void updateSipStatus(boolean registered) {
        // The text and colour switch together: green_call when registered, hangup_call otherwise.
        mSipStatusInfo.setText(registered ? R.string.sip_status_registered : R.string.sip_status_not_registered);
        mSipStatusColor.setCardBackgroundColor(ContextCompat.getColor(this,
                registered ? R.color.green_call : R.color.hangup_call));
    }

    private void updateOngoingCall() {
        // Both conditions are needed. If the service is running but no call screen intent exists,
        // the bar stays hidden, because tapping it would do nothing.
        boolean callRunning = ActiveCallService.isRunning && ActiveCallService.inCallIntent != null;
        ongoingCall.setVisibility(callRunning ? View.VISIBLE : View.GONE);
    }

    /**
     * The connectivity callbacks report changes only, so the state at resume is read here.
     */
    @SuppressWarnings("deprecation")
    private void updateConnectionInfo() {
        // If the ConnectivityManager or the active network is missing, or the network is not
        // connected, the banner is shown.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        mNoConnectionInfo.setVisibility(info != null && info.isConnected() ? View.GONE : View.VISIBLE);
    }

    /**
     * Removes the SIP account, clears the session and goes back to Login.
     */
    private void logout() {
        // The session is shut down before Login starts. CLEAR_TASK together with NEW_TASK removes
        // this screen and everything beneath it, so Back cannot return here.
        sessionManager.shutdown();
        Intent intent = new Intent(this, Login.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    public static void launch(Context context) {
        // The intent has no action or extras, so handleIntent ignores it.
        context.startActivity(new Intent(context, MainActivity.class));
    }
}
