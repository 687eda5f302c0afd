/*
 * Shows a paged list of recent calls as cards that the user can expand to reveal call, video,
 * copy, modify and details actions. The adapter hands each non-null item to its inner holder,
 * which fills the name, date, direction icon and avatar, then resets the card to collapsed. One
 * shared field remembers the last tapped card, so expanding a card first collapses the one opened
 * before. Each action button reports to the optional listener and collapses its card.
 */
package com.normevex.connect.fragments.recentcalls

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.normevex.connect.R
import com.normevex.connect.utils.Avatar
import com.normevex.connect.utils.animations.Expansion
import com.normevex.connect.utils.formatOnlyDateOrDateTimeString
import com.normevex.connect.webservices.orchestra.models.RecentCalls
import java.text.SimpleDateFormat
import java.util.Locale

class RecentCallsListAdapter(
    val listener: RecentCallsContract.Actions?,
    private val context: Context?
) : PagedListAdapter<RecentCalls.Call, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * These two formatters are created once per adapter and shared by every holder's date
     * formatting.
     */
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
    private val hourFormat: SimpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    /**
     * Shared by all holders: it holds the last row view that was tapped, so a tap on another row
     * can collapse the earlier one.
     */
    var prevClickedView: View? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_recent_call, parent, false)
        return RecentCallViewHolder(view)
    }

    /**
     * A null item from the paged list skips binding entirely, so the holder is not touched for
     * that position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val recent = getItem(position)
        if (recent != null) {
            when (holder) {
                is RecentCallViewHolder -> holder.bindTo(recent)
            }
        }
    }

    /**
     * Child views are looked up once here and reused on every rebind. The avatar text and image
     * are searched inside the card_avatar view, not the whole row.
     */
    inner class RecentCallViewHolder(binding: View) : RecyclerView.ViewHolder(binding) {

        private val recentAvatarText: TextView =
            binding.findViewById<View>(R.id.card_avatar).findViewById(R.id.text)
        private val recentAvatarImage: SimpleDraweeView =
            binding.findViewById<View>(R.id.card_avatar).findViewById(R.id.image)

        private val recentName: TextView = binding.findViewById(R.id.callNameOrNumber)
        private val recentDate: TextView = binding.findViewById(R.id.callDate)
        private val recentType: ImageView = binding.findViewById(R.id.callTypeImage)
        private val recentActionCall: ImageView = binding.findViewById(R.id.actionCall)
        private val recentActionVideoCall: TextView = binding.findViewById(R.id.actionVideoCall)
        private val recentActionCopy: TextView = binding.findViewById(R.id.actionCopy)
        private val recentActionModify: TextView = binding.findViewById(R.id.actionModify)
        private val recentActionDetails: TextView = binding.findViewById(R.id.actionDetails)

        /**
         * Order matters. The name color is reset to black and the date gets its own color first,
         * so setRecentCallType can then turn both red for a missed call. compressCard runs on each
         * bind so a recycled row starts collapsed.
         */
        fun bindTo(recent: RecentCalls.Call) {
            val currentView = itemView

            setRecentCallName(recent.fullName, recent.number)
            recentName.setTextColor(Color.BLACK)
            setRecentCallDate(recent.startTime)
            setRecentCallType(recent)
            compressCard(currentView)
            setButtonsListeners(recent)

            // Generate Listener on each list item to expand/collapse them
            currentView.tag = recent

            // The previous card is collapsed only if it is a different view, shows a different
            // name text and has its actions visible. Tapping the same row twice skips that branch
            // and just toggles it shut. Two rows showing the same name never collapse each other.
            currentView.setOnClickListener { view ->
                if (prevClickedView != null &&
                    prevClickedView != view &&
                    prevClickedView!!.findViewById<TextView>(R.id.callNameOrNumber).text != view.findViewById<TextView>(R.id.callNameOrNumber).text
                ) {
                    if (prevClickedView!!.findViewById<LinearLayout>(R.id.actionsGroup).visibility == View.VISIBLE) {
                        toggleExpandCard(prevClickedView!!)
                    }
                }
                toggleExpandCard(view)

                prevClickedView = view
            }

            // Set name & avatar drawee controller
            val avatarLetters = arrayListOf(recent.number ?: "")
            // The contact may be null, in which case a null image URI is passed and Avatar works
            // from the name and number only.
            recent.contact.let {
                Avatar.setColoredAvatar(
                    currentView.context,
                    recent.cleanFullName,
                    avatarLetters,
                    recentAvatarImage,
                    recentAvatarText,
                    it?.imageUri
                )
            }
        }

        /**
         * Fallback order is the full name, then the number, then the anonymous string. With no
         * context and both values blank, the text is left as it was.
         */
        private fun setRecentCallName(name: String?, number: String?) {
            if (!name.isNullOrBlank()) {
                recentName.text = name
            } else if (!number.isNullOrBlank()) {
                recentName.text = number
            } else {
                context?.let {
                    recentName.text = it.getString(R.string.anonymous)
                }
            }
        }

        private fun setRecentCallDate(startTime: Long?) {
            // A recycled row must not keep the date of the call it showed before.
            recentDate.text = ""
            if (startTime != null) {
                // A start time of 0 is treated as absent and leaves the date empty.
                if (startTime != 0L) {
                    recentDate.text = formatOnlyDateOrDateTimeString(dateFormat, hourFormat, startTime)
                    recentDate.setTextColor(ContextCompat.getColor(context!!, R.color.dark_gray))
                }
            }
        }

        /**
         * Nothing changes without a context or a direction. PICKEDOFF is shown with the same icon
         * and color as OUTGOING.
         */
        private fun setRecentCallType(recent: RecentCalls.Call) {
            context?.let { context ->
                recent.direction?.let { dir ->
                    when (dir) {
                        RecentCalls.CallDirection.INCOMING -> {
                            recentType.setImageResource(R.drawable.ic_call_incoming)
                            recentType.setColorFilter(ContextCompat.getColor(context, R.color.call_incoming))
                        }
                        RecentCalls.CallDirection.OUTGOING, RecentCalls.CallDirection.PICKEDOFF -> {
                            recentType.setImageResource(R.drawable.ic_call_outgoing)
                            recentType.setColorFilter(ContextCompat.getColor(context, R.color.call_outgoing))
                        }
                        // Only missed calls recolor the name and date as well as the icon,
                        // overriding the colors set earlier in bindTo.
                        RecentCalls.CallDirection.MISSED -> {
                            recentName.setTextColor(ContextCompat.getColor(context, R.color.call_missed))
                            recentDate.setTextColor(ContextCompat.getColor(context, R.color.call_missed))
                            recentType.setImageResource(R.drawable.ic_call_missed)
                            recentType.setColorFilter(ContextCompat.getColor(context, R.color.call_missed))
                        }
                        else -> {}
                    }
                }
            }
        }

        /**
         * Every action except details passes just the number; details receives the whole call.
         * Each then collapses the card so the row closes after the action.
         */
        private fun setButtonsListeners(recent: RecentCalls.Call) {
            recentActionCall.setOnClickListener {
                listener?.onActionCall(recent.number)
                compressCard(itemView)
            }

            recentActionVideoCall.setOnClickListener {
                listener?.onActionVideoCall(recent.number)
                compressCard(itemView)
            }

            recentActionCopy.setOnClickListener {
                listener?.onActionCopy(recent.number)
                compressCard(itemView)
            }

            recentActionModify.setOnClickListener {
                listener?.onActionModify(recent.number)
                compressCard(itemView)
            }

            recentActionDetails.setOnClickListener {
                listener?.onActionDetails(recent)
                compressCard(itemView)
            }
        }

        // Animations
        private fun expandCard(view: View?) {
            // The row view is cast to CardView, so this works only with the card root of
            // item_recent_call. The divider is shown before the actions group is animated open,
            // and the raised elevation marks the open card.
            with(view as CardView) {
                findViewById<LinearLayout>(R.id.actionsGroup)?.findViewById<View>(R.id.divider)?.visibility =
                    View.VISIBLE
                Expansion.expand(findViewById<LinearLayout>(R.id.actionsGroup))
                cardElevation = 20f
            }
        }

        /**
         * Undoes expandCard: animates the actions group closed, hides the divider and drops the
         * elevation to 0.
         */
        fun compressCard(view: View?) {
            with(view as CardView) {
                Expansion.collapse(findViewById<LinearLayout>(R.id.actionsGroup))
                findViewById<LinearLayout>(R.id.actionsGroup)?.findViewById<View>(R.id.divider)?.visibility =
                    View.GONE
                cardElevation = 0f
            }
        }

        /**
         * The state is read from the actions group's visibility: GONE means collapsed, so the card
         * expands; any other value collapses it. A null view does nothing.
         */
        fun toggleExpandCard(view: View?) {
            (view as CardView?)?.let {
                if (it.findViewById<LinearLayout>(R.id.actionsGroup)?.visibility == View.GONE) {
                    expandCard(it)
                } else {
                    compressCard(it)
                }
            }
        }
    }
}
