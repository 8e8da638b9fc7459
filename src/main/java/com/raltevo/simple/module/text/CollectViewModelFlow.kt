package com.raltevo.simple.module.text

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun HomeTextTranslationFragment.collectViewModelFlow() {
    // With no view model this returns at once and collects nothing. Events are taken from
    // creation on, so one sent while the screen is stopped is handled once and not again on restart.
    viewModel?.viewEvents
        ?.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
        ?.distinctUntilChanged()
        ?.collect(HomeTextTranslationFlowCollector(this@collectViewModelFlow))
}
