/*
 * Holds the SDK's verification and appearance settings as one Gson-mapped object, where each
 * SerializedName annotation ties a property to its JSON key. Every constructor parameter has a
 * default, so Kotlin also emits a no-argument constructor. Gson can use that constructor when it
 * parses, which lets keys absent from the JSON keep the defaults below. All properties are var, so
 * a caller can change settings after parsing or construction. The settings cover the endpoint,
 * verification steps, colours, texts and platform version strings.
 */
package com.sp.shuftipro_sdk.models

import com.google.gson.annotations.SerializedName

/**
 * Gson sets fields by reflection, so an explicit JSON null overwrites a default, and it can even
 * reach properties declared non-null. The colour properties are typed Any? so that any JSON value
 * type is accepted: a JSON string stays a String such as "#EF5350", and a JSON number arrives as a
 * Double. cornerRadius is a Float, so a JSON value of 12 becomes 12.0f.
 */
data class ShuftiConfigDTO(
    @SerializedName("base_url")
    var baseUrl: String = "api.idcheck.example",
    @SerializedName("video_kyc")
    var videoKyc: Boolean = false,
    @SerializedName("allow_debugging")
    var allowDebugging: Boolean = false,
    @SerializedName("show_requirement_page")
    var showRequirementPage: Boolean? = false,
    @SerializedName("hide_nfc")
    var hideNfc: Boolean? = true,
    @SerializedName("consent_age")
    var consentAge: String? = null,
    @SerializedName("button_text_color")
    var buttonTextColor: Any? = "#FFFFFF",
    @SerializedName("button_primary_color")
    var buttonPrimaryColor: Any? = "#EF5350",
    @SerializedName("button_secondary_color")
    var buttonSecondaryColor: Any? = "#FF5574",
    @SerializedName("heading_color")
    var headingColor: Any? = "#272462",
    @SerializedName("sub_heading_color")
    var subHeadingColor: Any? = "#272462",
    @SerializedName("theme_color")
    var themeColor: Any? = "#EF5350",
    @SerializedName("theme_background_color")
    var themeBackgroundColor: Any? = "#EF5350",
    @SerializedName("theme_light_color")
    var themeLightColor: Any? = "#EF5350",
    @SerializedName("background_color")
    var backgroundColor: Any? = "#FFFFFF",
    @SerializedName("stroke_color")
    var strokeColor: Any? = "#D4E2FF",
    @SerializedName("icon_color")
    var iconColor: Any? = null,
    @SerializedName("loading_text")
    var loadingText: String = "Loading please wait…",
    @SerializedName("proof_upload_access")
    var showPercentage: Boolean = true,
    @SerializedName("SDK_DISABLE_CANCEL_VERIFICATION")
    var SDK_DISABLE_CANCEL_VERIFICATION : Boolean = false,
    @SerializedName("shuftipro_light_icon")
    var shuftiproLightIcon: Boolean = false,
    @SerializedName("demo_app_request")
    var demoAppRequest: Boolean = false,
    @SerializedName("disable_storage_permission")
    var disableStoragePermission: Boolean = false,
    @SerializedName("SDK_CUSTOMISATION_90744")
    var SDK_CUSTOMISATION_90744: Boolean = false,
    @SerializedName("loader_color")
    var loaderPrimaryColor: String = "#FE4B55",
    @SerializedName("corner_radius")
    var cornerRadius: Float = 20f,
    @SerializedName("SDK_CUSTOMISATION_53672")
    var SDK_CUSTOMISATION_53672: Boolean = false,
    @SerializedName("dark_mode_enabled")
    var dark_mode_enabled: Boolean = false,
    @SerializedName("card_background_color")
    var cardBackgroundColor: String? = "#FFFFFF",
    @SerializedName("check_fake_frame")
    var checkFakeFrame: Boolean = true,
    @SerializedName("active_liveness")
    var active_liveness: Boolean = false,
    @SerializedName("flutter_version")
    var flutterVersion: String?= null,
    @SerializedName("react_version")
    var reactVersion: String?= null,
    @SerializedName("android_version")
    var androidVersion: String?= null,
    @SerializedName("on_device")
    var on_device : Boolean = false,
    @SerializedName("is_auto_pop_instruction")
    var is_auto_pop_instruction : Boolean = true,
    // Longest video recording, in seconds.
    @SerializedName("video_upload_time_limit")
    var video_upload_time_limit : Long = 60
)
