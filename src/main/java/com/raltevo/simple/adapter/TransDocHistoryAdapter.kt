/*
 * Binds document translation history beans into rows that show a type icon, the file name and the
 * source and target language names. The caller fills the public items list and supplies onDel.
 * onBindViewHolder wires two taps: the row opens the stored result through DocTransManager using
 * the host activity, and the delete view only passes the bean to onDel, so removing it from items
 * and notifying stays with the caller.
 */
package com.raltevo.simple.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenletia.ycfy.R
import com.raltevo.simple.database.bean.DocTransHistoryBean
import com.raltevo.simple.manager.LanguageManager
import com.raltevo.simple.module.doc.record.DocTransRecordActivity
import com.raltevo.simple.module.doc.result.DocTransManager
import com.raltevo.simple.utils.ApplicationUtils

class TransDocHistoryAdapter(
    act: DocTransRecordActivity,
    val onDel: (DocTransHistoryBean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter keeps this reference for as long as it exists and hands it to openDocTransResult
     * on each row tap.
     */
    private val act: Activity = act

    /**
     * getItemCount reads this list directly, so changes reach the screen only after the caller
     * invokes one of the adapter's notify methods.
     */
    val items = ArrayList<DocTransHistoryBean>()

    override fun getItemCount(): Int {
        return items.size
    }

    inner class TransDocHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val typeIcon = itemView.findViewById<ImageView>(R.id.iv_document_type)!!
        val rootItem = itemView.findViewById<View>(R.id.cl_item_root)!!
        val deleteButton = itemView.findViewById<View>(R.id.tv_delete)!!
        val filenameText = itemView.findViewById<TextView>(R.id.tv_filename)!!
        val srcLangText = itemView.findViewById<TextView>(R.id.tv_scr_lang)!!
        val dstLangText = itemView.findViewById<TextView>(R.id.tv_dst_lang)!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The cast holds because onCreateViewHolder only ever creates TransDocHistoryViewHolder.
        val viewHolder = holder as TransDocHistoryViewHolder
        val item = items[position] as DocTransHistoryBean

        // 设置文档类型的 Icon
        val typeIconRes = when (item.filename?.substringAfterLast('.')?.lowercase()) {
            "doc", "docx" -> R.drawable.love_word_doc_icon
            else -> R.drawable.love_pdf_icon
        }
        // The extension is the text after the last dot, lower-cased: "a.DOCX" gives "docx" and the
        // Word icon, while a name with no dot yields the whole name and, like a null name or
        // "x.pdf", falls to the PDF icon.
        viewHolder.typeIcon.setImageResource(typeIconRes)

        // 设置文件名
        viewHolder.filenameText.text = item.filename

        // 将语言代码转换为显示名称
        val resolveLanguageName: (String?) -> String = { code ->
            if (code == "zh-CHS") {
                // Only zh-CHS and en come from app strings; null shows empty text and every other
                // code is looked up through LanguageManager.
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

        viewHolder.rootItem.setOnClickListener {
            // Null content, URL and file name fields are passed as empty strings, and the last
            // argument is false for every history row.
            DocTransManager.openDocTransResult(
                act, item.srcContent ?: "", item.dstContent ?: "", item.dstDownloadUrl ?: "", item.dst_filename ?: "", false
            )
        }
        // 删除记录
        viewHolder.deleteButton.setOnClickListener { onDel(item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rootView = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_layout_doc_trans_record_result, parent, false)
        return TransDocHistoryViewHolder(rootView)
    }
}
