/*
 * Gson-mapped holder pairing an optional record id with an optional list of persistent profiles.
 */
package com.sp.shuftipro_sdk.models.persistantModel

import com.google.gson.annotations.SerializedName

data class PersistentProfiles(
        @SerializedName("_id") val id: String? = null,
        @SerializedName("persistent_profiles") val persistentProfiles: List<PersistentProfile>? = null
)
