// Stand-in for the angads25 toggle library's LabeledSwitch (com.github.angads25:toggle is not
// served): a framework Switch, so layouts inflate it and taps flip it, with the on/off/border colour
// setters the callers use (on colour fills the track when on, off colour when off; the thumb takes
// the other one; a Switch has no border, so the border colour is only kept) and a toggle listener.
package com.github.angads25.toggle.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Switch;

import com.github.angads25.toggle.interfaces.OnToggledListener;

public class LabeledSwitch extends Switch {
    private static final int[][] STATES = {{android.R.attr.state_checked}, {}};

    private int colorOn = Color.parseColor("#FF4081");
    private int colorOff = Color.WHITE;
    private int colorBorder = Color.parseColor("#FF4081");
    private OnToggledListener onToggledListener;

    public LabeledSwitch(Context context) {
        super(context);
        init();
    }

    public LabeledSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LabeledSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnCheckedChangeListener((button, checked) -> {
            if (onToggledListener != null) {
                onToggledListener.onSwitched(this, checked);
            }
        });
        applyColors();
    }

    public boolean isOn() {
        return isChecked();
    }

    public void setOnToggledListener(OnToggledListener listener) {
        onToggledListener = listener;
    }

    public int getColorOn() {
        return colorOn;
    }

    public void setColorOn(int color) {
        colorOn = color;
        applyColors();
    }

    public int getColorOff() {
        return colorOff;
    }

    public void setColorOff(int color) {
        colorOff = color;
        applyColors();
    }

    public int getColorBorder() {
        return colorBorder;
    }

    public void setColorBorder(int color) {
        colorBorder = color;
    }

    private void applyColors() {
        setTrackTintList(new ColorStateList(STATES, new int[]{colorOn, colorOff}));
        setThumbTintList(new ColorStateList(STATES, new int[]{colorOff, colorOn}));
    }
}
