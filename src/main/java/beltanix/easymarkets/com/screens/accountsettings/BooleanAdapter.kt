/*
 * Supplies a two-row yes/no chooser list. Row labels come from the yes_no_array resource and row
 * values from a fixed true/false array, matched by position. Each view holder keeps its row's
 * value, and on tap returns it as the current activity's OK result before finishing that activity.
 * The receiver reads the answer under BOOLEAN_ANSWER_KEY.
 */
package beltanix.easymarkets.com.screens.accountsettings

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.custom.ChooserAdapter
import java.io.Serializable

class BooleanAdapter : ChooserAdapter<BooleanAdapter.BooleanViewHolder, Boolean>() {

    /**
     * Item count follows this array while values come from data, so the resource must hold at most
     * two entries. Label 0 stands for true and label 1 for false.
     */
    private val recyclerViewTexts: Array<String>

    private val data = arrayOf(
        true,
        false
    )

    override fun getDataInPosition(position: Int): Boolean {
        return data[position]
    }

    override fun getLabelStringInPosition(position: Int): String {
        return recyclerViewTexts[position]
    }

    init {
        recyclerViewTexts = EasyMarketsApplication.getInstance().resources.getStringArray(R.array.yes_no_array)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BooleanViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_simple_string, parent, false)
        return BooleanViewHolder(view)
    }

    override fun getItemCount(): Int {
        return recyclerViewTexts.size
    }

    class BooleanViewHolder(itemView: View) : ChooserAdapter.ChooserViewHolder<Boolean>(itemView) {

        private var answer: Boolean? = null

        override fun saveData(answer: Boolean?) {
            this.answer = answer
        }

        // Returns the chosen answer to the calling screen and closes the chooser
        override fun onClick(view: View?) {
            val intent = Intent()
            // The cast selects the Serializable overload, which takes the nullable Boolean; a null
            // answer is stored as a null extra.
            intent.putExtra(BOOLEAN_ANSWER_KEY, answer as Serializable?)
            EasyMarketsApplication.getInstance().currentActivity.setResult(Activity.RESULT_OK, intent)
            EasyMarketsApplication.getInstance().currentActivity.finish()
        }
    }

    companion object {
        const val BOOLEAN_ANSWER_KEY = "booleanAnswer"
    }
}
