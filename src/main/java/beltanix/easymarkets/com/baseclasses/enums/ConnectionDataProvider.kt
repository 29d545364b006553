/*
 * Builds a list of values as a JSON array of objects, each with one "name" field, then URL-encodes
 * the whole text for the hub name enums.
 */
package beltanix.easymarkets.com.baseclasses.enums

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

object ConnectionDataProvider {

    /**
     * For values ["a","b"] the builder reaches [{"name":"a"},{"name":"b"}, before the trailing
     * comma is removed and the text is encoded.
     */
    fun getListAsJsonString(tag: String?, values: Array<*>): String {
        var dataString = StringBuilder("[")
        for (hubName in values) {
            try {
                val jsonObject = JSONObject()
                jsonObject.put("name", hubName)
                dataString.append(jsonObject.toString()).append(",")
            } catch (e: JSONException) {
                Timber.e(tag, e.toString())
                return dataString.toString()
            }
        }

        // Cuts off the comma left after the last object so that the closing bracket can follow.
        dataString = StringBuilder(dataString.substring(0, dataString.length - 1))
        dataString.append("]")

        return  encodeValue(dataString.toString())
    }

    private fun encodeValue(value: String?): String {
        var encodeValue = ""
        if (value != null) {
            try {
                // Form encoding, so brackets, quotes and colons become percent escapes; on failure
                // the empty default is returned.
                encodeValue = URLEncoder.encode(value, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }

        }
        return encodeValue
    }

}
