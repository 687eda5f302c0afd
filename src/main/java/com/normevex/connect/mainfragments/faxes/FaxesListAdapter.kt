/*
 * Binds each paged fax into an item_recent_fax row, diffed with DIFF_CALLBACK. onBindViewHolder
 * fetches the item and hands it to the holder, which sets the number, direction text, icons,
 * colours and formatted time. A click on the row is routed back through the constructor's listener
 * with that fax. The holder is an inner class so it can use the adapter's date formats and
 * Context.
 */
package com.normevex.connect.mainfragments.faxes

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.normevex.connect.R
import com.normevex.connect.webservices.orchestra.models.Faxes
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

/**
 * When context is null, rows still get their colours, date and click handler, but no number,
 * direction text or icons. The Boolean the listener returns is ignored.
 */
class FaxesListAdapter (private val clickListener: ((Faxes.Fax) -> Boolean), private val context: Context?)
    : PagedListAdapter<Faxes.Fax, RecyclerView.ViewHolder> (DIFF_CALLBACK) {


    /**
     * Both formats are shared by every row, and the date format puts the time on a second line
     * under the date.
     */
    private val hourFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    private val dateFormat = SimpleDateFormat("dd/MM/yyyy\nHH:mm", Locale.getDefault())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_recent_fax, parent, false)
        return RecentFaxViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val recentFax = getItem(position)
        // getItem returns null for a position not yet loaded, and that row is then left unbound.
        if (recentFax != null) {
            (holder as? RecentFaxViewHolder)?.bindTo(recentFax)
        }
    }
    inner class RecentFaxViewHolder(binding: View) : RecyclerView.ViewHolder(binding) {

        private val faxNumber: TextView = binding.findViewById<TextView>(R.id.faxNumber)!!
        private val faxImage: ImageView = binding.findViewById<ImageView>(R.id.faxActionImage)!!
        private val faxDirectionImage: ImageView = binding.findViewById(R.id.faxDirectionImage)
        private val faxDirectionText: TextView = binding.findViewById<TextView>(R.id.faxDirectionText)!!
        private val faxDate: TextView = binding.findViewById<TextView>(R.id.faxDate)!!


        fun bindTo(recent: Faxes.Fax) {
            // number Text Colour
            faxNumber.setTextColor(Color.BLACK)
            faxDirectionText.setTextColor(Color.GRAY)
            faxDate.setTextColor(Color.BLACK)

            context?.apply {
                // set text and icons
                when(recent.direction) {
                    Faxes.FaxDirection.INBOUND -> {
                        faxNumber.text = recent.sender
                        faxDirectionText.text = getString(R.string.fax_inbound)
                        if (recent.successCode == 1) {
                            faxDirectionImage.setImageResource(R.drawable.ic_call_incoming)
                            faxDirectionImage.setColorFilter(ContextCompat.getColor(this, R.color.call_incoming))
                            faxImage.setImageResource(R.drawable.ic_file_download)
                        }
                    }
                    Faxes.FaxDirection.OUTBOUND -> {
                        faxNumber.text = recent.receiver
                        faxDirectionText.text = getString(R.string.fax_outbound)
                        if (recent.successCode == 1) {
                            faxDirectionImage.setImageResource(R.drawable.ic_call_outgoing)
                            faxDirectionImage.setColorFilter(ContextCompat.getColor(this, R.color.call_outgoing))
                            faxImage.setImageResource(R.drawable.ic_file_upload)
                        }
                    }
                    else -> { }
                }

                // Any success code other than 1 replaces the direction icons set above with the
                // error and warning icons, whatever the direction.
                if (recent.successCode != 1) {
                    faxNumber.setTextColor(ContextCompat.getColor(this, R.color.call_missed))
                    faxDirectionImage.setImageResource(R.drawable.ic_error)
                    faxDirectionImage.setColorFilter(ContextCompat.getColor(this, R.color.call_missed))
                    faxImage.setImageResource(R.drawable.ic_warning)
                }
            }

            // The timestamp is treated as seconds and multiplied by 1000, because the formatter
            // reads a number as milliseconds.
            setRecentFaxDate(recent.timestamp * 1000)

            itemView.tag = recent
            // The listener is replaced on each bind, so it always refers to the fax now shown.
            itemView.setOnClickListener {
                clickListener(recent)
            }
        }

        /**
         * Shows only the hour and minute when the fax's day, month and year all match today in the
         * default time zone, and otherwise the date with the time below it. For example, a fax
         * from this morning shows as 09:15, while one from last week shows its date over 09:15. A
         * null timestamp keeps the previous text.
         */
        private fun setRecentFaxDate(timestamp: Long?) {
            if (timestamp != null) {
                val date: String = when {
                    timestamp.let {
                        GregorianCalendar().get(Calendar.DATE) == GregorianCalendar().apply { timeInMillis = it }
                            .get(Calendar.DATE) && GregorianCalendar().get(Calendar.MONTH) == GregorianCalendar()
                            .apply { timeInMillis = it }
                            .get(Calendar.MONTH) && GregorianCalendar().get(Calendar.YEAR) == GregorianCalendar().apply { timeInMillis = it }.get(
                            Calendar.YEAR
                        )
                    } -> {
                        hourFormat.format(timestamp)
                    }
                    else -> {
                        dateFormat.format(timestamp)
                    }
                }

                faxDate.text = date
            }
        }
    }


}
