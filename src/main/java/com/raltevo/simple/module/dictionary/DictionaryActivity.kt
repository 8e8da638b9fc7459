/*
 * Opens a dictionary detail screen. start packs either an English entry or a Chinese content list
 * into the intent extras, and initViews reads them back under the same keys. initViews then hands
 * whichever one is present to the view model's entryDetailMode. Both places check English first,
 * so the two keys are never both set. If neither is given, the screen starts with no extras and no
 * mode is entered.
 */
package com.raltevo.simple.module.dictionary

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.ActivityDictionaryBinding
import com.raltevo.simple.base.BaseBindingActivity
import com.raltevo.simple.bean.DictionaryChineseContent
import com.raltevo.simple.bean.DictionaryEnglishBean

/** 字典详情页，在初始化时根据传入的参数确定模式 */
class DictionaryActivity : BaseBindingActivity<ActivityDictionaryBinding>(
    R.layout.activity_dictionary
) {
    companion object {
        /** 启动字典详情
         * @param dictionaryEnglishBean 英语释义
         * @param dictionaryChineseContentList 中文释义
         */
        fun start(
            context: Context,
            dictionaryEnglishBean: DictionaryEnglishBean?,
            dictionaryChineseContentList: List<DictionaryChineseContent>?,
        ) {
            val intent = Intent(context, DictionaryActivity::class.java)
            // When both arguments are non-null, only the English entry is sent.
            if (dictionaryEnglishBean != null) {
                val data = Bundle()
                data.putParcelable("english_dictionary", dictionaryEnglishBean)
                intent.putExtras(data)
            } else if (dictionaryChineseContentList != null) {
                val data = Bundle()
                // The list is copied into an ArrayList because putParcelableArrayList only accepts
                // that type.
                data.putParcelableArrayList(
                    "chinese_dictionary",
                    ArrayList(dictionaryChineseContentList)
                )
                intent.putExtras(data)
            }
            context.startActivity(intent)
        }
    }

    private val viewModel: DictionaryViewModel by viewModels()

    override fun initViews(savedInstanceState: Bundle?) {
        // 根据是否存在参数决定模式
        with(intent.extras) {
            // These keys must match the ones written in start, or both values read as null.
            val dictionaryEnglish: DictionaryEnglishBean? = this?.getParcelable("english_dictionary")
            val dictionaryChineseSimpleList: ArrayList<DictionaryChineseContent>? =
                this?.getParcelableArrayList("chinese_dictionary")
            if (dictionaryEnglish != null) {
                viewModel.entryDetailMode(dictionaryEnglish)
            } else if (dictionaryChineseSimpleList != null) {
                viewModel.entryDetailMode(chineseContentList = dictionaryChineseSimpleList)
            }
        }
    }
}
