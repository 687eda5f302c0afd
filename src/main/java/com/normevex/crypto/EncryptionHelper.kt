package com.normevex.crypto

import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * Encrypts and decrypts strings with AES-GCM under the key that [Crypto.init] loads. The single
 * [instance] exists from class load, so it can be injected before the key is set; encrypt and
 * decrypt throw IllegalStateException until then.
 */
class EncryptionHelper private constructor() {

    @Volatile
    private var key: SecretKey? = null

    internal fun setKey(key: SecretKey) {
        this.key = key
    }

    /**
     * Returns Base64 of a fresh 12-byte IV followed by the ciphertext and its tag, or null for
     * null.
     */
    fun encrypt(data: String?): String? {
        if (data == null) return null
        val iv = ByteArray(IV_LENGTH).also { random.nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, requireKey(), GCMParameterSpec(TAG_LENGTH_BITS, iv))
        val encrypted = cipher.doFinal(data.toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(iv + encrypted, Base64.NO_WRAP)
    }

    /**
     * Reverses [encrypt]. Data changed or encrypted under another key fails the tag check and
     * throws.
     */
    fun decrypt(data: String?): String? {
        if (data == null) return null
        val bytes = Base64.decode(data, Base64.NO_WRAP)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, requireKey(), GCMParameterSpec(TAG_LENGTH_BITS, bytes, 0, IV_LENGTH))
        return String(cipher.doFinal(bytes, IV_LENGTH, bytes.size - IV_LENGTH), Charsets.UTF_8)
    }

    private fun requireKey(): SecretKey = key ?: throw IllegalStateException("Crypto.init has not run")

    companion object {
        private const val TRANSFORMATION = "AES/GCM/NoPadding"
        private const val IV_LENGTH = 12
        private const val TAG_LENGTH_BITS = 128

        private val random = SecureRandom()

        @JvmStatic
        val instance = EncryptionHelper()
    }
}
