/*
 * One listener class serves several controls of the simultaneous translation screen, and caseIndex
 * picks the action when the listener is built. The actions are: 0 closes the activity, 1 starts
 * recognition, 2 saves the current entry, 3 swaps the languages, 4 clears the selection, 5 shares
 * the selected text, 6 deletes the selected items, and any other index copies the text. All of
 * them work on state held by the fragment. fragment.mode moves from 1 to 2 in case 1 and back to 1
 * in cases 2 and 4. fragment.entities supplies the ids that case 6 deletes.
 */
package com.raltevo.simple.module.simultaneous

import android.Manifest
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.zenletia.ycfy.R
import com.permissionx.guolindev.PermissionX
import com.raltevo.simple.bean.Language
import com.raltevo.simple.manager.VipLauncherManager
import com.raltevo.simple.service.AppUserManager
import com.raltevo.simple.utils.ApplicationUtils
import com.raltevo.simple.utils.ClipboardUtils
import com.raltevo.simple.utils.rxLaunch
import com.raltevo.simple.utils.ToastUtils

class SimultaneousClickListener(
    val fragment: SimultaneousTranslationFragment,
    val caseIndex: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (caseIndex) {
            0 -> fragment.activity?.finish()
            1 -> {
                val context = v.context
                // Missing either permission sends the user into the fragment's record permission
                // flow and ends the click. Because this check comes before the VIP check, a user
                // without permissions sees the permission flow first.
                if (!PermissionX.isGranted(
                        context,
                        Manifest.permission.RECORD_AUDIO
                    ) || !PermissionX.isGranted(
                        context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    rxLaunch(fragment.lifecycleScope,
                        fragment.checkRecordPermission(fragment))
                    return
                }
                // Non-VIP users are only sent to the VIP screen; no languages or mode change.
                if (!AppUserManager.isUserVip()) {
                    fragment.activity?.apply {
                        VipLauncherManager.launch(this)
                    }
                    return
                }
                // sourceLanguage must be non-null here, since the !! throws otherwise. The hot
                // words are the source and then the target language codes.
                fragment.speechHandler.setHotWords(
                    arrayOf(
                        fragment.sourceLanguage!!.language,
                        fragment.targetLanguage.language
                    )
                )
                // Only mode 1 switches to 2; a click while already in mode 2 just refreshes the
                // view.
                if (fragment.mode == 1) {
                    // The engine is prepared here too when the permissions were granted outside
                    // the app after the screen opened (start does nothing once it is prepared).
                    fragment.activity?.let { fragment.speechHandler.start(it) }
                    fragment.speechHandler.isSupported()
                    fragment.mode = 2
                }
                System.currentTimeMillis()
                fragment.updateViewState()
            }
            2 -> {
                // The entry is saved even when mode was already 1; only the mode switch depends on
                // it being 2.
                if (fragment.mode == 2) {
                    fragment.speechHandler.isRecognizing()
                    fragment.mode = 1
                }
                val entity: SimulVoiceEntity = fragment.currentEntity
                fragment.addEntry(entity.srcContent, entity.dstContent)
                fragment.updateViewState()
            }
            3 -> {
                // With no source language the swap is skipped. For example, English to French
                // becomes French to English, then the source view (true) and the target view
                // (false) are redrawn.
                val `in`: Language? = fragment.sourceLanguage
                if (`in` != null) {
                    val `lan`: Language = fragment.targetLanguage
                    fragment.sourceLanguage = lan
                    fragment.targetLanguage = `in`
                    fragment.updateLanguageView(lan, true)
                    fragment.updateLanguageView(fragment.targetLanguage, false)
                }
            }
            4 -> {
                // Clearing entities and unmarking every adapter item leaves the list rows in
                // place; only the selection is reset.
                fragment.entities.clear()
                val i = fragment.adapter.items
                val iterator = i.iterator()
                while (iterator.hasNext()) {
                    val entity = iterator.next()
                    entity.isSelect = false
                }
                fragment.mode = 1
                fragment.updateViewState()
            }
            5 -> {
                val context = fragment.context
                if (context != null) {
                    var content: String = fragment.selectedText
                    // An empty selection shares nothing.
                    if (content.length > 0) ApplicationUtils.shareText(context, content)
                }
            }
            6 -> {
                val i = fragment.adapter.items
                // Walking from the end keeps the indexes not yet visited valid after a removal.
                // For [a, b, c] with a and c selected: j=2 removes c, j=1 keeps b, and j=0 removes
                // a, leaving [b].
                for (j in i.indices.reversed()) {
                    val entity = i[j]
                    if (entity.isSelect) {
                        i.removeAt(j)
                        fragment.adapter.notifyItemRemoved(j)
                        // After each removal the remaining rows are rebound, so any position-based
                        // binding stays current.
                        fragment.adapter.notifyItemRangeChanged(0, i.size)
                    }
                }
                // The ids sent for deletion come from fragment.entities, not from the rows just
                // removed. The list is cleared afterwards, so the same ids are not sent again by a
                // later delete.
                val viewModel: SimTranslationVM = fragment.viewModel
                val set: ArrayList<SimulVoiceEntity> = fragment.entities
                val delIds: MutableList<Long> = ArrayList<Long>(set.size)
                for (entity in set) {
                    delIds.add(entity.id)
                }
                viewModel.deleteByIds(delIds)
                fragment.entities.clear()
            }
            else -> {
                val context = fragment.context
                if (context != null) {
                    var content: String = fragment.selectedText
                    // An empty selection returns before copying, so no success toast appears.
                    if (content.length <= 0) return
                    ClipboardUtils.copyText(context, content)
                    ToastUtils.showToastRes(R.string.ts_copy_success)
                }
            }
        }
    }
}
