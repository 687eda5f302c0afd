/*
 * Builds the relative URL paths used by the Retrofit service, composing each at compile time from
 * a shared base prefix and a handler segment.
 */
package com.normevex.connect.webservices.orchestra

object OrchestraNGEndpoints {

    private const val BASE_DATA = "/jsondata/extjs/"
    private const val BASE_RPC = "/jsonrpc/extjs/"
    private const val DIALER = "${BASE_DATA}dialerHandler/"
    private const val FAX = "${BASE_DATA}fdrHandler/"
    private const val LICENSE = "${BASE_DATA}applicenseHandler/"
    private const val PHONEBOOK = "${BASE_DATA}authedPhonebookHandler/"
    private const val REGISTRY = "${BASE_DATA}registryHandler/"
    private const val USER = "${BASE_DATA}userHandler/"

    /**
     * Expands to /jsondata/extjs/dialerHandler/click_and_dial; the other data endpoints follow the
     * same pattern of prefix, then handler, then action.
     */
    const val CLICK_AND_DIAL = DIALER + "click_and_dial"
    const val FAX_PATH = "faxPath"
    /**
     * Retrofit path template whose {faxPath} placeholder is filled by the parameter annotated with
     * FAX_PATH.
     */
    const val DOWNLOAD_FAX = "/{$FAX_PATH}"

    const val GET_CONTACTS = PHONEBOOK + "get_contact"
    const val GET_FAXES = FAX + "user_read"
    const val GET_FAX_URL = FAX + "getUserFax"
    const val GET_RECENT_CALLS = REGISTRY + "read_latest"

    const val LICENSE_CREATE = LICENSE + "create"
    const val LICENSE_UPDATE = LICENSE + "update"

    const val LOGIN = "/"

    const val READ_MY_EXTENSIONS = USER + "read_myextensions"
    const val READ_OWN = USER + "read_own"

    const val TOKEN_VALIDATION = BASE_RPC + "sessionHandler/"

}
