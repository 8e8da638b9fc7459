/*
 * Keeps a fixed table from lower-case language keys to speech-synthesis voice names and answers
 * lookups through one shared instance. The constructor fills the map once. getVoiceForLanguage
 * lowercases the given key, looks it up and turns a miss into "", so callers test for "" rather
 * than null. No method in the class removes or changes entries after construction, so every lookup
 * on an instance sees the same table. Some keys do not match the voice's leading code; yue, for
 * example, maps to a zh-HK voice.
 */
package com.raltevo.simple.lib.player;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * MSEdge 语言音色映射管理（单例模式）
 * 存储多语言对应的语音合成标识，供文本转语音功能使用
 */
public class TtsLanguageLinkerManger {

    /**
     * 静态内部类实现单例：懒加载、线程安全，零同步开销
     */
    public abstract static class SingletonHolder {
        /**
         * The JVM runs this initializer once, when getInstance first touches SingletonHolder, so
         * the table is built on that first call and not earlier.
         */
        public static final TtsLanguageLinkerManger INSTANCE = new TtsLanguageLinkerManger();
    }

    /**
     * This is a raw HashMap, so the lookup must cast its result to String.
     */
    public final HashMap languageVoices = new HashMap<String, String>();

    /**
     * Every call returns the one instance held by SingletonHolder.
     */
    public static TtsLanguageLinkerManger getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The constructor is public, so other instances can be created besides the shared one. Each
     * fills its own map with the same entries.
     */
    public TtsLanguageLinkerManger() {
        // zh-cht here and zh-tw further down map to the same voice name.
        languageVoices.put("zh-cht","zh-TW-HsiaoChenNeural");
        languageVoices.put("yue","zh-HK-HiuMaanNeural");
        languageVoices.put("af","af-ZA-AdriNeural");
        languageVoices.put("am","am-ET-MekdesNeural");
        languageVoices.put("ar","ar-AE-FatimaNeural");
        languageVoices.put("az","az-AZ-BanuNeural");
        languageVoices.put("bg","bg-BG-KalinaNeural");
        languageVoices.put("bn","bn-BD-PradeepNeural");
        languageVoices.put("bs","bs-BA-VesnaNeural");
        languageVoices.put("ca","ca-ES-AlbaNeural");
        languageVoices.put("cs","cs-CZ-VlastaNeural");
        languageVoices.put("cy","cy-GB-NiaNeural");
        languageVoices.put("da","da-DK-ChristelNeural");
        languageVoices.put("de","de-DE-AmalaNeural");
        languageVoices.put("el","el-GR-AthinaNeural");
        languageVoices.put("en","en-GB-AbbiNeural");
        languageVoices.put("es","es-ES-ElviraNeural");
        languageVoices.put("et","et-EE-AnuNeural");
        languageVoices.put("eu","eu-ES-AinhoaNeural");
        languageVoices.put("fa","fa-IR-DilaraNeural");
        languageVoices.put("fi","fi-FI-NooraNeural");
        languageVoices.put("fr","fr-FR-BrigitteNeural");
        // A key is not always the voice's leading code. tl, jw and no map to voices that start
        // with fil, jv and nb.
        languageVoices.put("tl","fil-PH-BlessicaNeural");
        languageVoices.put("ga","ga-IE-OrlaNeural");
        languageVoices.put("gl","gl-ES-SabelaNeural");
        languageVoices.put("gu","gu-IN-DhwaniNeural");
        languageVoices.put("he","he-IL-HilaNeural");
        languageVoices.put("hi","hi-IN-SwaraNeural");
        languageVoices.put("hr","hr-HR-GabrijelaNeural");
        languageVoices.put("hu","hu-HU-NoemiNeural");
        languageVoices.put("hy","hy-AM-AnahitNeural");
        languageVoices.put("id","id-ID-GadisNeural");
        languageVoices.put("is","is-IS-GudrunNeural");
        languageVoices.put("it","it-IT-ElsaNeural");
        languageVoices.put("ja","ja-JP-NanamiNeural");
        languageVoices.put("jw","jv-ID-SitiNeural");
        languageVoices.put("ka","ka-GE-EkaNeural");
        languageVoices.put("kk","kk-KZ-DauletNeural");
        languageVoices.put("km","km-KH-SreymomNeural");
        languageVoices.put("kn","kn-IN-SapnaNeural");
        languageVoices.put("ko","ko-KR-JiMinNeural");
        languageVoices.put("lo","lo-LA-KeomanyNeural");
        languageVoices.put("lt","lt-LT-OnaNeural");
        languageVoices.put("lv","lv-LV-EveritaNeural");
        languageVoices.put("mk","mk-MK-MarijaNeural");
        languageVoices.put("ml","ml-IN-SobhanaNeural");
        languageVoices.put("mn","mn-MN-YesuiNeural");
        languageVoices.put("mr","mr-IN-AarohiNeural");
        languageVoices.put("ms","ms-MY-YasminNeural");
        languageVoices.put("mt","mt-MT-GraceNeural");
        languageVoices.put("my","my-MM-NilarNeural");
        languageVoices.put("no","nb-NO-IselinNeural");
        languageVoices.put("ne","ne-NP-HemkalaNeural");
        languageVoices.put("nl","nl-NL-ColetteNeural");
        languageVoices.put("pa","pa-IN-VaaniNeural");
        languageVoices.put("pl","pl-PL-AgnieszkaNeural");
        languageVoices.put("ps","ps-AF-LatifaNeural");
        languageVoices.put("pt","pt-PT-FernandaNeural");
        languageVoices.put("ro","ro-RO-AlinaNeural");
        languageVoices.put("ru","ru-RU-DariyaNeural");
        languageVoices.put("si","si-LK-ThiliniNeural");
        languageVoices.put("sk","sk-SK-ViktoriaNeural");
        languageVoices.put("sl","sl-SI-PetraNeural");
        languageVoices.put("so","so-SO-UbaxNeural");
        languageVoices.put("sq","sq-AL-AnilaNeural");
        languageVoices.put("sr","sr-RS-SophieNeural");
        languageVoices.put("su","su-ID-TutiNeural");
        languageVoices.put("sv","sv-SE-HilleviNeural");
        languageVoices.put("sw","sw-KE-ZuriNeural");
        // Plain zh, zh-hk and zh-tw each map to a different voice.
        languageVoices.put("zh","zh-CN-XiaochenNeural");
        languageVoices.put("zh-hk","zh-HK-HiuGaaiNeural");
        languageVoices.put("zh-tw","zh-TW-HsiaoChenNeural");
        languageVoices.put("zu","zu-ZA-ThandoNeural");
        languageVoices.put("ta","ta-IN-PallaviNeural");
        languageVoices.put("te","te-IN-ShrutiNeural");
        languageVoices.put("th","th-TH-AcharaNeural");
        languageVoices.put("tr","tr-TR-EmelNeural");
        languageVoices.put("uk","uk-UA-PolinaNeural");
        languageVoices.put("ur","ur-IN-GulNeural");
        languageVoices.put("uz","uz-UZ-MadinaNeural");
        languageVoices.put("vi","vi-VN-HoaiMyNeural");
    }

    /**
     * 根据语言标识获取对应的Edge语音音色名称
     * @param languageCode 语言标识（如 en/zh-tw 等，不区分大小写）
     * @return Edge TTS对应的音色名（如 en-GB-AbbiNeural），无匹配返回空字符串
     */
    public final String getVoiceForLanguage(String languageCode) {
        // The match depends on every key above being stored in lower case. "ZH-TW" becomes "zh-tw"
        // and finds zh-TW-HsiaoChenNeural.
        String voiceName = (String) languageVoices.get(languageCode.toLowerCase());
        // An unknown key such as "xx" gets null from the map, and TextUtils.isEmpty treats null as
        // empty, so the method returns "".
        return TextUtils.isEmpty(voiceName) ? "" : voiceName;
    }
}
