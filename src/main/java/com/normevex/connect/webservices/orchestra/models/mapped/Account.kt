/*
 * Holds a PBX login plus optional contact details, parcelable for passing between Android
 * components. fullName joins the names, and isDefined reports whether the login fields are set.
 */
package com.normevex.connect.webservices.orchestra.models.mapped

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Account(
    internal var pbxUrl: String?,
    internal var username: String?,
    internal var password: String?,
    internal var firstName: String? = "",
    internal var lastName: String? = "",
    internal var email: String? = "",
    internal var avatar: String? = null
) : Parcelable {
    // Blank names and the literal "null" are left out
    val fullName get() = "${if (!firstName.isNullOrBlank() && !firstName.equals("null")) firstName else ""} ${(if (!lastName.isNullOrBlank() && !lastName.equals("null")) lastName else "").toString().trim()}".trim()

    /**
     * True only when pbxUrl, username and password are all non-null and non-blank. Names, email
     * and avatar are not checked.
     */
    val isDefined get() = !pbxUrl.isNullOrBlank() && !username.isNullOrBlank() && !password.isNullOrBlank()
}
