package com.normevex.crypto

import android.content.Context
import java.io.File
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

object Crypto {

    private const val ALGORITHM = "AES"
    private const val KEY_SIZE_BITS = 256

    /**
     * Gives [EncryptionHelper.instance] its key. The AES key is created on the first run and kept
     * in the app's private no-backup directory in a file named [alias]; later runs read it back,
     * so data encrypted before stays readable.
     */
    @JvmStatic
    fun init(context: Context, alias: String) {
        EncryptionHelper.instance.setKey(loadOrCreateKey(File(context.noBackupFilesDir, alias)))
    }

    private fun loadOrCreateKey(file: File): SecretKey {
        if (file.exists()) return SecretKeySpec(file.readBytes(), ALGORITHM)

        val key = KeyGenerator.getInstance(ALGORITHM).apply { init(KEY_SIZE_BITS) }.generateKey()
        file.writeBytes(key.encoded)
        return key
    }
}
