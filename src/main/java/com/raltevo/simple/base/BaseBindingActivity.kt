/*
 * Base activity that sets a light status bar, binds the layout from the constructor's layout id
 * and then calls the subclass's initViews. As a result, binding is set from onCreate until
 * onDestroy.
 */
package com.raltevo.simple.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.raltevo.simple.utils.StatusBarUtil

abstract class BaseBindingActivity<VDB : ViewDataBinding>(
    val layoutId: Int
) : AppCompatActivity() {
    var binding: VDB? = null
    val mBinding: VDB? get() = binding

    val simpleClassName: String
        get() = this::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarLightMode(window, true)

        // This must run before initViews so that subclasses can use binding there.
        binding = DataBindingUtil.setContentView(this, layoutId)

        initViews(savedInstanceState)
    }

    abstract fun initViews(savedInstanceState: Bundle?)

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the reference lets the bound views be released with the activity.
        binding = null
    }
}
