/*
 * Holds one mutable page index for the main screen, starting at 0.
 */
package beltanix.easymarkets.com.screens.mainscreen.mainscreen

import androidx.lifecycle.ViewModel

class MainViewModel : ViewModel() {
    var currentFragmentPosition = 0
}
