/*
 * Builds the card in code, with no layout file: a bold word, UK and US rows that each hold a
 * phonetic text and a speaker icon, and the translation. bind fills these from a
 * WordTranslationResult, hiding a row with no symbol and a speaker with no audio URL. Taps on
 * either speaker share one MediaPlayer, which is created on first use and released when the view
 * leaves the window.
 */
package com.raltevo.simple.module.camera.word.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import camera.word.media.SpeakerCompletionListener
import camera.word.media.SpeakerErrorListener
import camera.word.media.SpeakerPreparedListener
import com.base.subscribe.UserManager
import com.base.subscribe.helper.MultiClickListener
import com.raltevo.simple.bean.DictionaryEnglishBean
import com.raltevo.simple.module.camera.word.model.WordTranslationResult
import com.zenletia.ycfy.R

/**
 * 单词选译的结果卡片：单词、英/美音标（可发音）、释义。
 *
 * A result that came from the English dictionary opens it on a tap of the card. Pronunciation needs
 * a signed-in user; otherwise [onRequestLogin] runs.
 */
class WordTranslationResultCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    var onDictionaryClick: ((DictionaryEnglishBean) -> Unit)? = null
    var onRequestLogin: (() -> Unit)? = null

    private val wordText = TextView(context).apply {
        textSize = 20f
        setTypeface(typeface, Typeface.BOLD)
        setTextColor(Color.BLACK)
    }
    private val ukPhoneticText = TextView(context).apply { setTextColor(Color.DKGRAY) }
    private val ukSpeaker = speakerView()
    private val usPhoneticText = TextView(context).apply { setTextColor(Color.DKGRAY) }
    private val usSpeaker = speakerView()
    private val translationText = TextView(context).apply {
        textSize = 15f
        setTextColor(Color.BLACK)
    }
    private val ukRow = row(ukPhoneticText, ukSpeaker)
    private val usRow = row(usPhoneticText, usSpeaker)

    private var player: MediaPlayer? = null

    init {
        orientation = VERTICAL
        // 12 dp in pixels; at density 3 this is 36 px on every side.
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        setBackgroundColor(Color.WHITE)
        addView(wordText)
        addView(ukRow)
        addView(usRow)
        addView(translationText)
    }

    private fun speakerView() = ImageView(context).apply {
        setImageResource(android.R.drawable.ic_lock_silent_mode_off)
        val size = (24 * resources.displayMetrics.density).toInt()
        // A square speaker of 24 dp with a start margin of a third of that; at density 2 that is
        // 48 px and 16 px.
        layoutParams = LayoutParams(size, size).apply { marginStart = size / 3 }
    }

    private fun row(phonetic: TextView, speaker: View) = LinearLayout(context).apply {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(phonetic)
        addView(speaker)
    }

    fun bind(result: WordTranslationResult) {
        wordText.text = result.text
        translationText.text =
            if (result.pos.isEmpty()) result.translation else "${result.pos} ${result.translation}"
        bindPhonetic(
            ukRow, ukPhoneticText, ukSpeaker, result.enPhoneticSymbol, result.enPronunciation,
            R.string.aissfyg_word_selection_translation_phonetic_symbol_en
        )
        bindPhonetic(
            usRow, usPhoneticText, usSpeaker, result.usPhoneticSymbol, result.usPronunciation,
            R.string.aissfyg_word_selection_translation_phonetic_symbol_us
        )
        // Only a dictionary result has an entry to open.
        if (result.englishDictionaryResult != null) {
            setOnClickListener(MultiClickListener(result, this, 5))
        } else {
            setOnClickListener(null)
            // setOnClickListener(null) leaves the view clickable, so isClickable is reset too.
            // Otherwise a card last bound to a dictionary result would still take taps.
            isClickable = false
        }
    }

    private fun bindPhonetic(
        row: View, phoneticText: TextView, speaker: View, symbol: String, url: String, format: Int,
    ) {
        row.visibility = if (symbol.isEmpty()) GONE else VISIBLE
        // The text is set even when the row is hidden; the format string gets the symbol as its
        // argument.
        phoneticText.text = context.getString(format, symbol)
        speaker.visibility = if (url.isEmpty()) GONE else VISIBLE
        // The listener keeps this bind's URL; the next bind replaces it. A hidden speaker can't be
        // tapped.
        speaker.setOnClickListener { speak(url, it) }
    }

    private fun speak(url: String, speakerView: View) {
        if (!UserManager.isLogin()) {
            onRequestLogin?.invoke()
            return
        }
        // One player serves both speakers. reset stops any clip that is playing and returns the
        // player to idle, which setDataSource requires.
        val mediaPlayer = player ?: MediaPlayer().also { player = it }
        mediaPlayer.reset()
        mediaPlayer.setOnPreparedListener(SpeakerPreparedListener(speakerView))
        mediaPlayer.setOnErrorListener(SpeakerErrorListener(speakerView))
        // The listeners are set again on each tap so that they refer to the speaker just tapped.
        mediaPlayer.setOnCompletionListener(SpeakerCompletionListener(speakerView, 0))
        try {
            mediaPlayer.setDataSource(url)
            // Prepares without blocking; what happens once it is ready is left to
            // SpeakerPreparedListener.
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            // A bad URL or a state error resets the player, so the next tap starts from idle.
            mediaPlayer.reset()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After release the reference is cleared, so the next tap builds a new player.
        player?.release()
        player = null
    }
}
