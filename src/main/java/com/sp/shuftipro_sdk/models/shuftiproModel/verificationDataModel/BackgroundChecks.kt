/*
 * Wraps one Name object under the JSON key name.
 */
package com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel

import com.google.gson.annotations.SerializedName

data class BackgroundChecks(

	@SerializedName("name")
	var name: Name? = Name()
)
