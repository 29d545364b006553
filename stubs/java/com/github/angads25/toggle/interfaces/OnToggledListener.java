// Stand-in for the angads25 toggle library's toggle listener (com.github.angads25:toggle is not
// served): told the switch and its new state whenever the user flips it.
package com.github.angads25.toggle.interfaces;

import com.github.angads25.toggle.widget.LabeledSwitch;

public interface OnToggledListener {
    void onSwitched(LabeledSwitch toggleableView, boolean isOn);
}
