package com.raltevo.simple

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.raltevo.simple.bean.TranslateShowBean
import com.raltevo.simple.module.camera.preview.CameraTranslationActivity
import com.raltevo.simple.module.camera.result.CropImageActivity
import com.raltevo.simple.module.camera.result.compare.CompareResultActivity
import com.raltevo.simple.module.camera.result.direct.CameraResultActivity
import com.raltevo.simple.module.camera.result.direct.EditResultActivity
import com.raltevo.simple.module.camera.smear.SmearSelectActivity
import com.raltevo.simple.module.dictionary.DictionaryActivity
import com.raltevo.simple.module.headset.HeadsetTranslateActivity
import com.raltevo.simple.module.headset.setting.detail.HeadsetSettingsDetailUseDescActivity
import com.raltevo.simple.module.landscapescreenshow.LandscapeScreenShowActivity
import com.raltevo.simple.module.notificationbar.NotificationBarSettingActivity
import com.raltevo.simple.module.notificationbar.NotificationBarTranslateActivity
import com.raltevo.simple.module.phrases.MultiLangText
import com.raltevo.simple.module.phrases.PhraseGroup
import com.raltevo.simple.module.phrases.PhraseSection
import com.raltevo.simple.module.phrases.SectionName
import com.raltevo.simple.module.phrases.home.PhrasesHomeActivity
import com.raltevo.simple.module.phrases.list.PhrasesListActivity
import com.raltevo.simple.module.screen.AccessibleCourseActivity
import com.raltevo.simple.module.screen.FloatWindowDescDialogActivity
import com.raltevo.simple.module.screen.FunctionGuideActivity
import com.raltevo.simple.module.screen.ScreenTranslationActivity
import com.raltevo.simple.module.simultaneous.SimultaneousTranslationActivity
import com.raltevo.simple.module.subtitle.SubtitleTranslateActivity
import com.raltevo.simple.module.text.HomeTextTranslationFragment
import com.raltevo.simple.module.voice.VoiceTranslationActivity
import com.raltevo.simple.module.webpage.WebpageTransActivity
import com.raltevo.simple.module.webpage.WebpageTransHomeActivity
import com.raltevo.simple.sp.CAConfig
import com.raltevo.simple.sp.HeadsetTranslateLanguageSp
import com.raltevo.simple.testing.FreshUser
import com.zenletia.ycfy.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Each screen reached from Main, opened the way the app opens it and laid out at a phone's size:
 * every view a user can tap (clickable and shown) has a size. Screens behind the login or VIP gate
 * are started directly, as the app's own start call does. To add a screen, add a line to [screens].
 */
@RunWith(ParameterizedRobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class ScreensVisibleTest(private val screen: String) {

    companion object {
        /** The screens by name; each opens its screen (and what it opens on top) as a user does. */
        val screens: Map<String, ScreensVisibleTest.() -> Unit> = linkedMapOf(
            "home" to { main() },
            "home text input" to { tap(homeOf(main()).binding!!.sourceEditText) },
            "home language picker" to { tap(homeOf(main()).binding!!.sourceLanguageArea) },
            "simultaneous" to { fromMain { it.binding!!.llHistory } },
            "voice" to { fromMain { it.binding!!.llMine } },
            "camera" to { camera() },
            "camera word selection" to {
                camera()
                val tabs = view(R.id.previewCameraIndicator) as ViewGroup
                val word = app.getString(R.string.aissfyg_camera_translation_word_selection)
                tap((0 until tabs.childCount).map { tabs.getChildAt(it) as TextView }.first { it.text == word })
                // the tab changes the mode when its scroll ends, seen on the next frame drawn
                tabs.rootView.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
            },
            "headset" to { headset(null) },
            "headset touch mode" to { headset(R.id.headset_translate_mode_touch_fragment) },
            "headset output mode" to { headset(R.id.headset_translate_mode_output_fragment) },
            "headset free mode" to { headset(R.id.headset_translate_mode_free_fragment) },
            "headset without a headset" to { headset(null); tap(view(R.id.headset_mode_touch_container)) },
            "headset settings" to { headset(R.id.headset_translate_settings_fragment) },
            "headset detail settings" to { headset(R.id.headset_translate_settings_detail_settings_fragment) },
            "headset clear records" to {
                headset(R.id.headset_translate_settings_detail_settings_fragment); tap(view(R.id.clear_container))
            },
            "headset auto-end tip" to {
                headset(R.id.headset_translate_settings_detail_settings_fragment); tap(view(R.id.auto_end_record_tip_img))
            },
            "headset use description" to { start(HeadsetSettingsDetailUseDescActivity::class.java) },
            "screen translation" to { start(ScreenTranslationActivity::class.java) },
            "screen translation permission guide" to {
                tap(start(ScreenTranslationActivity::class.java).findViewById(R.id.ivOpenInfo))
            },
            "function guide" to { start(FunctionGuideActivity::class.java) },
            "accessibility course" to { start(AccessibleCourseActivity::class.java) },
            "float window description" to { start(FloatWindowDescDialogActivity::class.java) },
            "subtitle" to { start(SubtitleTranslateActivity::class.java) },
            "subtitle settings" to { tap(start(SubtitleTranslateActivity::class.java).findViewById(R.id.setting)) },
            "webpage home" to { start(WebpageTransHomeActivity::class.java) },
            "webpage" to {
                start(WebpageTransActivity::class.java) { putExtra("webpage_url", "https://example.org/") }
            },
            "dictionary" to { start(DictionaryActivity::class.java) },
            "notification bar settings" to { start(NotificationBarSettingActivity::class.java) },
            "notification bar translation" to { start(NotificationBarTranslateActivity::class.java) },
            "phrases" to { start(PhrasesHomeActivity::class.java) },
            "phrases list" to { start(PhrasesListActivity::class.java) { putExtra("phrase_section_key", section()) } },
            "full screen text" to {
                start(LandscapeScreenShowActivity::class.java) {
                    putExtra("TranslatorContent", "hello"); putExtra("LanguageCode", "en")
                }
            },
            "camera crop" to {
                start(CropImageActivity::class.java) {
                    putExtra("key_res_img_path", picture()); putExtra("key_camera_trans_mode", 0)
                }
            },
            "camera result" to {
                start(CameraResultActivity::class.java) {
                    putExtra("key_res_img_path", picture()); putExtra("key_camera_trans_mode", 0)
                }
            },
            "camera compare result" to {
                start(CompareResultActivity::class.java) {
                    putExtra("key_res_img_path", picture()); putExtra("key_camera_trans_mode", 2)
                }
            },
            "camera edit result" to {
                start(EditResultActivity::class.java) {
                    putExtra("EXTRA_NAME", TranslateShowBean(listOf("hello"), listOf("bonjour"), "en", "fr"))
                }
            },
            "camera smear" to { start(SmearSelectActivity::class.java) { putExtra("key_res_img_path", picture()) } },
            "camera smear help" to {
                tap(start(SmearSelectActivity::class.java) { putExtra("key_res_img_path", picture()) }.findViewById(R.id.cameraTranslatorIvHelp))
            },
        )

        @JvmStatic
        @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
        fun names(): List<Array<Any>> = screens.keys.map { arrayOf(it) }
    }

    private val app get() = ApplicationProvider.getApplicationContext<MyApplication>()

    @Before
    fun returningUser() {
        FreshUser.reset()
        // the consent given and the SDKs started, and the app's permission prompts allowed
        CAConfig.instance.putBoolean("k_uapy", true)
        CAConfig.instance.putBoolean("k_iail", true)
        app.initSdks()
        shadowOf(app).grantPermissions(
            Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN
        )
        // a device's player reports start() without a source to its error listener, as here
        ShadowMediaPlayer.setCreateListener { _, player ->
            player.invalidStateBehavior = ShadowMediaPlayer.InvalidStateBehavior.EMULATE
        }
    }

    @After
    fun forget() = FreshUser.reset()

    /** Runs after the check: waits for what the screen started in the background. */
    private var afterCheck: () -> Unit = {}

    @Test
    fun tappableViewsHaveASize() {
        try {
            screens.getValue(screen).invoke(this)
            settle()
            val hidden = windows().flatMap { tappable(it) }.filter { it.width == 0 || it.height == 0 }
            assertTrue(
                "$screen: tappable views of no size: " + hidden.joinToString { name(it) },
                hidden.isEmpty()
            )
        } finally {
            afterCheck()
        }
    }

    fun start(cls: Class<out Activity>, extras: Intent.() -> Unit = {}): Activity {
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(cls as Class<Activity>, Intent(app, cls).apply(extras)).setup().get()
        settle()
        return activity
    }

    fun main(): MainActivity = start(MainActivity::class.java) as MainActivity

    fun homeOf(main: MainActivity): HomeTextTranslationFragment =
        main.supportFragmentManager.findFragmentById(R.id.mainHomeTextFragmentContainer) as HomeTextTranslationFragment

    /**
     * The camera tab's screen. It binds CameraX once CameraX is ready, and this host has no camera,
     * so that bind fails: that one failure is let pass, and it is awaited after
     * the check so that it does not land in the next test.
     */
    fun camera() {
        noCameraHost = true
        fromMain { it.binding!!.llTranslate }
        afterCheck = {
            ProcessCameraProvider.getInstance(app).get(10, TimeUnit.SECONDS)
            settle()
        }
    }

    /** Taps a tab of Main and opens the screen it starts. */
    fun fromMain(tab: (MainActivity) -> View) {
        val main = main()
        shadowOf(main).clearNextStartedActivities()
        tap(tab(main))
        idle(200)
        val intent = shadowOf(main).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
        // setup() step by step: on the camera's screen the missing camera may fail in any of them
        listOf({ screen.create() }, { screen.start() }, { screen.postCreate(null) }, { screen.resume() }, { screen.visible() })
            .forEach { step -> hostMayFail { step() } }
    }

    /**
     * The headset screen, moved on to one of its pages as its buttons do, by a returning user who
     * has seen each mode's guide.
     */
    fun headset(page: Int?) {
        HeadsetTranslateLanguageSp.sharedPreferences = null
        listOf("touch", "output", "free").forEach {
            HeadsetTranslateLanguageSp.putBoolean("aissfyg_key_is_first_enter_${it}_mode", false)
        }
        val activity = start(HeadsetTranslateActivity::class.java) as FragmentActivity
        if (page == null) return
        val host = activity.supportFragmentManager.findFragmentById(R.id.headset_translate_nav_host) as NavHostFragment
        host.navController.navigate(page)
        settle()
    }

    /** The view of [id] in the top window. */
    fun view(id: Int): View = windows().reversed().firstNotNullOf { it.findViewById<View>(id) }

    fun tap(view: View) {
        idle(600)
        view.performClick()
        settle()
    }

    /** A section of the phrase book (a group without phrases: a phrase's row needs the Lottie assets). */
    fun section() = PhraseSection(
        SectionName("👋", "Greetings"),
        listOf(PhraseGroup(MultiLangText(en = "Hello", zh = "你好"), emptyList()))
    )

    /** A photo from the gallery, as the camera screen hands it on. */
    fun picture(): String {
        val file = File(app.cacheDir, "photo_1.png")
        val bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.absolutePath
    }

    private var noCameraHost = false

    fun settle() = repeat(5) { idle(200) }

    private fun idle(ms: Long) = hostMayFail { ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS) }

    /** Runs [step]; on the camera's screen the host's missing camera may fail in it. */
    private fun hostMayFail(step: () -> Unit) {
        val failure = runCatching(step).exceptionOrNull()
        if (failure != null && !(noCameraHost && failure.message.orEmpty().startsWith("No available camera"))) throw failure
    }

    /** The windows on screen: the activities' and the dialogs' above them. */
    @Suppress("UNCHECKED_CAST")
    fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        return views.filter { it.isShown }
    }

    private fun tappable(v: View): List<View> {
        if (!v.isShown) return emptyList()
        val own = if (v.isClickable) listOf(v) else emptyList()
        return if (v is ViewGroup) own + (0 until v.childCount).flatMap { tappable(v.getChildAt(it)) } else own
    }

    private fun name(v: View): String =
        if (v.id == View.NO_ID) v.javaClass.simpleName else v.resources.getResourceEntryName(v.id)
}
