package com.normevex.connect.activities.main

import android.graphics.drawable.Drawable

import com.normevex.connect.activities.base.BaseContract

interface MainContract {

    /**
     * The view type is taken only as input, so a presenter for a more general view can serve a
     * more specific one.
     */
    interface Presenter<in V : MainContract.View> : BaseContract.Presenter<V> {
        fun getOwnInfo()

        fun getOwnAvatar()
    }

    interface View : BaseContract.View {
        fun updateUserInfo(name: String, ext: String)

        fun updateUserAvatar(image: String)

        fun updateUserAvatar(drawable: Drawable)
    }

}
