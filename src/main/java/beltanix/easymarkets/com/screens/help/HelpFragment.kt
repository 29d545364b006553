/*
 * Shows the help menu as a list of three setting rows and opens the screen that matches a tapped
 * row. Tutorials and contact us start activities, while legal documents opens a browser on a URL
 * built from the stored jurisdiction, the detected country and the app language. A click flag lets
 * one tap through until the fragment resumes again, so repeated taps do not launch several
 * screens.
 */
package beltanix.easymarkets.com.screens.help

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.application.Localizer
import beltanix.easymarkets.com.data.BuildConfiguration
import beltanix.easymarkets.com.data.datamanagers.SharedPreferencesManager
import beltanix.easymarkets.com.newarch.features.account.AccountItem
import beltanix.easymarkets.com.newarch.util.EasyLegalDocumentLinks
import beltanix.easymarkets.com.screens.contactus.ActivityContactUs
import beltanix.easymarkets.com.screens.mainscreen.myaccount.adapter.SettingsFragmentAdapter
import beltanix.easymarkets.com.screens.mainscreen.myaccount.data.SettingsItem
import beltanix.easymarkets.com.screens.mainscreen.myaccount.data.SettingsItemRegular
import beltanix.easymarkets.com.screens.mainscreen.myaccount.view.RecyclerViewOnItemClicked
import beltanix.easymarkets.com.screens.tutorials.tutorialentryscreen.TutorialEntryActivity
import beltanix.easymarkets.com.utilityclasses.CountriesHandler
import beltanix.easymarkets.com.utilityclasses.other.DeviceUtils
import beltanix.easymarkets.com.utilityclasses.other.Utils

import timber.log.Timber

class HelpFragment : Fragment(), RecyclerViewOnItemClicked {
    /**
     * Set by the first handled click and cleared only in onResume; while it is true, onItemClicked
     * ignores every tap.
     */
    private var blockClicks = false
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_tutorial_entry, container, false)
        val recyclerView: RecyclerView = view.findViewById(R.id.fragment_my_account_settings_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // With no host activity the adapter stays null and the list shows nothing; the items are
        // built only when resources can be reached.
        val adapter: SettingsFragmentAdapter? = activity?.resources?.let {
            SettingsFragmentAdapter(createAndGetListOfItems(), this, it)
        }
        recyclerView.adapter = adapter
        return view
    }

    override fun onResume() {
        super.onResume()
        // Returning from the opened screen or the browser resumes the fragment and lets clicks
        // through again.
        blockClicks = false
    }

    override fun onItemClicked(settingsItem: SettingsItem) {
        if (!blockClicks) {
            blockClicks = true
            activity?.let {
                // Any row type other than these three still sets blockClicks but starts nothing,
                // so clicks stay blocked until the next resume.
                val intent: Intent? = when (settingsItem.accountItem) {
                    AccountItem.tutorials ->{
                        Intent(it, TutorialEntryActivity::class.java)
                    }
                    AccountItem.contact_us -> Intent(it, ActivityContactUs::class.java)
                    AccountItem.legal_documents -> {
                        // The browser is opened here directly, so this branch yields no intent for
                        // startActivity below.
                        Utils.intentToBrowser(legalLinkUrl)
                        null
                    }

                    else -> null
                }

                intent?.let { tmpIntent ->
                    it.startActivity(tmpIntent)
                }
            }

        }
    }


    /**
     * Recomputed on each read from preferences and country lookups. The country comes from the
     * last IP-based ISO code, falling back to the device's ISO code. If no country is found, the
     * language part stays empty and only the stored jurisdiction is used, which may itself be
     * empty. Example: stored jurisdiction J and language string de give SERVER_BASE_URL + J +
     * "/de/legal/?no-geo=true"; for en or zh the result is SERVER_BASE_URL + J +
     * "/legal/?no-geo=true".
     */
    private val legalLinkUrl: String get() {
        val sharedPreferencesManager = SharedPreferencesManager.getInstance()
        var userCountryJurisdiction = sharedPreferencesManager.getString("user_country_jurisdiction", "")
        val lastKnownCountryFromIPIso =
            DeviceUtils.getLastKnownCountryFromIPIso(EasyMarketsApplication.getInstance().applicationContext)
        var country =
            CountriesHandler.getInstance().getCountryByLocaleCode(lastKnownCountryFromIPIso)
        if (country == null) {
            country =
                CountriesHandler.getInstance().getCountryByLocaleCode(Utils.getCountryByISO(EasyMarketsApplication.getInstance().applicationContext))
        }
        var languageCode = ""
        if (country != null) {
            languageCode = if (country.countryId == 195) {
                "/en-za" // special case for South Africa
            } else {
                "/${Localizer.returnLanguageStringToBeAdded()}"
            }
            // in case of English or Chinese the language part must be empty
            if (languageCode == "/en" || languageCode == "/zh") {
                // The "/en-za" value is not an exact match for either check, so it is kept.
                languageCode = ""
            }
            // A stored jurisdiction takes precedence over the one derived from the country.
            if (userCountryJurisdiction.isNullOrEmpty()) { // no stored jurisdiction for the user
                // take it from the country
                userCountryJurisdiction =
                    EasyLegalDocumentLinks.getEasyCultureFromLegacyCountryObjectJurisdiction(country.getJurisdiction()).toStringValue()
            }
        }
        val finalUrl =
            BuildConfiguration.SERVER_BASE_URL + userCountryJurisdiction + languageCode + "/legal/?no-geo=true"
        Timber.tag("chinese_url").d("finalUrl: %s", finalUrl)
        return finalUrl
    }

    private fun getDirectWebViewUrl(urlPart: String): String {
        return BuildConfiguration.WEBVIEW_URL + urlPart
    }

    /**
     * Builds the rows in list order: tutorials, contact us, legal documents. Only the legal row
     * passes false as its first argument and gets the external-link navigation icon. Reading
     * resources needs the fragment attached, which holds when this is called from the non-null
     * activity branch in onCreateView.
     */
    private fun createAndGetListOfItems(): ArrayList<SettingsItem> {
        val settingsItems: ArrayList<SettingsItem> = ArrayList()
        settingsItems.add(
            SettingsItemRegular(
                true,
                ContextCompat.getDrawable(
                    EasyMarketsApplication.getInstance().applicationContext,
                    R.drawable.icn_item_account_tutorials
                ),
                resources.getString(R.string.fragment_settings_tutorials),
                AccountItem.tutorials
            )
        )
        settingsItems.add(
            SettingsItemRegular(
                true,
                ContextCompat.getDrawable(
                    EasyMarketsApplication.getInstance().applicationContext,
                    R.drawable.icn_item_account_support
                ),
                resources.getString(R.string.fragment_settings_contact_us),
                AccountItem.contact_us
            )
        )

        val item = SettingsItemRegular(
            false,
            ContextCompat.getDrawable(
                EasyMarketsApplication.getInstance().applicationContext,
                R.drawable.icn_item_terms_and_conditions
            ),
            resources.getString(R.string.legal_documents),
            AccountItem.legal_documents
        )
        item.setItemNavigationIconImageView(
            ContextCompat.getDrawable(
                EasyMarketsApplication.getInstance().applicationContext,
                R.drawable.icn_item_external_link
            )
        )
        settingsItems.add(item)
        return settingsItems
    }

}
