/*
 * Builds a complaint form with a title, body text and up to three photos, and enables submit only
 * while all three are filled in. Both text watchers and every photo-grid refresh call
 * updateSubmitButton, so the button follows each change. The chosen photos live in photoUris, and
 * refreshPhotoGrid rebuilds the three thumbnail cards from that list with Glide. Back, add, the
 * three delete buttons and submit all use ComplaintsReportClickListener, told apart by an integer
 * code.
 */
package com.raltevo.simple.module.setting

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.ViewCompat
import app.setting.listener.ComplaintsReportClickListener
import app.setting.listener.ComplaintsReportResultListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.ActivityComplaintsReportBinding
import com.raltevo.simple.base.BaseBindingActivity
import com.raltevo.simple.module.camera.preview.PickSinglePhotoContract

//投诉举报
class ComplaintsReportActivity :
    BaseBindingActivity<ActivityComplaintsReportBinding>(R.layout.activity_complaints_report) {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Photos in selection order: entry n fills thumbnail card n+1, and only the first three
     * entries are shown.
     */
    val photoUris = ArrayList<Uri>()
    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as the
     * Activity Result API requires; picker results go to ComplaintsReportResultListener.
     */
    val photoPickerLauncher =
        registerForActivityResult(
            PickSinglePhotoContract(),
            ComplaintsReportResultListener(this)
        )

    override fun initViews(savedInstanceState: Bundle?) {
        binding?.toolbar?.let { ViewCompat.setOnApplyWindowInsetsListener(it, ComplaintsReportResultListener(this)) }
        binding?.backButton?.setOnClickListener(ComplaintsReportClickListener(this, DEFAULT_VALUE))
        // Runs before the watchers are attached so the screen starts from the current state: with
        // no photos, every card is hidden and submit is disabled.
        updateSubmitButton()
        refreshPhotoGrid()
        binding?.titleInput?.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    val textLength = s?.length ?: 0
                    binding?.wordCountText?.text = "$textLength/500"
                    // Only the counter colour reacts to the 500 limit: at 500 characters it stays
                    // grey, and at 501 it turns red.
                    if (textLength > 500) {
                        binding?.wordCountText?.setTextColor(getColor(R.color.color_FF4C49))
                    } else {
                        binding?.wordCountText?.setTextColor(getColor(R.color.color_999999))
                    }
                    updateSubmitButton()
                }
            }
        )

        binding?.contentInput?.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    updateSubmitButton()
                }
            }
        )

        binding?.addPhotoButton?.setOnClickListener(ComplaintsReportClickListener(this, 1))
        binding?.deletePhotoButton1?.setOnClickListener(ComplaintsReportClickListener(this, 2))
        binding?.deletePhotoButton2?.setOnClickListener(ComplaintsReportClickListener(this, 3))
        binding?.deletePhotoButton3?.setOnClickListener(ComplaintsReportClickListener(this, 4))
        binding?.submitButton?.setOnClickListener(ComplaintsReportClickListener(this, 5))
    }

    fun updateSubmitButton() {
        // The title is measured with the view's length() and the content with its text; a null
        // binding counts as empty.
        val titleNotEmpty = (binding?.titleInput?.length() ?: 0) > 0
        val contentNotEmpty = (binding?.contentInput?.text?.length ?: 0) > 0
        val hasPhoto = photoUris.isNotEmpty()
        binding?.submitButton?.isEnabled = titleNotEmpty && hasPhoto && contentNotEmpty
    }

    fun removePhoto(index: Int) {
        // An index at or past the list size leaves both the list and the grid unchanged.
        if (index < photoUris.size) {
            photoUris.removeAt(index)
            refreshPhotoGrid()
        }
    }

    fun refreshPhotoGrid() {
        // Runs first so that removing the last photo disables submit at once.
        updateSubmitButton()
        val photoCards = listOf(
            binding?.photoCard1 to binding?.photoImage1,
            binding?.photoCard2 to binding?.photoImage2,
            binding?.photoCard3 to binding?.photoImage3
        )
        // With two photos, cards 1 and 2 show them and card 3 is hidden; with three, the add
        // button below is hidden as well.
        photoCards.forEachIndexed { index, (card, imageView) ->
            if (index < photoUris.size) {
                card?.visibility = View.VISIBLE
                imageView?.let {
                    Glide.with(this)
                        .`as`(Drawable::class.java)
                        .load(photoUris[index])
                        .apply(RequestOptions()
                            .centerCrop())
                        .into(it)
                }
            } else {
                card?.visibility = View.GONE
            }
        }
        binding?.addPhotoButton?.visibility = if (photoUris.size >= 3) View.GONE else View.VISIBLE
    }
}
