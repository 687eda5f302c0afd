/*
 * Shows a list of email address strings in a RecyclerView, each row a plain TextView built in code
 * rather than inflated from a layout. Rows are styled on every bind, and tapping a row passes its
 * address to the click listener given to the constructor. New addresses are appended to the
 * backing list and the whole list is redrawn.
 */
package com.normevex.connect.fragments.contactdetails

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.normevex.connect.R
import com.normevex.connect.utils.VersionUtils

class ContactDetailsEmailsListAdapter(private val values: ArrayList<String>,
                                      private val clickListener: (String) -> Unit) : RecyclerView.Adapter<ContactDetailsEmailsListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(TextView(parent.context))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val email = values[position]
        holder.bind(email)
    }

    override fun getItemCount() = values.size

    /**
     * Appends rather than replaces, so passing the same addresses twice shows each one twice;
     * notifyDataSetChanged then redraws every row.
     */
    fun updateEmailListItems(emails: ArrayList<String>) {
        values.addAll(emails)
        this.notifyDataSetChanged()
    }

    inner class ViewHolder(binding: View) : RecyclerView.ViewHolder(binding) {
        private val emailView = binding as TextView

        fun bind(email: String) {
            with(email) {
                emailView.text = this

                emailView.includeFontPadding = false
                // The one-argument setTextAppearance exists only from API 23, so older devices
                // keep the default text style.
                if (VersionUtils.isAtLeastM()) {
                    emailView.setTextAppearance(R.style.TextAppearance_MaterialComponents_Subtitle1)
                }
                // Set after the appearance so black wins over any colour the style carries.
                emailView.setTextColor(Color.BLACK)

                // Reset on each bind so a recycled view reports the address it now shows, not an
                // earlier one.
                emailView.setOnClickListener { clickListener(this) }
            }
        }
    }
}
