/*
 * Acts as the view of an authentication presenter. The presenter is attached in onCreate, asked to
 * start its checks on every onResume and detached in onDestroy. Through the contract methods here
 * it can request permissions, show the onboarding or policy fragments, warn about a rooted device,
 * or move on to login or the main screen. Permission handling runs through checkAppPermissions
 * and, when a request is needed, onRequestPermissionsResult; both continue with
 * initializationAndAccountCheck once everything is granted. The onboarding pages also lead to that
 * same call when the user leaves them, after preferenceHelper is updated.
 */
package com.normevex.connect.activities.authentication

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ramotion.paperonboarding.PaperOnboardingFragment
import com.ramotion.paperonboarding.PaperOnboardingPage
import com.normevex.connect.R
import com.normevex.connect.activities.base.BaseActivity
import com.normevex.connect.activities.login.Login
import com.normevex.connect.activities.main.MainActivity
import com.normevex.connect.helpers.PreferenceHelper
import com.normevex.connect.utils.AndroidPermissions
import javax.inject.Inject
import timber.log.Timber

class AuthenticationActivity : BaseActivity(), AuthenticationContract.View {

    /**
     * Created by checkAppPermissions and null until that has run.
     */
    private var permissions: AndroidPermissions? = null

    @Inject
    lateinit var presenter: AuthenticationPresenter<AuthenticationContract.View>
    @Inject
    lateinit var preferenceHelper: PreferenceHelper

    companion object {
        const val ONBOARDING_TAG = "onboarding"
        /**
         * Request code passed when asking the system for the missing permissions.
         */
        const val PERMISSIONS_REQUEST_CODE = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_authentication)
        presenter.onAttach(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on each return to the foreground, including after the system permission prompt
        // closes.
        presenter.startChecks()
    }

    override fun onStop() {
        super.onStop()
        // Hides any progress indicator still showing once the screen is no longer visible.
        hideProgress()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDetach()
    }

    override fun onBackPressed() {
        // Finishes instead of calling super, so fragments that showFragment added to the back
        // stack are not popped one by one; back leaves the screen.
        finish()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // In a re-created activity the result arrives before onResume has run checkAppPermissions,
        // so permissions may be unset; only grantResults is read.
        if ((this.permissions ?: AndroidPermissions(this)).areAllRequiredPermissionsGranted(grantResults)) {
            presenter.initializationAndAccountCheck()
        } else {
            showInsufficientPermissions()
            finish()
        }
    }

    override fun checkAppPermissions() {
        val needed = resources.getStringArray(R.array.main_permissions)
        permissions = AndroidPermissions(this, *needed)
        // When everything is granted the flow goes straight on; otherwise the system prompt opens
        // and its answer arrives in onRequestPermissionsResult.
        if (permissions!!.checkPermissions()) {
            Timber.i("All android permissions have been granted.")
            presenter.initializationAndAccountCheck()
        } else {
            Timber.i("Some needed permissions are missing. Requesting them.")
            permissions!!.requestPermissions(PERMISSIONS_REQUEST_CODE)
        }
    }

    override fun showFragment(fragmentTag: String) {
        // Only the onboarding tag and PPAndToSFragment.TAG map to a fragment; any other tag leaves
        // the screen unchanged.
        val fragment: Fragment? = when (fragmentTag) {
            ONBOARDING_TAG -> {
                val color = ContextCompat.getColor(this, R.color.primary_onboarding_alpha)
                // The status bar takes the onboarding page color, and the flag is needed for
                // statusBarColor to take effect.
                window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window?.statusBarColor = color
                PaperOnboardingFragment.newInstance(getOnboardingElements(color)).also {
                    it.setOnRightOutListener {
                        preferenceHelper.setShouldShowOnboarding()
                        presenter.initializationAndAccountCheck()
                    }
                }
            }
            PPAndToSFragment.TAG -> PPAndToSFragment.newInstance()
            else -> null
        }
        if (fragment != null) {
            // Skips the transaction when a fragment with this tag is already present, so calling
            // again with the same tag does not stack a second copy.
            val exists = supportFragmentManager.fragments.any { it.tag == fragmentTag }
            if (!exists) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragmentContainer, fragment, fragmentTag)
                    .addToBackStack(null)
                    .commit()
            }
        }
    }

    /**
     * The only button finishes the activity, so the app does not go past a detected rooted device.
     */
    override fun showDeviceIsRootedDialog() {
        showAlertDialog(
            R.string.root_detected_dialog_title,
            R.string.root_detected_dialog_message,
            android.R.string.ok,
            Runnable { finish() },
            null,
            null,
            false
        )
    }

    override fun showLogin() {
        // Finishing after launching login or main keeps this screen out of the back stack.
        startActivity(Intent(this, Login::class.java))
        finish()
    }

    override fun showMain() {
        MainActivity.launch(this)
        finish()
    }

    private fun showInsufficientPermissions() {
        Toast.makeText(applicationContext, getString(R.string.insufficient_permissions), Toast.LENGTH_LONG).show()
    }

    /**
     * Builds the three onboarding pages in display order; all share the color that showFragment
     * also applied to the status bar.
     */
    private fun getOnboardingElements(color: Int): ArrayList<PaperOnboardingPage> {
        val pages: ArrayList<PaperOnboardingPage> = arrayListOf()
        pages.add(
            PaperOnboardingPage(
                getString(R.string.onboarding_welcome_title),
                getString(R.string.onboarding_welcome_message),
                color,
                R.drawable.ic_splashscreen,
                R.drawable.ic_ob_call
            )
        )
        pages.add(
            PaperOnboardingPage(
                getString(R.string.onboarding_chat_title),
                getString(R.string.onboarding_chat_message),
                color,
                R.drawable.ic_onboarding_workstream,
                R.drawable.ic_ob_messages
            )
        )
        pages.add(
            PaperOnboardingPage(
                getString(R.string.onboarding_info_title),
                getString(R.string.onboarding_info_message),
                color,
                R.drawable.ic_onboarding_info,
                R.drawable.ic_ob_info
            )
        )
        return pages
    }
}
