/*
 * Runs a camera translation screen: it binds CameraX preview, capture and analysis, lets the user
 * switch between four translation modes through a tab indicator, and sends captured or picked
 * images to an editor activity chosen by the current mode. Mode state lives in
 * CameraTranslationModeViewModel, while language labels and language pickers follow events
 * collected from CameraTranslatorVM. initView launches the lifecycle collectors, attaches
 * listeners and starts the permission flow, whose camera setup runs asynchronously through
 * initCamera. camera, imageCapture and imageAnalysis start null and every use goes through a null
 * check or safe call, so touch focus, torch reading and the mode guide do nothing before they are
 * set.
 */
package com.raltevo.simple.module.camera.preview

import android.content.Intent
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.DisplayOrientedMeteringPointFactory
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.TorchState
import androidx.camera.core.internal.b
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.camera.CameraFragmentCallbacks
import app.camera.CameraSetupTask
import app.camera.CameraTabItem
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.FragmentCameraTranslationLayoutBinding
import com.raltevo.simple.base.BaseBindingFragment
import com.raltevo.simple.dialog.PermissionDialog
import com.raltevo.simple.dialog.language.CameraLanguageSelectedDialog
import com.raltevo.simple.manager.CameraTranslatorManager
import com.raltevo.simple.module.camera.CameraTranslationMode
import com.raltevo.simple.module.camera.CameraTranslationModeViewModel
import com.raltevo.simple.module.camera.CameraTranslatorSp
import com.raltevo.simple.module.camera.result.CropImageActivity
import com.raltevo.simple.module.camera.smear.SmearSelectActivity
import com.raltevo.simple.module.camera.word.ui.CameraWordTranslationViewModel
import com.raltevo.simple.utils.ApplicationUtils
import com.raltevo.simple.utils.UiUtils
import com.raltevo.simple.utils.rxLaunch
import com.raltevo.simple.utils.setDebouncingClick
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class CameraTranslationFragment : BaseBindingFragment<FragmentCameraTranslationLayoutBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_camera_translation_layout
    }

    /**
     * Read by word-selection touch focus to get back-camera info and by onDestroy to unbind use
     * cases; while null, touching the trigger focuses nothing.
     */
    internal var cameraProvider: ProcessCameraProvider? = null

    internal var imageCapture: ImageCapture? = null
    internal var imageAnalysis: ImageAnalysis? = null
    internal var camera: Camera? = null
    internal var translatorViewModel: CameraTranslatorVM? = null
    /**
     * After onResume this holds TorchState.ON or 0, and 0 matches TorchState.OFF, which picks the
     * flash icon.
     */
    internal var torchState: Int = 0
    /**
     * Enabled in onResume and disabled in both onPause and onDestroy, so sensor callbacks run only
     * while the screen is in front.
     */
    internal var orientationListener: MyOrientationEventListener? = null

    /**
     * Built once in initView as an endless 300 ms spin; onPause cancels it.
     */
    internal var rotateAnimation: RotateAnimation? = null
    internal var lastOrientation = 0

    /**
     * Default size passed as the sensor width and height to the metering point factory when the
     * word-selection trigger is touched.
     */
    internal var previewWidth = 1080
    internal var previewHeight = 1920
    internal var imageRotation = 0

    /**
     * The picked image is copied to a local file before the editor opens; a cancelled pick opens
     * nothing.
     */
    internal val pickPhotoLauncher = registerForActivityResult(PickSinglePhotoContract(), CameraFragmentCallbacks(this))

    /**
     * The indicator tab index is a position in this list, so its order must match the tabs built
     * from it; a mode missing from it gives indexOf -1 as the starting tab.
     */
    private val modes: List<CameraTranslationMode> = listOf(
        CameraTranslationMode.PHOTO,
        CameraTranslationMode.COMPARE,
        CameraTranslationMode.SMEAR,
        CameraTranslationMode.WORD_SELECTION
    )

    /**
     * Non-null while a guide is on screen; checkIfShowModeGuide refuses to open another until the
     * dismiss callback clears it.
     */
    internal var guideDialog: CameraTranslationGuideDialog? = null


    override fun initView(view: View) {
        // Scoped to the fragment rather than its view, so language state survives view recreation.
        translatorViewModel = ViewModelProvider(this)[CameraTranslatorVM::class.java]
        // Unlike the two launches below, this one uses the fragment scope and outlives the view;
        // the others are cancelled when the view is destroyed.
        lifecycleScope.launch {
            LifecycleCreatedCollector(this@CameraTranslationFragment).collect()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            LifecycleStartedCollector(this@CameraTranslationFragment).collect()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Every emitted mode re-checks the guide with checkShow false, so switching modes
            // shows a guide only when that mode's stored flag is still false.
            modeViewModel.mode.collect {
                checkIfShowModeGuide(false)
            }
        }
        // Strips the navigation bar inset at the root; see onWindowInsets.
        ViewCompat.setOnApplyWindowInsetsListener(view, ::onWindowInsets)
        binding?.cameraTranslatorTopArea?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it, CameraFragmentCallbacks(this))
        }
        binding?.cameraPreviewBinding?.previewCameraIndicator?.apply {
            currentIndex = modes.indexOf(modeViewModel.mode.value)
            // White at about 65% opacity for tabs that are not selected.
            normalTextColor = Color.parseColor("#A6FFFFFF")
            selectedTextColor = context.getColor(R.color.color_white)
            onSelectedChangedListener = CameraFragmentCallbacks(this@CameraTranslationFragment)
            onScrollInterceptListener = b(0)
            // One tab per mode, in the same order as modes, so tab index and list index agree.
            setTabs(modes.map { mode -> CameraTabItem(this@CameraTranslationFragment, mode) })
        }
        // Clicks within 500 ms of the previous one are ignored, as with every debounced control
        // below.
        binding?.cameraTranslatorIvClose?.setDebouncingClick(
            interval = 500L,
            onClick = ::onClickBack
        )
        binding?.cameraTranslatorIvHelp?.setDebouncingClick(500L, ModeGuideClickListener(this))
        binding?.cameraPreviewBinding?.wordSelectionMask?.apply {
            // Cut a rounded hole in the mask around the word selection border
            val radius = UiUtils.dpToPx(10.5f)
            val border = findViewById<View>(R.id.word_selection_border)
            anchorView = border
            cornerRadius = radius.toFloat()
            invalidate()
        }
        binding?.cameraPreviewBinding?.previewPhotoAlbum?.setDebouncingClick(500L, GalleryClickListener(this))
        binding?.cameraPreviewIvChange?.setDebouncingClick(500L, ExchangeLanguageClickListener(this))
        binding?.cameraPreviewTvSource?.setDebouncingClick(500L, ShowSourceLanguageDialogClick(this))
        binding?.cameraPreviewTvTarget?.setDebouncingClick(500L, ShowTargetLanguageDialogClick(this))
        // Touches on the word-selection trigger go to onHandleTextureTouchEvent, which acts only
        // in word-selection mode.
        binding?.cameraPreviewBinding?.wordSelectionTranslationTrigger?.setOnTouchListener(::onHandleTextureTouchEvent)
        binding?.cameraPreviewBinding?.wordSelectionTranslationResultCard?.onDictionaryClick =
            OpenDictionaryClick(this)
        binding?.cameraPreviewBinding?.wordSelectionTranslationResultCard?.onRequestLogin =
            OpenLoginAction(this)

        context?.also {
            // Created only while a context is attached; it stays idle until onResume enables it.
            orientationListener = MyOrientationEventListener(it, SensorTiltListener(this))
        }
        // Asks for the camera permission, then starts the preview and joins the shutter and flash.
        rxLaunch(lifecycleScope, CameraPermissionLaunchConfig(this))

        rxLaunch(lifecycleScope) {
            // The null check keeps a single animation instance if initView runs again for a new
            // view.
            if (null == rotateAnimation) {
                // 创建动画
                rotateAnimation = RotateAnimation(
                    0f,
                    360f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                ).apply {
                    // One full turn every 300 ms, repeating until onPause cancels it.
                    duration = 300
                    interpolator = LinearInterpolator()
                    repeatCount = Animation.INFINITE
                }
            }
        }
    }

    /**
     * index comes from the indicator; a value outside 0..3 would throw IndexOutOfBoundsException.
     */
    internal fun onSelectModeIndicatorChanged(index: Int) {
        modeViewModel.changeMode(modes[index])
    }

    private fun onClickBack(view: View) {
        activity?.finish()
    }

    /**
     * Both pick handlers start the same single-photo picker, whose result reaches
     * CameraFragmentCallbacks.
     */
    private fun onClickPickImage(view: View) {
        pickPhotoLauncher.launch("")
    }

    private fun onClickSelectImage(view: View) {
        pickPhotoLauncher.launch("")
    }

    private fun onClickCaptureImage(view: View) {
        TakePhotoClickListener(this).invoke(view)
    }

    /**
     * Binds the preview, capture and analysis use cases once the camera provider is ready.
     */
    internal fun initCamera(previewView: PreviewView) {
        // getInstance returns a future; the setup task is queued on the main executor so it can
        // touch views and bind use cases on the main thread.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        cameraProviderFuture.addListener(
            CameraSetupTask(previewView, this, cameraProviderFuture),
            ContextCompat.getMainExecutor(requireContext())
        )
    }

    /**
     * Explains that the camera permission is off; confirm closes the screen, cancel opens the app
     * settings first.
     */
    internal fun showCameraSetDialog() {
        // Returns without a dialog when the fragment is no longer attached.
        val context = context ?: return
        PermissionDialog(context).apply {
            listener = CameraSetDialogClickListener(this@CameraTranslationFragment, context)
            show()
            setSubtitle(ApplicationUtils.getString(R.string.ts_camera_no_permission))
            setTitle(ApplicationUtils.getString(R.string.ts_to_open_camera_permission))
        }
    }

    private fun onDeviceOrientationChanged(orientation: Int) {
        lastOrientation = orientation
    }

    /**
     * With checkShow true the stored shown flag is skipped and the guide opens anyway; with false
     * it opens only while the flag for the current mode is false.
     */
    internal fun checkIfShowModeGuide(checkShow: Boolean) {
        if (camera == null) return
        // guideDialog is cleared only when the guide is dismissed, so at most one guide dialog is
        // shown at a time.
        if (guideDialog != null) return
        val mode = modeViewModel.mode.value

        // Only these modes have a guide
        when (mode) {
            // COMPARE falls to else and never gets a guide.
            CameraTranslationMode.PHOTO,
            CameraTranslationMode.SMEAR,
            CameraTranslationMode.WORD_SELECTION -> {
            }

            else -> return
        }

        if (!checkShow) {
            // The key embeds the mode value, so a mode whose modeValue is 2 reads
            // translate_mode_guide_shown_2 and each mode keeps its own flag.
            val shown = CameraTranslatorSp.instance
                .getBoolean2("translate_mode_guide_shown_${mode.modeValue}", false)
            if (shown) return
        }

        val fragment = CameraTranslationGuideDialog()
        fragment.dismissCallback = ModeGuideDismissCallback(this)
        fragment.show(childFragmentManager, null)
        // Stored after show so the next call sees a guide in progress and returns early.
        this.guideDialog = fragment
    }

    /**
     * Built through a custom factory so the view model gets its initial values from this fragment.
     */
    internal val cameraWordTranslationViewModel by viewModels<CameraWordTranslationViewModel> {
        viewModelFactory {
            initializer(CameraWordTranslationViewModelInitializer(this@CameraTranslationFragment))
        }
    }

    internal val modeViewModel: CameraTranslationModeViewModel by viewModels()

    /**
     * Only the capture and analysis use cases are unbound here; the orientation listener is
     * disabled again in case onPause was skipped.
     */
    override fun onDestroy() {
        super.onDestroy()
        orientationListener?.disable()
        cameraProvider?.unbind(imageCapture)
        cameraProvider?.unbind(imageAnalysis)
    }

    /**
     * SMEAR opens SmearSelectActivity with only the image path; every other mode opens
     * CropImageActivity with the path plus the mode value, and the host activity then plays the
     * slide-in transition.
     */
    internal fun launchImageEditor(imageUri: String) {
        val mode = modeViewModel.mode.value
        if (mode == CameraTranslationMode.SMEAR) {
            val context = requireContext()
            val intent = Intent(context, SmearSelectActivity::class.java)
            intent.putExtra("key_res_img_path", imageUri)
            context.startActivity(intent)
        } else {
            val context = requireContext()
            val intent = Intent(context, CropImageActivity::class.java)
            intent.putExtra("key_res_img_path", imageUri)
            intent.putExtra("key_camera_trans_mode", mode.modeValue)
            context.startActivity(intent)
        }
        activity?.overridePendingTransition(R.anim.page_right_in, R.anim.out_alpha)
    }

    /**
     * Returns true only for down and up in WORD_SELECTION, which keeps the rest of that gesture
     * coming here; other modes return false so the touch passes on.
     */
    private fun onHandleTextureTouchEvent(v: View, event: MotionEvent): Boolean {
        val mode = modeViewModel.mode.value
        return when (mode) {
            CameraTranslationMode.PHOTO,
            CameraTranslationMode.SMEAR -> {
                // 不处理触摸
                false
            }

            CameraTranslationMode.COMPARE -> {
                // 不处理触摸
                false
            }

            CameraTranslationMode.WORD_SELECTION -> {
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        // Without a camera provider nothing is focused or analysed, but the down
                        // event is still consumed.
                        cameraProvider?.let { cameraProvider ->
                            val width = previewWidth
                            val height = previewHeight
                            val rotation = imageRotation
                            // Maps view coordinates to metering points from display rotation and
                            // back-camera info, using previewWidth and previewHeight as the sensor
                            // size.
                            val factory = DisplayOrientedMeteringPointFactory(
                                /* display = */ v.display,
                                /* cameraInfo = */ cameraProvider.getCameraInfo(CameraSelector.DEFAULT_BACK_CAMERA),
                                /* cameraSensorWidth = */ width.toFloat(),
                                /* cameraSensorHeight = */ height.toFloat()
                            )
                            // 对焦
                            val point = factory.createPoint(
                                event.x,
                                event.y,

                                )
                            // Focuses and meters on the touched point; with camera still null this
                            // is skipped.
                            camera?.cameraControl?.startFocusAndMetering(
                                FocusMeteringAction.Builder(point).build()
                            )

                            // Analysis runs in the view lifecycle scope, so it is cancelled if the
                            // view is destroyed mid-press.
                            imageAnalysis?.let { analysis ->
                                viewLifecycleOwner.lifecycleScope.launch(block = AnalyzeFrameAction(this, analysis))
                            }
                        }
                        true
                    }

                    // Releasing the trigger stops the analysis and locks the last result.
                    MotionEvent.ACTION_UP -> {
                        cameraWordTranslationViewModel.resetAnalysis()
                        true
                    }

                    else -> {
                        false
                    }
                }

            }
        }
    }

    /**
     * Removes the bottom navigation bar inset from what children receive: a 48 px bar turns a
     * bottom inset of 48 into 0, while top, left and right stay as they were.
     */
    private fun onWindowInsets(v: View, compat: WindowInsetsCompat): WindowInsetsCompat {
        val types = WindowInsetsCompat.Type.navigationBars()
        return compat.getInsets(types)
            .let { compat.inset(0, 0, 0, it.bottom) }
            .let { WindowInsetsCompat.Builder(it).build() }
    }

    /**
     * Stops the orientation sensor and both animations while the screen is hidden; onResume
     * re-enables the sensor.
     */
    override fun onPause() {
        super.onPause()
        orientationListener?.disable()
        rotateAnimation?.cancel()
        binding?.cameraPreviewBinding?.previewTvPrompt?.clearAnimation()
    }

    override fun onResume() {
        super.onResume()
        orientationListener?.enable()
        // Asks the view model to recheck languages each time the screen returns, which can emit a
        // new ShowLanguageEvent.
        translatorViewModel?.handleAction(CameraTranslatorViewAction.CheckLanguageAction)
        // Any value other than ON, including a null torch state before the camera is bound,
        // becomes 0 and shows the flash-off icon.
        torchState = camera?.cameraInfo?.torchState?.value?.takeIf { it == TorchState.ON } ?: 0
        val imageResId = if (torchState == TorchState.OFF) {
            R.drawable.ic_camera_flash
        } else {
            R.drawable.ic_camera_flash_open
        }
        binding?.cameraPreviewBinding?.cameraFlash?.setImageResource(imageResId)
    }

    /**
     * Collection runs only while the lifecycle is at least STARTED, and an event equal to the
     * previous one is skipped.
     */
    internal suspend fun observeTranslatorState() {
        translatorViewModel?.eventState?.asStateFlow()
            ?.flowWithLifecycle(lifecycle)
            ?.distinctUntilChanged()
            ?.collect { state ->
                when (state) {
                    is CameraTranslatorViewEvent.ShowLanguageEvent -> {
                        // Both labels are set from one event, so source and target always change
                        // together.
                        val sourceName = state.sourceLanguageName
                        binding?.cameraPreviewTvSource?.text = sourceName
                        binding?.cameraPreviewTvTarget?.text = state.targetLanguageName
                    }

                    is CameraTranslatorViewEvent.ShowSourceLanguageSelectDialogEvent -> {
                        val languageCode = state.selectedLanguageCode
                        // The source and target pickers differ only in callback, request number
                        // and the history list they show; both allow a single choice.
                        CameraLanguageSelectedDialog().apply {
                            selectedCallback = SourceLanguageSelectedCallback(this@CameraTranslationFragment)
                            multiSelect = false
                        }.showSelector(
                                childFragmentManager,
                                1900,
                                languageCode,
                                CameraTranslatorManager
                                    .getInstance()
                                    .sourceHistoryList
                            )

                    }

                    is CameraTranslatorViewEvent.ShowTargetLanguageSelectDialogEvent -> {
                        val languageCode = state.selectedLanguageCode
                        CameraLanguageSelectedDialog().apply {
                            selectedCallback = TargetLanguageSelectedCallback(this@CameraTranslationFragment)
                            multiSelect = false
                        }.showSelector(
                                childFragmentManager,
                                1901,
                                languageCode,
                                CameraTranslatorManager
                                    .getInstance()
                                    .targetHistoryList
                            )
                    }
                }
            }
    }
}
