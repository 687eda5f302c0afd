/*
 * Tells the paged adapter which faxes are the same row and when a row must be redrawn. Identity
 * rests on the timestamp alone, and content on the sender, receiver and success code.
 */
package com.normevex.connect.mainfragments.faxes

import androidx.recyclerview.widget.DiffUtil
import com.normevex.connect.webservices.orchestra.models.Faxes

 val DIFF_CALLBACK: DiffUtil.ItemCallback<Faxes.Fax> = object : DiffUtil.ItemCallback<Faxes.Fax>() {

    override fun areItemsTheSame(oldItem: Faxes.Fax, newItem: Faxes.Fax): Boolean {
        return oldItem.timestamp == newItem.timestamp
    }

    override fun areContentsTheSame(oldItem: Faxes.Fax, newItem: Faxes.Fax): Boolean {
        return oldItem.sender == newItem.sender && oldItem.receiver == newItem.receiver && oldItem.successCode == newItem.successCode
    }
}
