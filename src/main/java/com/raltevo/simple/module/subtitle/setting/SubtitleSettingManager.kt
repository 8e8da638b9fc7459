/*
 * Holds the subtitle style settings as process-wide state: a fixed list of text and background
 * colour pairs, plus the selected colour index, text size and alpha, each loaded from
 * SubtitleTranslateSp.prefs when the object is first used. Every setter accepts only a changed,
 * in-range value, then writes it back through putInt2 and invokes its listener, in that order.
 * Each listener is a single nullable slot, so assigning a new one replaces the previous one, and
 * nothing is notified while it is null.
 */
package com.raltevo.simple.module.subtitle.setting

import android.graphics.Color
import com.raltevo.simple.module.subtitle.SubtitleTranslateSp

/**
 * 字幕设置管理器
 * 用于管理字幕的文字大小、颜色、透明度等设置
 */
object SubtitleSettingManager {
    

    /**
     * 字幕文字颜色数据类
     */
    data class SubtitleTextColorInfo(
        val textColor: Int,
        val backgroundColor: Int,
        val name: String
    )

    // 可用的文字颜色组合
    val textColors = listOf(
        // 风格 1: 白色文字 + 黑色背景
        SubtitleTextColorInfo(Color.WHITE, Color.parseColor("#000000"), "黑色"),
        // 风格 2: 白色文字 + 深青灰背景
        SubtitleTextColorInfo(Color.WHITE, Color.parseColor("#506F80"), "深青灰"),
        // 风格 3: 白色文字 + 绿色背景
        SubtitleTextColorInfo(Color.WHITE, Color.parseColor("#428E36"), "森林绿"),
        // 风格 4: 白色文字 + 蓝色背景
        SubtitleTextColorInfo(Color.WHITE, Color.parseColor("#204DC4"), "海洋蓝"),
        // 风格 5: 黑色文字 + 黄色背景
        SubtitleTextColorInfo(Color.BLACK, Color.parseColor("#F7B14F"), "樱草黄"),
        // 风格 6: 白色文字 + 红色背景
        SubtitleTextColorInfo(Color.WHITE, Color.parseColor("#BD2C21"), "珊瑚红"),
    )

    // 选中的颜色索引 - 从 SP 读取
    var selectedColorIndex: Int = SubtitleTranslateSp.prefs.getInt2("key_subtitle_color_index", 0)
        set(value) {
            /**
             * Out-of-range indexes are dropped silently: with six colours, 6 or -1 leaves the
             * selection, the stored value and the listener untouched.
             */
            if (field != value && value >= 0 && value < textColors.size) {
                field = value
                SubtitleTranslateSp.prefs.putInt2("key_subtitle_color_index", value)
                // The listener receives the colour pair itself, not the index.
                colorChangedListener?.invoke(textColors[value])
            }
        }

    // 文字大小 - 从 SP 读取
    var textSize: Int = SubtitleTranslateSp.prefs.getInt2("key_subtitle_text_size", 16)
        set(value) {
            // Steps past the bounds are ignored: at 36, setting 37 keeps 36 and neither stores nor
            // notifies.
            if (field != value && value in 10..36) {
                field = value
                SubtitleTranslateSp.prefs.putInt2("key_subtitle_text_size", value)
                textSizeChangedListener?.invoke(value)
            }
        }

    // 透明度 (0-100) - 从 SP 读取
    var alpha: Int = SubtitleTranslateSp.prefs.getInt2("key_subtitle_alpha", 25)
        set(value) {
            // Alpha is a percentage; 101 or -1 is rejected without storing or notifying.
            if (field != value && value in 0..100) {
                field = value
                SubtitleTranslateSp.prefs.putInt2("key_subtitle_alpha", value)
                alphaChangedListener?.invoke(value)
            }
        }

    // 颜色变更监听器
    var colorChangedListener: ((SubtitleTextColorInfo) -> Unit)? = null

    // 文字大小变更监听器
    var textSizeChangedListener: ((Int) -> Unit)? = null

    // 透明度变更监听器
    var alphaChangedListener: ((Int) -> Unit)? = null

}
