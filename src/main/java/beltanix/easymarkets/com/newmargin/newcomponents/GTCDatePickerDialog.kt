/*
 * Extends the library date picker dialog with an extra button in its bottom button row, which
 * vibrates, notifies a separate listener and closes the dialog. The constructors store that
 * listener next to the usual date callback. onCreateView lets the library build the view first,
 * then inserts the inflated button into the done row and gives each child of that row the same
 * weight.
 */
package beltanix.easymarkets.com.newmargin.newcomponents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.children

import com.wdullaer.materialdatetimepicker.Utils
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog

import beltanix.easymarkets.com.R

import java.util.Calendar

class GTCDatePickerDialog : DatePickerDialog {

    interface OnSetGTCDateListener {
        fun onGTCClicked(view: GTCDatePickerDialog)
    }

    private var onGTCClickedListener: OnSetGTCDateListener? = null

    constructor(callback: OnDateSetListener, gtcCallback: OnSetGTCDateListener, year: Int, monthOfYear: Int, dayOfMonth: Int) : super() {
        initialize(callback, year, monthOfYear, dayOfMonth)
        onGTCClickedListener = gtcCallback
    }

    constructor(callback: OnDateSetListener, gtcCallback: OnSetGTCDateListener, calendar: Calendar) : super() {
        initialize(callback, calendar)
        onGTCClickedListener = gtcCallback
    }

    /**
     * Leaves onGTCClickedListener null, so tapping the extra button only vibrates and dismisses.
     */
    constructor() : super()



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        val doneBackground = view!!.findViewById<View>(R.id.mdtp_done_background) as LinearLayout
        val doneLP = doneBackground.layoutParams
        doneLP.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Each child is weighted 1 below, so a sum of 3 splits the row into equal thirds when it
        // holds three children.
        doneBackground.weightSum = 3f
        doneBackground.layoutParams = doneLP

        val gtcButton = inflater.inflate(R.layout.gtc_button, doneBackground, false)
        val activity = activity
        if (activity != null) {
            val accentColour = Utils.getAccentColorFromThemeIfAvailable(activity)
            (gtcButton.findViewById<View>(R.id.clear) as TextView).setTextColor(accentColour)
        }
        gtcButton.setOnClickListener(GTCClickListener())
        // Index 1 puts the new button second, just after the row's first child.
        doneBackground.addView(gtcButton, 1)

        // adjust the button sizes.
        for(child in doneBackground.children){
            val lp = child.layoutParams as LinearLayout.LayoutParams
            lp.weight = 1f
            // Margins are cleared so that equal weights give equal widths.
            lp.setMargins(0 ,0 , 0 , 0)
            child.layoutParams = lp
        }

        return view
    }


    private inner class GTCClickListener : View.OnClickListener {

        override fun onClick(v: View) {
            tryVibrate()
            // The listener is called before dismiss(), while the dialog is still showing.
            if (onGTCClickedListener != null) onGTCClickedListener!!.onGTCClicked(this@GTCDatePickerDialog)
            dismiss()
        }
    }

}
