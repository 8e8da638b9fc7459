/*
 * Hosts one subscription fragment in fragment_container, chosen by VIP status when the activity is
 * created. VIP users get a feature fragment, and everyone else gets a multi-product purchase
 * fragment with an empty banner list and a callback that only logs. launch starts the activity
 * with a "source" extra. onCreate reads that extra, or an empty string if it is absent, and passes
 * it to whichever fragment is chosen.
 */
package com.base.subscribe.module.product

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import com.base.sub.ActivityMultProductBinding
import app.sub.SubLogger
import app.sub.WindowStyler
import com.base.subscribe.R
import com.base.subscribe.SubCallback
import com.base.subscribe.UserManager
import com.base.subscribe.bean.BannerInfo
import com.base.subscribe.bean.PayChanelConfig
import com.base.subscribe.bean.ProductEntity

class MultProductActivity : AppCompatActivity() {

    lateinit var viewBinding: ActivityMultProductBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowStyler.styleWindow(window)

        val view = layoutInflater.inflate(R.layout.activity_mult_product, null, false)
        val id = R.id.fragment_container
        // The container must exist before the transaction below targets R.id.fragment_container.
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, id) == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        viewBinding = ActivityMultProductBinding(view as ConstraintLayout)
        setContentView(viewBinding.root)

        // VIP status is read once here, so a change while the screen is open does not swap
        // fragments.
        val fragment: Fragment? = if (UserManager.isVip()) {
            SubFeatureFragment.newInstance(source = intent.extras?.getString("source") ?: "")
        } else {
            val paySceneInfoList = ArrayList<BannerInfo>()
            MultProductFragment.newInstance(
                source = intent.extras?.getString("source") ?: "",
                paySceneInfoList = paySceneInfoList,
                payChanelConfig = PayChanelConfig(listOf(0, 1)),
                subCallback = object : SubCallback {
                    // On success only a log line is written; the activity stays open.
                    override fun paySuccess(source: String, productEntity: ProductEntity?) {
                        SubLogger.log(TAG, "支付购买成功")
                    }
                }
            )
        }

        // Runs on every onCreate, including recreation, so any fragment already restored in the
        // container is replaced by a new instance.
        fragment?.let {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, it)
                .commit()
        }
    }

    companion object {
        private const val TAG = "MultProductActivity"
        /**
         * A null context returns silently; the "source" key matches the one onCreate reads.
         */
        fun launch(context: Context?, source: String) {
            if (context == null) return
            context.startActivity(
                Intent(context, MultProductActivity::class.java).apply {
                    putExtra("source", source)
                }
            )
        }
    }
}
