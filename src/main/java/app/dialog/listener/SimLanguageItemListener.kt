/*
 * Reacts to a tap on a language row in a SimLangChoiceDialog: the item is cast to Language, sent
 * to selectedCallback only when it is not already selected, and the dialog is dismissed either
 * way.
 */
package app.dialog.listener

import android.view.View
import com.raltevo.simple.bean.Language
import com.raltevo.simple.dialog.language.SimLangChoiceDialog
import com.raltevo.simple.lib.adapter.itembinder2.ItemViewHolder
import com.raltevo.simple.lib.adapter.itembinder2.OnItemListener

class SimLanguageItemListener(val dialog: SimLangChoiceDialog, val caseIndex: Int) :
	OnItemListener<Any> {
	
	override fun onItemClick(view: View, holder: ItemViewHolder, o: Any?) {
		// Both branches do the same thing, so caseIndex does not change the result.
		when (caseIndex) {
			0 -> {
				val parentDialog = dialog
				val language = o as Language
				
				if (!language.isSelected) {
					parentDialog.selectedCallback?.onLanguageSelected(language)
				}
				parentDialog.dismiss()
			}

			else -> {
				val parentDialog = dialog
				val language = o as Language
				if (!language.isSelected) {
					parentDialog.selectedCallback?.onLanguageSelected(language)
				}
				parentDialog.dismiss()
			}
		}
	}
	
	override fun onItemBind(holder: ItemViewHolder) {
	}
}
