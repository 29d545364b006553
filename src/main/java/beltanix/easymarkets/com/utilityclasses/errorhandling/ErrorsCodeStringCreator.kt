/*
 * Loads the bundled errors/errors.json asset as text and can render its "errors" array as Android
 * string-resource XML lines. ErrorHelper parses the same text from getErrorsJsonString for its
 * contact-us list.
 */
package beltanix.easymarkets.com.utilityclasses.errorhandling

import beltanix.easymarkets.com.application.EasyMarketsApplication
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset
import org.json.JSONException
import org.json.JSONObject

object ErrorsCodeStringCreator {
    fun getErrorsJsonString(): String {
        return try {
            val `is`: InputStream =
                EasyMarketsApplication.getInstance().assets.open("errors/errors.json")
            // The buffer is sized from available() and filled by a single read call, then decoded
            // as UTF-8.
            val buffer = ByteArray(`is`.available())
            `is`.read(buffer)
            `is`.close()
            String(buffer, Charset.forName("UTF-8"))
        } catch (ex: IOException) {
            // The empty string returned on I/O failure makes JSONObject parsing in callers throw
            // JSONException, which those callers catch.
            ex.printStackTrace()
            ""
        }
    }

    fun createErrorString() {
        try {
            val errorsJson = JSONObject(getErrorsJsonString())
            val errorsArray = errorsJson.getJSONArray("errors")
            val sb = StringBuilder()
            for (i in 0 until errorsArray.length()) {
                val errorEntry = errorsArray.getJSONObject(i)
                // Each entry becomes one <string name="ErrorCode">ErrorValue</string> line, with
                // both values inserted as they are.
                val elem =
                    "<string name=\"" + errorEntry.getString("ErrorCode") + "\">" + errorEntry.getString("ErrorValue") + "</string>"
                sb.append(elem + "\n")
            }
            sb.toString()
        } catch (e: JSONException) {
            e.printStackTrace()

        }
    }
}
