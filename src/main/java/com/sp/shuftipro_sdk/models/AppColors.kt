/*
 * Holds the SDK's shared, mutable color palette and builds the background drawables that screens
 * draw with it. The fields start at fixed light-mode values; resetColors puts most of them back,
 * and setThemeColors overwrites them from a built-in dark palette, from the configuration object
 * in DataClass or from an AllowedTheme, logging any color it cannot parse. Two kinds of Int sit
 * side by side: ARGB values from Color.parseColor and R.color resource ids that must be resolved
 * with ContextCompat.getColor. The drawable builders either expect one kind, or try the resource
 * lookup first and fall back to the raw value. The nfc fields carry the same theme colors as hex
 * strings.
 */
package com.sp.shuftipro_sdk.models

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.AllowedTheme
import com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.BaseLayoutStyles
import com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.FooterBackgroundStyles
import com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.HeaderBackgroundStyles
import com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.LoaderStyles
import com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.NormalText
import com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.PrimaryBtnStyles
import com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.PrimaryHeading
import com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.SecondaryBtnStyles
import com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.SecondaryHeading
import com.sp.shuftipro_sdk.utilities.SPUtils
import com.sp.shuftipro_sdk.utilities.SocketIOManager
import java.util.Locale

/**
 * Being an object, there is one instance per process, so every screen reads the same values and
 * any write by setThemeColors or resetColors is seen everywhere afterwards.
 */
object AppColors {
    //All These colors are necessary to change
    /** It will be usefull for theme object **/
    var primaryBtnBackGroundColor: Int =
        android.graphics.Color.parseColor("#0D1428") // it used for the backgorund of primary button
    var primaryBtnTextColor: Int =
        android.graphics.Color.parseColor("#ffffff") // it used for the text of primary button
    var primaryBtnBorderColor: Int =
        android.graphics.Color.parseColor("#0D1428") // it used for the border of primary button

    var secondaryBtnBackGroundColor: Int =
        android.graphics.Color.parseColor("#FFFFFF") // it used for the backgorund of secondary button
    var secondaryBtnTextColor: Int =
        android.graphics.Color.parseColor("#0D1428") // it used for the text of secondary button
    var secondaryBtnBorderColor: Int =
        android.graphics.Color.parseColor("#0D1428") // it used for the border of secondary button
    /**
     * Kept as a hex string rather than an int, and a theme writes it without parsing, so readers
     * get exactly the text the theme supplied.
     */
    var loaderLogoColor: String = "#FE4B55" // it used for the loader logo
    var loaderTextColor: Int =
        android.graphics.Color.parseColor("#323232") // it used for the loader title text color
    var bodyTitleTextColor: Int =
        android.graphics.Color.parseColor("#0D1428") // it used for the body title text
    var bodySubTitleTextColor: Int =
        android.graphics.Color.parseColor("#323232") // it used for body subTitle text color
    var bodyTextColor: Int =
        android.graphics.Color.parseColor("#9E9E9E") // it used for body  text color
    var bodyBackGroundColor: Int =
        android.graphics.Color.parseColor("#FFFFFF") // it used for the page background color
    var headerBackGroundColor: Int =
        android.graphics.Color.parseColor("#FFFFFF") // it used for the header background color
    var headerStrokeColor: Int =
        android.graphics.Color.parseColor("#f4f6fa") // it used for the header border color
    var footerBackGroundColor: Int =
        android.graphics.Color.parseColor("#FFFFFF") // it used for the footer background color
    var footerStrokeColor: Int =
        android.graphics.Color.parseColor("#ededed") // it used for the footer border color
    /**
     * themeLightColor is the fill that onlyRightRoundedBackground uses when
     * DataClass.hasBackgroundColor is set.
     */
    var themeBackGroundColor: Int = android.graphics.Color.parseColor("#FFFFFF")
    var themeLightColor: Int =
        android.graphics.Color.parseColor("#D7E0E9")
    var cardBackgroundColor: Int =
        android.graphics.Color.parseColor("#FFFFFF") // it used for the card background color

    /**
     * Fill color of the shape from onlyTopRightBottomLeftRoundedBackground; no method shown here
     * changes it, and resetColors leaves it as it is.
     */
    var testIdDeclineReasonColor: Int =
        android.graphics.Color.parseColor("#F95469")

    /** It will be usefull for theme object for nfc **/
    var nfcHeadingColor: String = ""
    /**
     * These strings stay empty until setThemeColors fills them, either all at once in the dark
     * branch or one at a time in the light branch as each theme color parses. resetColors does not
     * clear them, so they keep the last theme's values.
     */
    var nfcSubHeadingColor: String = ""
    var nfcPrimaryButtonTextColor: String = ""
    var nfcSecondaryButtonTextColor: String = ""
    var nfcPrimaryButtonBackGroundColor: String = ""
    var nfcSecondaryButtonBackGroundColor: String = ""
    var nfcPrimaryButtonBorderColor: String = ""
    var nfcSecondaryButtonBorderColor: String = ""

    /**
     * From here on, the fields set from R.color hold resource ids, not colors, and must be
     * resolved through ContextCompat.getColor with a Context before drawing.
     */
    var buttonTextColor: Int =
        R.color.buttonTextColor  // used for button text color

    var buttonPrimaryColor: Int =
        R.color.buttonPrimaryColor

    var buttonSecondaryColor: Int =
        R.color.buttonSecondaryColor

    var headingColor: Int = R.color.headingColor // it used for heading text color

    var subHeadingColor: Int =
        R.color.subHeadingColor//used for the sub heading text color

    var themeColor: Int =
        R.color.themeColor

    /**
     * backGroundColor is the one resource-id field that a theme's base layout can replace with an
     * ARGB int, which is why dottedRectangleBackground falls back to the raw value when the
     * resource lookup fails.
     */
    var whiteColor: Int = R.color.white_color   // white color used

    var backGroundColor: Int = R.color.backGroundColor // used as a background color
    var strokeColor: Int = R.color.strokeColor // used for the border color

    /**
     * Starts as null and is only set back to null by resetColors.
     */
    var iconColor: Int? = null
    /**
     * The value is in pixels, because GradientDrawable takes its cornerRadius in pixels; a radius
     * of 20 looks smaller on denser screens.
     */
    var cornerRadius: Float = 20f // default corner radius of the rounded drawables

    var colorWhite: Int = android.graphics.Color.parseColor("#FFFFFF") // used for whiteColor
    var colorBlack: Int = android.graphics.Color.parseColor("#000000") // used for blackCOlor

    var lightBrownColor: Int =
        android.graphics.Color.parseColor("#856404")

    var resultStatusTextColor: Int =
        android.graphics.Color.parseColor("#040E27") // used for the result status text color

    var whiteBackGroundColor: Int =
        android.graphics.Color.parseColor("#FFFFFF")

    var grayBorderColor: Int =
        android.graphics.Color.parseColor("#F5F5F5")

    var supportedTypeBackGround: Int =
        android.graphics.Color.parseColor("#0D1428") // used as a background color of supported id-type layout in demo layout

    var supportedTypeBorderColor: Int =
        android.graphics.Color.parseColor("#5a6681") // used as a border color of supported id-type layout in demo layout
    /**
     * A resource id like the other R.color fields, restored by resetColors.
     */
    var transparentColor: Int = R.color.transparent


    /**
     * Writes back the declared defaults for the palette fields. It leaves untouched the nfc
     * strings, colorBlack, lightBrownColor, testIdDeclineReasonColor and the supported-type
     * colors. Calling it before setThemeColors makes a new theme apply over the light defaults,
     * not over colors left by an earlier theme.
     */
    fun resetColors() {

        primaryBtnBackGroundColor =
            android.graphics.Color.parseColor("#0D1428")
        primaryBtnTextColor =
            android.graphics.Color.parseColor("#ffffff")
        primaryBtnBorderColor =
            android.graphics.Color.parseColor("#0D1428")

        secondaryBtnBackGroundColor =
            android.graphics.Color.parseColor("#FFFFFF")
        secondaryBtnTextColor =
            android.graphics.Color.parseColor("#0D1428")
        secondaryBtnBorderColor =
            android.graphics.Color.parseColor("#0D1428")
        loaderLogoColor = "#FE4B55"
        loaderTextColor =
            android.graphics.Color.parseColor("#323232")
        bodyTitleTextColor = android.graphics.Color.parseColor("#0D1428")
        bodySubTitleTextColor =
            android.graphics.Color.parseColor("#323232")
        bodyTextColor =
            android.graphics.Color.parseColor("#9E9E9E")
        bodyBackGroundColor =
            android.graphics.Color.parseColor("#FFFFFF")
        headerBackGroundColor =
            android.graphics.Color.parseColor("#FFFFFF")
        headerStrokeColor =
            android.graphics.Color.parseColor("#f4f6fa")
        footerBackGroundColor =
            android.graphics.Color.parseColor("#FFFFFF")
        footerStrokeColor =
            android.graphics.Color.parseColor("#ededed")
        themeBackGroundColor = android.graphics.Color.parseColor("#FFFFFF")
        themeLightColor =
            android.graphics.Color.parseColor("#D7E0E9")
        cardBackgroundColor =
            android.graphics.Color.parseColor("#FFFFFF")

        buttonTextColor =
            R.color.buttonTextColor

        buttonPrimaryColor =
            R.color.buttonPrimaryColor

        buttonSecondaryColor =
            R.color.buttonSecondaryColor

        headingColor =
            R.color.headingColor

        subHeadingColor =
            R.color.subHeadingColor

        themeColor = R.color.themeColor
        whiteColor = R.color.white_color

        backGroundColor = R.color.backGroundColor
        strokeColor = R.color.strokeColor

        iconColor = null

        cornerRadius = 20f

        colorWhite = android.graphics.Color.parseColor("#FFFFFF")

        resultStatusTextColor =
            android.graphics.Color.parseColor("#040E27")

        whiteBackGroundColor =
            android.graphics.Color.parseColor("#FFFFFF")

        grayBorderColor =
            android.graphics.Color.parseColor("#F5F5F5")

        transparentColor =
            R.color.transparent

    }
    /**
     * Exactly one branch can run. With dark mode on and no theme, the fixed dark palette is
     * applied. With dark mode off, each color the theme supplies is applied, and the config card
     * color after it. With dark mode on and a theme given, neither condition holds and every field
     * keeps its current value.
     */
    fun setThemeColors(theme: AllowedTheme? = null) {
        // The dark palette is written in full, so any earlier light-theme colors for these fields
        // are overwritten. bodyBackGroundColor and cardBackgroundColor change only through the
        // config overrides below.
        if (DataClass.isDarkModeEnabled && theme == null) { // if it true we have to set only dark colors or set by backendColor from configurationData
            headerBackGroundColor = android.graphics.Color.parseColor("#1F2428")
            footerBackGroundColor = android.graphics.Color.parseColor("#1F2428")
            bodyTitleTextColor = android.graphics.Color.parseColor("#F1F6FB")
            bodySubTitleTextColor = android.graphics.Color.parseColor("#F1F6FB")
            bodyTextColor = android.graphics.Color.parseColor("#D7E0E9")
            primaryBtnBackGroundColor = android.graphics.Color.parseColor("#539FF9")
            primaryBtnTextColor = android.graphics.Color.parseColor("#FFFFFF")
            primaryBtnBorderColor = android.graphics.Color.parseColor("#539FF9")
            secondaryBtnBackGroundColor = android.graphics.Color.parseColor("#1F2428")
            secondaryBtnTextColor = android.graphics.Color.parseColor("#FFFFFF")
            secondaryBtnBorderColor = android.graphics.Color.parseColor("#FFFFFF")
            loaderTextColor = android.graphics.Color.parseColor("#FFFFFF")
            // The config background and card colors override the dark defaults only when present.
            // A value that cannot be parsed is logged and the dark default stays.
            DataClass.configObject?.backgroundColor?.let {
                try {
                    bodyBackGroundColor = android.graphics.Color.parseColor(it.toString())
                } catch (e: Exception) {
                    SocketIOManager.sendLog("SPMOB76", "Body Color Not Parse")
                }
            }
            DataClass.configObject?.cardBackgroundColor?.let {
                try {
                    cardBackgroundColor = android.graphics.Color.parseColor(it.toString())
                } catch (e: Exception) {
                    SocketIOManager.sendLog("SPMOB76", "CardBackgroundColor Color Not Parse")
                }
            }

            // The nfc strings mirror the dark palette above as hex text, so nfc screens match the
            // rest of the flow.
            nfcHeadingColor = "#F1F6FB"
            nfcSubHeadingColor = "#F1F6FB"
            nfcPrimaryButtonTextColor = "#FFFFFF"
            nfcSecondaryButtonTextColor = "#FFFFFF"
            nfcPrimaryButtonBackGroundColor = "#539FF9"
            nfcSecondaryButtonBackGroundColor = "#1F2428"
            nfcPrimaryButtonBorderColor = "#539FF9"
            nfcSecondaryButtonBorderColor = "#FFFFFF"
            // Returning here keeps the dark palette from being followed by any light-mode
            // handling.
            return
        } else if(!DataClass.isDarkModeEnabled) { //this is a light mode so we have to change anyways
            //check if AllowedTheme present or not
            theme?.let {
                // Each theme color is applied only when SPUtils.isHexColor accepts it; otherwise
                // the current value stays. Inside the try, parseColor runs before either field is
                // written, so a value that passes the check but fails to parse changes neither the
                // int field nor its nfc string. For example, a valid backgroundColor sets
                // primaryBtnBackGroundColor and nfcPrimaryButtonBackGroundColor together, while a
                // failing one logs SPMOB76 and leaves both alone.
                it.primaryBtnStyles?.let {
                    it.backgroundColor
                        ?.also { if (SPUtils.isHexColor(it)) {
                            try {
                                primaryBtnBackGroundColor =
                                    android.graphics.Color.parseColor(it)
                                nfcPrimaryButtonBackGroundColor = it
                            } catch (e: Exception) {
                                SocketIOManager.sendLog("SPMOB76", "PrimaryButton Background Color Not Parse")
                            }
                        }}


                    it.borderColor
                        ?.also { if (SPUtils.isHexColor(it)){
                            try {
                                primaryBtnBorderColor = android.graphics.Color.parseColor(it)
                                nfcPrimaryButtonBorderColor = it
                            } catch (e: Exception) {
                                SocketIOManager.sendLog("SPMOB76", "PrimaryButton borderColor Color Not Parse")
                            }
                        } }

                    it.color
                        ?.also { if (SPUtils.isHexColor(it)){
                            try {
                                primaryBtnTextColor = android.graphics.Color.parseColor(it)
                                nfcPrimaryButtonTextColor = it
                            } catch (e: Exception) {
                                SocketIOManager.sendLog("SPMOB76", "PrimaryButton Font Color Not Parse")
                            }
                        }
                        }
                }

                // Same per-property pattern as the primary button, writing the secondary button
                // ints and their nfc strings.
                it.secondaryBtnStyles?.let {
                    it.backgroundColor
                        ?.also { if (SPUtils.isHexColor(it)){
                            try {
                                secondaryBtnBackGroundColor = android.graphics.Color.parseColor(it)
                                nfcSecondaryButtonBackGroundColor = it
                            } catch (e: Exception) {
                                SocketIOManager.sendLog("SPMOB76", "SecondryButton Background Color Not Parse")
                            }

                        }}

                    it.borderColor
                        ?.also { if (SPUtils.isHexColor(it)){
                            try {
                                secondaryBtnBorderColor = android.graphics.Color.parseColor(it)
                                nfcSecondaryButtonBorderColor = it
                        } catch (e: Exception) {
                                SocketIOManager.sendLog("SPMOB76", "SecondryButton Border Color Not Parse")
                            }
                        }
                        }

                    it.color
                        ?.also { if (SPUtils.isHexColor(it)){
                            try {
                                secondaryBtnTextColor = android.graphics.Color.parseColor(it)
                                nfcSecondaryButtonTextColor = it
                            } catch (e: Exception) {
                                SocketIOManager.sendLog("SPMOB76", "SecondryButton Font Color Not Parse")
                            }
                        }
                        }
                }

                // The loader color is stored as its string after the hex check alone, with no
                // parse and so no log entry. The font color goes through parseColor like the
                // others.
                it.loaderStyles?.let {
                    it.color
                        ?.also { if (SPUtils.isHexColor(it)){ loaderLogoColor = it }}

                    it.fontColor
                        ?.also { if (SPUtils.isHexColor(it)){
                            try {
                                loaderTextColor = android.graphics.Color.parseColor(it)
                            } catch (e: Exception) {
                                SocketIOManager.sendLog("SPMOB76", "Loader Font Color Not Parse")
                            }
                        }
                        }
                }

                // The primary heading drives the body title color and nfcHeadingColor; the
                // secondary heading below drives the subtitle color and nfcSubHeadingColor.
                it.primaryHeading?.let {
                    it.color
                        ?.also { if (SPUtils.isHexColor(it)){
                            try {
                                bodyTitleTextColor = android.graphics.Color.parseColor(it)
                                nfcHeadingColor = it
                            } catch (e: Exception) {
                                SocketIOManager.sendLog("SPMOB76", "primaryHeading Color Not Parse")
                            }
                        }
                        }
                }

                it.secondaryHeading?.let {
                    it.color
                        ?.also { if (SPUtils.isHexColor(it)){
                            try {
                                bodySubTitleTextColor = android.graphics.Color.parseColor(it)
                                nfcSubHeadingColor = it
                            } catch (e: Exception) {
                                SocketIOManager.sendLog("SPMOB76", "secondaryHeading Color Not Parse")
                            }
                        }
                        }

                }

                // Body text, header and footer colors have no nfc counterpart, so only the int
                // field changes.
                it.normalText?.let {
                    it.color
                        ?.also { if (SPUtils.isHexColor(it)){
                            try {
                                bodyTextColor = android.graphics.Color.parseColor(it)
                            } catch (e: Exception) {
                                SocketIOManager.sendLog("SPMOB76", "NormalText Color Not Parse")
                            }
                        }
                        }
                }

                it.headerBackgroundStyles?.let {
                    it.backgroundColor
                        ?.also { if (SPUtils.isHexColor(it)){
                            try {
                                headerBackGroundColor = android.graphics.Color.parseColor(it)
                            } catch (e: Exception) {
                                SocketIOManager.sendLog("SPMOB76",  "Header Color Not Parse")
                            }
                        }
                        }
                }

                it.footerBackgroundStyles?.let {
                    it.backgroundColor
                        ?.also { if (SPUtils.isHexColor(it)){
                            try {
                                footerBackGroundColor = android.graphics.Color.parseColor(it)
                            } catch (e: Exception) {
                                SocketIOManager.sendLog("SPMOB76", "Footer Color Not Parse")
                            }
                        }
                        }
                }

                // A base layout color overwrites both bodyBackGroundColor and backGroundColor.
                // After this, backGroundColor holds an ARGB value instead of its default resource
                // id.
                it.baseLayoutStyles?.let { baseLayout ->
                    baseLayout.backgroundColor
                        ?.also { if (SPUtils.isHexColor(it)){
                            try {
                                bodyBackGroundColor = android.graphics.Color.parseColor(it)
                                backGroundColor = android.graphics.Color.parseColor(it)
                            } catch (e: Exception) {
                                SocketIOManager.sendLog("SPMOB76", "Body Color Not Parse")
                            }
                        }
                        }
                }
            }

            // Applied after the theme and on every light-mode call, even with no theme. This value
            // is not checked with SPUtils.isHexColor, so a bad value reaches parseColor and is
            // logged instead of being skipped.
            DataClass.configObject?.cardBackgroundColor?.let {
                try {
                    cardBackgroundColor = android.graphics.Color.parseColor(it)
                } catch (e: Exception) {
                    SocketIOManager.sendLog("SPMOB76", "CardBackgroundColor Color Not Parse")
                }
            }

        }

    }

    // Helper function to create layered drawable dividers
    fun createDividerForList(context: Context, appColor: AppColors): LayerDrawable {
        // The returned LayerDrawable draws a 1dp stroke in the strokeColor resource with no fill.
        // Negative insets on the left, top and right push those three edges out past the bounds,
        // while the bottom inset of 0 keeps the bottom line inside, so the result reads as a
        // bottom divider.
        val mGradientDrawable = GradientDrawable()

        mGradientDrawable.shape = GradientDrawable.RECTANGLE
        mGradientDrawable.setStroke(SPUtils.dpToPx(1, context), ContextCompat.getColor(context, strokeColor))

        return LayerDrawable(arrayOf(mGradientDrawable)).apply {
            // At density 2, dpToPx(5) is 10, so the layer is inset by -10 pixels on each of the
            // three outer sides.
            val padding = SPUtils.dpToPx(5, context).unaryMinus()
            setLayerInset(0, padding, padding, padding, 0)
        }
    }


    /**
     * The argument, whatever its name, becomes the oval's fill color, and no border is set.
     */
    fun createOvalShapeDrawable(strokeColor: Int): GradientDrawable {
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.OVAL
        shape.setColor(strokeColor)
        return shape
    }

    /**
     * Each argument may be either a color resource id or an ARGB value. getColor is tried first,
     * and a failed lookup means the number is used as the color itself. The result fades from
     * newColor at the top to fillColor at the bottom, with a 1px border in newColor and the
     * object's cornerRadius.
     */
    fun createRoundedRectangleContinueChecked(context: Context, newColor: Int, fillColor: Int): GradientDrawable {
        val destinationColor = try {
            ContextCompat.getColor(context, fillColor)  // End color from a color resource
        } catch (e: Exception) {
            fillColor // Not a resource, use it as a color value
        }

        val resolvedNewColor = try {
            ContextCompat.getColor(context, newColor)  // Start color from a color resource
        } catch (e: Exception) {
            newColor // Not a resource, use it as a color value
        }

        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        shape.cornerRadius = cornerRadius
        shape.colors = intArrayOf(
            resolvedNewColor, // Start color
            destinationColor // End color
        )
        shape.orientation = GradientDrawable.Orientation.TOP_BOTTOM
        shape.gradientType = GradientDrawable.LINEAR_GRADIENT
        shape.setStroke(1, resolvedNewColor)
        shape.cornerRadius = cornerRadius
        return shape
    }

    /**
     * A null fillColor leaves the shape unfilled. A null cornerRadiusValue falls back to the
     * object's cornerRadius. The border is 3px regardless of density.
     */
    fun createRoundedRectangleDrawable(strokeColor: Int, fillColor: Int?, cornerRadiusValue: Float? = null): GradientDrawable {
        val shape = GradientDrawable()
        fillColor?.let {
            shape.setColor(fillColor)
        }
        shape.setStroke(3, strokeColor)  // Set the border color
        cornerRadiusValue?.let {
            shape.cornerRadius = cornerRadiusValue  // Custom corner radius
        } ?: run {
            shape.cornerRadius = cornerRadius  // Default corner radius
        }
        return shape
    }

    /**
     * The fill comes from backGroundColor, resolved as a resource when possible and otherwise used
     * as an ARGB value. The border is 3px, dashed as 10px on and 10px off, in the strokeColor
     * resource. The 20px corners are fixed and do not follow cornerRadius.
     */
    fun dottedRectangleBackground(appColor: AppColors, context: Context): StateListDrawable {
        val stateListDrawable = StateListDrawable()

        val dottedDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE // Set as rectangle shape
            color = ColorStateList.valueOf(try {
                ContextCompat.getColor(context, backGroundColor) // Resource id, as set by default
            } catch (e: Exception) {
                backGroundColor // A theme replaced it with an ARGB value
            }) // Set background color
            cornerRadii = floatArrayOf(
                20f, 20f,    // Top-left corner
                20f, 20f,    // Top-right corner
                20f, 20f,    // Bottom-right corner
                20f, 20f     // Bottom-left corner
            )
            setStroke(3, ContextCompat.getColor(context, strokeColor), 10f, 10f) // Dotted border
        }
        // The shape is registered only for state_enabled. On a disabled view no state matches, so
        // the StateListDrawable draws nothing.
        stateListDrawable.addState(
            intArrayOf(android.R.attr.state_enabled), dottedDrawable
        )
        return stateListDrawable
    }


    /**
     * Converts by the screen density, keeping fractions; at density 2.75, 10dp gives 27.5px.
     */
    fun dpToPx(dp: Float, context: Context): Float {
        return dp * context.resources.displayMetrics.density
    }

    /**
     * The fill is themeLightColor when DataClass.hasBackgroundColor is set. Otherwise a TextView
     * gets the color_result_border resource and any other view gets white. Only the right-hand
     * corners are rounded: 20px for a TextView and 100px otherwise. It draws a 2px border in the
     * strokeColor resource and, like the other builders, shows only while the view is enabled.
     */
    fun onlyRightRoundedBackground(view: View): StateListDrawable {
        val stateListDrawable = StateListDrawable()

        val defaultDrawable1 = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            if(DataClass.hasBackgroundColor) {
                color = ColorStateList.valueOf(themeLightColor)
            } else {
                if(view is TextView) {
                    color = ColorStateList.valueOf(ContextCompat.getColor(view.context, R.color.color_result_border))
                } else {
                    color = ColorStateList.valueOf(ContextCompat.getColor(view.context, R.color.white_color))
                }
            }


            val radius = if(view is TextView) 20f else 100f
            // cornerRadii takes x and y pairs in the order top-left, top-right, bottom-right,
            // bottom-left, so zeros in the first and last pairs keep the left side square.
            cornerRadii = floatArrayOf(0f, 0f, radius, radius, radius, radius, 0f, 0f) // Top-left, Top-right, Bottom-right, Bottom-left

            setStroke(2, ContextCompat.getColor(view.context, strokeColor))
        }

        stateListDrawable.addState(intArrayOf(android.R.attr.state_enabled), defaultDrawable1)

        return stateListDrawable
    }

    /**
     * Rounds two opposite corners by 40px on a testIdDeclineReasonColor fill, with no border. The
     * corners are mirrored for right-to-left layouts.
     */
    fun onlyTopRightBottomLeftRoundedBackground(view: View): StateListDrawable {
        val stateListDrawable = StateListDrawable()

        val defaultDrawable1 = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            color = ColorStateList.valueOf(testIdDeclineReasonColor)

            // The direction comes from the default Locale, not from the view's own layout
            // direction, so it follows the device language even if the view overrides its
            // direction.
            val isRTL = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
            if(isRTL) {
                // In RTL the top-left and bottom-right corners are rounded; in LTR, below, the
                // top-right and bottom-left corners are.
                cornerRadii = floatArrayOf(40f, 40f, 0f, 0f, 40f, 40f, 0f, 0f)
            } else {
                cornerRadii = floatArrayOf(0f, 0f, 40f, 40f, 0f, 0f, 40f, 40f)
            }
        }

        stateListDrawable.addState(intArrayOf(android.R.attr.state_enabled), defaultDrawable1)

        return stateListDrawable
    }

    /**
     * colorInt must be an ARGB value and is used only when DataClass.hasBackgroundColor is set.
     * Otherwise the same TextView and white resource fallbacks as onlyRightRoundedBackground
     * apply. Only the top corners are rounded, 20px for a TextView and 40px otherwise, and no
     * border is drawn.
     */
    fun onlyTopRoundedBackground(view: View, colorInt: Int): StateListDrawable {
        val stateListDrawable = StateListDrawable()

        val defaultDrawable1 = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            if(DataClass.hasBackgroundColor) {
                color = ColorStateList.valueOf(colorInt)
            } else {
                if(view is TextView) {
                    color = ColorStateList.valueOf(ContextCompat.getColor(view.context, R.color.color_result_border))
                } else {
                    color = ColorStateList.valueOf(ContextCompat.getColor(view.context, R.color.white_color))
                }
            }

            val radius = if(view is TextView) 20f else 40f
            cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f) // Top-left, Top-right, Bottom-right, Bottom-left
        }

        stateListDrawable.addState(
            intArrayOf(android.R.attr.state_enabled), defaultDrawable1
        )

        return stateListDrawable
    }

}
