/*
 * Animates a view's height open from 1 pixel to its measured content height, or shut from its
 * current measured height to GONE, each over 200 ms. Both rewrite layoutParams.height on each
 * frame and request layout, so the parent lays out again as the height changes.
 */
package com.normevex.connect.utils.animations

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

object Expansion {
    /**
     * Expands the view as if its height were automatic.
     * Useful for flipping visibility of ViewGroups
     */
    fun expand(view: View) {
        // The target height comes from a measure pass made before the view is shown, at the width
        // its parent gives it.
        view.measure(View.MeasureSpec.makeMeasureSpec((view.parent as View).let { it.width - it.paddingLeft - it.paddingRight }, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val targetHeight = view.measuredHeight

        view.layoutParams.height = 1
        view.visibility = View.VISIBLE
        val animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                // Frames whose computed height rounds down to 0 are skipped, so the height stays
                // at 1 until the growth reaches a whole pixel.
                if ((targetHeight * interpolatedTime).toInt() > 0) {
                    // The last frame switches to WRAP_CONTENT, so after the animation the view
                    // keeps following its content instead of holding a fixed pixel height.
                    view.layoutParams.height = if (interpolatedTime == 1f)
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    else
                        (targetHeight * interpolatedTime).toInt()
                    view.requestLayout()
                }
            }
        }
        animation.duration = 200
        view.startAnimation(animation)
    }

    fun collapse(view: View) {
        val initialHeight = view.measuredHeight
        val animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                if (interpolatedTime == 1f) {
                    view.visibility = View.GONE
                } else {
                    // For example, with initialHeight 300 at interpolatedTime 0.5 the height
                    // becomes 150. The final frame hides the view instead, which leaves its layout
                    // height at the last shrunk value.
                    view.layoutParams.height = initialHeight - (initialHeight * interpolatedTime).toInt()
                    view.requestLayout()
                }
            }
        }
        animation.duration = 200
        view.startAnimation(animation)
    }
}
