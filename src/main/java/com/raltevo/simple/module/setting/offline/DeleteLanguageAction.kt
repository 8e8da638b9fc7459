/*
 * A no-argument callable that asks the activity's view model to delete the offline model for one
 * language.
 */
package com.raltevo.simple.module.setting.offline

import com.raltevo.simple.bean.Language

internal class DeleteLanguageAction(
    private val activity: OfflineLanguageManageActivity,
    private val language: Language
) : () -> Unit {

    override fun invoke() {

        activity.viewModel.deleteOfflineMode(language)
    }
}
