/*
 * Lists the currency strings from the R.array.currencies resource in a chooser and hands the
 * chosen one back to the calling screen. The label and the data at a position are the same string.
 * A click on a row puts that string under the "countryCurrency" extra, sets RESULT_OK on the
 * current activity and finishes it.
 */
package beltanix.easymarkets.com.screens.authentication.registration

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.custom.ChooserAdapter

class CurrenciesAdapter : ChooserAdapter<CurrenciesAdapter.CurrenciesViewHolder, String>() {

    /**
     * Read once when the adapter is constructed; the array order sets the row order.
     */
    private val mCurrencies: Array<String> =
        EasyMarketsApplication.getInstance().getResources().getStringArray(R.array.currencies)

    override fun getDataInPosition(position: Int): String {
        return mCurrencies[position]
    }

    override fun getLabelStringInPosition(position: Int): String {
        return mCurrencies[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CurrenciesViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_simple_string, parent, false)
        return CurrenciesViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mCurrencies.size
    }

    class CurrenciesViewHolder(itemView: View) : ChooserViewHolder<String>(itemView) {

        private var mCurrency: String? = null

        override fun saveData(data: String) {
            this.mCurrency = data
        }

        override fun onClick(v: View) {
            val intent = Intent()
            // This key differs from COUNTRY_NAME_KEY used for countries, so a caller must read
            // "countryCurrency" for this result.
            intent.putExtra("countryCurrency", mCurrency)
            EasyMarketsApplication.getInstance().getCurrentActivity().setResult(Activity.RESULT_OK, intent)
            EasyMarketsApplication.getInstance().getCurrentActivity().finish()
        }
    }
}
