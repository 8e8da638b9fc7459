/*
 * Shows the result of a photo translation and lets the user compare the original text with the
 * translation. The view model supplies LiveData for loading and for the result, plus a flow of
 * play state; the activity turns these into view changes. A successful result with regions draws
 * the bitmap and its text regions in the image view and fills the list with the same regions in
 * the same order. That shared order lets a tapped region scroll to its row. The bottom buttons
 * pass the activity to view model calls for playback, copying, export and sharing.
 */
package com.raltevo.simple.module.camera.result.compare

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.subscribe.UserManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.ActivityCompareResultBinding
import com.raltevo.simple.base.BaseBindingActivity
import com.raltevo.simple.service.AppUserManager
import com.raltevo.simple.utils.ToastUtils
import com.raltevo.simple.utils.setClickListeners
import com.raltevo.simple.utils.setDebouncingClick
import app.inset.WindowInsetsApplier
import kotlinx.coroutines.launch

class CompareResultActivity :
    BaseBindingActivity<ActivityCompareResultBinding>(R.layout.activity_compare_result) {

    /**
     * Created through the activity's ViewModelProvider, so the same instance and its result
     * survive configuration changes.
     */
    private val viewModel: CompareResultViewModel by viewModels()
    private val adapter: CompareTranslationAdapter by lazy {
        CompareTranslationAdapter().apply {
            // Playback starts only for logged-in users; anyone else is sent to the login flow
            // instead.
            onItemAction = { position, isTranslation ->
                if (UserManager.isLogin()) {
                    viewModel.startOrStopPlay(this@CompareResultActivity, position, isTranslation)
                } else {
                    AppUserManager.doLogin(this@CompareResultActivity)
                }
            }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {

        // The loading indicator and the bottom action area are always shown opposite each other,
        // so the actions cannot be tapped mid-load.
        viewModel.isLoading.observe(this) { loading ->
            binding?.loading?.visibility = if (loading) View.VISIBLE else View.GONE
            binding?.bottomArea?.visibility = if (loading) View.GONE else View.VISIBLE
        }

        // A null value is ignored. A failed Result, or a success with null data, shows the failure
        // toast.
        viewModel.translationResult.observe(this) { result ->
            result?.let {
                val data = it.getOrNull()
                if (it.isSuccess && data != null) {
                    // With regions, the bitmap goes into the custom image view that draws regions.
                    // Without them, the original image is loaded into a plain image view.
                    if (data.regions != null) {
                        binding?.image?.let { imageView ->
                            Glide.with(imageView)
                                .asBitmap()
                                .load(data.originalImage)
                                .into(object : CustomTarget<Bitmap>() {
                                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                        imageView.setImageBitmap(resource)
                                        // Regions, angle and size are copied only after the bitmap
                                        // has arrived, so the overlay is never drawn over a stale
                                        // image. Angle, width and height are assumed non-null
                                        // whenever regions are present.
                                        val regions = data.regions!!.map { region -> region.region }
                                        val angle = data.textAngle!!
                                        val imageWidth = data.imageWidth!!
                                        val imageHeight = data.imageHeight!!
                                        imageView.regions.clear()
                                        imageView.regions.addAll(regions)
                                        imageView.rotationDegrees = angle
                                        imageView.viewWidth = imageWidth
                                        imageView.viewHeight = imageHeight
                                        // Clearing the selection keeps a highlight from an earlier
                                        // result off the new regions.
                                        imageView.selectedRegion = null
                                        imageView.invalidate()
                                    }

                                    override fun onLoadCleared(placeholder: Drawable?) {

                                    }
                                })
                        }

                        // The adapter's list is replaced in place and fully rebound, in the same
                        // order the image view receives its regions.
                        adapter.regions.clear()
                        adapter.regions.addAll(data.regions!!)
                        adapter.notifyDataSetChanged()
                    } else {
                        binding?.originalImage?.let { imageView ->
                            Glide.with(imageView)
                                .load(data.originalImage)
                                .into(imageView)
                        }
                    }
                } else {
                    ToastUtils.showToastRes(R.string.ts_translator_failed)
                }
            }
        }
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED. It is cancelled on stop
            // and restarted on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.playState.collect {
                    // Refresh the rows of the previous and the new play state
                    if (it != adapter.playState) {
                        val previous = adapter.playState
                        // The new state is stored before any row is notified, so the rebind reads
                        // the current state.
                        adapter.playState = it
                        // The translation flag is passed as the payload. For example, going from
                        // Playing(3, true) to Loading(5, false) refreshes row 3 with payload true
                        // and row 5 with payload false.
                        if (previous != Initial) {
                            if (previous is Loading) {
                                adapter.notifyItemChanged(previous.position, previous.translation)
                            } else if (previous is Playing) {
                                adapter.notifyItemChanged(previous.position, previous.translation)
                            }
                        }

                        if (it != Initial) {
                            if (it is Loading) {
                                adapter.notifyItemChanged(it.position, it.translation)
                            } else if (it is Playing) {
                                adapter.notifyItemChanged(it.position, it.translation)
                            }
                        }
                    }
                }
            }
        }

        window?.setBackgroundDrawable(null)
        binding?.toolbarContainer?.let { view ->
            ViewCompat.setOnApplyWindowInsetsListener(view, WindowInsetsApplier(view, 2))
        }
        // Clicks within 500 ms of the previous one are ignored, so a double tap cannot call finish
        // twice.
        binding?.back?.setDebouncingClick(500L) { finish() }

        // The index reported by the image view is used directly as a list position. This relies on
        // both being filled from data.regions in the same order.
        binding?.image?.onRegionSelected = { index ->
            binding?.translationList?.smoothScrollToPosition(index)
        }
        binding?.translationList?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(this)
            recyclerView.adapter = adapter
        }

        setClickListeners(binding?.imageSwitchIv, binding?.imageSwitchTv) {
            binding?.image?.let { imageView ->
                val newVisibility = imageView.visibility != View.VISIBLE
                imageView.visibility = if (newVisibility) View.VISIBLE else View.GONE
                if (newVisibility) {
                    binding?.imageSwitchIv?.setImageResource(R.drawable.ic_compare_translate_hide)
                    binding?.imageSwitchTv?.setText(R.string.app_ts_compare_translate_hide_origin_image)
                } else {
                    binding?.imageSwitchIv?.setImageResource(R.drawable.ic_compare_translate_show)
                    binding?.imageSwitchTv?.setText(R.string.app_ts_compare_translate_show_origin_image)
                }
            }
        }

        setClickListeners(binding?.languageSwitchIv, binding?.languageSwitchTv) {
            // Every row depends on this flag, so the whole list is rebound.
            adapter.showOriginal = !adapter.showOriginal
            adapter.notifyDataSetChanged()
            if (adapter.showOriginal) {
                binding?.languageSwitchIv?.setImageResource(R.drawable.ic_compare_translate_language_active)
                binding?.languageSwitchTv?.setTextColor(getColor(R.color.color_2782FF))
            } else {
                binding?.languageSwitchIv?.setImageResource(R.drawable.ic_compare_translate_language_inactive)
                binding?.languageSwitchTv?.setTextColor(getColor(R.color.color_black))
            }
        }

        // The copy and export actions are all delegated to the view model with the activity as
        // context; nothing here checks for a loaded result.
        setClickListeners(binding?.copyOriginIv, binding?.copyOriginTv) {
            viewModel.copyOriginalText(this)
        }
        setClickListeners(binding?.copyTranslationIv, binding?.copyTranslationTv) {
            viewModel.copyTranslation(this)
        }

        setClickListeners(binding?.convertPdfIv, binding?.convertPdfTv) {
            viewModel.convertTranslationToPdfAndShare(this)
        }

        setClickListeners(binding?.convertWordIv, binding?.convertWordTv) {
            viewModel.convertTranslationToWordAndShare(this)
        }

        // The share button uses the same 500 ms debounce as the back button.
        binding?.shareTv?.setDebouncingClick(500L) { viewModel.shareTranslation(this) }
    }
}
