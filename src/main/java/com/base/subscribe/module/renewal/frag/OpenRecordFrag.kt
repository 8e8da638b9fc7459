/*
 * Shows the user's subscription records in a list and loads them at most once automatically per
 * created view. onResume marks the page visible, and lazyData then starts the first query. sendNet
 * runs PaySdk.querySubscribeRecord in lifecycleScope and passes the result to changePageState and
 * the adapter. The retry button in the network-error include runs the query again. onDestroyView
 * drops the binding and resets the load flags, so a recreated view queries again.
 */
package com.base.subscribe.module.renewal.frag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.sub.NetErrBinding
import app.sub.OpenRecordContextProvider
import app.sub.PhoneLoginLog
import app.sub.SubscribeRecordAdapter
import com.base.subscribe.R
import com.tools.pay.PaySdk
import kotlinx.coroutines.launch

class OpenRecordFrag : Fragment() {

    private var mBinding: PhoneLoginLog? = null
    /**
     * Cleared when the automatic query starts and set again in onDestroyView; the retry button
     * calls sendNet directly and ignores this flag.
     */
    private var isFirst = true
    /**
     * True from onResume until onDestroyView; lazyData needs both this flag and isFirst.
     */
    private var isPageVisible = false
    /**
     * The lazy delegate caches the adapter for the fragment instance, so it and its records
     * outlive onDestroyView and are reattached to each new RecyclerView.
     */
    private val mAdapter: SubscribeRecordAdapter by lazy(OpenRecordContextProvider(this))


    private fun initRecyclerView() {
        mBinding?.recyclerView?.adapter = mAdapter
    }

    private fun initView() {
        // Hides the list before querying again; the outcome of sendNet decides what shows next.
        mBinding?.netErr?.retry?.setOnClickListener {
            changePageState(loadFail = false, empty = false, normal = false)
            sendNet()
        }
    }

    private fun lazyData() {
        // Example: the first onResume finds visible true and isFirst true, so the query fires and
        // isFirst becomes false; later resumes of the same view do nothing.
        if (isPageVisible && isFirst) {
            isFirst = false
            sendNet()
        }
    }

    internal fun sendNet() {
        showDialog();
        lifecycleScope.launch {
            // Runs in the fragment's lifecycleScope, so the rest of this block is cancelled if the
            // fragment is destroyed first; null means the query failed, an empty list means there
            // are no records.
            val records = PaySdk.querySubscribeRecord()
            hideDialog()
            if (records == null) {
                changePageState(loadFail = true, empty = false, normal = false)
            } else {
                // Example: 3 records give empty=false and normal=true, so the list shows; 0
                // records give empty=true and normal=false, the list is hidden and the adapter
                // keeps its previous rows.
                changePageState(false, records.isEmpty(), records.isNotEmpty())
                if (records.isNotEmpty())
                    mAdapter?.let {
                        // Replaces the rows instead of appending, so repeated retries never
                        // duplicate entries.
                        it.records.clear()
                        it.records.addAll(records)
                        it.notifyDataSetChanged()
                    }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_open_record_layout, container, false)
        // Bind the layout's views by hand; a missing view is reported by its resource name
        var id = R.id.include_net_err
        val netErrView = ViewBindings.findChildViewById<View>(view, id)
        if (netErrView != null) {
            var netErrId = R.id.ivNetErr
            if (ViewBindings.findChildViewById<AppCompatImageView>(netErrView, netErrId) != null) {
                val netErrRoot = netErrView as ConstraintLayout
                netErrId = R.id.tvNetErrInfo
                if (ViewBindings.findChildViewById<AppCompatTextView>(netErrView, netErrId) != null) {
                    netErrId = R.id.tvNetErrRetry
                    val retry = ViewBindings.findChildViewById<AppCompatTextView>(netErrView, netErrId)
                    if (retry != null) {
                        netErrId = R.id.tvNetErrTitle
                        if (ViewBindings.findChildViewById<AppCompatTextView>(netErrView, netErrId) != null) {
                            val netErr = NetErrBinding(retry, netErrRoot)
                            id = R.id.recyclerView
                            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                            if (recyclerView != null) {
                                val root = view as ConstraintLayout
                                mBinding = PhoneLoginLog(root, netErr, recyclerView)
                                return root
                            }
                            throw NullPointerException(
                                "Missing required view with ID: " + view.resources.getResourceName(id)
                            )
                        }
                    }
                }
            }
            // netErrId is reassigned before each child lookup, so the message names the first
            // child of the error view that was not found.
            throw NullPointerException(
                "Missing required view with ID: " + netErrView.resources.getResourceName(netErrId)
            )
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        // After this, a query that finishes late finds null here, and its visibility and retry
        // updates do nothing.
        mBinding = null
        hideDialog()
        isFirst = true
        isPageVisible = false
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        isPageVisible = true
        lazyData()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lazyData()
        initRecyclerView()
        initView()
    }

    internal fun changePageState(loadFail: Boolean, empty: Boolean, normal: Boolean) {
        // Only the list's visibility follows the flags: normal=true shows it, and any other
        // combination removes it from layout with GONE.
        mBinding?.recyclerView?.visibility = if (normal) View.VISIBLE else View.GONE
    }

    private fun showDialog() {
    }

    private fun hideDialog() {
    }

}
