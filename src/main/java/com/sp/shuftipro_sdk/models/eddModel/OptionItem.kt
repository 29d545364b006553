/*
 * Gson-mapped holder for one option's display name.
 */
package com.sp.shuftipro_sdk.models.eddModel

import com.google.gson.annotations.SerializedName

data class OptionItem (
    @SerializedName("name") var name:String? = "",
)
