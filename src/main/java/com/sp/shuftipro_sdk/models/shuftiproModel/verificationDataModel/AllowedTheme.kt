/*
 * Groups eleven nested style objects into one theme, each bound by @SerializedName to a JSON key
 * of the same name so Gson can map the whole theme in one pass.
 */
package com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to a new empty instance rather than null, but the types stay nullable,
 * so readers must still null-check each style.
 */
data class AllowedTheme(

	@SerializedName("primaryBtnStyles")
	var primaryBtnStyles: PrimaryBtnStyles? = PrimaryBtnStyles(),

	@SerializedName("secondaryBtnStyles")
	var secondaryBtnStyles: SecondaryBtnStyles? = SecondaryBtnStyles(),

	@SerializedName("progressBarStyles")
	var progressBarStyles: ProgressBarStyles? = ProgressBarStyles(),

	@SerializedName("primaryHeading")
	var primaryHeading: PrimaryHeading? = PrimaryHeading(),

	@SerializedName("secondaryHeading")
	var secondaryHeading: SecondaryHeading? = SecondaryHeading(),

	@SerializedName("normalText")
	var normalText: NormalText? = NormalText(),

	@SerializedName("loaderStyles")
	var loaderStyles: LoaderStyles? = LoaderStyles(),

	@SerializedName("logo")
	var logo: Logo? = Logo(),

	@SerializedName("baseLayoutStyles")
	var baseLayoutStyles: BaseLayoutStyles? = BaseLayoutStyles(),

	@SerializedName("headerBackgroundStyles")
	var headerBackgroundStyles: HeaderBackgroundStyles? = HeaderBackgroundStyles(),

	@SerializedName("footerBackgroundStyles")
	var footerBackgroundStyles: FooterBackgroundStyles? = FooterBackgroundStyles()
)
