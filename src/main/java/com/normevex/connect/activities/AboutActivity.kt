package com.normevex.connect.activities

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.normevex.connect.R
import com.normevex.connect.activities.base.BaseActivity
import java.util.Calendar
import java.util.Locale

class AboutActivity : BaseActivity() {

    /**
     * Hard-coded rather than read from the installed package; it is also substituted into the
     * user-manual URL.
     */
    private val versionName = "2.6.8"

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)

        val version = findViewById<TextView?>(R.id.aboutAppVersion)
        if (version != null) {
            version.text = String.format(Locale.getDefault(), getString(R.string.about_activity_version), versionName)
        }
        val info = findViewById<TextView?>(R.id.aboutCopyright)
        if (info != null) {
            // The year comes from the device calendar at the moment the screen is created, not
            // from a fixed value.
            info.text = String.format(Locale.getDefault(), getString(R.string.about_activity_info), Calendar.getInstance().get(Calendar.YEAR))
        }
        setupUserManualButton()
        setupPrivacyPolicyButton()
        setupTermsOfServiceButton()
    }

    private fun setupUserManualButton() {
        val userManual = findViewById<TextView?>(R.id.userManual)
        if (userManual != null) {
            // The OR keeps the existing paint flags and adds underlining, so the text looks like a
            // link.
            userManual.paintFlags = userManual.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
        userManual?.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(view: View?) {
                // The URL is formatted at click time by inserting versionName into a template
                // string, so the manual link follows the version shown.
                startActivity(Intent(Intent.ACTION_VIEW,
                        Uri.parse(String.format(Locale.getDefault(), getString(R.string.about_activity_user_manual_url), (versionName)))))
            }
        })
    }

    private fun setupPrivacyPolicyButton() {
        val privacyPolicy = findViewById<TextView?>(R.id.privacyPolicy)
        if (privacyPolicy != null) {
            privacyPolicy.paintFlags = privacyPolicy.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
        privacyPolicy?.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(view: View?) {
                // Unlike the manual link, this URL is used exactly as stored in resources, with no
                // formatting.
                startActivity(
                        Intent(Intent.ACTION_VIEW,
                                Uri.parse(getString(R.string.about_activity_privacy_policy_url))))
            }
        })
    }

    private fun setupTermsOfServiceButton() {
        val termsOfService = findViewById<TextView?>(R.id.termsOfService)
        if (termsOfService != null) {
            termsOfService.paintFlags = termsOfService.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
        termsOfService?.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(view: View?) {
                // Same pattern as the privacy link: a fixed resource URL, opened by whichever app
                // handles ACTION_VIEW.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.about_activity_tos_url))))
            }
        })
    }

}
