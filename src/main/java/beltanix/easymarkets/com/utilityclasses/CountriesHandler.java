/*
 * Loads the country list from a bundled JSON asset, sorts it, and then applies jurisdiction
 * overrides saved in SharedPreferences under "CountriesList". The overrides are a map from country
 * id, as text, to a culture value. Callers reach the list through the lazily created single
 * instance. Overrides passed in at runtime change the shared Country objects in place and can be
 * saved for the next load. The lookup methods scan the list linearly.
 */
package beltanix.easymarkets.com.utilityclasses;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import beltanix.easymarkets.com.application.EasyMarketsApplication;
import beltanix.easymarkets.com.baseclasses.models.Country;
import beltanix.easymarkets.com.baseclasses.models.CountryList;
import beltanix.easymarkets.com.utilityclasses.other.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import timber.log.Timber;

public class CountriesHandler {

    private ArrayList<Country> mCountryList;
    private static CountriesHandler singleInstance;

    /**
     * Initialized when the class loads, so the Facebook SDK must already hold an application
     * context before CountriesHandler is first used.
     */
    private static SharedPreferences preferences = FacebookSdk.getApplicationContext()
            .getSharedPreferences("EasyMarkets", Context.MODE_PRIVATE);


    /**
     * Builds the sorted asset list first, then applies saved overrides with false so that loading
     * them does not write them back.
     */
    private CountriesHandler() {
        mCountryList = createCountryList();
        updateCultureForCountries(getUpdatedCountries(), false);
    }

    /**
     * Creates the instance on the first call; later calls return the same object, along with any
     * jurisdiction changes made to it.
     */
    public static CountriesHandler getInstance() {
        if (singleInstance == null) {
            singleInstance = new CountriesHandler();
        }
        return singleInstance;
    }

    public ArrayList<Country> getCountryList() {
        return mCountryList;
    }

    /**
     * Parses the asset text into a JsonObject, maps it onto CountryList, and sorts it by Country's
     * natural ordering.
     */
    private ArrayList<Country> createCountryList() {
        JsonObject jsonString = new Gson().fromJson(getCountriesJsonString(), JsonObject.class);
        CountryList countryList = new Gson().fromJson(jsonString, CountryList.class);
        Collections.sort(countryList.getCountryArrayList());
        return countryList.getCountryArrayList();
    }

    /**
     * Returns null when nothing was stored, which updateCultureForCountries treats as having no
     * overrides.
     */
    private HashMap getUpdatedCountries() {
        String countryListJsonString = preferences.getString("CountriesList", null);
        if (countryListJsonString != null) {
            JsonObject jsonString = new Gson().fromJson(countryListJsonString, JsonObject.class);
            return new Gson().fromJson(jsonString, HashMap.class);
        } else {
            return null;
        }
    }

    /**
     * Values become the jurisdiction in upper case, so {"12": "en"} sets country 12 to "EN".
     * Unknown ids are ignored, and the map is saved only when the flag is true and at least one
     * country changed.
     */
    public void updateCultureForCountries(HashMap<String, String> updatedCountries, Boolean saveUpdatedCountries) {
        if (updatedCountries != null) {
            int changesMade = 0;
            for (Country country : mCountryList) {
                String newCultureForCountry = updatedCountries.get(String.valueOf(country.getCountryId()));
                if (newCultureForCountry != null) {
                    country.setJurisdiction(newCultureForCountry.toUpperCase());
                    changesMade++;
                }
            }
            if (changesMade > 0 && saveUpdatedCountries) {
                saveUpdatedCountries(updatedCountries);
            }
        }
    }

    /**
     * Replaces the stored map outright rather than merging it with earlier entries.
     */
    private void saveUpdatedCountries(HashMap<String, String> updatedCountries) {
        String updatedCountryListString = new Gson().toJson(updatedCountries);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("CountriesList", updatedCountryListString);
        editor.apply();
    }

    /**
     * Reads the whole asset as UTF-8; on an IOException it logs the error and returns an empty
     * string.
     */
    private static String getCountriesJsonString() {
        String jsonString = "";
        try {
            InputStream is = EasyMarketsApplication.getInstance().getAssets().open("countries/countries.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            jsonString = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            Timber.e(ex);
            return "";
        }

        return jsonString;
    }


    /**
     * Compares names case-insensitively and keeps scanning, so the last match wins; a null name or
     * no match gives null.
     */
    public Country getCountryObjectByName(String countryName) {
        Country selectedCountry = null;
        for (int i = 0; i < getCountryList().size(); i++)
            if (getCountryList().get(i) != null)
                if (getCountryList().get(i).getCountryName() != null)
                    if (countryName != null)
                        if (getCountryList().get(i).getCountryName().toLowerCase().equals(countryName.toLowerCase()))
                            selectedCountry = getCountryList().get(i);

        return selectedCountry;
    }

    /**
     * Returns null when the id fails Utils.isStringValid; otherwise parses it as an int and
     * returns the last country with that id.
     */
    public Country getCountryById(String countryId) {
        Country country = null;
        if (Utils.isStringValid(countryId)) {
            int countryIdInt = Integer.parseInt(countryId);
            for (int i = 0; i < getCountryList().size(); i++) {
                if (getCountryList().get(i).getCountryId() == countryIdInt) {
                    country = getCountryList().get(i);
                }
            }
        }

        return country;
    }

    /**
     * Finds the last country whose locale code matches the given code, ignoring case.
     *
     * @param regionCode region code
     * @return Country
     */
    public Country getCountryByLocaleCode(String regionCode) {
        if (regionCode == null)
            return null;

        Country returnCountry = null;

        for (int i = 0; i < getCountryList().size(); i++) {
            Country tempCountry = getCountryList().get(i);

            if (tempCountry.getCountryId() != 224) // country id 224 is excluded from locale matching
                if (tempCountry.getCountryLocaleCode().equalsIgnoreCase(regionCode))
                    returnCountry = tempCountry;
        }
        return returnCountry;
    }

    /**
     * Returns the first match's name, or null; the id is parsed again on every iteration.
     */
    public String getCountryNameById(String cId) {
        for (int i = 0; i < getCountryList().size(); i++) {
            if (getCountryList().get(i).getCountryId() == Integer.parseInt(cId)) {
                return getCountryList().get(i).getCountryName();
            }
        }
        return null;
    }

    /**
     * Uses an exact, case-sensitive comparison and returns the first match's id, or 0 when no
     * country matches.
     */
    public int getCountryIdByCountryName(String name) {
        for (int i = 0; i < getCountryList().size(); i++) {
            if (getCountryList().get(i).getCountryName().equals(name)) {
                return getCountryList().get(i).getCountryId();
            }
        }
        return 0;
    }
}
