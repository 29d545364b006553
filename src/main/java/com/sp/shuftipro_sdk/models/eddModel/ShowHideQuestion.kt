/*
 * Holds a name and unique key that Gson reads from JSON through the snake_case keys given in
 * SerializedName.
 */
package com.sp.shuftipro_sdk.models.eddModel

import com.google.gson.annotations.SerializedName

data class ShowHideQuestion(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("unique_key")
    var uniqueKey: String? = null
) {
    /**
     * Null properties print as the text null.
     */
    override fun toString(): String {
        return StringBuilder()
            .append("ShowHideQuestion(name=").append(name)
            .append(", uniqueKey=").append(uniqueKey)
            .append(')')
            .toString()
    }
}
