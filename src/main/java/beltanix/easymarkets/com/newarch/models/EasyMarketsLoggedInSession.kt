/*
 * Carries one login session as Gson reads it, with the JSON key sessionId filling id.
 */
package beltanix.easymarkets.com.newarch.models

import com.google.gson.annotations.SerializedName

/**
 * The Boolean fields are non-null, so keys missing from the JSON leave them false.
 */
data class EasyMarketsLoggedInSession(@SerializedName("sessionId") val id : String?, val apiVersion : EasyMarketsApiVersion?, val isUsvEnabled : Boolean,
                                      val isIntegratedOreEnabled : Boolean, val isPushEnabled : Boolean, val userToken : String?, val isDemo : Boolean,
                                      val isSwitchDemoReal : Boolean, val error : String?)
