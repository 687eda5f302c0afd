/*
 * Shows no layout of its own: it starts AuthenticationActivity and finishes at once, so pressing
 * back never returns here.
 */
package com.normevex.connect.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.normevex.connect.activities.authentication.AuthenticationActivity

class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hand over to the authentication flow.
        val i = Intent(this, AuthenticationActivity::class.java)
        startActivity(i)
        finish()
    }
}
