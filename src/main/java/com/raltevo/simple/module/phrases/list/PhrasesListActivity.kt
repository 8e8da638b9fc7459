/*
 * Shows the phrases of the one PhraseSection passed in the launching intent, and closes itself
 * when none arrives. The section is handed to PhrasesListViewModel only once, so later initViews
 * calls leave the section and search results it already holds untouched.
 */
package com.raltevo.simple.module.phrases.list

import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.ActivityPhrasesListBinding
import com.raltevo.simple.base.BaseBindingActivity
import com.raltevo.simple.module.phrases.PhraseSection

class PhrasesListActivity : BaseBindingActivity<ActivityPhrasesListBinding>(R.layout.activity_phrases_list) {

    private val viewModel: PhrasesListViewModel by viewModels()

    companion object {
        const val INITIAL_STATE = 0
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The typed getParcelableExtra overload is only available from API 33
        val phraseSection: PhraseSection? = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("phrase_section_key", PhraseSection::class.java)
        } else {
            intent.getParcelableExtra("phrase_section_key")
        }

        // With no section there is nothing to show, so the activity finishes, and the return skips
        // the view model setup.
        if (phraseSection == null) {
            finish()
            return
        }

        // Seeding only an empty view model stops a recreated activity from resetting current
        // results to the section's full list.
        if (viewModel.section == null) {
            viewModel.section = phraseSection
            viewModel.searchResults.value = phraseSection.list
        }
    }
}
