/*
 * Success callback for the list translation: it cancels the 15 s timeout, runs onDone, then adds
 * one TextView per translated string to the overlay, over the screen bounds of the node with the
 * same index. Each label's text size starts at 14 dp and drops 1 px at a time until a StaticLayout
 * of the string fits the node's inner height and line limit.
 */
package com.raltevo.simple.module.screen

import android.graphics.Color
import android.graphics.Rect
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.TextView
import com.zenletia.ycfy.R
import com.raltevo.simple.bean.TextTranslatorListBean
import com.raltevo.simple.manager.TextLanguageManager
import com.raltevo.simple.service.AppUserManager
import com.raltevo.simple.service.accessibility.core.viewnode.ViewNode
import com.raltevo.simple.utils.ToastUtils
import com.raltevo.simple.utils.UiRunner
import com.raltevo.simple.utils.UiUtils
import kotlin.math.ceil

internal class OnTranslateListSuccess(
    private val onDone: () -> Unit,
    private val list: List<ViewNode>,
    private val layout: FloatFullTranslateLayout,
) : (TextTranslatorListBean) -> Unit {
    override fun invoke(bean: TextTranslatorListBean) {

        UiRunner.removeCallbacks("NET_WORK_TOKEN")
        onDone()

        // More results than nodes cannot be matched by index, so this is treated as a failure,
        // before any free use is counted.
        if (bean.targetContentList.size > list.size) {
            ToastUtils.showToastRes(R.string.ts_translator_failed)
            layout.onClose?.invoke()
            return
        }


        // Only non-VIP users have their free-use count raised, once per successful result.
        if (!AppUserManager.isUserVip()) {
            TextLanguageManager.getInstance().incrementFreeUsedCount()
        }

        bean.targetContentList.forEachIndexed { index, s ->
            val viewNode = list[index]

            val rect = Rect()
            viewNode.nodeInfo.getBoundsInScreen(rect)


            // Padding is 10 dp unless the node is at most 3 × 10 dp wide or tall; at density 3 a
            // node 80 px tall falls under 90 px and gets 2 dp, or 6 px.
            var padding = UiUtils.dpToPx(10f)

            if (rect.width() <= padding * 3 || rect.height() <= padding * 3) {
                padding = UiUtils.dpToPx(2f)
            }

            val textView = TextView(layout.context)

            textView.apply {
                setBackgroundColor(Color.parseColor("#8EBCFC"))
                setTextColor(Color.WHITE)
                setPadding(padding,padding, padding, padding)
                // The label is as wide as the node, placed at its left and top and at least as
                // tall as it.
                val params = FrameLayout.LayoutParams(rect.width(), FrameLayout.LayoutParams.WRAP_CONTENT)
                params.leftMargin = rect.left
                params.topMargin = rect.top
                minHeight = rect.height()
                layoutParams = params
            }


            var textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                14f,
                layout.context.resources.displayMetrics
            )

            val paint = TextPaint().apply {
                isAntiAlias = true
                this.textSize = textSize
            }

            // Lines that fit the inner height, for example ceil((100 − 60) / 49) = 1 for a 100 px
            // node, 30 px padding and 49 px line height.
            var maxLine = ceil((rect.height() - padding * 2).coerceAtLeast(0) / paint.fontMetrics.run { descent - ascent }).toInt()

            var staticLayout = StaticLayout.Builder.obtain(
                s,
                0,
                s.length,
                paint,
                (rect.width() - padding * 2).coerceAtLeast(0)
            ).setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(0f, 1f) // 设置行间距
                .setIncludePad(false)
                .setEllipsize(TextUtils.TruncateAt.END)
                .setMaxLines(maxLine)
                .build()

            // Shrinking stops once the layout fits the inner height and line limit, or the size is
            // no longer positive.
            while ((staticLayout.height > rect.height() - padding * 2 || staticLayout.lineCount > maxLine) && textSize > 0) {

                textSize -= 1f
                paint.textSize = textSize

                maxLine =
                    ceil((rect.height() - padding * 2).coerceAtLeast(0) / paint.fontMetrics.run { descent - ascent }).toInt()

                staticLayout = StaticLayout.Builder.obtain(
                    s,
                    0,
                    s.length,
                    paint,
                    (rect.width() - padding * 2).coerceAtLeast(0)
                ).setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .setLineSpacing(0f, 1f) // 设置行间距
                    .setIncludePad(false)
                    .setEllipsize(TextUtils.TruncateAt.END)
                    .setMaxLines(maxLine)
                    .build()
            }

            // The final size, in pixels, and the line limit from the last fitting pass are applied
            // to the label.
            textView.apply {
                this.maxLines = maxLine
                text = s
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            }

            layout.addView(textView)
        }

    }
}
