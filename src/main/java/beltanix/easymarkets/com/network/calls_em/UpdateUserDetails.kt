/*
 * Saves the user's contact address and, when a nationality is given, the birth country and tax
 * residency details through a CreateOrUpdateAccount request. updateUserDetailsRetrofit builds the
 * body with getParams, which resolves country names to ids through CountriesHandler, and posts it
 * asynchronously. The listener gets "ok" with no error on success, or null with an ErrorObject
 * taken from the server's error name or from the thrown failure.
 */
package beltanix.easymarkets.com.network.calls_em

import com.google.gson.JsonObject
import beltanix.easymarkets.com.baseclasses.Interfaces
import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.network.retrofit.RetrofitCallsEM
import beltanix.easymarkets.com.network.retrofit.RetrofitClients
import beltanix.easymarkets.com.utilityclasses.CountriesHandler
import beltanix.easymarkets.com.utilityclasses.errorhandling.ErrorHelper
import beltanix.easymarkets.com.utilityclasses.other.Utils
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class UpdateUserDetails {
    companion object {
        fun updateUserDetailsRetrofit(nationality: String, taxIdNumber: String, isEuropeResident: Int, countryOfTaxResident: String, taxIdCode: String,
                                      countryCode: Int, mobileNumber: String, address: String, city: String, state: Int, postalCode: String, listener: Interfaces.OnReceived<String?>) {
            val emRetrofit = RetrofitClients.emRetrofit.create(RetrofitCallsEM::class.java)

            emRetrofit.updateUserDetails(getParams(nationality, taxIdNumber, isEuropeResident, countryOfTaxResident, taxIdCode, countryCode, mobileNumber, address, city, state, postalCode)).enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    val emResponse = response.body()

                    if (emResponse != null) {
                        try {
                            // A body without results[0].CreateOrUpdateAccount throws into the
                            // catch and is reported as the default error, while a null body leaves
                            // the listener uncalled.
                            val responseObject = emResponse.getAsJsonArray("results")[0].asJsonObject.get("CreateOrUpdateAccount").asJsonObject

                            if (responseObject.has("error")) {
                                listener.onReceived(null, ErrorHelper.getErrorObjectByName(responseObject.get("error").asString))
                            } else {
                                listener.onReceived("ok", null)
                            }

                        } catch (e: Exception) {
                            Timber.e(e)
                            listener.onReceived(null, ErrorObject(ErrorHelper.defaultError))
                        }
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    Timber.e(t)
                    // Failed calls carry a message that ErrorHelper derives from the throwable,
                    // not the default error.
                    listener.onReceived(null, ErrorObject(ErrorHelper.getStringFromError(t)))
                }
            })
        }

        private fun getParams(nationality: String?, taxIdNumber: String?, isEuropeResident: Int, countryOfTaxResident: String?,
                              taxIdCode: String?, countryCode: Int, mobileNumber: String?, address: String?, city: String?, stateId: Int, postalCode: String?): String {
            val jsonArray = JSONArray()
            val detailsJOBJ = JSONObject()

            detailsJOBJ.put("action", "CreateOrUpdateAccount")

            val argsJOBJ = JSONObject()
            argsJOBJ.put("actionType", "8")
            // city, zipCode, phone1 and address are left out when null, because org.json removes a
            // key that is put with a null value.
            argsJOBJ.put("city", city)

            // A stateId of 0 leaves stateId out of the request, while countryCode below has no
            // such check and is sent even when it is 0.
            if (stateId != 0) {
                argsJOBJ.put("stateId", stateId)
            }

            argsJOBJ.put("zipCode", postalCode)
            argsJOBJ.put("countryCode", countryCode)
            argsJOBJ.put("phone1", mobileNumber)
            argsJOBJ.put("address", address)

            // All nationality and tax fields depend on a valid nationality. With an invalid one,
            // both tax ids and isEuropeResident are ignored, even when isEuropeResident is 1.
            if (Utils.isStringValid(nationality)) {
                val nationalityCountry = CountriesHandler.getInstance().getCountryObjectByName(nationality)

                if (nationalityCountry != null) {
                    val nationalityId = nationalityCountry.countryId
                    argsJOBJ.put("countryOfBirth", nationalityId)

                    // tax_Country_1 reuses the birth country id and is added only with a valid tax
                    // id and a jurisdiction equal to eu in any letter case, such as EU.
                    if (Utils.isStringValid(taxIdNumber)) {
                        val jurisdiction = nationalityCountry.jurisdiction
                        if (jurisdiction.lowercase() == "eu")
                            argsJOBJ.put("tax_Country_1", nationalityId)
                    }
                }

                // tax_ID_1 is sent whenever the tax id is valid, even if the nationality name did
                // not resolve to a country.
                if (Utils.isStringValid(taxIdNumber)) {
                    argsJOBJ.put("tax_ID_1", taxIdNumber)
                }

                // Any nonzero value is sent as a string, so 2 becomes "2", and only the value 1
                // also adds the residence block and detailsDeclaration below.
                if (isEuropeResident != 0) {
                    argsJOBJ.put("isEUTaxResident", isEuropeResident.toString())
                }

                if (isEuropeResident == 1) {
                    val countryOfResident = CountriesHandler.getInstance().getCountryObjectByName(countryOfTaxResident)

                    // Guarded by the resolved residence country. An unresolved residence name
                    // leaves both tax_Country_2 and tax_ID_2 out.
                    if (countryOfResident != null) {
                        argsJOBJ.put("tax_Country_2", countryOfResident.countryId)
                        argsJOBJ.put("tax_ID_2", taxIdCode)
                    }

                    // detailsDeclaration is set whenever isEuropeResident is 1, whether or not the
                    // residence country resolved.
                    argsJOBJ.put("detailsDeclaration", true)
                }
            }

            detailsJOBJ.put("args", argsJOBJ)

            jsonArray.put(detailsJOBJ)
            return jsonArray.toString()
        }
    }
}
