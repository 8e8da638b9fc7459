/*
 * Shows the result of a photo translation. It observes the view model's loading flag and
 * translation result, then loads the translated image, or the original when none came back, into a
 * zoomable photo view. The copy, PDF, Word, save and share buttons hand their work to
 * CameraResultViewModel. The edit button packs the region texts and language codes into a
 * TranslateShowBean for EditResultActivity. A language change, by swap or by dialog, writes the
 * new code into viewModel.cameraTranslation before calling startOcrTranslate, so the new run uses
 * it.
 */
package com.raltevo.simple.module.camera.result.direct

import android.content.Intent
import android.graphics.Matrix
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import com.bumptech.glide.Glide
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.ActivityCameraResultBinding
import com.raltevo.simple.bean.Language
import com.raltevo.simple.bean.TranslateShowBean
import com.raltevo.simple.manager.CameraTranslatorManager
import com.raltevo.simple.module.camera.BaseCameraLanguageActivity
import com.raltevo.simple.module.camera.CameraLanguageViewModel
import com.raltevo.simple.utils.ToastUtils
import com.raltevo.simple.utils.UiRunner
import com.raltevo.simple.utils.UiUtils
import com.raltevo.simple.utils.setClickListeners
import com.raltevo.simple.utils.setDebouncingClick

/**
 * 拍照取词-结果页面
 */
class CameraResultActivity : BaseCameraLanguageActivity<ActivityCameraResultBinding>(R.layout.activity_camera_result) {

    /**
     * Scoped to this activity through viewModels(), so the observed data outlives configuration
     * changes.
     */
    private val viewModel: CameraResultViewModel by viewModels()

    override fun initViews(savedInstanceState: Bundle?) {
        window?.setBackgroundDrawable(null)
        observeData()
        bindClickEvents()
    }

    private fun observeData() {
        viewModel.isLoading.observe(this) { loading ->
            setLoadingVisible(loading)
        }

        // A null result is ignored. A failed result, a success with no data, or a missing photo
        // view all end in the failure toast.
        viewModel.translationResult.observe(this) { result ->
            result?.let { res ->
                val resultData = res.getOrNull()
                val photoView = binding?.layoutCameraTranslatorResult?.photoView
                if (res.isSuccess && resultData != null && photoView != null) {
                    photoView.apply {
                        val originalImg = resultData.originalImage
                        val newImg = resultData.translationImage

                        Glide.with(this).load(newImg ?: originalImg).into(this)
                        if (newImg != null) {
                            // The view's tag is the toggle state: false means the translated image
                            // is showing. Each tap loads the other image and flips the tag.
                            tag = false
                            setDebouncingClick(500L, this) {
                                // Keep the current zoom and position while switching images
                                val supp = Matrix()
                                // The current zoom and pan are copied before the new load request
                                // is made and applied again afterwards.
                                getSuppMatrix(supp)
                                if (tag == true) {
                                    Glide.with(this).load(newImg).into(this)
                                    tag = false
                                } else {
                                    Glide.with(this).load(originalImg).into(this)
                                    tag = true
                                }
                                setSuppMatrix(supp)
                            }
                        } else {
                            // When only the original image exists, an empty handler is registered,
                            // so a tap has nothing to switch to.
                            setDebouncingClick(500L, this) {
                            }
                        }
                    }
                } else {
                    ToastUtils.showToastRes(R.string.ts_translator_failed)
                }
            }
        }
    }

    private fun bindClickEvents() {

        binding?.cameraResultTvSource?.text = getLanguageViewModel().sourceLanguageNameManager.sourceLanguageName
        binding?.cameraResultTvTarget?.text = getLanguageViewModel().targetLanguageNameManager.targetLanguageName

        // The listener returns the insets unchanged, so nothing is consumed for the views below.
        binding?.cameraResultTopArea?.let { topArea ->
            ViewCompat.setOnApplyWindowInsetsListener(topArea) { _, windowInsets ->
                windowInsets
            }
        }
        binding?.cameraResultIvBack?.let { back ->
            setDebouncingClick(500L, back) {
                finish()
            }
        }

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

        setClickListeners(binding?.saveImageIv, binding?.saveImageTv) {
            viewModel.save()
        }

        setClickListeners(binding?.editIv, binding?.root?.findViewById(R.id.edit_tv)) {
            // The texts come from the result's regions and fall back to an empty list when there
            // is no result yet. They are paired by position with the translation list on the next
            // line.
            val originalText =
                viewModel.translationResult.value?.getOrNull()?.regions?.map { it.originalText } ?: emptyList()
            val translation = viewModel.getTranslationList() ?: emptyList()
            // Codes are passed through CameraLanguageViewModel.baseLanguageCode before they reach
            // the editor. The full codes stay in the language view model.
            val sourceLang = CameraLanguageViewModel.baseLanguageCode(getLanguageViewModel().sourceLanguageCodeManager.sourceLanguageCode)
            val targetLang = CameraLanguageViewModel.baseLanguageCode(getLanguageViewModel().targetLanguageCodeManager.targetLanguageCode)
            val data = TranslateShowBean(
                source = originalText,
                target = translation,
                sourceCode = sourceLang,
                targetCode = targetLang,
            )
            startActivity(Intent(this@CameraResultActivity, EditResultActivity::class.java).apply {
                // EditResultActivity has to read the bean back under this same key.
                putExtra("EXTRA_NAME", data)
            })
        }

        binding?.shareTv?.let { share ->
            setDebouncingClick(500L, share) {
                viewModel.shareTranslation(this@CameraResultActivity)
            }
        }

        // PhotoView will not zoom out below the fitted size, and 1.5 is the middle zoom step.
        binding?.layoutCameraTranslatorResult?.photoView?.minimumScale = 1.0f
        binding?.layoutCameraTranslatorResult?.photoView?.mediumScale = 1.5f

        binding?.cameraResultIvChange?.let { change ->
            setDebouncingClick(2 * 1000L, change) {
                getLanguageViewModel().swapLanguages()
                binding?.cameraResultTvSource?.text = getLanguageViewModel().sourceLanguageNameManager.sourceLanguageName
                binding?.cameraResultTvTarget?.text = getLanguageViewModel().targetLanguageNameManager.targetLanguageName
                // The swapped codes are copied into the translation request so that the rerun uses
                // the new pair and not the old one.
                viewModel.cameraTranslation.sourceLanguage = getLanguageViewModel().sourceLanguageCodeManager.sourceLanguageCode
                viewModel.cameraTranslation.targetLanguage = getLanguageViewModel().targetLanguageCodeManager.targetLanguageCode
                viewModel.startOcrTranslate()
            }
        }

        binding?.cameraResultTvSource?.let { source ->
            setDebouncingClick(500L, source) {
                showSourceLanguageSelectDialog()
            }
        }
        binding?.cameraResultTvTarget?.let { target ->
            setDebouncingClick(500L, target) {
                showTargetLanguageSelectDialog()
            }
        }

        binding?.bottomScrollArea?.let { hs ->
            hs.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    // The listener removes itself on its first call, so the initial scroll happens
                    // only once.
                    v.removeOnLayoutChangeListener(this)
                    val inner = hs.getChildAt(0) ?: return
                    val viewportWidth = hs.width
                    val contentWidth = inner.width
                    if (contentWidth > viewportWidth) {
                        // This scrolls near the right end while leaving 31 dp visible. Example:
                        // with content 600 px wide, a viewport of 360 px and 31 dp equal to 62 px,
                        // the scroll is 600 − 360 − 62 = 178 px. The result is clamped at 0 when
                        // the overflow is smaller than 31 dp.
                        val scrollToX = contentWidth - viewportWidth - UiUtils.dpToPx(31f)
                        hs.scrollBy(
                            scrollToX.coerceAtLeast(0),
                            0,
                        )
                    }
                }
            })
        }
    }

    /**
     * language.name only sets the label. language.language is the code stored in the request
     * before the translation runs again.
     */
    override fun onSourceLanguageSelected(language: Language) {
        binding?.cameraResultTvSource?.text = language.name
        viewModel.cameraTranslation.sourceLanguage = language.language
        viewModel.startOcrTranslate()
    }

    /**
     * Same flow as the source side, but it writes the target language field.
     */
    override fun onTargetLanguageSelected(language: Language) {
        binding?.cameraResultTvTarget?.text = language.name
        viewModel.cameraTranslation.targetLanguage = language.language
        viewModel.startOcrTranslate()
    }

    /** 控制 Lottie 加载动画显示/隐藏 */
    fun setLoadingVisible(visible: Boolean) {
        // Nothing happens once the binding or the animation view is gone, which can be the case
        // during onDestroy.
        val anim = binding?.layoutCameraTranslatorResult?.scannerLottie ?: return
        if (visible) {
            anim.visibility = View.VISIBLE
            anim.playAnimation()
        } else {
            // The animation is stopped and reset before the view is hidden with GONE, so it takes
            // no layout space.
            anim.pauseAnimation()
            anim.cancelAnimation()
            anim.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The language map is shared through the CameraTranslatorManager singleton, so any other
        // screen reading it finds it empty after this activity closes.
        CameraTranslatorManager.instance.languageMap.clear()
        setLoadingVisible(false)
        UiRunner.removeCallbacks(300L)
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
