/*
 * Default auto-renewal page that inflates its template layout and supplies the base fragment's
 * cancel-renewal dialog, while giving no loading dialog and doing nothing on fetch success or
 * failure.
 */
package com.base.subscribe.template

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.base.subscribe.R
import com.base.subscribe.base.SubBaseCancelRenewalDialog
import com.base.subscribe.base.SubBaseRenewalFragment

open class SubDefaultRenewalFragment : SubBaseRenewalFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.template_fragment_sub_renewal, container, false)
    }

    override fun createCancelRenewalDialog(): SubBaseCancelRenewalDialog? {
        // requireContext throws if the fragment is not attached when the dialog is requested.
        return SubDefaultCancelRenewalDialog(requireContext())
    }

    override fun createLoadingDialog(): Dialog? {
        return null
    }

    override fun fetchDataSuccess() {
    }

    override fun fetchDataFailed() {
    }

}
