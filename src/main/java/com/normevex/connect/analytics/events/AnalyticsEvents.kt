/*
 * Declares one top-level compile-time string constant that any Kotlin file in this package can use
 * without an import.
 */
package com.normevex.connect.analytics.events

const val SERVER = "server"
