/*
 * Holds the phone step's settings decoded from JSON.
 */
package com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel

import com.google.gson.annotations.SerializedName

/**
 * supportedChannels reads the singular supported_channel key; length defaults to 1 and the channel
 * list to empty.
 */
data class PhoneView(
    @SerializedName("length")
    var length : Int=1,
    @SerializedName("data_to_show")
    var dataToShow : String?=null,
    @SerializedName("supported_channel")
    var supportedChannels : ArrayList<String>? = ArrayList<String>()
)
{
    /**
     * Prints the channel list in ArrayList's bracketed form.
     */
    override fun toString(): String {
        return "PhoneView(" +
                "length=$length, " +
                "dataToShow=$dataToShow, " +
                "supportedChannels=$supportedChannels" +
                ")"
    }
}
