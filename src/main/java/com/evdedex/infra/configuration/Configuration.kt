package com.evdedex.infra.configuration

import androidx.annotation.BoolRes
import androidx.annotation.StringRes
import com.evdedex.infra.Infra

/**
 * Reads configuration values from the host's resources, so a host overrides a value by
 * defining the same resource name. Needs [Infra.init] to have run.
 */
object Configuration {

    @JvmStatic
    fun getBoolean(@BoolRes resId: Int): Boolean =
        Infra.instance.applicationContext.resources.getBoolean(resId)

    @JvmStatic
    fun getString(@StringRes resId: Int): String =
        Infra.instance.applicationContext.getString(resId)
}
