package com.normevex.connect.webservices.orchestra.utils

/**
 * State of a paged load that the lists observe: data arrived, nothing to show, or a failure.
 */
enum class NetworkState {
    DONE,
    EMPTY,
    ERROR
}
