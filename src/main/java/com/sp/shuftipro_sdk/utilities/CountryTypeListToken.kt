/*
 * Gson type token that keeps the generic List<CountryType> type for deserialization.
 */
package com.sp.shuftipro_sdk.utilities

import com.google.gson.reflect.TypeToken
import com.sp.shuftipro_sdk.models.CountryType

class CountryTypeListToken : TypeToken<List<CountryType>>()
