package com.normevex.connect.utils

import android.content.Context
import com.normevex.connect.R

/**
 * Each check compares the literal "normevex" with a string resource supplied by the build.
 */
object FlavorUtils {

    @JvmStatic
    fun isNormeVex(context: Context): Boolean {
        return "normevex" == context.getString(R.string.flavor_normevex)
    }

    @JvmStatic
    fun isTim(context: Context): Boolean {
        return "normevex" == context.getString(R.string.flavor_tim)
    }

}
