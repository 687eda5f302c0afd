/*
 * Produces an MD5 hex digest of a string by reading the digest bytes as a positive BigInteger and
 * padding it to 32 lowercase hex digits. If MD5 is unavailable, the error is logged and the input
 * itself is returned.
 */
package com.normevex.connect.utils

import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import timber.log.Timber

object HashHelper {

    private const val MD5_FORMAT = "%032x"
    private const val MD5 = "MD5"

    fun getMD5Hash(input: String): String {
        var hash = input
        try {
            val md = MessageDigest.getInstance(MD5)
            hash = String.format(MD5_FORMAT, BigInteger(1, md.digest(input.toByteArray())))
        } catch (e: NoSuchAlgorithmException) {
            Timber.e(e)
        }
        return hash
    }
}
