package com.raltevo.simple.module.text

import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.f

internal suspend fun HomeTextTranslationFragment.collectViewModelFlow() {
    // With no view model this returns at once and collects nothing.
    viewModel?.viewEvents
        ?.flowWithLifecycle(lifecycle)
        ?.f()
        ?.collect(ViewModelStateCollector(this@collectViewModelFlow))
}
