/*
 * Base fragment that inflates getLayoutId(), binds the inflated view with data binding, then calls
 * initView. The binding is cleared when the view is destroyed, so binding and mBinding are null
 * outside the view's lifetime.
 */
package com.raltevo.simple.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * Fragments supply getLayoutId() and initView(); the binding lives from onViewCreated to
 * onDestroyView, like BaseBindingBottomSheetFragment's.
 */
abstract class BaseBindingFragment<VDB : ViewDataBinding> : Fragment() {
    var binding: VDB? = null
    val mBinding: VDB? get() = binding

    open val logTag: String = javaClass.simpleName

    abstract fun getLayoutId(): Int

    abstract fun initView(view: View)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding comes before initView, so initView can rely on binding being set.
        binding = DataBindingUtil.bind(view)
        initView(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding the destroyed view.
        binding = null
    }
}
