/*
 * Shows the mine screen as a binding fragment that supplies its layout resource and leaves view
 * setup empty.
 */
package com.raltevo.simple.module.mine

import android.view.View
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.FragmentMineBinding
import com.raltevo.simple.base.BaseBindingFragment

class MineFragment : BaseBindingFragment<FragmentMineBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_mine

    override fun initView(view: View) {

    }
}
