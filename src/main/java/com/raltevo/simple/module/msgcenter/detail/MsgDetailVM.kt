/*
 * Has no members of its own and gives the detail page the viewModelScope for its mark-read
 * request.
 */
package com.raltevo.simple.module.msgcenter.detail

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class MsgDetailVM(app: Application) : AndroidViewModel(app) {
}
