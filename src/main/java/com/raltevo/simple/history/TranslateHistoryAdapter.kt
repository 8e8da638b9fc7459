/*
 * Shows saved translation history in a RecyclerView with two row layouts: one for document entries
 * and one shared by every other entry type. DiffUtil matches rows by id and compares contents only
 * between beans of the same type. Each holder sets its click listener once, when it is created. On
 * a click, the listener looks up the bean at the holder's current position and passes it to
 * onItemClick. That lambda uses the constructor's context to open the result screen that fits the
 * bean's type.
 */
package com.raltevo.simple.history

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.ItemDocTranslateHistoryLayoutBinding
import com.zenletia.ycfy.databinding.ItemTextTranslateHistoryLayoutBinding
import com.raltevo.simple.database.bean.CameraTransBean
import com.raltevo.simple.database.bean.DocTransHistoryBean
import com.raltevo.simple.database.bean.ITransHistoryBean
import com.raltevo.simple.database.bean.SimulTransBean
import com.raltevo.simple.database.bean.TextTransBean
import com.raltevo.simple.database.bean.VoiceTransBean
import com.raltevo.simple.module.camera.CameraTranslationMode
import com.raltevo.simple.module.camera.result.compare.CompareResultActivity
import com.raltevo.simple.module.camera.result.direct.CameraResultActivity
import com.raltevo.simple.module.dictionary.DictionaryActivity
import com.raltevo.simple.module.doc.result.DocTransManager
import com.raltevo.simple.module.simultaneous.SimultaneousTranslationActivity
import com.raltevo.simple.module.text.TextTransResultFragment
import com.raltevo.simple.module.voice.VoiceTranslationActivity
import com.raltevo.simple.utils.setDefaultDebouncingClick
import java.util.Locale

/**
 * The constructor context is kept only through the onItemClick lambda. It starts activities from
 * that context, and it adds fragments only when the context is a FragmentActivity.
 */
class TranslateHistoryAdapter(context: Context) :
    ListAdapter<ITransHistoryBean, RecyclerView.ViewHolder>(
        object : DiffUtil.ItemCallback<ITransHistoryBean>() {
            /**
             * Rows are matched by id alone. Two beans of different types that share an id count as
             * the same item and then go to areContentsTheSame.
             */
            override fun areItemsTheSame(
                oldItem: ITransHistoryBean,
                newItem: ITransHistoryBean
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: ITransHistoryBean,
                newItem: ITransHistoryBean
            ): Boolean {
                // Equality is checked only when both sides are the same bean type, and any mixed
                // pair returns false. For example, an id 5 entry that changes from TextTransBean
                // to CameraTransBean is the same item with changed contents, so its row is
                // rebound.
                return if (oldItem is TextTransBean && newItem is TextTransBean) {
                    oldItem == newItem
                } else if (oldItem is VoiceTransBean && newItem is VoiceTransBean) {
                    oldItem == newItem
                } else if (oldItem is CameraTransBean && newItem is CameraTransBean) {
                    oldItem == newItem
                } else if (oldItem is SimulTransBean && newItem is SimulTransBean) {
                    oldItem == newItem
                } else if (oldItem is DocTransHistoryBean && newItem is DocTransHistoryBean) {
                    oldItem == newItem
                } else {
                    false
                }
            }
        }
    ) {


    // The click listener in ViewHolder calls this with the bean at the clicked position. Each bean
    // type is routed to its own screen in one of three ways: the bean itself is passed, only its
    // id is sent, or its fields are handed to DocTransManager.
    val onItemClick: (bean: ITransHistoryBean) -> Unit = {
        when (it) {
            is TextTransBean -> {

                // The text result opens as a fragment added over android.R.id.content, with the
                // bean in its arguments, not as a new activity.
                val fragment = TextTransResultFragment().apply {
                    arguments = bundleOf("key_trans_history_bean" to it)
                }
                val activity = context
                // If the context is not a FragmentActivity, clicking a text entry does nothing.
                if (activity is FragmentActivity) {
                    activity.supportFragmentManager.beginTransaction()
                        .add(android.R.id.content, fragment).commit()
                }
            }

            is VoiceTransBean -> {
                val intent = Intent(context, VoiceTranslationActivity::class.java)
                // Only the id goes into the intent, under the same key that the simultaneous
                // branch uses.
                intent.putExtra("key_history_id", it.id)
                context.startActivity(intent)
            }

            is CameraTransBean -> {
                // An unknown stored mode falls back to PHOTO. For PHOTO, SMEAR and COMPARE,
                // a null cameraTranslation makes the click do nothing.
                when (CameraTranslationMode.values()
                    .firstOrNull { item -> item.modeValue == it.mode }
                    ?: CameraTranslationMode.PHOTO) {

                    // PHOTO and SMEAR open the same activity with the same extra key.
                    CameraTranslationMode.PHOTO -> {
                        it.cameraTranslation?.let { result ->
                            val intent = Intent(context, CameraResultActivity::class.java)
                            intent.putExtra("key_camera_translation_result", result)
                            context.startActivity(intent)
                        }
                    }

                    CameraTranslationMode.SMEAR -> {
                        it.cameraTranslation?.let { result ->
                            val intent = Intent(context, CameraResultActivity::class.java)
                            intent.putExtra("key_camera_translation_result", result)
                            context.startActivity(intent)
                        }
                    }

                    CameraTranslationMode.WORD_SELECTION -> {
                        // Word results that did not come from the dictionary are repackaged as a
                        // TextTransBean with the same id, so they open in the text result screen.
                        if (it.wordTranslationResult?.fromDictionary == true) {
                            // The check that fromDictionary equals true proves that
                            // wordTranslationResult is non-null, so its two dictionary results can
                            // be read without safe calls.
                            DictionaryActivity.start(
                                context,
                                it.wordTranslationResult.englishDictionaryResult,
                                it.wordTranslationResult.chineseDictionaryResult
                            )
                        } else {
                            val fragment = TextTransResultFragment().apply {
                                // Only the id, codes, contents and timestamp are copied over, so
                                // every other TextTransBean constructor parameter takes its
                                // default value.
                                arguments = bundleOf(
                                    "key_trans_history_bean" to TextTransBean(
                                        id = it.id,
                                        srcCode = it.srcCode,
                                        dstCode = it.dstCode,
                                        srcContent = it.srcContent,
                                        dstContent = it.dstContent,
                                        timestamp = it.timestamp
                                    )
                                )
                            }
                            val activity = context
                            if (activity is FragmentActivity) {
                                activity.supportFragmentManager.beginTransaction()
                                    .add(android.R.id.content, fragment).commit()
                            }
                        }
                    }

                    // COMPARE opens a different activity but uses the same extra key as PHOTO and
                    // SMEAR.
                    CameraTranslationMode.COMPARE -> {
                        it.cameraTranslation?.let { item ->
                            val intent = Intent(context, CompareResultActivity::class.java)
                            intent.putExtra("key_camera_translation_result", item)
                            context.startActivity(intent)
                        }
                    }
                }

            }

            is SimulTransBean -> {
                // This is the same id-only handoff as the voice branch, under the same key.
                val intent = Intent(context, SimultaneousTranslationActivity::class.java)
                intent.putExtra("key_history_id", it.id)
                context.startActivity(intent)
            }

            is DocTransHistoryBean -> {
                // The source content, destination content, download URL and dst_filename are
                // passed in that order, followed by a fixed false.
                DocTransManager.openDocTransResult(
                    context,
                    it.srcContent!!,
                    it.dstContent!!,
                    it.dstDownloadUrl!!,
                    it.dst_filename!!,
                    false
                )
            }
        }
    }


    // Type 1 selects the document layout and 0 the shared layout. onCreateViewHolder builds the
    // shared layout for 0 and the document layout for any other value.
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {

            is DocTransHistoryBean -> 1
            else -> 0
        }
    }


    // This cast holds because onCreateViewHolder creates only TextViewHolder or DocViewHolder, and
    // both extend the inner ViewHolder.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bind(getItem(position))
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {

            TextViewHolder(
                ItemTextTranslateHistoryLayoutBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        } else {
            DocViewHolder(
                ItemDocTranslateHistoryLayoutBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }

    companion object {

        /**
         * Both holders call this for their type label. Any bean type not listed falls back to the
         * text label.
         */
        @StringRes
        private fun getTypeNameRes(bean: ITransHistoryBean): Int {
            return if (bean is TextTransBean) {
                R.string.translation_history_type_text
            } else if (bean is VoiceTransBean) {
                R.string.translation_history_type_voice
            } else if (bean is CameraTransBean) {
                R.string.translation_history_type_camera
            } else if (bean is SimulTransBean) {
                R.string.translation_history_type_simultaneous
            } else if (bean is DocTransHistoryBean) {
                R.string.translation_history_type_doc
            } else {
                R.string.translation_history_type_text
            }
        }

    }

    inner class TextViewHolder(private val binding: ItemTextTranslateHistoryLayoutBinding) :
        ViewHolder(binding.root) {

        /**
         * Text, voice, camera and simultaneous entries all bind through this holder and differ
         * only in the type label.
         */
        override fun bind(bean: ITransHistoryBean) {
            binding.sourceLanguage.text = bean.srcName
            binding.targetLanguage.text = bean.dstName
            binding.type.setText(getTypeNameRes(bean))

            binding.sourceContent.text = bean.srcContent
            binding.targetContent.text = bean.dstContent

            binding.timestamp.text = bean.stringTimestamp
        }
    }

    inner class DocViewHolder(private val binding: ItemDocTranslateHistoryLayoutBinding) :
        ViewHolder(binding.root) {

        override fun bind(bean: ITransHistoryBean) {
            binding.sourceLanguage.text = bean.srcName
            binding.targetLanguage.text = bean.dstName
            binding.type.setText(getTypeNameRes(bean))

            // The icon and title are written only for a DocTransHistoryBean, which getItemViewType
            // ensures is what this holder receives.
            if (bean is DocTransHistoryBean) {
                // Only a filename whose extension is "pdf", ignoring case and surrounding spaces,
                // gets the PDF icon. Any other value, null included, gets the Word icon.
                // Locale.ROOT keeps the lowercasing the same under every device language.
                val imageId = when (bean.filename?.substringAfterLast('.')?.trim()?.lowercase(Locale.ROOT)) {
                    "pdf" -> {
                        R.drawable.love_pdf_icon
                    }

                    else -> {
                        R.drawable.love_word_doc_icon
                    }
                }
                binding.image.setImageResource(imageId)
                binding.title.text = bean.filename
            }

            // The timestamp is set outside the type check, so it is updated for every bean.
            binding.timestamp.text = bean.stringTimestamp
        }
    }

    // Both holders extend this base class, and each one passes its binding's root, which must be a
    // ConstraintLayout.
    abstract inner class ViewHolder(root: ConstraintLayout) :
        RecyclerView.ViewHolder(root) {

        /**
         * The listener is installed once per holder rather than on every bind. Because of that, it
         * reads the position when the click happens instead of capturing a bean, so a recycled
         * holder still opens its current item.
         */
        init {
            root.setDefaultDebouncingClick {
                val position = bindingAdapterPosition
                // A holder that is no longer tied to an adapter item reports NO_POSITION, and
                // clicks on it are ignored rather than calling getItem with -1.
                if (position != RecyclerView.NO_POSITION) {
                    onItemClick(getItem(position))
                }
            }
        }

        abstract fun bind(bean: ITransHistoryBean)
    }


}
