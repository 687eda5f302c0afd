/*
 * Exercises AuthenticationActivity's start-up flow: accepting the terms and privacy policy, the
 * runtime permission request, the onboarding pages, and the hand-off to Login or, with a stored
 * account, to MainActivity after SIP registration. Most tests first set preferences to skip the
 * steps they are not about and then call the base class's start(), which returns an
 * ActivityController. answerPermissions replays the system permission dialog by pausing the
 * screen, granting the chosen permissions and delivering onRequestPermissionsResult before
 * resuming, since the real dialog pauses the activity while it shows. Swipes are built from raw
 * touch events, with the main looper advanced so the pager settles.
 */
package com.normevex.connect.activities.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.preference.PreferenceManager;
import com.normevex.connect.JobTestBase;
import com.normevex.connect.R;
import com.normevex.connect.activities.login.Login;
import com.normevex.connect.activities.main.MainActivity;
import java.time.Duration;
import net.gotev.sipservice.SipServiceCommand;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class AuthenticationActivityTest extends JobTestBase {
    /**
     * The three runtime permissions the screen is expected to ask for;
     * acceptingTheTermsGoesOnToThePermissions compares only their count.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS};

    /** The user's answer to the permission dialog, which pauses the screen while it shows. */
    private static void answerPermissions(ActivityController<AuthenticationActivity> controller, boolean grantAll) {
        // The permissions actually requested are read instead of PERMISSIONS, so the answer
        // matches the request's order and length.
        String[] asked = shadowOf(controller.get()).getLastRequestedPermission().requestedPermissions;
        int[] results = new int[asked.length];
        controller.pause();
        for (int i = 0; i < asked.length; i++) {
            // With grantAll false only the first requested permission is granted; three asked
            // permissions give GRANTED, DENIED, DENIED.
            results[i] = grantAll || i == 0 ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            // Granting through the shadow application keeps later permission checks in line with
            // the results passed to the screen.
            if (results[i] == PackageManager.PERMISSION_GRANTED) grantPermissions(asked[i]);
        }
        shadowOf(app()).clearNextStartedActivities(); // the permission dialog
        // The result is delivered while the screen is paused, as it would be with the dialog still
        // covering it.
        controller.get().onRequestPermissionsResult(AuthenticationActivity.PERMISSIONS_REQUEST_CODE, asked, results);
        // A denial finishes the activity, and a finishing activity is not resumed.
        if (!controller.get().isFinishing()) controller.resume();
        // Idling runs whatever the result handling posted, such as starting the next screen.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aStoredAccountIsRegisteredAgainAndOpensTheMainScreen() {
        logIn();
        shadowOf(app()).clearNextStartedActivities();
        SipServiceCommand.removeAccount(app(), sessionManager().getSipAccount().getIdString()); // only the start registers it
        preferences().setShouldShowTOS(false);
        preferences().setShouldShowOnboarding();
        grantPermissions(PERMISSIONS);

        start();
        MainActivity main = nextActivity(MainActivity.class);
        // Registration completes asynchronously, so the status text is polled rather than checked
        // once.
        waitUntil(() -> main.getString(R.string.sip_status_registered)
                .equals(((TextView) main.findViewById(R.id.sipStatusInfo)).getText().toString()));
    }

    @Test
    public void aStoredAccountThatCannotBeSetUpLeadsToLogin() {
        logIn();
        shadowOf(app()).clearNextStartedActivities();
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("codec_priorities", "[{").commit(); // unreadable
        preferences().setShouldShowTOS(false);
        preferences().setShouldShowOnboarding();
        grantPermissions(PERMISSIONS);

        start();
        // The unreadable codec_priorities value makes setting up the SIP account fail; the user
        // sees the error toast and is sent to Login.
        assertEquals(app().getString(R.string.sip_account_add_error), ShadowToast.getTextOfLatestToast());
        nextActivity(Login.class);
    }

    @Test
    public void thePermissionAnswerReachesTheScreenReCreatedMeanwhile() {
        preferences().setShouldShowTOS(false);
        preferences().setShouldShowOnboarding();
        ActivityController<AuthenticationActivity> asking = start();
        String[] asked = shadowOf(asking.get()).getLastRequestedPermission().requestedPermissions;
        Bundle state = new Bundle();
        asking.pause().saveInstanceState(state).stop().destroy(); // turned while the dialog shows
        ActivityController<AuthenticationActivity> recreated =
                Robolectric.buildActivity(AuthenticationActivity.class, asking.getIntent()).create(state).start();
        grantPermissions(asked);
        shadowOf(app()).clearNextStartedActivities();

        // The result array is all zeros, which equals PERMISSION_GRANTED, and it goes only to the
        // recreated screen; Login following shows that screen handles the answer.
        recreated.get().onRequestPermissionsResult(AuthenticationActivity.PERMISSIONS_REQUEST_CODE, asked, new int[asked.length]);
        nextActivity(Login.class);
    }

    @Test
    public void deniedPermissionsCloseTheAppAndWithoutAccountLoginFollows() {
        preferences().setShouldShowTOS(false);
        preferences().setShouldShowOnboarding();

        ActivityController<AuthenticationActivity> denied = start();
        answerPermissions(denied, false);
        assertEquals(app().getString(R.string.insufficient_permissions), ShadowToast.getTextOfLatestToast());
        assertTrue(denied.get().isFinishing());
        // After the denial the app closes without starting another screen.
        assertNull(shadowOf(app()).getNextStartedActivity());

        // A second start with every permission granted and no stored account leads to Login.
        answerPermissions(start(), true);
        nextActivity(Login.class);
    }

    @Test
    public void acceptingTheTermsGoesOnToThePermissions() {
        // No preferences are set here, so the terms fragment is what the screen shows first.
        AuthenticationActivity auth = start().get();
        ((CheckBox) auth.findViewById(R.id.privacyPolicyCheck)).setChecked(true);
        ((CheckBox) auth.findViewById(R.id.termsOfServiceCheck)).setChecked(true);
        auth.findViewById(R.id.continueButton).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(preferences().shouldShowTOS());
        // Accepting both stores the choice and removes the terms fragment before the permissions
        // are requested.
        assertNull(auth.getSupportFragmentManager().findFragmentByTag(PPAndToSFragment.TAG));
        assertEquals(PERMISSIONS.length, shadowOf(auth).getLastRequestedPermission().requestedPermissions.length);
    }

    @Test
    public void continueNeedsBothBoxesAndTheLinksOpenTheirPages() {
        AuthenticationActivity auth = start().get();
        View continueButton = auth.findViewById(R.id.continueButton);
        CheckBox privacy = auth.findViewById(R.id.privacyPolicyCheck);
        CheckBox terms = auth.findViewById(R.id.termsOfServiceCheck);
        // Continue is enabled only while both boxes are checked, and each change of either box
        // updates it.
        assertFalse(continueButton.isEnabled());
        terms.setChecked(true);
        assertFalse(continueButton.isEnabled());
        privacy.setChecked(true);
        assertTrue(continueButton.isEnabled());
        terms.setChecked(false);
        assertFalse(continueButton.isEnabled());

        int[] messages = {R.id.privacyPolicyMessage, R.id.termsOfServiceMessage};
        int[] urls = {R.string.about_activity_privacy_policy_url, R.string.about_activity_tos_url};
        for (int i = 0; i < 2; i++) {
            TextView message = auth.findViewById(messages[i]);
            ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class)[0].onClick(message);
            Intent link = shadowOf(app()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertEquals(auth.getString(urls[i]), link.getDataString());
        }
    }

    @Test
    public void swipingPastTheLastOnboardingPageStoresItAndGoesOn() {
        // Onboarding is left at its default, so once permissions are granted the onboarding
        // fragment is shown.
        preferences().setShouldShowTOS(false);
        ActivityController<AuthenticationActivity> controller = start();
        answerPermissions(controller, true);
        View onboarding = controller.get().getSupportFragmentManager()
                .findFragmentByTag(AuthenticationActivity.ONBOARDING_TAG).requireView();

        // Nothing may start before each of the three swipes; the third, past the last page, must
        // store that onboarding was seen and start Login.
        for (int page = 0; page < 3; page++) {
            assertNull(shadowOf(app()).getNextStartedActivity());
            swipeLeft(onboarding);
        }
        assertFalse(preferences().shouldShowOnboarding());
        nextActivity(Login.class);
    }

    private static void swipeLeft(View view) {
        // Down at x 300, move to 200, up at 20 within 20 ms: a fast leftward fling of 280 pixels
        // across the view's vertical middle.
        long time = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 300, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 200, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, 20, y, 0));
        // Two seconds of main-looper time let the pager's scroll and any page change it posts
        // complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
