package com.normevex.connect.model

/**
 * A call that rang here and was not answered: the caller's display name and SIP URI, e.g.
 * "sip:100@pbx.example". A missing name or URI is kept as an empty string.
 */
class MissedCall(name: String?, uri: String?) {

    val name: String = name ?: ""

    val uri: String = uri ?: ""

    /**
     * The user part of the URI: what comes before "@", after the scheme. "sip:100@host" and
     * "\"Name\" <sip:100@host>" give "100".
     */
    fun getNumberFromUri(): String = uri.substringBefore("@").substringAfterLast(":")
}
