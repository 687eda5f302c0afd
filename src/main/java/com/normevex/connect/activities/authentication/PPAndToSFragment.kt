/*
 * Shows the privacy policy and terms of service screen and records the user's acceptance. Once the
 * view exists, the policy and terms messages get a link span over the matching title text that
 * opens the configured URL, and a continue message is built from both titles. The continue button
 * is enabled only while both checkboxes are ticked; each checkbox listener reads the other box's
 * current state. Pressing continue stores the choice, pops the back stack and, when the host is
 * AuthenticationActivity, starts the permission check.
 */
package com.normevex.connect.activities.authentication

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.google.android.material.button.MaterialButton
import com.normevex.connect.R
import com.normevex.connect.activities.base.BaseFragment
import com.normevex.connect.helpers.PreferenceHelper
import java.util.Locale
import javax.inject.Inject

class PPAndToSFragment: BaseFragment() {

    @Inject
    lateinit var preferenceHelper: PreferenceHelper

    companion object {
        /**
         * The presenter passes this tag to showFragment to display this screen.
         */
        const val TAG = "PPAndToSFragment"
        fun newInstance() = PPAndToSFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_pp_and_tos, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setupListeners()
    }

    private fun setupUI() {
        // Making "Privacy Policy" text clickable
        val privacyPolicyText = getString(R.string.about_activity_privacy_policy)
        val tosText = getString(R.string.about_activity_tos)
        requireView().findViewById<TextView>(R.id.privacyPolicyMessage).also {
            val ppUrlString = getString(R.string.about_activity_privacy_policy_url)
            makeText(it, privacyPolicyText, getClickableSpan(ppUrlString))
        }

        // Making "Terms Of Service" text clickable
        requireView().findViewById<TextView>(R.id.termsOfServiceMessage).also {
            val tosUrlString = getString(R.string.about_activity_tos_url)
            makeText(it, tosText, getClickableSpan(tosUrlString))
        }

        // Setting continue message
        requireView().findViewById<TextView>(R.id.continueMessage)?.apply {
            // The format string receives the terms title first and the policy title second, so its
            // placeholders must follow that order.
            text = String.format(
                Locale.getDefault(), getString(R.string.privacy_policy_continue_message),
                tosText, privacyPolicyText
            )
        }

        // Button to continue to app
        requireView().findViewById<MaterialButton>(R.id.continueButton)?.setOnClickListener {
            // Stores the choice before leaving, so startChecks can skip this screen when it next
            // runs; the permission check only follows when the host activity casts to
            // AuthenticationActivity.
            preferenceHelper.setShouldShowTOS(false)
            requireActivity().supportFragmentManager.popBackStack()
            (activity as? AuthenticationActivity)?.checkAppPermissions()
        }
    }

    private fun setupListeners() {
        requireView().findViewById<AppCompatCheckBox>(R.id.privacyPolicyCheck).also {
            it.setOnCheckedChangeListener { _, isChecked ->
                val tos = requireView().findViewById<AppCompatCheckBox>(R.id.termsOfServiceCheck)
                verifyConditions(isChecked, tos.isChecked)
            }
        }

        requireView().findViewById<AppCompatCheckBox>(R.id.termsOfServiceCheck).also {
            it.setOnCheckedChangeListener { _, isChecked ->
                val pp = requireView().findViewById<AppCompatCheckBox>(R.id.privacyPolicyCheck)
                verifyConditions(pp.isChecked, isChecked)
            }
        }
    }

    /**
     * Each call builds a new span bound to one URL; a tap opens it through an ACTION_VIEW intent,
     * and the link is drawn without an underline.
     */
    private fun getClickableSpan(urlString: String) = object : ClickableSpan() {
        override fun onClick(textView: View) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(urlString)))
        }
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }

    /**
     * Only the first occurrence of link in the view's current text is linked; for a title found at
     * index 10 with length 14, the span covers 10 up to 24, exclusive at both ends.
     * LinkMovementMethod is what lets the span receive taps, and the transparent highlight hides
     * the colour drawn over a pressed link.
     */
    private fun makeText(textView: TextView?, link: String, clickableSpan: ClickableSpan) {
        val spannableString = SpannableString(textView?.text)
        val startIndexOfLink = textView?.text.toString().indexOf(link)
        spannableString.setSpan(
            clickableSpan, startIndexOfLink, startIndexOfLink + link.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView?.highlightColor = Color.TRANSPARENT
        textView?.movementMethod = LinkMovementMethod.getInstance()
        textView?.setText(spannableString, TextView.BufferType.SPANNABLE)
    }

    /**
     * Called from both checkbox listeners with the new state of one box and the current state of
     * the other.
     */
    private fun verifyConditions(ppChecked: Boolean, tosChecked: Boolean) {
        requireView().findViewById<MaterialButton>(R.id.continueButton)?.apply {
            isEnabled = ppChecked && tosChecked
        }
    }
}
