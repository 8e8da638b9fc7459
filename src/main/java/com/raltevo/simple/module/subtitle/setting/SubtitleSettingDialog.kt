/*
 * A bottom sheet that edits the subtitle text size, colour style and transparency, writing each
 * change straight into SubtitleSettingManager, whose setters validate, persist and notify.
 * onViewCreated wires the close and size buttons, builds one option view per entry of textColors,
 * configures the alpha slider, then posts a label update to run after layout. The size display is
 * re-read from the manager after each write, so a rejected value leaves the screen as it was. The
 * dialog's own state is the binding and selectedColorView, the option currently highlighted.
 */
package com.raltevo.simple.module.subtitle.setting

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.DialogSubtitleSettingBinding
import com.raltevo.simple.utils.UiUtils
import com.raltevo.simple.utils.setDebouncingClick
import com.raltevo.simple.utils.setDefaultDebouncingClick
import com.raltevo.simple.widget.BubbleSeekBar

/**
 * 字幕设置 BottomSheet 对话框
 */
class SubtitleSettingDialog : BottomSheetDialogFragment() {

    private lateinit var binding: DialogSubtitleSettingBinding

    private var selectedColorView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, com.zenletia.ycfy.R.style.LanguageDialogStyle)
        // Not cancelable, so back press and outside taps do not close the sheet; the close button
        // is the way out.
        setCancelable(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogSubtitleSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 关闭按钮
        binding.close.setDefaultDebouncingClick {
            dismiss()
        }

        // 初始化文字大小
        updateTextSizeDisplay()

        // 文字大小减号
        binding.textSizeDecrease.setDefaultDebouncingClick {
            val currentSize = SubtitleSettingManager.textSize
            // The manager ignores sizes outside 10..36, so pressing minus at 10 changes nothing
            // and the display re-reads 10.
            SubtitleSettingManager.textSize = currentSize - 1
            updateTextSizeDisplay()
        }

        // 文字大小加号
        binding.textSizeIncrease.setDefaultDebouncingClick {
            val currentSize = SubtitleSettingManager.textSize
            SubtitleSettingManager.textSize = currentSize + 1
            updateTextSizeDisplay()
        }

        // 初始化字体颜色选项
        initColorOptions()

        // 初始化透明度滑块
        initAlphaSlider()

        // 等待布局完成后更新透明度标签位置
        binding.root.post {
            // Before layout, thumbnailCenterX and the label width are not yet measured, so
            // positioning here would place the label wrongly.
            updateAlphaLabel()
        }
    }

    /**
     * 更新文字大小显示
     */
    private fun updateTextSizeDisplay() {
        binding.textSizeNumber.setText(SubtitleSettingManager.textSize.toString())
    }

    /**
     * 初始化颜色选项
     */
    private fun initColorOptions() {
        val colorItemSize = UiUtils.dpToPx(80f)
        val colors = SubtitleSettingManager.textColors
        val viewIds = mutableListOf<Int>()

        colors.forEachIndexed { index, colorInfo ->
            val colorItem = createColorItemView(colorInfo, index, colorItemSize)
            binding.root.addView(colorItem)
            // Each option is added to the root and its id collected, because the Flow helper
            // positions views by their ids rather than by reference.
            viewIds.add(colorItem.id)
        }

        // 设置 Flow 引用
        binding.textColorFlow.referencedIds = viewIds.toIntArray()
    }

    /**
     * 创建颜色选项 View
     */
    private fun createColorItemView(colorInfo: SubtitleSettingManager.SubtitleTextColorInfo, index: Int, size: Int): TextView {
        val textView = TextView(requireContext()).apply {
            // A generated id is required for the view to be listed in the Flow's referencedIds.
            id = View.generateViewId()
            text = colorInfo.name
            setTextColor(colorInfo.textColor)
            gravity = android.view.Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            layoutParams = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(size, size)

            // 设置背景
            // Mutated, so each option colours its own circle and not the drawable's shared state.
            val bgDrawable = ContextCompat.getDrawable(context, com.zenletia.ycfy.R.drawable.bg_subtitle_setting_text_color)?.mutate()
            // If the drawable is not a LayerDrawable with a GradientDrawable circle layer, the
            // background is used untinted.
            if (bgDrawable is LayerDrawable) {
                val circleDrawable = bgDrawable.findDrawableByLayerId(com.zenletia.ycfy.R.id.circle)
                if (circleDrawable is GradientDrawable) {
                    circleDrawable.setColor(colorInfo.backgroundColor)
                }
            }
            background = bgDrawable

            // 设置选中状态
            isSelected = index == SubtitleSettingManager.selectedColorIndex
            // Only the option matching the saved index starts selected; remembering it lets the
            // first click clear its highlight.
            if (isSelected) {
                selectedColorView = this
            }

            // 点击事件
            setDebouncingClick(500L, onClick = {
                // 取消之前选中的
                selectedColorView?.isSelected = false
                // 设置当前选中
                if (SubtitleSettingManager.selectedColorIndex != index && index >= 0 && index < SubtitleSettingManager.textColors.size) {
                    // The setter persists the index and notifies colorChangedListener; clicking
                    // the already-selected option skips this and just re-marks it selected.
                    SubtitleSettingManager.selectedColorIndex = index
                }
                isSelected = true
                selectedColorView = this
            })
        }
        return textView
    }

    /**
     * 初始化透明度滑块
     */
    private fun initAlphaSlider() {
        binding.alphaSeekBar.apply {
            configBuilder.apply {
                minValue = 0f
                progress = 0f
                maxValue = 100f
                // The saved alpha, which the manager keeps within 0..100, becomes the slider's
                // starting position.
                progress = SubtitleSettingManager.alpha.toFloat()

                // 设置样式
                touchToSeek = true
                showSectionText = true
                autoAdjustSectionMark = true

                // 轨道颜色
                val trackGray = ContextCompat.getColor(requireContext(), R.color.color_E9EAEC)
                trackColor = trackGray
                sectionTextColor = trackGray

                // 进度、滑块与气泡颜色
                val accentBlue = ContextCompat.getColor(requireContext(), R.color.color_2782FF)
                secondTrackColor = accentBlue
                thumbColor = accentBlue
                thumbTextColor = accentBlue
                bubbleColor = accentBlue
                thumbColor = ContextCompat.getColor(requireContext(), R.color.color_white)

                // 刻度显示
                hideBubble = true
                showSectionMark = true
                sectionTextPosition = 1
            }.applyTo()

            setOnProgressChangedListener(object : BubbleSeekBar.OnProgressChangedListener {
                override fun onProgressChanged(progress: Int, progressFloat: Float) {
                    val newAlpha = progress
                    // Each change is written through the manager, which persists it and notifies
                    // alphaChangedListener; an unchanged value is skipped.
                    if (SubtitleSettingManager.alpha != newAlpha && newAlpha in 0..100) {
                        SubtitleSettingManager.alpha = newAlpha
                    }
                    // Called on every change so the percentage label follows the thumb while
                    // dragging.
                    updateAlphaLabel()
                }

                override fun onTouchReleased() {
                    // Repositions once more after release so the label matches where the thumb
                    // came to rest.
                    updateAlphaLabel()
                }
            })
        }
    }

    /**
     * 更新透明度标签位置
     */
    private fun updateAlphaLabel() {
        val seekBar = binding.alphaSeekBar
        val x = seekBar.thumbnailCenterX
        val labelWidth = binding.alphaText.width
        // Centres the label over the thumb: with the thumb centre at 300 and a label 80 wide,
        // translationX becomes 260; an odd width such as 81 halves to 40 by integer division.
        binding.alphaText.translationX = x - labelWidth / 2
        binding.alphaText.text = "${seekBar.progress}%"
    }

}
