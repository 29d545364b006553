/*
 * Holds a page title and page unique key that Gson fills from the page_title and page_unique_key
 * JSON keys.
 */
package com.sp.shuftipro_sdk.models.eddModel

import com.google.gson.annotations.SerializedName

data class SkipPage(
    @SerializedName("page_title")
    var pageTitle: String? = null,
    @SerializedName("page_unique_key")
    var pageUniqueKey: String? = null
) {
    /**
     * A null field prints as the text null.
     */
    override fun toString(): String {
        return StringBuilder()
            .append("SkipPage(pageTitle=").append(pageTitle)
            .append(", pageUniqueKey=").append(pageUniqueKey)
            .append(')')
            .toString()
    }
}
