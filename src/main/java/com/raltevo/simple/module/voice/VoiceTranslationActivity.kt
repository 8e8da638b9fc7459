/*
 * Hosts a VoiceTranslationFragment in the layout's container and passes it the history id from the
 * launching intent.
 */
package com.raltevo.simple.module.voice

import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.ActivityVoiceTranslationBinding
import com.raltevo.simple.base.BaseBindingActivity

class VoiceTranslationActivity :
    BaseBindingActivity<ActivityVoiceTranslationBinding>(
        R.layout.activity_voice_translation
    ) {

    override fun initViews(savedInstanceState: Bundle?) {
        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores the existing one and adding it again would duplicate it.
        if (savedInstanceState == null){
            val voiceTransFragment = VoiceTranslationFragment().apply {
                // A null intent puts null into the bundle, and a missing extra puts -1.
                arguments = bundleOf("key_history_id" to intent?.getLongExtra("key_history_id", -1L))
            }
            supportFragmentManager.beginTransaction()
                .replace(R.id.voiceFragmentContainer,voiceTransFragment)
                .commit()
        }
    }
}
