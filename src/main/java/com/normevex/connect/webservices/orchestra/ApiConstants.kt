/*
 * Holds fixed network defaults: a fallback host and twenty-second connect, read and write
 * timeouts.
 */
package com.normevex.connect.webservices.orchestra

object ApiConstants {
    const val CONNECT_TIMEOUT_IN_SECONDS = 20L
    const val DEFAULT_HOST = "https://localhost"
    const val READ_TIMEOUT_IN_SECONDS = 20L
    const val WRITE_TIMEOUT_IN_SECONDS = 20L
}
