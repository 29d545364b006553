/*
 * Holds one nullable background colour string for JSON mapping.
 */
package com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel

import com.google.gson.annotations.SerializedName

data class BaseLayoutStyles(

	@SerializedName("backgroundColor")
	var backgroundColor: String? = null
) {
    /**
     * Prints BaseLayoutStyles(backgroundColor=null) when the colour is unset.
     */
    override fun toString(): String = buildString {
        append("BaseLayoutStyles(backgroundColor=")
        append(backgroundColor)
        append(')')
    }
}
