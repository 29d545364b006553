/*
 * Keeps at most one of four option flags true: toggleOption flips the given flag and clears the
 * other three.
 */
package com.sp.shuftipro_sdk.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class RequirementViewModel : ViewModel() {
    val selectedOption = MutableLiveData<String>("")
    val option1Selected = MutableLiveData(false)
    val option2Selected = MutableLiveData(false)
    val option3Selected = MutableLiveData(false)
    val option4Selected = MutableLiveData(false)

    private val options = arrayListOf(
        option1Selected, option2Selected,
        option3Selected, option4Selected
    )

    fun toggleOption(selectedOption: MutableLiveData<Boolean>) {
        selectedOption.value?.let { selectedOption.value = !it }
        // The other flags are matched by reference, so passing a LiveData that isn't in the list
        // clears all four.
        options.filter { it != selectedOption }.forEach { it.value = false }
    }
}
