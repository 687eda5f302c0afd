package com.normevex.connect.utils.extensions

import com.normevex.connect.utils.Utils

/**
 * Keeps only the dialable characters, with the same rule as [Utils.getOnlyNumbers].
 */
fun String.getOnlyNumbers(): String = Utils.getOnlyNumbers(this)
