/*
 * Keeps the signed-in session in a private SharedPreferences file and hands the SIP credentials to
 * the SIP service. Each stored property is read lazily from that file on first access and written
 * back on every set. Usernames, passwords, private ids and the token pass through
 * EncryptionHelper, so values in memory stay plain while stored ones are encrypted. setup enables
 * the SIP library's encryption, stores the account and registers the SIP account; shutdown removes
 * that SIP account, wipes the session and stops the service. The license timestamp and its lock
 * are shared with the license interceptor, which renews the license once isLicenseValid turns
 * false.
 */
package com.normevex.connect.webservices.orchestra

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.normevex.connect.Constants
import com.normevex.connect.R
import com.normevex.connect.helpers.PreferenceHelper
import com.normevex.connect.helpers.PushPreferenceHelper
import com.normevex.connect.utils.HashHelper
import com.normevex.connect.webservices.orchestra.models.mapped.Account
import com.normevex.connect.webservices.orchestra.models.mapped.SipAccount
import com.normevex.crypto.EncryptionHelper
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import javax.inject.Inject
import javax.inject.Singleton
import net.gotev.sipservice.SipAccountData
import net.gotev.sipservice.SipServiceCommand
import timber.log.Timber

@Singleton
class SessionManager @Inject constructor(
    private val context: Context,
    private val gson: Gson,
    private val encryptionHelper: EncryptionHelper,
    private val preferenceHelper: PreferenceHelper,
    private val pushPreferenceHelper: PushPreferenceHelper) {

    companion object {
        private const val SESSION_CACHE_PREF = "encrypted_session_cache"

        private const val KEY_NG_ACCOUNT = "ng_account"
        private const val KEY_SIP_ACCOUNT = "ng_sip_account"
        private const val KEY_TOKEN = "token"
        private const val KEY_NG_LICENSE = "ng_license"

        private const val KEY_LOGGED = "logged_in"
        private const val KEY_LAST_USERNAME = "last_username"
        private const val KEY_LAST_PBX = "ng_url"
    }

    private val sessionCache = context.getSharedPreferences(SESSION_CACHE_PREF, Context.MODE_PRIVATE)

    /**
     * Converting seconds to seconds leaves 180, so a license is valid for 180 seconds after its
     * timestamp: with license 1000, it is valid while the current time in seconds is below 1180.
     */
    private val licenseValidity = TimeUnit.SECONDS.toSeconds(180)
    /**
     * CheckLicenseInterceptor holds this lock while it creates a license, so concurrent requests
     * do not each create one.
     */
    val licenseLock: ReentrantLock = ReentrantLock()

    var isLogged: Boolean? = null
        get() {
            // Lazy getter
            if (field == null)
                // A missing key reads as false; once loaded, the cached field is returned without
                // touching storage.
                field = sessionCache.getBoolean(KEY_LOGGED, false)

            return field
        }
        set(value) {
            // The setter unwraps the value with !!, so assigning null throws before anything is
            // stored.
            field = value
            sessionCache.edit()
                    .putBoolean(KEY_LOGGED, value!!)
                    .apply()
        }

    var lastUsername: String? = null
        get() {
            // Lazy getter
            if (field == null)
                // A value that fails to decrypt comes back null, which leaves the field null, so
                // the next read tries storage again.
                field = decrypt(sessionCache.getString(KEY_LAST_USERNAME, null))

            return field
        }
        set(value) {
            field = value

            sessionCache.edit()
                    .putString(KEY_LAST_USERNAME, encrypt(value))
                    .apply()
        }

    var lastPbxUrl: String? = null
        get() {
            // Lazy getter
            if (field == null)
                // The PBX address is stored without encryption, unlike the username.
                field = sessionCache.getString(KEY_LAST_PBX, null)

            return field
        }
        set(value) {
            // This runs before the field is assigned because the check compares against the
            // current URL through the getter.
            checkLastPbxUrl(value)
            field = value

            sessionCache.edit()
                    .putString(KEY_LAST_PBX, value)
                    .apply()
        }

    /** Returns current [Account] stored in local */
    var account: Account? = null
        get() {
            // Only JSON with an encrypted username and password is stored, so both are decrypted
            // after parsing; while nothing is stored the field stays null and every read retries
            // storage.
            if (field == null) {
                sessionCache.getString(KEY_NG_ACCOUNT, null)?.also {
                    val restored = gson.fromJson(it, Account::class.java)
                    restored.username = decrypt(restored.username)
                    restored.password = decrypt(restored.password)
                    field = restored
                }
            }

            return field
        }
        set(value) {
            field = value

            // A copy is encrypted so that the field keeps the plain username and password; for
            // null, Gson still writes the JSON text of null, which is why clearAccount removes the
            // key afterwards.
            val encrypted = field?.copy()
            encrypted?.username = encrypt(encrypted.username)
            encrypted?.password = encrypt(encrypted.password)

            sessionCache.edit()
                    .putString(KEY_NG_ACCOUNT, gson.toJson(encrypted))
                    .apply()
        }

    /** Returns current [SipAccount] stored in local */
    var sipAccount: SipAccount? = null
        get() {
            if (field == null) {
                sessionCache.getString(KEY_SIP_ACCOUNT, null)?.also {
                    val restored = gson.fromJson(it, SipAccount::class.java)
                    // Same scheme as account, with the private id in place of the username.
                    restored.privateId = decrypt(restored.privateId)
                    restored.password = decrypt(restored.password)
                    field = restored
                }
            }

            return field
        }
        set(value) {
            field = value

            val encrypted = field?.copy()
            encrypted?.privateId = encrypt(encrypted.privateId)
            encrypted?.password = encrypt(encrypted.password)

            sessionCache.edit()
                    .putString(KEY_SIP_ACCOUNT, gson.toJson(encrypted))
                    .apply()
        }

    /** Returns current token stored in local */
    var token: String? = null
        get() {
            // Reads lock on the class object so that two threads do not both load and decrypt the
            // token at once.
            synchronized(SessionManager::class.java) {
                if (field == null)
                    field = decrypt(sessionCache.getString(KEY_TOKEN, null))
                return field
            }
        }
        set(value) {
            field = value

            sessionCache.edit()
                    .putString(KEY_TOKEN, encrypt(value))
                    .apply()
        }

    /** Timestamp (in seconds) of the last created license */
    var license: Long = 0
        get() {
            // Zero means not yet loaded, so a stored 0 or a missing key is read again on each
            // access.
            if (field == 0L)
                field = sessionCache.getLong(KEY_NG_LICENSE, 0)

            return field
        }
        set(value) {
            field = value
            sessionCache.edit().putLong(KEY_NG_LICENSE, field).apply()
        }

    /**
     * Check if the license is not expired
     */
    fun isLicenseValid(): Boolean = license + licenseValidity > (System.currentTimeMillis() / 1000)

    /**
     * Clear session from SharedPreferences
     */
    fun clearSession() {
        // isLogged is set to false rather than removed; the other values are nulled and their keys
        // deleted.
        isLogged = false
        clearAccount()
        clearSipAccount()
        clearToken()
        clearLicense()
    }

    /**
     * Store [Account] information
     */
    fun setupAccount(account: Account) {
        Timber.i("Setup account")
        // Reading this.account may load it from storage; an equal account skips the rewrite and
        // re-encryption.
        if (this.account != null && this.account == account) {
            Timber.i("Account already set")
            return
        }
        this.account = account
    }

    /**
     * Setup [SipAccount] to the SIP service
     */
    fun setupSipAccount(sipAccount: SipAccount) {
        // A SIP port set in preferences overrides the port received in the SIP account; one that is
        // no number (the settings refuse it, but keep the text) is left out.
        preferenceHelper.getSipPort()?.toIntOrNull()?.let { port -> sipAccount.port = port }

        // The call id is the MD5 hash of the push token followed by the private id, so it changes
        // whenever either of them changes.
        SipAccountData()
                .setCallId(HashHelper.getMD5Hash(pushPreferenceHelper.getFCMToken() + sipAccount.privateId))
                .setUsername(sipAccount.privateId)
                .setPassword(sipAccount.password)
                .setRealm(sipAccount.realm)
                .setHost(sipAccount.host)
                .setPort(sipAccount.port)
                .setTcpTransport(true)
                .setRegExpirationTimeout(Constants.Push.FS_REG_EXP_TIMEOUT_PUSH)
                .setContactUriParams(contactParams)
                .apply {
                    // Stored codec priorities select the codec-aware registration; without them
                    // the plain setAccount is used.
                    preferenceHelper.getCodecPriorities()?.also {
                        SipServiceCommand.setAccountWithCodecs(context, this, it)
                    } ?: SipServiceCommand.setAccount(context, this)
                }

        // Stored after registration, with any port override already applied to the same object.
        this.sipAccount = sipAccount
    }

    /**
     * Setup account into SIP service
     */
    fun setup(account: Account, sipAccount: SipAccount) {
        // Encryption is configured before the SIP account is sent to the service.
        enableSipServiceEncryption(true)
        setupAccount(account)
        setupSipAccount(sipAccount)
    }

    /**
     * Retrieve username and password of the stored account, or null if any is missing
     */
    fun getCredentials(): Pair<String, String>? {
        // A blank value counts as missing, so an account with an empty password yields null.
        return if (account?.username.isNullOrBlank() || account?.password.isNullOrBlank()) {
            null
        } else {
            Pair(account!!.username!!, account!!.password!!)
        }
    }

    /**
     * Remove the SIP account, clear the session and stop the SIP service
     */
    fun shutdown() {
        Timber.i("Shutdown account")
        // Without a SIP account nothing is done, and the session is not cleared either.
        if (sipAccount == null)
            return

        // Unregister app from sip
        SipServiceCommand.removeAccount(context, sipAccount!!.idString)
        // This must follow removeAccount, since clearing nulls the SIP account whose id is passed
        // there.
        clearSession()

        // The stop command is posted on the main looper 2000 ms later, after the remove command
        // has been sent.
        Handler(Looper.getMainLooper()).postDelayed({
            SipServiceCommand.stop(context)
        }, 2000)
    }

    /**
     * Encryption sip-lib configuration
     */
    private fun enableSipServiceEncryption(enable: Boolean) {
        SipServiceCommand.setEncryption(context, enable, "com.normevex.connect")
    }

    /**
     * Check last pbx url stored in preferences
     * [newLastPbxUrl] new url
     */
    private fun checkLastPbxUrl(newLastPbxUrl: String?) {
        // If saved url is changed reset sip port saved in preferences
        if (lastPbxUrl != newLastPbxUrl)
            // A change from or to null also counts, so saving the first URL resets the port too.
            preferenceHelper.resetSipPort()
    }

    /**
     * Remove info from SharedPreferences
     */
    private fun clearAccount() {
        // The setter writes the encrypted JSON of null, and the remove then deletes that entry.
        account = null
        sessionCache.edit().remove(KEY_NG_ACCOUNT).apply()
    }

    private fun clearSipAccount() {
        sipAccount = null
        sessionCache.edit().remove(KEY_SIP_ACCOUNT).apply()
    }

    private fun clearToken() {
        token = null
        sessionCache.edit().remove(KEY_TOKEN).apply()
    }

    private fun clearLicense() {
        // Setting 0 marks the license as not loaded; with the key removed the getter reads 0, so
        // isLicenseValid returns false.
        license = 0
        sessionCache.edit().remove(KEY_NG_LICENSE).apply()
    }

    /**
     * Creates contact params for SipAccountData
     */
    private val contactParams: String get() = ";app-id=${context.resources.getString(R.string.project_id)};pn-type=google;pn-tok=${pushPreferenceHelper.getFCMToken()}"

    /**
     * Encrypt method
     * [data] data to encrypt
     */
    private fun encrypt(data: String?): String? {
        // Any exception from encryption yields null instead of propagating to the property
        // setters.
        return try { encryptionHelper.encrypt(data) } catch (e: Exception) { null }
    }

    /**
     * Decrypt method
     * [data] data to decrypt
     */
    private fun decrypt(data: String?): String? {
        // Decryption failures also yield null, so unreadable stored data reads as absent.
        return try { encryptionHelper.decrypt(data) } catch (e: Exception) { null }
    }
}
