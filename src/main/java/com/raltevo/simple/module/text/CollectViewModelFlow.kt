package com.raltevo.simple.module.text

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

internal suspend fun HomeTextTranslationFragment.collectViewModelFlow() {
    // With no view model this returns at once and collects nothing. Events are taken from
    // creation on, so one sent while the screen is stopped is handled once and not again on restart;
    // two events alike (e.g. StartCrownAnimEvent twice) are both handled.
    viewModel?.viewEvents
        ?.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
        ?.collect(HomeTextTranslationFlowCollector(this@collectViewModelFlow))
}
