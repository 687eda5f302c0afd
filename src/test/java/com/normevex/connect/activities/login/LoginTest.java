/*
 * Tests the Login screen: licence refusal, one or several extensions, no extensions, form
 * validation, guest access to a video conference, dialog behaviour across recreation and back
 * presses, and the date field of the login request model. send fills the three inputs, clicks
 * login and reports which TextInputLayouts show an error, so validation can be checked field by
 * field without any request being sent. joinAsGuest drives the ConferenceUriDialog fragment to its
 * positive button and leaves the resulting intent or toast for the caller to check. The last two
 * tests call the request model's date getter directly and compare its text with the current clock.
 */
package com.normevex.connect.activities.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.normevex.connect.AppTestBase;
import com.normevex.connect.R;
import com.normevex.connect.activities.DirectCallActivity;
import com.normevex.connect.activities.main.MainActivity;
import com.normevex.connect.dialogs.CustomDialog;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestBase {

    @Test
    public void theLicenceServerRefusesTheLogin() {
        // This account's login is refused for lack of licences, which the screen shows only as a
        // toast.
        Login login = logIn("anna.rossi@office.test", "anna-secret", false);
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(login.getString(R.string.no_more_licenses), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void behindTheLicenceOneExtensionOpensTheMainScreen() {
        logIn();
        nextActivity(MainActivity.class);
        // A defined SIP account shows that the single extension was set up without a choice being
        // offered.
        assertTrue(sessionManager().getSipAccount().isDefined());
    }

    /** Sends the form; returns which fields show their error: PBX address, account, password. */
    private static boolean[] send(Login login, String pbx, String account, String password) {
        ((EditText) login.findViewById(R.id.input_pbx)).setText(pbx);
        ((EditText) login.findViewById(R.id.input_account)).setText(account);
        ((EditText) login.findViewById(R.id.input_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        ShadowLooper.idleMainLooper(); // ButterKnife takes the next click only then
        // The progress indicator staying hidden shows validation stopped the login before any
        // request.
        assertEquals(View.GONE, login.findViewById(R.id.loginProgress).getVisibility());
        int[] layouts = {R.id.pbxInputLayout, R.id.accountInputLayout, R.id.passwordInputLayout};
        boolean[] errors = new boolean[3];
        // isErrorEnabled is read instead of the error text, so only whether each field shows an
        // error is checked.
        for (int i = 0; i < 3; i++) errors[i] = ((TextInputLayout) login.findViewById(layouts[i])).isErrorEnabled();
        return errors;
    }

    @Test
    public void aWrongFieldShowsItsErrorAndNothingIsSent() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        // An empty PBX and "pbx_office" are both refused; then, with a valid PBX, an account
        // without a domain, a two-character password and a single-space password are each refused
        // in turn.
        assertTrue(send(login, "", "anna.rossi@office.test", "anna-secret")[0]);
        assertTrue(send(login, "pbx_office", "anna.rossi@office.test", "anna-secret")[0]);
        boolean[] errors = send(login, PBX, "anna.rossi", "anna-secret");
        // Each step also checks that the field fixed in the step before now passes, so only the
        // wrong field is flagged.
        assertFalse(errors[0]);
        assertTrue(errors[1]);
        errors = send(login, PBX, "anna.rossi@office.test", "ab");
        assertFalse(errors[1]);
        assertTrue(errors[2]);
        assertTrue(send(login, PBX, "anna.rossi@office.test", " ")[2]);
    }

    @Test
    public void severalExtensionsAreOfferedAndTheChosenOneIsSetUp() {
        logIn("marco.bianchi@office.test", "marco-secret", true);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        ListView extensions = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // This account offers exactly two extensions, listed in this order.
        assertEquals(2, extensions.getCount());
        assertEquals("202", extensions.getItemAtPosition(0));
        assertEquals("203", extensions.getItemAtPosition(1));

        // Position 1 chooses 203; the view is null since only the position and id are used by the
        // click.
        extensions.performItemClick(null, 1, 1);
        nextActivity(MainActivity.class);
        assertEquals("203", sessionManager().getSipAccount().getPrivateId());
    }

    @Test
    public void withoutExtensionsTheMessageShowsAndTheFormComesBack() {
        Login login = logIn("laura.verdi@office.test", "laura-secret", true);
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(login.getString(R.string.no_sip_accounts), ShadowToast.getTextOfLatestToast());
        // The form comes back: progress hidden, login button visible again, and no activity
        // started.
        assertEquals(View.GONE, login.findViewById(R.id.loginProgress).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.btn_login).getVisibility());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** Types the address into Login's guest access dialog and joins. */
    private static Login joinAsGuest(String address) {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.findViewById(R.id.guest_access).performClick();
        // Idling runs the fragment transaction that shows the dialog, so findFragmentByTag can
        // find it.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) login.getSupportFragmentManager()
                .findFragmentByTag("ConferenceUriDialog")).getDialog();
        ((EditText) dialog.findViewById(R.id.dialogEditText)).setText(address);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the positive button posted, so the started intent or toast exists when the
        // caller checks.
        ShadowLooper.idleMainLooper();
        return login;
    }

    @Test
    public void aGuestJoinsAVideoConferenceByItsAddress() {
        Login login = joinAsGuest(" Room @Conf.Test ");
        Intent call = shadowOf(login).getNextStartedActivity();
        assertEquals(DirectCallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("room@conf.test", call.getDataString());
        // A guest conference call starts as video and is marked as a conference through two
        // boolean extras.
        assertTrue(call.getBooleanExtra("isVideo", false));
        assertTrue(call.getBooleanExtra("isVideoConference", false));
    }

    @Test
    public void aMalformedConferenceAddressIsRefused() {
        // This address has no @ and is refused with a toast, and no call starts.
        Login login = joinAsGuest("room.conf.example");
        assertEquals(login.getString(R.string.direct_call_invalid_uri_message), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void theGuestDialogKeepsItsTextsWhenTheScreenTurns() {
        ActivityController<Login> controller = Robolectric.buildActivity(Login.class).setup();
        controller.get().findViewById(R.id.guest_access).performClick();
        ShadowLooper.idleMainLooper();
        // After recreation the restored dialog must still show its title and hint and still start
        // the call, so its texts and its listener both survive the screen turning.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        Login login = controller.get();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) login.getSupportFragmentManager()
                .findFragmentByTag("ConferenceUriDialog")).getDialog();
        assertEquals(login.getString(R.string.conference_uri_dialog_title),
                ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        EditText address = dialog.findViewById(R.id.dialogEditText);
        assertEquals(login.getString(R.string.conference_uri_hint), address.getHint().toString());
        address.setText("room@conf.test");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(DirectCallActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** A screen showing a CustomDialog that counts the back presses it is handed. */
    public static class DialogHost extends AppCompatActivity implements CustomDialog.CustomDialogListener {
        /**
         * Counts the calls that reach onBackPressed; the override does not call super, so the host
         * is not finished by them.
         */
        int backPresses;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The app theme is set before super.onCreate so the AppCompat dialog shown on this
            // host gets the theme it needs.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onBackPressed() {
            backPresses++;
        }

        @Override
        public void onDialogPositiveClick(String input) {
        }

        @Override
        public void onDialogNegativeClick() {
        }
    }

    @Test
    public void oneBackPressOnADialogIsOneBackPressForTheScreen() {
        DialogHost host = Robolectric.buildActivity(DialogHost.class).setup().get();
        new CustomDialog().show(host.getSupportFragmentManager(), "dialog");
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
        // A full down and up pair of back key events goes to the dialog; the host must count one
        // press, not two.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, host.backPresses);
    }

    /** The date format of the login request's request_date field. */
    private static SimpleDateFormat requestDate() {
        // Day and month names are parsed in English through Locale.US, and 'GMT' is only literal
        // text, so setTimeZone is what makes the parse read the time as GMT.
        SimpleDateFormat format = new SimpleDateFormat("EEE',' dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format;
    }

    @Test
    @Config(instrumentedPackages = "com.normevex.connect.webservices.orchestra.models") // a sandbox of its own, where the login model is loaded in this zone
    public void theLoginRequestDateIsInGmtAsLabelled() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // With a default zone five hours off GMT, a date written in local time but labelled GMT
        // would differ by 18,000,000 ms and fail the 60,000 ms check.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:00"));
        try {
            String date = com.normevex.connect.webservices.orchestra.models.Login.RequestValues.INSTANCE.getDate();
            // The date text is passed as the assertion message, so a failure shows what was
            // received.
            assertTrue(date, Math.abs(requestDate().parse(date).getTime() - System.currentTimeMillis()) < 60000);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void eachLoginRequestCarriesTheTimeOfItsSending() throws Exception {
        String first = com.normevex.connect.webservices.orchestra.models.Login.RequestValues.INSTANCE.getDate();
        // The format has whole seconds, so waiting just over one second must change the text if
        // the date is taken at each call rather than once.
        Thread.sleep(1100);
        assertNotEquals(first, com.normevex.connect.webservices.orchestra.models.Login.RequestValues.INSTANCE.getDate());
    }
}
