/*
 * Lists PhoneNumber entries in a RecyclerView using the item_contact_phone_number layout, showing
 * each number with a localized type label. The view holder finds its two TextViews once when it is
 * created, so binding only sets text. Tapping a row sends the number string, not the PhoneNumber,
 * to the click listener. Updates append to the list and redraw it all.
 */
package com.normevex.connect.fragments.contactdetails

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.normevex.connect.R
import com.normevex.connect.webservices.orchestra.models.mapped.PhoneNumber

class ContactDetailsPhonesListAdapter(private val values: ArrayList<PhoneNumber>,
                                      private val clickListener: (String) -> Unit) : RecyclerView.Adapter<ContactDetailsPhonesListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_contact_phone_number, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = values[position]
        with(holder.view) {
            // The row view's tag carries the bound PhoneNumber itself.
            tag = data
            holder.phoneNumber.text = data.number
            // labelId is a string resource id resolved against the row's context, so the label
            // follows the device language.
            holder.phoneType.text = context.getString(data.type.labelId)
            setOnClickListener { clickListener(data.number) }
        }
    }

    override fun getItemCount() = values.size

    /**
     * Appends like the email adapter: existing entries stay and every row is redrawn.
     */
    fun updatePhoneListItems(phones: ArrayList<PhoneNumber>) {
        values.addAll(phones)
        this.notifyDataSetChanged()
    }

    /**
     * The findViewById lookups run once per holder, not on each bind.
     */
    class ViewHolder(val view: View): RecyclerView.ViewHolder(view) {
        val phoneNumber: TextView = view.findViewById(R.id.phoneNumber)
        val phoneType: TextView = view.findViewById(R.id.phoneType)
    }
}
