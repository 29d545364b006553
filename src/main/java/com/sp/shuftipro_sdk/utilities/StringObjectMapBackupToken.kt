/*
 * Gson type token that keeps the generic HashMap<String, Any> type for deserialization.
 */
package com.sp.shuftipro_sdk.utilities

import com.google.gson.reflect.TypeToken

import java.util.HashMap

class StringObjectMapBackupToken : TypeToken<HashMap<String, Any>>()
