/*
 * Holds the free-mode fragment for the adapter's play-click callback interface.
 */
package com.raltevo.simple.module.headset

import com.raltevo.simple.module.headset.adapter.HeadsetTransModeFreeAdapter

class PlayClickListener(val fragment: HeadsetTranslateModeFreeFragment) : HeadsetTransModeFreeAdapter.OnPlayClickListener
