/*
 * Gson type token that keeps HashMap<String, Any> for deserializing string-keyed maps.
 */
package com.sp.shuftipro_sdk.utilities

import com.google.gson.reflect.TypeToken

import java.util.HashMap

class StringObjectMapToken : TypeToken<HashMap<String, Any>>()
