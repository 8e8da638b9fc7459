/*
 * Turns text into WAV clips with the Azure speech SDK and caches them as files, so a text is
 * synthesized only once for each voice or key. All three loaders follow the same path: they look
 * up a voice through TtsLanguageLinkerManger and build a cache file name from a prefix or the
 * voice plus an MD5 of the text. If that file exists they return it at once; otherwise they
 * synthesize into it on the IO dispatcher and report through LoadEventListener on the main
 * dispatcher. The shared loadJob lets only the latest request report back, because each new load
 * cancels the one before it.
 */
package com.raltevo.simple.lib.player

import android.content.Context
import android.text.TextUtils
import com.microsoft.cognitiveservices.speech.ResultReason
import com.microsoft.cognitiveservices.speech.SpeechConfig
import com.microsoft.cognitiveservices.speech.SpeechSynthesizer
import com.microsoft.cognitiveservices.speech.audio.AudioConfig
import com.raltevo.simple.module.dictionary.PinyinUtils
import com.raltevo.simple.utils.Md5Utils
import com.raltevo.simple.utils.TtsFileUtils
import com.raltevo.simple.utils.identifyLanguageOrNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.io.File

object TtsUpLoadManger {
    /**
     * MainScope pairs a SupervisorJob with Dispatchers.Main, so one failed child leaves the scope
     * usable; nothing here cancels the scope itself.
     */
    private val scope = MainScope()
    /**
     * Holds the latest request from any of the three loaders; cancelling it also cancels its IO
     * and main-thread children.
     */
    private var loadJob: Job? = null
    /**
     * A SpeakText call already running is blocking and doesn't stop, but the isActive checks keep
     * its result from reaching the listener.
     */
    fun cancelLoad() {
        loadJob?.cancel()
    }

    /**
     * Where load keeps [content] read in [languageCode]'s voice. The key names the voice, so the
     * same text asked for in another language is read in that one; the players delete clips here.
     */
    fun getTtsFile(context: Context?, languageCode: String?, content: String?): File? = TtsFileUtils.getTtsFile(
        context, TtsLanguageLinkerManger.getInstance().getVoiceForLanguage(languageCode.orEmpty()) + "_" + Md5Utils.md5(content)
    )

    /**
     * Language example: languageCode "-1" with content "你好" has two characters, both in
     * U+4E00..U+9FFF, so language becomes "zh"; "hello" goes to identifyLanguageOrNull instead.
     */
    fun load(context: Context, languageCode: String, content: String?, listener: LoadEventListener?) {
        // Cancelling before reassigning lets this call supersede any earlier one from load,
        // loadPinYin or loadWithPause.
        loadJob?.cancel()
        loadJob = scope.launch {
            // Runs inside the coroutine on the main dispatcher, so the listener hears it only
            // after load has returned.
            listener?.onStarted()
            var language: String? = languageCode
            // Blank or "-1" means no language was given; any other code is used as passed, even if
            // it doesn't match the text.
            if (languageCode.isBlank() || languageCode == "-1") {
                if (content != null) {
                    // Short text made only of CJK ideographs is taken as Chinese without identification
                    language = if (content.length <=4 && content.count { it in '\u4E00'..'\u9FFF' } == content.length) {
                        "zh"
                    } else {
                        // A null result here, or a null content, leaves orEmpty below to look up
                        // the voice for an empty code.
                        content.identifyLanguageOrNull()
                    }
                }
            }
            // A text whose language can't be told (no letters) has no voice and fails.
            val voice = TtsLanguageLinkerManger.getInstance().getVoiceForLanguage(language.orEmpty())
            if (TextUtils.isEmpty(voice)) {
                // Null origin means no file was involved; the default onFailed then calls
                // onFinished.
                listener?.onFailed(null)
                return@launch
            }
            launch(Dispatchers.IO){
                // The detected language, not languageCode, names the file, so getTtsFile called
                // later with that language and text finds this clip.
                val saveFile = getTtsFile(context, language, content)!!
                // A cached file is reused without checking it; the failure paths below delete
                // partial output so that this check doesn't return a broken clip.
                if (saveFile.exists()) {
                    launch(Dispatchers.Main) {
                        // isActive is false once loadJob has been cancelled, so a superseded
                        // request stays silent.
                        if (this.isActive) listener?.onSuccess(content.orEmpty(), saveFile.path)
                    }
                    return@launch
                }
                try {
                    // use closes the config after synthesis, whether it finished or threw.
                    SpeechConfig.fromSubscription("YOUR_SPEECH_SUBSCRIPTION_KEY", "eastasia").use { speechConfig ->
                        speechConfig.setSpeechSynthesisVoiceName(voice)
                        val audioConfig = AudioConfig.fromWavFileOutput(saveFile.absolutePath)
                        val synthesizer = SpeechSynthesizer(speechConfig, audioConfig)
                        // The finally closes the output and the synthesizer even when SpeakText
                        // throws, releasing the file before it may be deleted below.
                        val speechSynthesisResult = try {
                            synthesizer!!.SpeakText(content)
                        } finally {
                            audioConfig.close()
                            synthesizer.close()
                        }

                        if (speechSynthesisResult.reason == ResultReason.SynthesizingAudioCompleted) {
                            launch(Dispatchers.Main) {
                                if (this.isActive) listener?.onSuccess(content.orEmpty(), saveFile.path)
                            }
                        }
                        else if (speechSynthesisResult.reason == ResultReason.Canceled) {
                            // A canceled synthesis may leave a partial WAV, which the exists check
                            // would otherwise serve on the next call.
                            saveFile.delete()
                            launch(Dispatchers.Main) {
                                if (this.isActive) listener?.onFailed(saveFile.absolutePath)
                            }
                        }
                    }
                }
                catch (e: Exception){
                    // Any exception from the SDK or file handling is treated like a canceled
                    // synthesis.
                    saveFile.delete()
                    launch(Dispatchers.Main) {
                        if (this.isActive) listener?.onFailed(saveFile.absolutePath)
                    }
                }
            }
        }
    }

     /**
      * Forces a pronunciation: pinyin with tone numbers becomes the phoneme string of a zh-CN SSML
      * request. Unlike load, onStarted and the input checks run at once on the caller's thread,
      * and a failed check leaves the running request untouched.
      */
     fun loadPinYin(context: Context, pinyin: String, content: String, listener: LoadEventListener) {
         listener.onStarted()
         val voice = TtsLanguageLinkerManger.getInstance().getVoiceForLanguage("zh")
         if (TextUtils.isEmpty(voice) || TextUtils.isEmpty(pinyin) || TextUtils.isEmpty(content)) {
             listener.onFailed(null)
             return
         }
         loadJob?.cancel()
         loadJob = scope.launch {
             launch(Dispatchers.IO){
                 // The key hashes only the pinyin, so different content strings with the same
                 // pinyin share one clip.
                 val saveFile = TtsFileUtils.getTtsFile(context, "pinyin_"+Md5Utils.md5(pinyin))!!
                 if (saveFile.exists()) {
                     launch(Dispatchers.Main) {
                         if (this.isActive) listener.onSuccess(content, saveFile.path)
                     }
                     return@launch
                 }
                 try {
                     SpeechConfig.fromSubscription("YOUR_SPEECH_SUBSCRIPTION_KEY", "eastasia").use { speechConfig ->
                         speechConfig.setSpeechSynthesisVoiceName(voice)

                         val audioConfig = AudioConfig.fromWavFileOutput(saveFile.absolutePath)
                         val synthesizer = SpeechSynthesizer(speechConfig, audioConfig)
                         val phWord = PinyinUtils.splitToneNumbers(pinyin)
                         // content is HTML-encoded so characters like < or & can't break the SSML;
                         // phWord and voice go in as they are.
                         val ssmlWord = """<speak version="1.0" xmlns="http://www.w3.org/2001/10/synthesis" xml:lang="zh-CN">
            <voice name="$voice">
                <phoneme alphabet="sapi" ph="$phWord">${TextUtils.htmlEncode(content)}</phoneme>
            </voice>
        </speak>"""
                         val speechSynthesisResult = try {
                             synthesizer!!.SpeakSsml(ssmlWord)
                         } finally {
                             audioConfig.close()
                             synthesizer.close()
                         }

                         if (speechSynthesisResult.reason == ResultReason.SynthesizingAudioCompleted) {
                             launch(Dispatchers.Main) {
                                 if (this.isActive) listener.onSuccess(content, saveFile.path)
                             }
                         }
                         else if (speechSynthesisResult.reason == ResultReason.Canceled) {
                             saveFile.delete()
                             launch(Dispatchers.Main) {
                                 if (this.isActive) listener.onFailed(saveFile.absolutePath)
                             }
                         }
                     }

                 }
                 catch (e: Exception){
                     saveFile.delete()
                     launch(Dispatchers.Main) {
                         if (this.isActive) listener.onFailed(saveFile.absolutePath)
                     }
                 }
             }
         }
     }

    // Each "_" in the text becomes a 500 ms pause
    private fun buildSsml(text: String, languageCode: String, voiceName: String): String {
        // The interpolated constant gives <break time="500ms"/>.
        val pause = "<break time=\"${500}ms\"/>"
        // Encoding comes first and leaves "_" alone, so the inserted break tags stay unescaped;
        // "a_b" becomes a<break time="500ms"/>b.
        val l = TextUtils.htmlEncode(text).replace(
            "_",
            pause
        )
        // languageCode is written into xml:lang as passed, with no detection as in load.
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + "<speak version=\"1.0\" xmlns=\"http://www.w3.org/2001/10/synthesis\" xml:lang=\"" + languageCode + "\">" + "<voice name=\"" + voiceName + "\">" + l + "</voice>" + "</speak>"
    }

    /**
     * Takes an explicit language and speaks each "_" as a pause. When no voice exists it ends with
     * onFinished, not onFailed, so an overridden onFailed doesn't see that case.
     */
    fun loadWithPause(
        context: Context,
        languageCode: String,
        content: String,
        listener: LoadEventListener?
    ) {
        listener?.onStarted()
        val voice = TtsLanguageLinkerManger.getInstance().getVoiceForLanguage(languageCode)
        if (TextUtils.isEmpty(voice)) {
            listener?.onFinished()
            return
        }
        loadJob?.cancel()
        loadJob = scope.launch {
            launch(Dispatchers.IO){
                // The "pause_" prefix keeps pause-rendered audio apart from plain renderings of
                // the same text, and the voice keeps each language's apart.
                val saveFile = TtsFileUtils.getTtsFile(context, "pause_" + voice + "_" + Md5Utils.md5(content))!!
                if (saveFile.exists()) {
                    launch(Dispatchers.Main) {
                        if (this.isActive) listener?.onSuccess(content, saveFile.path)
                    }
                    return@launch
                }
                try {
                    SpeechConfig.fromSubscription("YOUR_SPEECH_SUBSCRIPTION_KEY", "eastasia").use { speechConfig ->
                        speechConfig.setSpeechSynthesisVoiceName(voice)
                        val audioConfig = AudioConfig.fromWavFileOutput(saveFile.absolutePath)
                        val synthesizer = SpeechSynthesizer(speechConfig, audioConfig)
                        // The SSML gets languageCode while the file key uses the voice, so two
                        // codes that map to one voice share cached clips.
                        val ssml = buildSsml(content, languageCode, voice)
                        val speechSynthesisResult = try {
                            synthesizer!!.SpeakSsml(ssml)
                        } finally {
                            audioConfig.close()
                            synthesizer.close()
                        }

                        if (speechSynthesisResult.reason == ResultReason.SynthesizingAudioCompleted) {
                             launch(Dispatchers.Main) {
                                 if (this.isActive) listener?.onSuccess(content, saveFile.path)
                             }
                        }
                        else if (speechSynthesisResult.reason == ResultReason.Canceled) {
                            saveFile.delete()
                            launch(Dispatchers.Main) {
                                if (this.isActive) listener?.onFailed(saveFile.absolutePath)
                            }
                        }
                    }
                }catch (e: Exception){
                    saveFile.delete()
                    launch(Dispatchers.Main) {
                        if (this.isActive) listener?.onFailed(saveFile.absolutePath)
                    }
                }
            }
        }
    }
    /**
     * Only onSuccess must be implemented; success doesn't call onFinished, while the default
     * onFailed does.
     */
    abstract class LoadEventListener {
        abstract fun onSuccess(origin: String, filePath: String)
        /**
         * origin is the failed file's absolute path, or null when no voice or no input was
         * available.
         */
        open fun onFailed(origin: String?) {
            onFinished()
        }

        open fun onStarted(){}
        open fun onFinished(){}
    }
}
