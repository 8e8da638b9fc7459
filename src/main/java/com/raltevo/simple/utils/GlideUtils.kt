/*
 * Loads a drawable resource ID into an image view with Glide, binding the request to that view's
 * lifecycle.
 */
package com.raltevo.simple.utils

import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide

class GlideUtils {
    companion object {
        fun loadImage(view: AppCompatImageView, resourceID: Int) {
            Glide.with(view).load(resourceID).into(view)
        }
    }
}
