/*
 * Base bottom sheet that inflates getLayoutId() with a plain inflater, then attaches a data
 * binding to that view in onViewCreated before calling initViews. Binding holds a value only
 * between onViewCreated and onDestroyView. These lifecycle steps are final, so subclasses supply
 * only the layout id and initViews.
 */
package com.raltevo.simple.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBindingBottomSheetFragment<VDB : ViewDataBinding> : BottomSheetDialogFragment() {
    var binding: VDB? = null

    abstract fun getLayoutId(): Int

    final override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?{
        // attachToRoot is false because the fragment adds the returned view to the container
        // itself.
        return inflater.inflate(getLayoutId(), container, false)
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding the already-inflated view here keeps onCreateView free of binding logic.
        binding = DataBindingUtil.bind(view)
        initViews(view)
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    abstract fun initViews(view: View)
}
