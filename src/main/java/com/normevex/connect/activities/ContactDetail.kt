/*
 * Hosts a ContactDetailFragment for one contact passed as a Parcelable extra under the "contact"
 * key. launch packs that extra into the intent. onCreate sets up the toolbar with an up arrow,
 * reads the contact back and places the fragment in the container. The activity finishes if no
 * contact is present.
 */
package com.normevex.connect.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.normevex.connect.R
import com.normevex.connect.activities.base.BaseActivity
import com.normevex.connect.fragments.contactdetails.ContactDetailFragment
import com.normevex.connect.webservices.orchestra.models.Contacts
import timber.log.Timber

class ContactDetail : BaseActivity() {

    companion object {

        fun launch(context: Context, contact: Contacts.Contact) {
            val intent = Intent(context, ContactDetail::class.java).apply {
                // NEW_TASK lets launch be called with a non-activity Context.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // The key must match the one read in onCreate.
                putExtra("contact", contact)
            }
            context.startActivity(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_detail)

        val toolbar = findViewById<View>(R.id.toolbar)
        setSupportActionBar(toolbar.findViewById(R.id.toolbar))

        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
        }

        if (intent == null) {
            Timber.w("null intent, exiting...")
            finish()
            return
        }

        when {
            else -> intent.getParcelableExtra<Contacts.Contact>("contact")?.apply {
                ContactDetailFragment.newInstance(this).run {
                    // replace, rather than add, keeps the container from stacking fragments when
                    // onCreate runs again after recreation.
                    supportFragmentManager.beginTransaction().replace(R.id.container, this).commit()
                }
            } ?: run {
                finish()
                return
            }
        }
    }

}
