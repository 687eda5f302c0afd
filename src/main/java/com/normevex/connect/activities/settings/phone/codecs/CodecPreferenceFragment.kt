/*
 * Shows the SIP service's codec list as a drag-to-reorder list and saves the chosen order back to
 * the service. On resume the fragment registers its broadcast receiver and asks the service for
 * the current priorities. The receiver turns the reply into a CodecItemAdapter on the
 * DragListView. Back or the home button renumbers the enabled codecs in list order, stores them in
 * preferences, sends them to the service and logs each enabled codec to analytics. The adapter is
 * null until the first reply arrives, and both save paths check for it.
 */
package com.normevex.connect.activities.settings.phone.codecs

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.normevex.connect.R
import com.normevex.connect.activities.base.BaseFragment
import com.normevex.connect.analytics.AnalyticsManager
import com.normevex.connect.analytics.events.AnalyticsEvent
import com.normevex.connect.helpers.PreferenceHelper
import com.woxthebox.draglistview.DragListView
import javax.inject.Inject
import net.gotev.sipservice.BroadcastEventReceiver
import net.gotev.sipservice.CodecPriority
import net.gotev.sipservice.SipServiceCommand

class CodecPreferenceFragment : BaseFragment() {
    private var mCodecItemAdapter: CodecItemAdapter? = null

    @Inject
    lateinit var preferenceHelper: PreferenceHelper

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Every reply builds a new adapter from the service's list, so a reply that arrives later,
     * such as the one asked for on each resume, replaces any unsaved reordering.
     */
    private val mSipReceiver: BroadcastEventReceiver = object : BroadcastEventReceiver() {
        override fun onReceivedCodecPriorities(codecPriorities: ArrayList<CodecPriority>) {
            mCodecItemAdapter = CodecItemAdapter(codecPriorities)
            requireView().findViewById<DragListView?>(R.id.codecDragList)
                    ?.setAdapter(mCodecItemAdapter!!, true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment's onOptionsItemSelected is not called for the toolbar's home
        // button.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_codec_preference, container, false).apply {
            // The root view only gets key events while it has focus, so it is made focusable and
            // takes focus to catch the back key.
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Saving happens on ACTION_UP only, so one press saves once; DOWN returns
                    // false, and so does UP before the codecs have arrived (the activity goes back).
                    if (event.action != KeyEvent.ACTION_UP || mCodecItemAdapter == null) return@setOnKeyListener false
                    onBackPressed(true)
                    return@setOnKeyListener true
                }
                false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<DragListView?>(R.id.codecDragList)?.apply {
            setLayoutManager(LinearLayoutManager(context))
            recyclerView.isVerticalScrollBarEnabled = true
            setCanDragHorizontally(false)
            setCustomDragItem(CodecItemAdapter.CodecDragItem(context))
        }
    }

    override fun onResume() {
        super.onResume()
        context?.apply {
            // The receiver is registered before the request is sent, so the service's reply is not
            // missed.
            mSipReceiver.register(this)
            SipServiceCommand.getCodecPriorities(this)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so no broadcasts reach this fragment while it
        // is paused.
        context?.let { mSipReceiver.unregister(it) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Saves without closing the screen, once the codecs have arrived; every menu item is
        // reported as handled.
        if (item.itemId == android.R.id.home && mCodecItemAdapter != null) onBackPressed(false)
        return true
    }

    /**
     * goBack is true for the back key and false for the home button, which saves but leaves the
     * activity where it is.
     */
    private fun onBackPressed(goBack: Boolean) {
        val newCodecArray = ArrayList<CodecPriority>(mCodecItemAdapter!!.itemList.size)

        // Reassign descending priorities to the enabled codecs, in list order
        val codecs = mCodecItemAdapter!!.itemList
        var priority = 253 // priorities count down from here; 0 marks a disabled codec
        codecs.forEach {
            // The objects in the adapter's list are changed in place: with list priorities [5, 0,
            // 9], the post-decrement gives [253, 0, 252].
            if (it.priority > 0) it.priority = priority--
            newCodecArray.add(it)
        }
        // The new order is stored in preferences first, then sent to the running service, then
        // logged.
        preferenceHelper.setCodecPriorities(newCodecArray)
        SipServiceCommand.setCodecPriorities(context, newCodecArray)
        logUsedCodecsEvent(newCodecArray)

        if (goBack) activity?.onBackPressed()
    }

    private fun logUsedCodecsEvent(newCodecArray: ArrayList<CodecPriority>) {
        // Tracking runs on a new background thread and sends one SetCodec event for each codec
        // still enabled after the renumbering.
        Thread {
            newCodecArray
                    .forEach {
                        if (it.priority > 0) analyticsManager.track(AnalyticsEvent.SetCodec, getCodecLabel(it))
                    }
        }.start()
    }

    private fun getCodecLabel(item: CodecPriority): String {
        // A codec named PCMA with a sample rate of 8 gives the label "PCMA 8kHz".
        return item.codecName + " " + item.codecSampleRateInKhz + "kHz"
    }
}
