/*
 * Pairs a presenter that is asked for the user's own info and avatar with a view that receives a
 * name and extension, and an avatar as a string or a Drawable.
 */
package com.normevex.connect.activities.main

import android.graphics.drawable.Drawable

import com.normevex.connect.activities.base.BaseContract

interface MainContract {

    interface Presenter<V : MainContract.View> : BaseContract.Presenter<V> {
        fun getOwnInfo()

        fun getOwnAvatar()
    }

    interface View : BaseContract.View {
        fun updateUserInfo(name: String, ext: String)

        fun updateUserAvatar(image: String)

        fun updateUserAvatar(drawable: Drawable)
    }

}
