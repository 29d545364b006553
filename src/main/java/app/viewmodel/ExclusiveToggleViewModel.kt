/*
 * Holds four boolean LiveData toggles that behave like a radio group. toggles lists them from
 * first to fourth. selectExclusive flips whichever toggle is passed and forces every other listed
 * toggle to false, so at most one of the four can end up true.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ExclusiveToggleViewModel : ViewModel() {

    val firstToggle = MutableLiveData(false)
    val secondToggle = MutableLiveData(false)
    val thirdToggle = MutableLiveData(false)
    val fourthToggle = MutableLiveData(false)

    val toggles = ArrayList<MutableLiveData<Boolean>>()

    init {
        MutableLiveData("")
        toggles.add(firstToggle)
        toggles.add(secondToggle)
        toggles.add(thirdToggle)
        toggles.add(fourthToggle)
    }

    // Flips the pressed toggle and switches all the others off
    fun selectExclusive(togglePressed: MutableLiveData<Boolean>) {
        val selected = togglePressed.value
        // A pressed toggle whose value is null is not flipped, but the others are still cleared.
        if (selected != null) {
            togglePressed.value = !selected
        }
        // If the pressed toggle is not one of the four, all four end up false.
        for (toggle in toggles) {
            if (toggle != togglePressed)
                toggle.value = false
        }
    }

}
