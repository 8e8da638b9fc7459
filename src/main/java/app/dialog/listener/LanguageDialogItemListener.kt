/*
 * Reacts to a tap on a language row: the tapped item is cast to Language, passed to the dialog's
 * selectedCallback only when it is not already selected, and the dialog is dismissed either way.
 * caseIndex decides which dialog class is expected and which flag is sent with the language.
 */
package app.dialog.listener

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.raltevo.simple.bean.Language
import com.raltevo.simple.dialog.language.CameraLanguageSelectedDialog
import com.raltevo.simple.dialog.language.CommonLangChoiceDialog
import com.raltevo.simple.lib.adapter.itembinder2.ItemViewHolder
import com.raltevo.simple.lib.adapter.itembinder2.OnItemListener

class LanguageDialogItemListener(val dialog: BottomSheetDialogFragment, val caseIndex: Int) :
	OnItemListener<Any> {
	
	override fun onItemClick(view: View, holder: ItemViewHolder, o: Any?) {
		when (caseIndex) {
			0 -> {
				// Cases 0 and 1 differ only in the flag passed, true versus false.
				val parentDialog = dialog as CameraLanguageSelectedDialog
				val language = o as Language
				if (!language.isSelected) {
					parentDialog.selectedCallback?.onLanguageSelected(language, true)
				}
				parentDialog.dismiss()
			}

			1 -> {
				val parentDialog = dialog as CameraLanguageSelectedDialog
				val language = o as Language
				if (!language.isSelected) {
					parentDialog.selectedCallback?.onLanguageSelected(language, false)
				}
				parentDialog.dismiss()
			}

			else -> {
				val parentDialog = dialog as CommonLangChoiceDialog
				val language = o as Language
				if (!language.isSelected) {
					// The flag is true only when langMode equals 1900.
					parentDialog.selectedCallback?.onLanguageSelected(language, parentDialog.langMode == 1900)
				}
				parentDialog.dismiss()
			}
		}
	}
	
	override fun onItemBind(holder: ItemViewHolder) {
	}
}
