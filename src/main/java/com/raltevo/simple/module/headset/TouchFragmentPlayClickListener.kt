package com.raltevo.simple.module.headset

import com.raltevo.simple.module.headset.adapter.HeadsetTransModeTouchAdapter

/**
 * Connects the touch adapter's play clicks to the fragment; it implements no members itself.
 */
class TouchFragmentPlayClickListener(
    val fragment: HeadsetTranslateModeTouchFragment
) : HeadsetTransModeTouchAdapter.OnPlayClickListener
