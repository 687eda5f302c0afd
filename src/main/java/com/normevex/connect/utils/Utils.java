/*
 * Groups static helpers used across the app: regex checks for host names, IPv4 addresses and SIP
 * URIs, rewriting of SIP addresses into the connect scheme, window and screen-state handling,
 * simple alert dialogs wired to listener callbacks, intents for the browser, maps and e-mail,
 * phone-number normalization and matching against contacts, and mapping of SIP call-end status
 * codes to user messages. No field holds mutable state; the only shared members are the three
 * compiled patterns, built once when the class loads. The number helpers work as a pair:
 * checkContactNumber normalizes each stored number with getOnlyNumbers before comparing.
 */
package com.normevex.connect.utils;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.display.DisplayManager;
import android.net.Uri;
import android.os.Environment;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.normevex.connect.R;
import com.normevex.connect.webservices.orchestra.models.Contacts;
import com.normevex.connect.webservices.orchestra.models.mapped.PhoneNumber;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Pattern;

import org.pjsip.pjsua2.pjsip_status_code;

import timber.log.Timber;

public class Utils {
    /**
     * Matches one or more labels of 1 to 63 letters, digits or hyphens, none starting or ending
     * with a hyphen, each followed by a dot, then a final part of 2 to 6 letters;
     * "pbx.example.com" matches, while "localhost" fails because it has no dot.
     */
    private static final String DOMAIN_NAME_PATTERN = "^((?!-)[A-Za-z0-9-]" + "{1,63}(?<!-)\\.)" + "+[A-Za-z]{2,6}$";
    private static final String IPADDRESS_PATTERN =
            "^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." +
                    "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." +
                    "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." +
                    "([01]?\\d\\d?|2[0-4]\\d|25[0-5])$";
    private static final String URI_PATTERN = "^(sip:)?[^@:/]+@[^@:]+(:[0-9]{1,5})?$";

    /**
     * Pattern instances can be shared across threads; each check creates its own Matcher.
     */
    private static final Pattern pDomainNameOnly = Pattern.compile(DOMAIN_NAME_PATTERN);
    private static final Pattern pIpAddress = Pattern.compile(IPADDRESS_PATTERN);
    private static final Pattern pSipUri = Pattern.compile(URI_PATTERN);

    public static boolean isValidDomainName(String domainName) {
        // All three patterns are anchored with ^ and $, so find() acts as a whole-string match
        // here; a null argument throws.
        return pDomainNameOnly.matcher(domainName).find();
    }

    public static boolean isValidIpAddress(String ip) {
        return pIpAddress.matcher(ip).find();
    }

    public static boolean isValidDomainNameOrIpAddress(String string) {
        return isValidDomainName(string) || isValidIpAddress(string);
    }

    public static boolean isWellFormattedSipUri(String host) {
        return pSipUri.matcher(host).find();
    }

    public static Uri makeConnectUri(Uri uri) {
        uri = Uri.parse(uri.toString().replace("sip:", ""));

        if (!"connect".equals(uri.getScheme()))
            uri = Uri.parse("connect://" + uri.toString());

        return uri;
    }

    public static void showActivityEvenIfTheScreenIsLocked(Activity activity) {
        Window window = activity.getWindow();
        // Lets the window appear above the lock screen and dismiss the keyguard.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        // Wakes the display, keeps it on while the window is visible and ignores touches that look
        // like a cheek against the screen.
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_IGNORE_CHEEK_PRESSES |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public static boolean isScreenOffOrLocked(Context context) {
        DisplayManager dm = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        // Starts true, so when no DisplayManager is available or no displays are reported the
        // screen counts as off.
        boolean allOff = true;
        if (dm != null) {
            for (Display display : dm.getDisplays()) {
                // Any state other than STATE_OFF, dozing included, counts as on.
                if (display.getState() != Display.STATE_OFF) {
                    allOff = false;
                }
            }
        }

        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // Either a keyguard that restricts input or every display being off is enough to return
        // true.
        return (km != null && km.inKeyguardRestrictedInputMode()) || allOff;
    }

    public static void yesNoDialog(Context context, int labelMessageId, int labelYesId, int labelNoId, YesNoListener listener) {
        // Resolves the message resource and delegates to the String overload.
        yesNoDialog(context, context.getString(labelMessageId), labelYesId, labelNoId, listener);
    }

    public static void yesNoDialog(Context context, String labelMessage, int labelYesId, int labelNoId, YesNoListener listener) {
        // One listener serves both buttons; which tells them apart, and any other button value is
        // ignored.
        DialogInterface.OnClickListener onClick = (dialog, which) -> {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    listener.onYes();
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    listener.onNo();
                    break;
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Not cancelable, so back or an outside tap cannot close the dialog without one of the two
        // callbacks firing.
        builder.setMessage(labelMessage)
                .setCancelable(false)
                .setPositiveButton(context.getString(labelYesId), onClick)
                .setNegativeButton(context.getString(labelNoId), onClick)
                .show();
    }

    public static void singleChoiceDialog(Context context, int labelTitleId, String[] items, SingleChoiceListener listener) {
        // which is the zero-based index into items of the tapped entry.
        DialogInterface.OnClickListener onClick = (dialog, which) -> listener.onChoice(which);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(labelTitleId))
                .setCancelable(false)
                .setItems(items, onClick)
                .show();
    }

    public static void copyToClipboard(Context context, String string) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is fixed text; only the string is the content.
        ClipData clip = ClipData.newPlainText("label", string);

        // Does nothing when the clipboard service is unavailable.
        if(clipboard != null)
            clipboard.setPrimaryClip(clip);
    }

    public static void openBrowser(Context context, String link) {
        if (!link.startsWith("http://") && !link.startsWith("https://")) {
            link = "http://" + link;
        }

        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        context.startActivity(browserIntent);
    }

    public static void openMapsOnAddress(Activity context, String address) {
        try {
            // The address is URL-encoded into the query of a geo URI at 0,0, so spaces become '+'
            // and commas are percent-encoded.
            Uri mapUri = Uri.parse("geo:0,0?q=" + URLEncoder.encode(address, "UTF-8"));
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, mapUri);
            context.startActivity(mapIntent);
        } catch (ActivityNotFoundException ex) {
            showMessageDialog(context, R.string.no_maps_app);
            Timber.e(ex);
        } catch (UnsupportedEncodingException e) {
            Timber.e(e);
        }
    }

    private static void showMessageDialog(Activity context, int messageResId) {
        showMessageDialog(context, context.getString(messageResId));
    }

    private static void showMessageDialog(Activity context, String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);
        // The single button only cancels the dialog; no callback is attached.
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", (dialog, which) -> dialog.cancel());
        alertDialog.show();
    }

    public static void sendEmail(Activity context, String address, String subject, String text) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type narrows the chooser to apps that handle e-mail.
        sendIntent.setType("message/rfc822");
        sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        try {
            context.startActivity(
                    Intent.createChooser(sendIntent, context.getString(R.string.send_email)));
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(context, context.getString(R.string.no_email_app), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    public static void hideKeyboard(Activity activity) {
        try {
            // A null activity or no focused view makes this a no-op, and any exception is logged
            // rather than thrown.
            if (activity != null) {
                InputMethodManager inputManager = (InputMethodManager) activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null && activity.getCurrentFocus() != null) {
                    inputManager.hideSoftInputFromWindow(activity.getCurrentFocus()
                            .getWindowToken(), 0);
                }
            }
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    public static boolean isTablet(Context context) {
        // Masks out the size bits of screenLayout; the size constants ascend from small to xlarge,
        // so both large and xlarge count as a tablet.
        int screenSize = context.getApplicationContext().getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;
        return screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    @SuppressWarnings("deprecation")
    public static String getDownloadPath() {
        // Returns the shared public Downloads folder on external storage, not an app-specific one.
        return Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }

    /**
     * Keeps digits, '#' and '*', turns '+' into "00" and drops everything else; str must be
     * non-null. Example: "+41 (22) 555-01#" becomes "00412255501#".
     */
    public static String getOnlyNumbers(String str) {
        final StringBuilder builder = new StringBuilder(str.length());
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);

            // The range 48 to 57 is ASCII '0' through '9'.
            if (c > 47 && c < 58) {
                builder.append(c);
            } else if (c == '+') {
                builder.append("00");
            } else if (c == '#' || c == '*') {
                builder.append(c);
            }
        }

        return builder.toString();
    }

    public static Contacts.Contact buildContact(String name) {
        Contacts.Contact contact = new Contacts.Contact();
        // Only the first name is set; every other field keeps its default.
        contact.setFirstName(name);
        return contact;
    }

    /* Call Utils */

    public static String getCallMessage(Context context, pjsip_status_code status, boolean isDisconnected) {
        // A missing status yields the generic ended message.
        if (status == null) {
            return context.getString(R.string.call_ended);
        }

        switch (status.swigValue()) {
            case 486: { // PJSIP_SC_BUSY_HERE
                return context.getString(R.string.call_ended_user_busy);
            }
            case 603: { // PJSIP_SC_DECLINE
                // A decline on a call already marked disconnected shows the generic message
                // instead of the rejected one.
                return context.getString(isDisconnected ? R.string.call_ended : R.string.call_ended_rejected);
            }
            case 404: { // PJSIP_SC_NOT_FOUND
                return context.getString(R.string.call_ended_number_not_exists);
            }
            case 480: { // PJSIP_SC_TEMPORARILY_UNAVAILABLE
                return context.getString(R.string.call_ended_no_answer);
            }
            // Every other code falls back to the generic message.
            default: {
                return context.getString(R.string.call_ended);
            }
        }
    }

    @Nullable
    public static PhoneNumber checkContactNumber(Contacts.Contact contact, String searchedNumber) {
        // Returns null when the contact has no phones or none match.
        if (contact.getAllPhones() != null && !contact.getAllPhones().isEmpty()) {
            for (int i = 0; i < contact.getAllPhones().size(); i++) {
                PhoneNumber phoneNumber = contact.getAllPhonesWithTypes().get(i);
                String number = phoneNumber.getNumber();
                // Stored numbers are normalized before an exact comparison, so searchedNumber must
                // already be in getOnlyNumbers form; a stored "+41 22 555" matches only
                // "004122555".
                number = getOnlyNumbers(number);

                if (searchedNumber.equals(number)) {
                    // The first match wins when the same number is stored more than once.
                    return phoneNumber;
                }
            }
        }

        return null;
    }

    public static String getDisplayNumber(Context context, String number, Contacts.PhoneType type) {
        String label = getDisplayNumberLabel(context, type);
        // Produces "(label) number" for the four known types; for any other type the number is
        // returned unchanged.
        return label != null ? "(" + label + ") " + number : number;
    }

    private static String getDisplayNumberLabel(Context context, Contacts.PhoneType phoneType) {
        // phoneType must be non-null, because switching on a null enum throws
        // NullPointerException.
        switch (phoneType) {
            case MOBILE: {
                return context.getString(R.string.mobile);
            }
            case HOME: {
                return context.getString(R.string.home);
            }
            case OFFICE: {
                return context.getString(R.string.office);
            }
            case FAX: {
                return context.getString(R.string.fax);
            }
            default: {
                return null;
            }
        }
    }

    public static boolean hasPermission(Context context, String permission) {
        // True only for PERMISSION_GRANTED.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
