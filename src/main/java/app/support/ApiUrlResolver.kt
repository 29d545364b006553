package app.support

import com.sp.shuftipro_sdk.models.DataClass

/**
 * Copies the environment prefix that stands before "api." in the host of [DataClass.base_url]
 * into [url], right after its scheme. [url] comes back unchanged when there is no such prefix
 * or when it has no scheme.
 */
object ApiUrlResolver {

    @JvmStatic
    fun rewriteHost(url: String): String {
        val baseRaw = DataClass.base_url.ifBlank { "api.idcheck.example" }
        val baseHost = baseRaw
            .substringAfter("://", baseRaw)
            .substringBefore("/")
        // "api." must sit after position 0; a host starting with "api." gives no prefix.
        val environmentPrefix = baseHost.indexOf("api.").takeIf { it > 0 }?.let { baseHost.substring(0, it) } ?: return url

        val schemeEnd = url.indexOf("://").takeIf { it >= 0 }?.plus(3) ?: return url
        return buildString {
            append(url, 0, schemeEnd)
            val targetRaw = DataClass.base_url.ifBlank { "api.idcheck.example" }
            val targetHost = targetRaw.substringAfter("://", targetRaw).substringBefore("/")
            // Repeats the prefix lookup above on the same base URL, so it yields the same prefix.
            val targetPrefix = targetHost.indexOf("api.").takeIf { it > 0 }?.let { targetHost.substring(0, it) } ?: ""
            append(targetPrefix)
            append(url, schemeEnd, url.length)
        }
    }
}
