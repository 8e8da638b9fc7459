/*
 * Lets the user paint strokes over an image whose path arrives in the intent, then crops the
 * painted area and opens the translation result screen with it. All wiring happens in initViews.
 * The select view holds the strokes, a mask bitmap and a dirty rectangle. Undo and clear edit its
 * stroke list, redraw it and report the new count, so the toolbar follows the number of strokes.
 * The seek bar saves the brush width in shared preferences under the key read at startup. On
 * translate, the view is rendered, masked, cropped, checked against quota or VIP, saved as a PNG
 * on the IO dispatcher and passed in a CameraTranslation.
 */
package com.raltevo.simple.module.camera.smear

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.core.graphics.createBitmap
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.hjq.toast.Toaster
import com.hjq.toast.style.LocationToastStyle
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.ActivitySmearSelectBinding
import com.raltevo.simple.bean.Language
import com.raltevo.simple.manager.TextLanguageManager
import com.raltevo.simple.manager.VipLauncherManager
import com.raltevo.simple.module.camera.BaseCameraLanguageActivity
import com.raltevo.simple.module.camera.CameraTranslation
import com.raltevo.simple.module.camera.CameraTranslationMode
import com.raltevo.simple.module.camera.CameraTranslatorSp
import com.raltevo.simple.module.camera.preview.CameraTranslationGuideDialog
import com.raltevo.simple.module.camera.result.direct.CameraResultActivity
import com.raltevo.simple.service.AppUserManager
import com.raltevo.simple.utils.ApplicationUtils
import com.raltevo.simple.utils.UiUtils
import com.raltevo.simple.utils.setDebouncingClick
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 涂抹选词主界面
 * 支持手势在图片上涂抹选择区域，并截取涂抹区域进行翻译
 * 支持撤销、清空涂抹
 */
class SmearSelectActivity : BaseCameraLanguageActivity<ActivitySmearSelectBinding>(
    R.layout.activity_smear_select
) {

    override fun initViews(savedInstanceState: Bundle?) {
        window?.apply {
            setBackgroundDrawable(null)
        }
        binding?.topArea?.let {
            // 顶部区域避开状态栏
            ViewCompat.setOnApplyWindowInsetsListener(it) { _, insets ->
                val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                // Only the top padding is replaced with the status bar height; the other sides are
                // kept, and the insets are returned unchanged.
                it.setPadding(it.paddingLeft, statusBars.top, it.paddingRight, it.paddingBottom)
                insets
            }
        }
        binding?.closeButton?.setDebouncingClick {
            finish()
        }
        binding?.helpButton?.setDebouncingClick {
            CameraTranslationGuideDialog().show(supportFragmentManager, null)
        }
        intent?.getStringExtra("key_res_img_path")?.let {
            // The extra is parsed as a URI; when it is absent, no image is set on the view.
            val parse = Uri.parse(it)
            binding?.selectView?.setImageURI(parse)
        }
        binding?.strokeSetting?.setDebouncingClick {
            // Opening the stroke layer hides the size prompt; tapping the layer itself closes it
            // again.
            binding?.strokeLayer?.visibility = View.VISIBLE
            binding?.strokePrompt?.visibility = View.GONE
        }
        binding?.strokeLayer?.setDebouncingClick {
            binding?.strokeLayer?.visibility = View.GONE
        }

        binding?.selectView?.apply {
            // Uses the same key and default (30) as the seek bar, so the brush width is restored
            // from the last saved value.
            setStrokeWidth(CameraTranslatorSp.instance.getSharedPreferences().getFloat("key_smear_stroke_width", 30f))
            // The listener receives the stroke count; at zero, the undo and clear groups are
            // hidden and translate is disabled.
            onStrokeSizeChangedListener = { size ->
                binding?.undoGroup?.isVisible = size > 0
                binding?.clearGroup?.isVisible = size > 0
                binding?.translateText?.isEnabled = size > 0
            }
        }
        // 提供撤销和默认(清空涂抹)交互
        binding?.undoIcon?.setDebouncingClick {
            binding?.selectView?.apply {
                // 删除最后一个元素
                if (strokes.isNotEmpty()) {
                    // The isNotEmpty check guards removeAt, which would throw on an empty list
                    // because lastIndex is -1.
                    strokes.removeAt(strokes.lastIndex)
                    // 重绘遗留的涂抹元素
                    redrawAllStrokes()
                    // The listener is invoked by hand here so the toolbar matches the list; going
                    // from 1 stroke to 0 hides undo and clear and disables translate.
                    onStrokeSizeChangedListener?.invoke(strokes.size)
                }
            }
        }
        binding?.clearIcon?.setDebouncingClick {
            binding?.selectView?.apply {
                strokes.clear()
                redrawAllStrokes()
                onStrokeSizeChangedListener?.invoke(strokes.size)
            }
        }
        binding?.translateText?.setDebouncingClick {
            // 开始截图翻译
            val croppedBitmap = binding?.selectView?.let { v ->
                val w = v.width
                val h = v.height
                // A view that is not yet laid out has zero size, and a zero-sized bitmap cannot be
                // created, so the tap does nothing.
                if (w <= 0 || h <= 0) return@let null
                // View 内容渲染到同尺寸 Bitmap
                val full = createBitmap(w, h)
                val canvas = Canvas(full)
                // Renders the view's current content, image and strokes, into a bitmap the same
                // size as the view.
                v.draw(canvas)

                // 使用 DST_IN 用掩码裁切原图，仅保留涂抹区域
                val clear = Paint().apply {
                    style = Paint.Style.FILL
                    // DST_IN keeps destination pixels only where the mask has alpha, so everything
                    // outside the painted area becomes transparent; without a mask the whole image
                    // is kept.
                    xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
                }
                v.maskBitmap?.apply {
                    canvas.drawBitmap(this, 0f, 0f, clear)
                }
                // DST_OVER paints guideColor behind the remaining pixels, filling the transparent
                // areas outside the strokes.
                canvas.drawColor(v.guideColor, PorterDuff.Mode.DST_OVER)

                // 计算紧贴涂抹区域的裁剪矩形
                val rectInt = Rect()
                // Expands outward to whole pixels, e.g. (10.4, 5.6, 99.2, 80.1) becomes (10, 5,
                // 100, 81).
                v.dirtyRect.roundOut(rectInt) // 取外接整数矩形
                // Clipping to the bitmap keeps createBitmap inside its bounds; an empty dirty rect
                // such as (0,0,0,0) fails the intersect, so nothing is translated.
                val ok = rectInt.intersect(0, 0, w, h)
                if (!ok) return@let null

                Bitmap.createBitmap(
                    full, rectInt.left, rectInt.top, rectInt.width(), rectInt.height()
                )
            }
            croppedBitmap?.let { bitmap ->
                lifecycleScope.launch {
                    // Quota is checked before any file is written; without free quota and without
                    // VIP, only the VIP page opens.
                    if (!TextLanguageManager.getInstance()
                            .isFreeQuotaAvailable() && !AppUserManager.isUserVip()
                    ) {
                        // 跳转支付页面
                        VipLauncherManager.openVipPage(this@SmearSelectActivity)
                        return@launch
                    }
                    val imgPath = withContext(context = Dispatchers.IO) {
                        // The name uses whole seconds, so two saves in the same second get the
                        // same name and the later one overwrites the earlier.
                        val name = "Smear-${System.currentTimeMillis().div(1000)}"
                        val dir = getExternalFilesDir("camera_translator_temp")
                            ?.let {
                                it.absolutePath.plus(File.separator)
                            } ?: "-1"
                        val file = if (!TextUtils.equals("-1", dir)) {
                            // PNG.toString().lowercase() gives "png", so the file is
                            // Smear-<seconds>.png.
                            File(File(dir), "$name.".plus(Bitmap.CompressFormat.PNG.toString().lowercase()))
                        } else null
                        file?.let { f ->
                            FileOutputStream(f).use { out ->
                                bitmap.compress(
                                    Bitmap.CompressFormat.PNG, 100, out
                                )
                            }
                        }
                        return@withContext file?.absolutePath
                    }
                    imgPath?.let { imgPath ->
                        val source = getLanguageViewModel().sourceLanguageCodeManager.sourceLanguageCode
                        val target = getLanguageViewModel().targetLanguageCodeManager.targetLanguageCode
                        val translation = CameraTranslation(
                            source,
                            target,
                            CameraTranslationMode.PHOTO.ordinal,
                            imgPath
                        )
                        val intent = Intent(
                            this@SmearSelectActivity,
                            CameraResultActivity::class.java
                        ).apply {
                            putExtra(
                                "key_camera_translation_result", translation
                            )
                        }
                        startActivity(intent)
                    }
                }
            }
        }
        binding?.strokeSeekBar?.apply {
            minValue = 10f
            maxValue = 60f
            // Limits the brush width to 10–60 and starts from the saved value.
            progress = CameraTranslatorSp.instance.getSharedPreferences().getFloat("key_smear_stroke_width", 30f)
            // The same Runnable instance is posted and removed, so removeCallbacks cancels a
            // pending hide.
            val runnable = Runnable {
                binding?.strokePrompt?.visibility = View.GONE
            }
            onTouchStateChangedListener = { isTouching ->
                if (isTouching) {
                    binding?.strokePrompt?.visibility = View.VISIBLE
                    binding?.root?.removeCallbacks(runnable)
                } else {
                    CameraTranslatorSp.instance
                        .getSharedPreferences()
                        .edit(commit = false) {
                            putFloat(
                                "key_smear_stroke_width",
                                progress
                            )
                        }
                    binding?.root?.postDelayed(runnable, 1000L)
                }
            }
            // Each change sets the brush width and resizes the preview circle to that many dp,
            // e.g. 30 becomes dpToPx(30) for both sides.
            onProgressChangedListener = { progress ->
                binding?.selectView?.setStrokeWidth(progress)
                binding?.strokeCircle?.apply {
                    val layoutParams = this.layoutParams as ViewGroup.LayoutParams
                    val dpToPx = UiUtils.dpToPx(progress)
                    layoutParams.height = dpToPx
                    layoutParams.width = dpToPx
                    this.layoutParams = layoutParams
                }
            }
        }

        // 相机翻译语言切换
        binding?.changeButton?.setDebouncingClick {
            // After the swap, both labels are re-read from the view model so they show the new
            // order.
            getLanguageViewModel().swapLanguages()
            // 刷新 UI
            binding?.sourceLanguageText?.text = getLanguageViewModel().sourceLanguageNameManager.sourceLanguageName
            binding?.targetLanguageText?.text = getLanguageViewModel().targetLanguageNameManager.targetLanguageName
        }
        binding?.sourceLanguageText?.setDebouncingClick {
            showSourceLanguageSelectDialog()
        }
        binding?.targetLanguageText?.setDebouncingClick {
            showTargetLanguageSelectDialog()
        }
        val s = ApplicationUtils.getString(R.string.app_ts_smear_translate_toast)
        // The style is set on Toaster before show so this hint uses it.
        Toaster.setStyle(LocationToastStyle(Toaster.getStyle(), 17, 0))
        Toaster.show(s)
    }

    /**
     * Called after the source language dialog; only the label is updated here.
     */
    override fun onSourceLanguageSelected(language: Language) {
       binding?.sourceLanguageText?.text = language.name
    }

    /**
     * Called after the target language dialog; only the label is updated here.
     */
    override fun onTargetLanguageSelected(language: Language) {
        binding?.targetLanguageText?.text = language.name
    }

    override fun onResume() {
        super.onResume()
        // Labels are refreshed from the view model each time the screen returns to the foreground.
        binding?.sourceLanguageText?.text = getLanguageViewModel().sourceLanguageNameManager.sourceLanguageName
        binding?.targetLanguageText?.text = getLanguageViewModel().targetLanguageNameManager.targetLanguageName
    }
}
