/*
 * Two login method labels as singletons, separating a login the user starts from one run
 * automatically when the app starts.
 */
package com.normevex.connect.analytics.events

sealed class LoginEventValue(val method: String) {
    object ExplicitLogin : LoginEventValue("Explicit Login")
    object AutoLogin : LoginEventValue("Auto Login on app start")
}
