/*
 * Loads pages of push messages into one shared `messages` list and reports each outcome through
 * `uiState` as a MsgCentreEvent. `loadData` checks connectivity first; when offline it shows a
 * toast and emits an error or list event without fetching. Otherwise `PayPush.getMessageList` runs
 * inside `rxLaunch`: page 1 rebuilds the list, and any other page appends to it. Every event
 * carries the same mutable list object, so later loads also change what an observer already
 * received. `loadData` takes the page as an argument and does not read or change `page`.
 */
package com.raltevo.simple.module.msgcenter.list

import android.app.Application
import android.net.NetworkCapabilities
import android.os.Build
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.base.subscribe.R
import com.raltevo.simple.bean.CustomerBean
import com.raltevo.simple.utils.NetworkStateManager
import com.raltevo.simple.utils.rxLaunch
import com.tools.pay.PayPush
import com.tools.pay.entity.PushMessage
import kotlinx.coroutines.flow.MutableStateFlow

class MsgCentreVM(app: Application) : AndroidViewModel(app) {

    var page = 1
    /**
     * Holds the latest MsgCentreEvent and stays null until `loadData` first emits.
     */
    val uiState = MutableStateFlow<Any?>(null)
    // The customer-service row (a CustomerBean) first, then the PushMessages loaded so far.
    val messages = arrayListOf<Any>()

    /**
     * A `pageToLoad` of 1 means a refresh that rebuilds the list, and any other value appends the
     * next page.
     */
    fun loadData(pageToLoad: Int) {
        val networkStateManager = NetworkStateManager.instance
        val isConnected = if (Build.VERSION.SDK_INT >= 24) {
            networkStateManager.isNetworkAvailable
        } else {
            // Older devices: ask the ConnectivityManager directly
            val connectivityManager = networkStateManager.connectivityManager
            if (connectivityManager != null) {
                val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            } else {
                false
            }
        }
        if (!isConnected) {
            Toast.makeText(getApplication(), R.string.string_service_connect_error, Toast.LENGTH_SHORT).show()
            // When offline on page 1, a placeholder is guaranteed so the error screen still has
            // the customer row. Later pages keep the list as it is and pass false, so loading more
            // can be tried again.
            if (pageToLoad == 1) {
                if (messages.isEmpty()) {
                    messages.add(CustomerBean(System.currentTimeMillis()))
                }
                uiState.value = MsgCentreEvent.ShowErrorEvent(messages)
            } else {
                uiState.value = MsgCentreEvent.ShowMsgList(messages, false)
            }
            return
        }
        // The page size is 2 * 2 = 4. The ShowMsgList flag is true when fewer than 4 items
        // arrived. On page 1 that count leaves out the placeholder, so 3 real messages give
        // true.
        viewModelScope.rxLaunch {
            block = {
                PayPush.getMessageList(pageToLoad, 2 * 2)
            }
            onSuccess = { result ->
                @Suppress("UNCHECKED_CAST")
                val data = result as List<PushMessage>?
                if (pageToLoad == 1) {
                    // After `clear` the emptiness check always passes, so page 1 always starts
                    // with a new placeholder that has a fresh timestamp.
                    messages.clear()
                    if (messages.isEmpty()) {
                        messages.add(CustomerBean(System.currentTimeMillis()))
                    }
                    data?.run { messages.addAll(this) }
                    // A size of 1 means only the placeholder is present, which gives the empty
                    // state. For example, 4 messages make the size 5, and 5 - 1 < 4 is false, so
                    // more pages may follow.
                    if (messages.size == 1) {
                        uiState.value = MsgCentreEvent.ShowEmptyEvent(messages)
                    } else {
                        uiState.value = MsgCentreEvent.ShowMsgList(messages, messages.size - 1 < 2 * 2)
                    }
                } else {
                    // Copying into `tempList` turns a null result into zero items, so null and
                    // empty pages both end paging with true.
                    val tempList = arrayListOf<PushMessage>()
                    data?.run { tempList.addAll(this) }
                    messages.addAll(tempList)
                    if (tempList.isEmpty()) {
                        uiState.value = MsgCentreEvent.ShowMsgList(messages, true)
                    } else {
                        uiState.value = MsgCentreEvent.ShowMsgList(
                            messages,
                            tempList.size < 2 * 2
                        )
                    }
                }
            }
            onError = { err ->
                Toast.makeText(
                    getApplication(),
                    R.string.string_service_connect_error,
                    Toast.LENGTH_SHORT
                ).show()
                if (pageToLoad == 1) {
                    // On a failed refresh, messages that are already loaded stay visible with
                    // false, and the error screen appears only when the placeholder is the only
                    // entry.
                    if (messages.isEmpty()) {
                        messages.add(CustomerBean(System.currentTimeMillis()))
                    }
                    if (messages.size == 1) {
                        uiState.value = MsgCentreEvent.ShowErrorEvent(messages)
                    } else {
                        uiState.value = MsgCentreEvent.ShowMsgList(messages, false)
                    }
                } else {
                    uiState.value = MsgCentreEvent.ShowMsgList(messages, false)
                }
            }
        }

    }

}
