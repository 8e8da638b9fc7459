/*
 * Shows one guide page, reading resource ids from its arguments once the view exists and treating
 * 0 as absent.
 */
package com.raltevo.simple.module.notificationbar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zenletia.ycfy.databinding.NotificationBarTranslationGuideBinding

class NotificationBarTranslationGuideFragment : Fragment() {
    private lateinit var binding: NotificationBarTranslationGuideBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is set here before onViewCreated uses it; it is never cleared, so it refers
        // to the latest inflated view.
        return NotificationBarTranslationGuideBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { args ->
            val imageRes = args.getInt("arg_image_res", 0)
            val textRes = args.getInt("arg_text_res", 0)
            val tipTextRes = args.getInt("arg_tip_text_res", 0)

            if (imageRes != 0) binding.guideImage.setImageResource(imageRes)
            if (textRes != 0) binding.guideText.setText(textRes)
            // The tip is hidden unless a non-zero id arrived; pages 1 and 2 carry no tip key, read
            // 0, and show no tip.
            binding.guideTip.visibility = if (tipTextRes != 0) View.VISIBLE else View.GONE
            if (tipTextRes != 0) binding.guideTip.setText(tipTextRes)
        }
    }
}
