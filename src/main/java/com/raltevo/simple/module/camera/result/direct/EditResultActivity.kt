/*
 * Shows a source text beside its translation and lets the user edit the source and translate it
 * again. The view model supplies the source text once at setup. It pushes the translated text and
 * a loading flag through observed LiveData. It reports outcomes as integer codes on an event flow,
 * which the activity turns into toasts or the VIP screen. The edit button toggles the source field
 * between editable and locked, and locking it starts a translation of the current text.
 */
package com.raltevo.simple.module.camera.result.direct

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.a_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.ActivityEditResultBinding
import com.raltevo.simple.base.BaseBindingActivity
import com.raltevo.simple.manager.TextLanguageManager
import com.raltevo.simple.manager.VipLauncherManager
import com.raltevo.simple.utils.KeyboardUtils
import com.raltevo.simple.utils.ToastUtils
import com.raltevo.simple.utils.dismissLoadingDialog
import com.raltevo.simple.utils.setDebouncingClick
import com.raltevo.simple.utils.showLoadingDialog
import kotlinx.coroutines.launch
import camera.result.EditResultClickListener

class EditResultActivity : BaseBindingActivity<ActivityEditResultBinding>(R.layout.activity_edit_result) {

    /**
     * Obtained through viewModels, so it is scoped to this activity and the same instance outlives
     * configuration changes.
     */
    val viewModel by viewModels<EditResultViewModel>()

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding?.viewStatus?.let { ViewCompat.setOnApplyWindowInsetsListener(it, a_2(6, it)) }
        // The source text is read from the view model only here, so later changes reach the field
        // only through the user's own edits.
        mBinding?.tvSourceText?.setText(viewModel.sourceText)
        viewModel.resultText.observe(this) {
            mBinding?.tvTargetText?.text = it
        }
        viewModel.loading.observe(this) {
            if (it) showLoadingDialog() else dismissLoadingDialog()
        }
        lifecycleScope.launch {
            // Collection runs only while the activity is resumed and is cancelled when it pauses,
            // so toasts and the VIP launch fire only in the foreground.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Result codes emitted by the view model after a translation attempt
                viewModel.events.collect {
                    // Code 1 shows the remaining free count from TextLanguageManager; any code not
                    // listed below is ignored.
                    when (it) {
                        1 -> ToastUtils.showMessage(
                            getString(
                                R.string.ts_free_remainder_count,
                                TextLanguageManager.getInstance().getRemainingFreeCount()
                            )
                        )

                        -2 -> {
                            ToastUtils.showToast(R.string.ts_net_error)
                        }

                        -3 -> {
                            VipLauncherManager.launchVip(this@EditResultActivity)
                        }

                        -1 -> {
                            ToastUtils.showToast(R.string.app_ts_edit_camera_translate_source_empty_toast)
                        }

                        else -> {}
                    }
                }
            }
        }
        // Each view gets its own listener instance, told apart only by the integer argument.
        mBinding?.back?.setOnClickListener(EditResultClickListener(this, 0))
        mBinding?.ivCopy?.setOnClickListener(EditResultClickListener(this, 2))
        mBinding?.ivShare?.setOnClickListener(EditResultClickListener(this, 1))
        mBinding?.ivFullScreen?.setOnClickListener(EditResultClickListener(this, 3))
        mBinding?.edit?.let { button ->
            setDebouncingClick(500L, button) {
                // The field's enabled state serves as the editing flag, so a click while it is
                // enabled ends editing.
                val isEditing = mBinding?.tvSourceText?.isEnabled == true
                mBinding?.tvSourceText?.isEnabled = !isEditing
                mBinding?.edit?.setText(if (isEditing) R.string.app_ts_edit_camera_translate_edit else R.string.app_ts_edit_camera_translate_finish)
                // Ending an edit locks the field, restores the edit label and sends the current
                // text for translation; starting one unlocks the field and opens the keyboard on
                // it.
                if (isEditing) {
                    val sep = mBinding?.tvSourceText?.text
                    viewModel.startTranslate(sep)
                } else {
                    KeyboardUtils.showKeyboard(mBinding?.tvSourceText, false)
                }
            }
        }
    }
}
