/*
 * Fills a SimpleDraweeView avatar: with a non-blank image string it loads that URI; otherwise it
 * picks a background color from colors_500 by hashing the display name or the first number. When
 * the name holds a Latin letter, it also shows an uppercase initial in the text view instead of
 * the placeholder.
 */
package com.normevex.connect.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.facebook.drawee.view.SimpleDraweeView
import com.normevex.connect.R

import java.util.Locale

import timber.log.Timber

object Avatar {

    fun setColoredAvatar(context: Context?, displayName: String?, numbers: ArrayList<String>?, image: SimpleDraweeView, text: TextView, stringImage: String? = "") {
        with(image) {
            visibility = View.VISIBLE
            hierarchy.setPlaceholderImage(R.drawable.ic_account_circle)
            // With no context, the view keeps only the account placeholder and the text view is
            // left as it was.
            context ?: return
            hierarchy.setBackgroundImage(ResourcesCompat.getDrawable(context.resources, R.color.dark_gray, null))
            text.visibility = View.GONE
            if(stringImage.isNullOrBlank()) {
                setImageURI("", context)
                val colorStringArray = context.resources.getStringArray(R.array.colors_500)
                val value = getValue(displayName, numbers)
                // A blank value takes the first color; any other value always maps to the same
                // color, for example the same name on each call.
                val colorCode = colorStringArray[if (value.isNotBlank()) Math.abs(value.hashCode()) % colorStringArray.size else 0]
                hierarchy.setBackgroundImage(ColorDrawable(Color.parseColor(colorCode)))

                displayName?.takeIf { it.isNotBlank() }?.let {
                    if ("[a-z]".toRegex().containsMatchIn(it.lowercase(Locale.getDefault()))) {
                        try {
                            val words = it.split("\\s+".toRegex())
                            // With several words the second word's first letter is used, so "Ann
                            // Lee" shows L; an empty word, as after a trailing space, throws, and
                            // the default placeholder stays.
                            val firstChar = (if (words.size > 1) words[1] else words[0])[0]
                            hierarchy.setPlaceholderImage(android.R.color.transparent)
                            text.text = firstChar.toString().uppercase(Locale.getDefault())
                            text.visibility = View.VISIBLE
                        } catch (e: Exception) {
                            Timber.e(e, "Unable to parse name: $displayName")
                        }
                    }
                }
            } else {
                setImageURI(Uri.parse(stringImage), context)
            }
        }
    }

    /**
     * Falls back to the first number, and to an empty string when there are no numbers.
     */
    private fun getValue(displayName: String?, numbers: ArrayList<String>?): String = if (!displayName.isNullOrBlank()) displayName else if (!numbers.isNullOrEmpty() && numbers[0] != displayName) numbers[0] else ""
}
