/*
 * Supplies the country list from the CountriesHandler singleton to a chooser list and returns the
 * picked country to the calling screen. Each row label shows either the native name or the regular
 * name, depending on whether the user's locale language matches the country's locale code. The
 * returned result, however, always carries the regular countryName under COUNTRY_NAME_KEY. Each
 * view holder keeps the Country passed to saveData, and a click sets RESULT_OK on the current
 * activity and finishes it.
 */
package beltanix.easymarkets.com.screens.authentication.registration

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.baseclasses.models.Country
import beltanix.easymarkets.com.custom.ChooserAdapter
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.utilityclasses.CountriesHandler
import java.util.Locale

class CountriesAdapter : ChooserAdapter<CountriesAdapter.CountryChooserViewHolder, Country>() {

    /**
     * Taken once at construction from the shared handler; this list's size and order back
     * getItemCount and every position lookup.
     */
    private val mCountries: ArrayList<Country>

    companion object {
        const val COUNTRY_NAME_KEY: String = "countryName"
    }

    init {
        val ch: CountriesHandler = CountriesHandler.getInstance()
        mCountries = ch.countryList
    }

    override fun getDataInPosition(position: Int): Country {
        return mCountries[position]
    }

    override fun getLabelStringInPosition(position: Int): String {
        val country: Country = mCountries[position]
        val locale: Locale? = UserManager.getInstance().locale
        // Example: with locale language "fr" and a country whose countryLocaleCode is "fr", the
        // native name is shown; a null locale never matches, so the regular name is used.
        return if (locale?.language == country.countryLocaleCode) {
            country.countryNativeName
        } else {
            country.countryName
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryChooserViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_simple_string, parent, false)
        return CountryChooserViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mCountries.size
    }

    class CountryChooserViewHolder(itemView: View) : ChooserViewHolder<Country>(itemView) {

        private var mCountry: Country? = null

        override fun saveData(data: Country) {
            this.mCountry = data
        }

        override fun onClick(v: View) {
            val intent = Intent()
            // If saveData was never called, mCountry is null and the extra is stored as null.
            intent.putExtra(COUNTRY_NAME_KEY, mCountry?.countryName)
            EasyMarketsApplication.getInstance().getCurrentActivity().setResult(Activity.RESULT_OK, intent)
            EasyMarketsApplication.getInstance().getCurrentActivity().finish()
        }
    }
}
