/*
 * Holds the positions screen's latest event and its selection state. Each event passed to
 * sendEvent becomes the LiveData value, and selection events also update the matching state flow.
 * Deal-count changes from the trades manager arrive as DealCountUpdated events for as long as the
 * view model lives.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.ui.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import beltanix.easymarkets.com.data.datamanagers.UserManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class PositionsViewModel : ViewModel() {

    val positionsEvent = MutableLiveData<PositionsEvent>()
    val isMultiSelectMode = MutableStateFlow(false)
    val didSelectAll = MutableStateFlow(false)

    val isDemoUser: Boolean
        get() = UserManager.getInstance().isDemoUser
    val dealCount: LiveData<Int>
        get() = UserManager.getInstance().tradesManager.dealsCount.asLiveData()

    init {
        viewModelScope.launch {
            UserManager.getInstance().tradesManager.dealsCount.collect {
                sendEvent(PositionsEvent.DealCountUpdated(it))
            }
        }
    }

    fun sendEvent(event : PositionsEvent) {
        // Setting a LiveData value must happen on the main thread. For example, SelectDeals(true)
        // sets isMultiSelectMode to true, while CloseSelectedDeals changes only positionsEvent.
        positionsEvent.value = event
        if (event is PositionsEvent.SelectDeals) {
            isMultiSelectMode.value = event.enabled
        } else if (event is PositionsEvent.SelectAllDeals) {
            didSelectAll.value = event.selected
        }
    }

}
