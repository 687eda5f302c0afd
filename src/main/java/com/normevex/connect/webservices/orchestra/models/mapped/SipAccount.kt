/*
 * Holds parcelable SIP credentials and the server location, with the port defaulting to 5060.
 */
package com.normevex.connect.webservices.orchestra.models.mapped

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SipAccount(
    var privateId: String? = "",
    var password: String? = "",
    var realm: String? = "",
    var host: String? = "",
    var port: Int = 5060
) : Parcelable {
    /**
     * With privateId "100" and realm "pbx", this gives "sip:100@pbx". A null field prints as the
     * text "null".
     */
    val idString get() = "sip:$privateId@$realm"

    /**
     * The port is not checked because it is a non-null Int that always has a value.
     */
    val isDefined get() = !privateId.isNullOrBlank() && !password.isNullOrBlank() && !realm.isNullOrBlank() && !host.isNullOrBlank()
}
