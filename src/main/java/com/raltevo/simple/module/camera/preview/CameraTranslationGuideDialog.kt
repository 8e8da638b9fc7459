/*
 * Shows a usage guide for the current translation mode in a centred dialog with a transparent
 * background and no window animation. The mode held by the fragment-scoped view model picks the
 * layout. SMEAR inflates the smear guide, and any other mode gets the camera guide. After the view
 * exists, PHOTO and COMPARE fill in the camera layout's image and confirm text, and a confirm view
 * dismisses the dialog. A per-mode flag is also stored. Every dismissal runs the optional
 * callback.
 */
package com.raltevo.simple.module.camera.preview

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.FragmentCameraTranslationGuideLayoutBinding
import com.zenletia.ycfy.databinding.FragmentSmearTranslationGuideLayoutBinding
import com.raltevo.simple.module.camera.CameraTranslationMode
import com.raltevo.simple.module.camera.CameraTranslationModeViewModel
import com.raltevo.simple.module.camera.CameraTranslatorSp
import com.raltevo.simple.utils.setDefaultDebouncingClick

class CameraTranslationGuideDialog : DialogFragment() {

    /**
     * Only one of these two is initialised per view, chosen in onCreateView, so reading the other
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var cameraBinding: FragmentCameraTranslationGuideLayoutBinding
    private lateinit var smearBinding: FragmentSmearTranslationGuideLayoutBinding
    /**
     * Points at whichever layout was inflated, so code shared by both modes goes through it.
     */
    private lateinit var binding: ViewDataBinding

    /**
     * Scoped to this dialog by the viewModels default owner, and its mode chooses the layout and
     * the flag key.
     */
    val viewModel by viewModels<CameraTranslationModeViewModel>()

    /**
     * Null means nothing extra happens on dismissal.
     */
    var dismissCallback: (() -> Unit)? = null


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Zero clears the animation style, so the dialog appears and disappears without a
        // transition.
        dialog.window?.setWindowAnimations(0)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Only SMEAR gets the smear layout, while a null mode or any other mode falls to the
        // camera layout.
        binding = if (viewModel.mode.value == CameraTranslationMode.SMEAR) {
            FragmentSmearTranslationGuideLayoutBinding.inflate(inflater, container, false).also {
                smearBinding = it
            }
        } else {
            FragmentCameraTranslationGuideLayoutBinding.inflate(inflater, container, false).also {
                cameraBinding = it
            }
        }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base handling on every dismissal path, not only the confirm button.
        dismissCallback?.invoke()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // A wrap-content size plus a transparent window background leaves only the inflated
            // layout visible, centred on screen.
            setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
            setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if mode is unset; PHOTO and COMPARE rely on the camera layout having been
        // inflated.
        when (viewModel.mode.value!!) {
            CameraTranslationMode.PHOTO -> {
                cameraBinding.imageView.setImageResource(R.drawable.camera_translate_direct_image)
                cameraBinding.confirmText.setText(R.string.app_ts_go_to_direct_translate)
            }

            CameraTranslationMode.COMPARE -> {
                cameraBinding.imageView.setImageResource(R.drawable.camera_translate_compare_image)
                cameraBinding.confirmText.setText(R.string.app_ts_go_to_compare_translate)
            }

            // Clips the smear container's drawing to its outline, so children stay inside a shaped
            // background.
            CameraTranslationMode.SMEAR -> smearBinding.container.setClipToOutline(true)

            // other modes keep the layout as inflated
            else -> {}
        }

        // The confirm view is looked up by id so this works on either layout, and the safe call
        // skips wiring when no such view exists. The flag below is keyed by modeValue, so a
        // modeValue of 2 gives translate_mode_guide_shown_2, and it is rewritten each time the
        // view is created.
        binding.root.findViewById<View>(R.id.confirm)?.setDefaultDebouncingClick {
            dismiss()
        }
        // remember that the guide for the current mode has been shown
        CameraTranslatorSp.instance.putBoolean(
            "translate_mode_guide_shown_${viewModel.mode.value.modeValue}", true
        )
    }
}
