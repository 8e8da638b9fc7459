/*
 * Renders document translation records and reports taps through the optional onItemAction callback
 * instead of acting on them itself. Each bind fills the name, icon and language names, and hides
 * recordView on the last position only. It passes the bean, an action code (0 for click, 1 for
 * long press) and the row's EventMotionLayout container. The caller owns items and must notify the
 * adapter after changing it.
 */
package com.raltevo.simple.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenletia.ycfy.R
import com.raltevo.simple.database.bean.DocTransHistoryBean
import com.raltevo.simple.manager.LanguageManager
import com.raltevo.simple.utils.ApplicationUtils
import com.raltevo.simple.widget.EventMotionLayout

class TransDocRecordAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<DocTransHistoryBean>()

    /**
     * 记录列表项操作回调
     * */
    var onItemAction: ((DocTransHistoryBean, Int, Any) -> Unit)? = null

    override fun getItemCount(): Int {
        return items.size
    }

    inner class DocRecordHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Each lookup uses !!, so a layout missing one of these ids fails with a
         * NullPointerException when the holder is created.
         */
        val recordView: View = itemView.findViewById(R.id.view_record)!!
        val container: EventMotionLayout = itemView.findViewById(R.id.cl_container)!!
        val fileNameText: TextView = itemView.findViewById(R.id.tv_record_file_name)!!
        val iconView: ImageView = itemView.findViewById(R.id.iv_record_icon)!!
        val srcLangText: TextView = itemView.findViewById(R.id.tv_src_record_lang)!!
        val dstLangText: TextView = itemView.findViewById(R.id.tv_dst_record_lang)!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val viewHolder = holder as DocRecordHolder
        val item = items[position] as DocTransHistoryBean

        // Visibility depends on the list size at bind time. With 3 items, positions 0 and 1 show
        // recordView and position 2 hides it. After appending, the former last row keeps it hidden
        // until it is rebound.
        val lastIndex = (items.size - 1)

        val recordView = viewHolder.recordView
        if (position == lastIndex) {
            // INVISIBLE keeps the view's space in the layout, unlike GONE.
            recordView.visibility = View.INVISIBLE
        } else recordView.visibility = View.VISIBLE

        // 设置文件名称
        viewHolder.fileNameText.text = item.filename

        // 设置文件显示的图标
        val iconRes = when (item.filename?.substringAfterLast('.')?.lowercase() ?: "doc") {
            "doc", "docx" -> R.drawable.love_word_doc_icon
            else -> R.drawable.love_pdf_icon
        }
        // Unlike the history adapter, a null file name defaults to "doc" here and shows the Word
        // icon. Other names follow the last-dot extension rule.
        viewHolder.iconView.setImageResource(iconRes)

        // 将语言代码转换为显示名称
        val resolveLanguageName: (String?) -> String = { code ->
            if (code == "zh-CHS") {
                ApplicationUtils.getString(R.string.str_trans_lang_zh)
            } else if (code == "en") {
                ApplicationUtils.getString(R.string.str_trans_lang_en)
            } else if (code == null) {
                ""
            } else LanguageManager.getInstance().findLanguage(code).name
        }
        // 设置源语言
        viewHolder.srcLangText.text = resolveLanguageName.invoke(item.srcCode)
        // 设置目标翻译语言
        viewHolder.dstLangText.text = resolveLanguageName.invoke(item.dstCode)

        // 列表项单击设置
        viewHolder.itemView.setOnClickListener {
            onItemAction?.invoke(item, 0, viewHolder.container)
        }
        // 列表项长按设置
        viewHolder.itemView.setOnLongClickListener {
            onItemAction?.invoke(item, 1, viewHolder.container)
            // Returning true consumes the long press, so the click listener does not also fire for
            // that gesture.
            true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rootView = LayoutInflater.from(parent.context).inflate(R.layout.item_trans_doc_record, parent, false)
        return DocRecordHolder(rootView)
    }
}
