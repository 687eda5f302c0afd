package com.normevex.connect.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import com.normevex.connect.AppTestBase;
import com.normevex.connect.R;
import com.normevex.connect.activities.main.MainActivity;
import java.util.Calendar;
import org.junit.Test;

public class AboutActivityTest extends AppTestBase {

    @Test
    public void aboutShowsTheVersionAndTheYearAndOpensTheLinks() {
        logIn();
        MainActivity main = nextActivity(MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.action_about);
        AboutActivity about = nextActivity(AboutActivity.class);

        assertEquals("Version 2.6.8", ((TextView) about.findViewById(R.id.aboutAppVersion)).getText().toString());
        // The expected year is read from the clock when the test runs, so the assertion keeps
        // matching from one calendar year to the next.
        assertEquals("Copyright © " + Calendar.getInstance().get(Calendar.YEAR) + " NormeVex",
                ((TextView) about.findViewById(R.id.aboutCopyright)).getText().toString());
        // links and urls pair by index, so the i-th view must open the i-th address; the manual's
        // address carries the same version as the version text.
        int[] links = {R.id.userManual, R.id.privacyPolicy, R.id.termsOfService};
        String[] urls = {"https://normevex.example/manual/2.6.8", about.getString(R.string.about_activity_privacy_policy_url),
                about.getString(R.string.about_activity_tos_url)};
        for (int i = 0; i < links.length; i++) {
            about.findViewById(links[i]).performClick();
            // Each click is checked against the next started activity before the next click, so
            // one link's address is never matched against another link's intent.
            Intent page = shadowOf(app()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals(urls[i], page.getDataString());
        }
    }
}
