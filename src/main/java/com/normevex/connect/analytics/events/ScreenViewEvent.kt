/*
 * A closed set of six screen names, each a singleton holding its view string; the two preference
 * screens use joined words without spaces.
 */
package com.normevex.connect.analytics.events

sealed class ScreenViewEvent(val view: String) {
    object Phone : ScreenViewEvent("Phone")
    object Contacts : ScreenViewEvent("Contacts")
    object Chat : ScreenViewEvent("Chat")
    object Fax : ScreenViewEvent("Fax")
    object TelephonePreferences : ScreenViewEvent("TelephonePreferences")
    object ContactPreferences : ScreenViewEvent("ContactPreferences")
}
