/*
 * Maps numeric error codes to app-defined error kinds, each paired with a string resource for the
 * message to show; getError turns a received code into one of these kinds.
 */
package com.normevex.connect.webservices.orchestra

import com.normevex.connect.R

enum class Errors(val code: Int, val messageId: Int) {

    GENERIC(400, R.string.an_error_occurred),
    UNAUTHORIZED(401, R.string.permission_denied),
    NO_MORE_LICENSES(5126, R.string.no_more_licenses),
    INVALID_PBX_URL(499, R.string.invalid_pbx_address),
    INVALID_CERTIFICATE(495, R.string.invalid_certificate_error),
    /**
     * Shows the same message as INVALID_CERTIFICATE but stays a separate kind, so callers can
     * still tell pinning failures apart by code.
     */
    PINNING_FAILED(1202, R.string.invalid_certificate_error),
    SERVER(500, R.string.invalid_data_received_from_pbx),
    TIMEOUT(408, R.string.no_connection);

    companion object {

        /**
         * Any code not listed, including 400, falls back to GENERIC.
         */
        fun getError(code: Int): Errors {
            return when (code) {
                UNAUTHORIZED.code -> UNAUTHORIZED
                NO_MORE_LICENSES.code -> NO_MORE_LICENSES
                INVALID_PBX_URL.code -> INVALID_PBX_URL
                INVALID_CERTIFICATE.code -> INVALID_CERTIFICATE
                PINNING_FAILED.code -> PINNING_FAILED
                SERVER.code -> SERVER
                TIMEOUT.code -> TIMEOUT
                else -> GENERIC
            }
        }

    }

}
