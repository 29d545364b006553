package com.sp.shuftipro_sdk.adapters

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.databinding.BindingAdapter
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView

import com.github.angads25.toggle.widget.LabeledSwitch
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.models.AppColors
import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.models.DeclineReasonObject
import com.sp.shuftipro_sdk.models.IconTextModel
import com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.Translations
import com.sp.shuftipro_sdk.utilities.SPUtils
import com.sp.shuftipro_sdk.utilities.SPUtils.fetchPhraseAgainstID
import com.sp.shuftipro_sdk.utilities.SPUtils.sendExceptionToSentry
import com.sp.shuftipro_sdk.utilities.ZoomClass

import com.sp.shuftipro_sdk.viewModels.MainViewModel
import app.support.EmojiFlags

import java.io.BufferedReader
import java.io.InputStreamReader

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Tag string for log messages from this file.
 */
private const val TAG = "BindingAdapters"

// BindingAdapter is an object that contains helper methods for binding data to views.
object BindingAdapter {

  // setHtmlString is a static method that takes a TextView and a string as arguments.
  // It parses the string as HTML and shows it on the TextView, hiding the view when there is nothing to show
  @BindingAdapter("android:setHtmlString")
  @JvmStatic
  fun setHtmlString(view: TextView, string: String?) {
    // A null string, or HTML that parses to no characters, hides the view.
    if (string != null) {

      // Parse the input string with Html.fromHtml. Different methods based on Android versions
      val parseString = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY)
      } else {
        Html.fromHtml(string)
      }

      // Check if parseString has any content. If it does, show it on TextView. If not, hide TextView.
      if (parseString.isNotEmpty()) {
        SPUtils.printLog(TAG, parseString.toString())
        view.text = parseString
        // LinkMovementMethod makes links in the parsed HTML clickable.
        view.movementMethod = LinkMovementMethod.getInstance()
        view.visibility = View.VISIBLE
      } else view.visibility = View.GONE
    } else view.visibility = View.GONE
  }

  // BindingAdapter 'setItems' to bind a list of string items with a RecyclerView
  @BindingAdapter("android:items", "android:translations")
  @JvmStatic
  fun setItems(
    listView: RecyclerView,
    items: List<String>?,
    translations: List<Translations>
  ) {
    // Null items leave the current adapter, and otherwise a new adapter replaces it on every call.
    items?.let {
      // Map each item string to an instance of `IconTextModel` based on its value and translation
      val iconsTextViewList : List<IconTextModel> = SPUtils.getIconTextViewFromValue(it, translations)
      // Create a new adapter for `RequirementSupportedTypeAdapter` that has been initialized with the above list
      listView.adapter = RequirementSupportedTypeAdapter(iconsTextViewList)

    }
  }

  // BindingAdapter `setHtmlStringIfRequired` sets a string as an HTML on a `TextView` if the "isRequired" variable is `true`
  @BindingAdapter(value = ["android:setHtmlStringIfRequired", "android:isRequired", "android:isHeading"], requireAll = false)
  @JvmStatic
  fun setHtmlStringIfRequired(view: TextView, string: String?, isRequired: Boolean?, isHeading: Boolean? = null) {
    if (string != null) {
      // Without isRequired the string is set as plain text, so HTML tags are shown literally. A
      // null string leaves the current text.
      if (isRequired == true) {
        val finalString = "$string <font color=\"#FF0000\">*</font>"

        // Headings are still parsed as HTML but never get the red asterisk.
        val textString = if (isHeading == true) string else finalString

        // Parse the input string with Html.fromHtml. Different methods based on Android versions
        val parseString = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          Html.fromHtml(textString, Html.FROM_HTML_MODE_LEGACY)
        } else {
          Html.fromHtml(textString)
        }

        view.text = parseString
      } else {
        view.text = string
      }
    }
  }

  // Binding Adapter for setting image icon
  @BindingAdapter("android:imageIcon")
  @JvmStatic
  fun setImageIcon(imageView: ImageView, icon: Int) {
    imageView.setImageResource(icon)
  }

  // Binding Adapter for setting image icon
  @BindingAdapter("android:imageIcon")
  @JvmStatic
  fun loadImageFromUrl(imageView: ImageView, icon: Int) {
    imageView.setImageResource(icon)
  }

  // Shows or hides the view according to the loading state
  @BindingAdapter("android:isLoadingState")
  @JvmStatic
  fun isLoadingState(view: View, isLoadingState: Boolean) {
    if (isLoadingState) {
      view.visibility = View.VISIBLE
    } else {
      view.visibility = View.GONE
    }
  }

  // Enables or disables zooming on the zoomable view
  @BindingAdapter("android:isZoomAbleView")
  @JvmStatic
  fun isZoomAbleView(view: ZoomClass, isZoomAbleView: Boolean) {
    if (isZoomAbleView) {
      view.enableZoom(view.context)
    } else {
      view.disableZoom()
    }
  }

  // setLoaderBackGround is a method used to set the background color and tint list of a view
  @BindingAdapter("android:setLoaderBackGround", "android:setIsTransparent")
  @JvmStatic
  fun setLoaderBackGround(view: View, appColors: AppColors, isTransparent: Boolean) {
    // Set background color (and its tint), resolved as setBackgroundColor resolves it
    setBackgroundColor(view, appColors.backGroundColor)
    // Check if transparent is true
    if (isTransparent) {

      // Set background tint list with color with alpha 200
      view.backgroundTintList = view.backgroundTintList!!.withAlpha(200)
    }
  }

  // This binder sets the header text for the given service type
  @BindingAdapter("android:textValue", "android:translations")
  @JvmStatic
  fun setPhraseForHeader(textView: TextView, textValue: String?, translations: List<Translations>?) {
    if (translations != null) {
      // A null or unknown type falls back to the default phrase, and the kyb phrase is
      // upper-cased. Null translations leave the text unchanged.
      when (textValue) {
        "document" -> {
          textView.text = SPUtils.fetchPhraseAgainstID(translations, DataClass.documentPhraseId)
        }
        "document_two" -> {
          textView.text = SPUtils.fetchPhraseAgainstID(translations, DataClass.documentTwoPhraseId)
        }
        "address" -> {
          textView.text = SPUtils.fetchPhraseAgainstID(translations, "1217")
        }
        "consent" -> {
          textView.text = SPUtils.fetchPhraseAgainstID(translations, "1218")
        }
        "background_checks" -> {
          textView.text = SPUtils.fetchPhraseAgainstID(translations, "1219")
        }
        "face" -> {
          textView.text = SPUtils.fetchPhraseAgainstID(translations, "7625")
        }
        "phone" -> {
          textView.text = SPUtils.fetchPhraseAgainstID(translations, "7623")
        }
        "email_verify" -> {
          textView.text = SPUtils.fetchPhraseAgainstID(translations, "3590")
        }
        "questionnaire" -> {
          textView.text = SPUtils.fetchPhraseAgainstID(translations, "3897")
        }
        "kyb" -> {
          textView.text = SPUtils.fetchPhraseAgainstID(translations, "3281").uppercase()
        }
        "aml_for_businesses" -> {
          textView.text = SPUtils.fetchPhraseAgainstID(translations, "3433")
        }
        else -> textView.text = SPUtils.fetchPhraseAgainstID(translations, "1215")
      }
    }
  }

  // BindingAdapter to set the phrase text on a TextView
  @BindingAdapter("android:phraseId", "android:translations")
  @JvmStatic
  fun setPhraseText(textView: TextView, phraseId: String?, translations: List<Translations>?) {
    // Checks if the phrase ID is not empty and translations are not null
    if (!phraseId.isNullOrEmpty() && translations != null) {
      // Checks if the phrase ID contains a colon symbol
      if (phraseId.contains(":")) {
        // The lookup uses the ID with all colons stripped, and one colon is appended to the
        // phrase. For example, "1234:" looks up "1234" and shows the phrase followed by ":".
        textView.text = SPUtils.fetchPhraseAgainstID(translations, phraseId.replace(":", "")) + ":"
      } else {

        // This phrase fills the hint, not the text, so any existing text is kept.
        if (phraseId == "3353") {
          textView.hint = fetchPhraseAgainstID(translations, phraseId)
        } else {
          textView.text = SPUtils.fetchPhraseAgainstID(translations, phraseId)
        }
        // If the phrase ID is "bold font" special text phrase id , set a specific text
        if (phraseId == "7393") {
          val textValue = fetchPhraseAgainstID(translations, phraseId)
          // The bold span covers exactly the four characters of "20MB" appended after the phrase.
          // For a 10-character phrase it runs from index 10 to 14. This text replaces the one set
          // just above.
          val text = SpannableStringBuilder(textValue + "20MB")
          text.setSpan(
            StyleSpan(Typeface.BOLD),
            textValue.length,
            textValue.length + 4,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
          )
          textView.text = text
        }

        // Adding a dotted suffix "..." to the end of the text for specific phrase ID
        if (phraseId == "3900") {
          textView.text = fetchPhraseAgainstID(translations, phraseId) + "..."
        }

        // Adding a dotted suffix "..." to the end of the text for specific phrase ID
        if (phraseId == "3900") {
          textView.text = fetchPhraseAgainstID(translations, phraseId) + "..."
        }

        // Adding a dotted suffix "..." to the end of the text for specific phrase ID
        if (phraseId == "3900") {
          textView.text = fetchPhraseAgainstID(translations, phraseId) + "..."
        }

      }
    }
  }

  // BindingAdapter to set the phrase text on a Button
  @BindingAdapter("android:phraseId", "android:translations")
  @JvmStatic
  fun setPhraseText(button: Button, phraseId: String, translations: List<Translations>?) {
    button.text = fetchPhraseAgainstID(translations, phraseId)
  }

  // This function change text based language
  @BindingAdapter("android:loadingTextAndIcon", "android:mainViewModel")
  @JvmStatic
  fun loadingTextAndIcon(view: View?, type: String, mainViewModel: MainViewModel) {
    // Null views, and views that are neither a TextView nor a WebView, are ignored.
    if (view != null) {
      // Check if the passed view is a TextView
      if (view is TextView) {
        // Types not listed here leave both the TextView and isLoading unchanged.
        when (type) {
          "SHOW_VERIFICATION_LOADING" -> showVerificationLoading(mainViewModel, view)

          "SHOW_UPLOAD_LOADING" -> showUploadLoading(mainViewModel, view)

          "SHOW_SMS_WAIT_LOADING" -> showSmsWaitLoading(mainViewModel, view)

          "SHOW_PLEASE_WAIT_LOADING" -> showPleaseWaitLoading(mainViewModel, view)

          "SHOW_EMAIL_WAIT_LOADING" -> showEmailWaitLoading(mainViewModel, view)

          "SHOW_CHECKING_QUALITY" -> showCheckingQuality(mainViewModel, view)

          "SHOW_OCR_LOADING" -> showOcrLoading(mainViewModel, view)
        }
      } else if (view is WebView) {
        // Setting background transparent
        view.setBackgroundColor(Color.TRANSPARENT)

        // Without a connection nothing is drawn, and the WebView keeps only the transparent
        // background set above.
        if (SPUtils.checkInternetConnection(view.context)) {

          // Fetching boolean value of a flag from data class
          var isSdk907444Customisation =
            DataClass.configObject.SDK_CUSTOMISATION_90744

          // When a customer id is set, the verification settings decide the flag
          if (app.support.SingleWebSdkConnection.customerId != "") {
            val settings = mainViewModel.verificationPayload.data?.settings
            if (settings != null) {
              isSdk907444Customisation = settings.contains("SDK_CUSTOMISATION_90744")
            }
          }

          // Checking the status of a flag
          if (isSdk907444Customisation) {
            // Load a GIF into a WebView using a utility method

            SPUtils.loadGifIntoWebView(view.context, view, R.drawable.sdk_nine_zero_seven_four_four_customisation_loading)
            // The GIF replaces the SVG loader for every type, so the type switch below is skipped.
            return
          }

          // SHOW_SMS_WAIT_LOADING and SHOW_EMAIL_WAIT_LOADING reach the empty else, so a WebView
          // gets no animation for them. Both colour arguments are loaderLogoColor, so the two
          // source colours in the SVG become one.
          when (type) {
            "SHOW_VERIFICATION_LOADING" ->
              loadSvgWithColor(
                view,
                "verify_loader.svg",
                AppColors.loaderLogoColor,
                AppColors.loaderLogoColor
              )
            "SHOW_UPLOAD_LOADING" ->
              loadSvgWithColor(
                view,
                "verify_loader.svg",
                AppColors.loaderLogoColor,
                AppColors.loaderLogoColor
              )
            "SHOW_PLEASE_WAIT_LOADING" ->
              loadSvgWithColor(
                view,
                "verify_loader.svg",
                AppColors.loaderLogoColor,
                AppColors.loaderLogoColor
              )
            "SHOW_CHECKING_QUALITY" ->
              loadSvgWithColor(
                view,
                "verify_loader.svg",
                AppColors.loaderLogoColor,
                AppColors.loaderLogoColor
              )
            "SHOW_OCR_LOADING" ->
              loadSvgWithColor(
                view,
                "verify_loader.svg",
                AppColors.loaderLogoColor,
                AppColors.loaderLogoColor
              )
            else -> {}
          }

        }
      }
    }
  }

  // This function updates the UI for the verification loading screen based on certain conditions.
  // It sets different properties of the view based on the state of the mainViewModel.
  private fun showVerificationLoading(mainViewModel: MainViewModel, view: TextView) {
    // Loading stops and the view model state is reset once a terminal state is reached or the
    // error code is 1000. Otherwise loading stays on.
    if (!mainViewModel.isTerminalState() && mainViewModel.errorCode.toInt() != 1000) {
      mainViewModel.loaderVisibleLive.value = true
    } else {
      mainViewModel.resetLoaderState()
      mainViewModel.loaderVisibleLive.value = false
    }
    // Check where the function is called from: please wait, loaderState or percentage
    when (view.id) {
      // The same binding drives three TextViews told apart by id, and here only the loader state
      // line shows text. A view with any other id sees only the isLoading change.
      R.id.tv_pleaseWait -> view.visibility = View.GONE
      R.id.tv_loaderState -> {
        view.visibility = View.VISIBLE
        view.text = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "1118")
      }
      R.id.tv_percentage -> view.visibility = View.GONE
    }
  }


  // This function updates the UI for the "Checking Quality" state based on certain conditions.
  // It sets different properties of the view based on where the function is called from: "please wait", "loaderState", or "percentage".
  private fun showCheckingQuality(mainViewModel: MainViewModel, view: TextView){
    // isLoading is set to true on every call, before the id check. Unlike showVerificationLoading,
    // this state never clears it.
    mainViewModel.loaderVisibleLive.value = true

    // Check where the function is called from: "please wait", "loaderState", or "percentage
    when (view.id) {
      R.id.tv_pleaseWait -> view.visibility = View.GONE
      R.id.tv_loaderState -> {
        view.visibility = View.VISIBLE
        view.text = fetchPhraseAgainstID(mainViewModel.phrases, "3614")
      }
      R.id.tv_percentage -> view.visibility = View.GONE
    }
  }


  // This function updates the UI for the "OCR Loading" state based on certain conditions.
  // It sets different properties of the view based on where the function is called from: "please wait", "loaderState", or "percentage".
  private fun showOcrLoading(mainViewModel: MainViewModel, view: TextView) {
    mainViewModel.loaderVisibleLive.value = true

    // Check where the function is called from: "please wait", "loaderState", or "percentage
    when (view.id) {
      R.id.tv_pleaseWait -> {
        view.visibility = View.VISIBLE
        view.text = fetchPhraseAgainstID(mainViewModel.phrases, "2962")
      }
      R.id.tv_loaderState -> view.visibility = View.GONE
      R.id.tv_percentage -> view.visibility = View.GONE
    }
  }

  // This function updates the UI for the "Waiting for SMS" state based on certain conditions.
  // It sets different properties of the view based on where the function is called from: "please wait", "loaderState", or "percentage".
  private fun showSmsWaitLoading(mainViewModel: MainViewModel, view: TextView) {

    mainViewModel.loaderVisibleLive.value = true

    // Check where the function is called from: "please wait", "loaderState", or "percentage
    when (view.id) {
      R.id.tv_pleaseWait -> {
        view.visibility = View.VISIBLE
        view.text = fetchPhraseAgainstID(mainViewModel.phrases, "2992")
      }
      R.id.tv_loaderState -> view.visibility = View.GONE
      R.id.tv_percentage -> {
        view.visibility = View.GONE
      }
    }
  }

  // This function updates the UI for the "Waiting for Email" state based on certain conditions.
  // It sets different properties of the view based on where the function is called from: "please wait", "loaderState", or "percentage".
  private fun showEmailWaitLoading(mainViewModel: MainViewModel, view: TextView) {

    mainViewModel.loaderVisibleLive.value = true

    // Check where the function is called from: "please wait", "loaderState", or "percentage
    when (view.id) {
      R.id.tv_pleaseWait -> {
        view.visibility = View.VISIBLE
        view.text = fetchPhraseAgainstID(mainViewModel.phrases, "3303")
      }
      R.id.tv_loaderState -> view.visibility = View.GONE
      R.id.tv_percentage -> {
        view.visibility = View.GONE
      }
    }
  }

  // This binder set loading  text PLEASE WAIT
  private fun showPleaseWaitLoading(mainViewModel: MainViewModel, view: TextView) {
     // If LoadingState is false, reset the view model
     if (mainViewModel.loadingFlagLive.value == false) mainViewModel.resetLoaderState()
      // Update LiveData to reflect loading state
      mainViewModel.loaderVisibleLive.value = mainViewModel.loadingFlagLive.value
      // Check where the function is called from: please wait, loaderState or percentage
      when (view.id) {
        // isLoading mirrors loadingState. A false loadingState resets the view model first, while
        // a null one is copied as null without a reset.
        R.id.tv_pleaseWait -> {
          view.visibility = View.VISIBLE
          view.text = fetchPhraseAgainstID(mainViewModel.phrases, "2333")
        }
        R.id.tv_loaderState -> view.visibility = View.GONE
        R.id.tv_percentage -> view.visibility = View.GONE
      }
  }

  // This function updates the UI for the upload loading screen based on certain conditions.
  // It sets different properties of the view based on the state of the mainViewModel.
  private fun showUploadLoading(mainViewModel: MainViewModel, view: TextView) {
    mainViewModel.loaderVisibleLive.value = true
    when (view.id) {
      R.id.tv_pleaseWait -> {
        view.visibility = View.VISIBLE
        view.text = fetchPhraseAgainstID(mainViewModel.phrases, "3404")
      }
      R.id.tv_loaderState -> view.visibility = View.GONE
      // The percentage line appears only in the upload state, and only when the config enables
      // showPercentage.
      R.id.tv_percentage -> view.visibility = if (DataClass.configObject.showPercentage) View.VISIBLE else View.GONE
    }
  }


  // This function reads an SVG file from the assets, replaces its colors
  // and loads the result into the WebView.
  private fun loadSvgWithColor(
    webView: WebView, svgFileName: String, primaryColor: String, secondaryColor: String
  ) {
    // The asset is read line by line and joined without separators. The two hex colours are
    // matched case-insensitively, so "#ef5350" in the file is replaced too. Any failure, such as a
    // missing asset, is reported to Sentry, and the WebView keeps its previous content.
    try {
      val inputStream = webView.context.assets.open(svgFileName)
      val reader = BufferedReader(InputStreamReader(inputStream))
      val svgContent = StringBuilder()

      reader.forEachLine { svgContent.append(it) }
      reader.close()

      // Replace colors in SVG content
      var modifiedSvgContent = svgContent.toString()
        .replace("#EF5350", primaryColor, ignoreCase = true)
        .replace("#2B6AD8", secondaryColor, ignoreCase = true)

      // Wrap modified SVG content in HTML
      val htmlData = "<html><body style=\"margin:0;padding:0;\">$modifiedSvgContent</body></html>"

      // With a null base URL, relative references inside the SVG have no location to resolve
      // against.
      webView.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null)
    } catch (e: Exception) {
      sendExceptionToSentry(e)
    }
  }

  @BindingAdapter("android:loadUrlString")
  @JvmStatic
  fun loadUrlString(view: WebView, assetPath: String?) {
    // A null or empty path returns before the background or JavaScript setting is changed.
    if (assetPath.isNullOrEmpty()) return

    view.setBackgroundColor(Color.TRANSPARENT)
    view.settings.javaScriptEnabled = true

    try {
      // Remove asset prefix if present
      val svgFileName = assetPath.removePrefix("file:///android_asset/")

      val inputStream = view.context.assets.open(svgFileName)
      val reader = BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8))
      // use closes the reader even if reading throws, and readText keeps line breaks.
      val svgContent = reader.use { it.readText() }

      val htmlData = """
            <html>
                <head>
                    <meta name="viewport" content="width=device-width, initial-scale=1.0"/>
                    <meta http-equiv="Content-Type" content="image/svg+xml; charset=utf-8"/>
                    <style>
                        html, body { margin:0; padding:0; width:100%; height:100%; background:transparent; }
                        svg { width:100%; height:100%; }
                    </style>
                </head>
                <body>
                    $svgContent
                </body>
            </html>
        """.trimIndent()

      // The android_asset base URL lets relative references inside the SVG resolve against the
      // assets folder. Failures are only printed, and the WebView keeps its previous content.
      view.loadDataWithBaseURL("file:///android_asset/", htmlData, "text/html", "utf-8", null)

    } catch (e: Exception) {
      e.printStackTrace()
    }
  }



  // This Binder sets the progress according to the completed services
  @BindingAdapter("android:serviceCount", "android:services")
  @JvmStatic
  fun setProgressBarValue(progressBar: LinearProgressIndicator,serviceCount : Int, services : List<String>?){
    services?.let {
      val totalService = services.size.toFloat()
      // Percent of services completed, truncated by toInt(). For example, 2 of 3 gives 66.67,
      // shown as 66. An empty list divides by zero in Float: a zero count gives NaN (toInt()
      // yields 0), and any other count gives Infinity (toInt() yields Int.MAX_VALUE). Null
      // services leave the bar untouched.
      val percent = (serviceCount.toFloat() / totalService) * 100
      progressBar.setProgressCompat(percent.toInt(), true)
    }
  }

  // This Binder sets the step text from the completed and total services
  @BindingAdapter("android:serviceCount", "android:services", "android:translations")
  @JvmStatic
  fun setStepValue(textView: TextView, serviceCount: Int, services: List<String>?, translations: List<Translations>?) {
    if (translations != null) {
      // {0} takes the step count and {1} the list size. Once every step is done (result, retry)
      // the count is one past the last step, so {0} shows at most the list size. With null
      // services, {1} becomes the text "null". Null translations leave the text unchanged.
      textView.text = fetchPhraseAgainstID(translations, "3406")
        .replace("{0}", minOf(serviceCount, services?.size ?: serviceCount).toString())
        .replace("{1}", services?.size.toString())
    }
  }

  // Sets the indicator and track colors of the progress indicator
  @BindingAdapter("android:setProgressOnGoingColor")
  @JvmStatic
  fun setProgressOnGoingColor(view: LinearProgressIndicator, appColor: AppColors) {
    try {
      view.setIndicatorColor(appColor.themeColor)
      // The track uses bodyTextColor at alpha 150 of 255, about 59% opacity. Only
      // Resources.NotFoundException is caught.
      view.setTrackColor(ColorUtils.setAlphaComponent(appColor.bodyTextColor, 150))
    } catch (e: Resources.NotFoundException) {
      sendExceptionToSentry(e)
    }
  }

  // Sets the indeterminate tint of the progress bar
  @BindingAdapter("android:setProgressTint")
  @JvmStatic
  fun setProgressTint(view: ProgressBar, appColor: AppColors?) {
    if (appColor != null) {
      try {
        // primaryBtnTextColor is tried as a colour resource id first. When it is not one, getColor
        // throws and the value is used as an ARGB colour instead. A null appColor leaves the tint
        // unchanged.
        view.indeterminateTintList = ColorStateList.valueOf(ContextCompat.getColor(view.context, appColor.primaryBtnTextColor))
      } catch (e: Exception) {
        view.indeterminateTintList = ColorStateList.valueOf(appColor.primaryBtnTextColor)
      }
    }
  }

  // Sets the text color according to the view type.
  // The color is first treated as a resource id for buttons and checkboxes, else used as it is.
  @BindingAdapter("android:setCustomTextColor")
  @JvmStatic
  fun setCustomTextColor(view: View, color: Int) {
    // Apply the color according to the view type
    when (view) {
      is Button -> {
        try {
          // A resource id resolves to its colour, and any other value is applied as an ARGB
          // colour.
          val textColor = ContextCompat.getColor(view.context, color)
          view.setTextColor(textColor)
        } catch (e: Exception) {
          view.setTextColor(color)
        }
      }
      is EditText -> {
        // EditText must be matched before the TextView branch, since it is a TextView subclass.
        // The hint always uses the fixed grey resource, whatever colour is passed.
        view.setTextColor(color)
        view.setHintTextColor(view.context.resources.getColor(R.color.light_grey_color))
      }
      is TextView -> {
        // Plain TextViews take the value as an ARGB colour, never as a resource id.
        view.setTextColor(color)
      }
      is CheckBox -> {
        try {
          val textColor = ContextCompat.getColor(view.context, color)
          view.setTextColor(textColor)
        } catch (e: Exception) {
          view.setTextColor(color)
        }
      }
    }
  }

  // Sets the tint of the compound drawables of a text view
  @BindingAdapter("android:setCustomDrawableTint")
  @JvmStatic
  fun setCustomDrawableTint(view: View, colorResId: Int?) {
    if (colorResId == null) return
    try {
      // The value goes straight into ColorStateList.valueOf, so it is used as an ARGB colour and
      // not resolved as a resource. Other view types are ignored.
      when (view) {
        is EditText -> view.compoundDrawableTintList = ColorStateList.valueOf(colorResId)
        is TextView -> view.compoundDrawableTintList = ColorStateList.valueOf(colorResId)
      }
    } catch (e: Exception) {
      sendExceptionToSentry(e)
      ExceptionLogger.logException(e, SPUtils, TAG)
    }
  }

  // For updating radio button text color, link color and button tint
  @BindingAdapter(value = ["android:setCustomTextColorLink", "android:setCustomTextColor"])
  @JvmStatic
  fun setCustomTextColorLink(view: RadioButton, linkColor: Int, textColor: Int) {
    try {
      // The link colour is tried as a resource id, with the raw value as fallback, and the same
      // colour also tints the radio button.
      val linkTextColor = ContextCompat.getColor(view.context, linkColor)
      view.setLinkTextColor(linkTextColor)
      view.buttonTintList =  ColorStateList.valueOf(linkTextColor)
    } catch (e: Exception) {
      view.setLinkTextColor(linkColor)
      view.buttonTintList =  ColorStateList.valueOf(linkColor)
    }

    // Separate try-catch for setting text color
    try {
      view.setTextColor(textColor)
    } catch (e: Exception) {
      view.setTextColor(ContextCompat.getColor(view.context, textColor))
    }
  }

  // For updating text view link color and text color
  @BindingAdapter(value = ["android:setCustomTextColorLink", "android:setCustomTextColor"])
  @JvmStatic
  fun setCustomTextColorLink(view: TextView, linkColor: Int, textColor: Int) {
    try {
      // If linkColor is not a resource id, both colours are applied as raw values.
      view.setLinkTextColor(ContextCompat.getColor(view.context, linkColor))
      view.setTextColor(textColor)
    } catch (e: Exception) {
      view.setLinkTextColor(linkColor)
      view.setTextColor(textColor)
    }
  }

  // Multi preview layout custom text
  @BindingAdapter("android:setCustomText")
  @JvmStatic
  fun setCustomText(view: View, text: String?) {
    if (text != null) {
      when (view) {
        is EditText -> {
          view.setText(text)
        }
        is TextView -> {
          view.text = text
        }
        is Button -> {
          view.text = text
        }
      }
    }
  }

  // Sets a rounded rectangle background with the given corner and background colors
  @BindingAdapter("android:cornerColor", "android:backGroundColor", "android:cornerRadius")
  @JvmStatic
  fun setCustomBackGround(view: View, cornerColor: Int, backgroundColor: Int, cornerRadius: Float?) {
    try {
      // backgroundColor is resolved as a resource id, and a value equal to
      // AppColors.transparentColor passes a null fill. If it is not a resource, the raw value is
      // passed as the fill instead.
      val color = ContextCompat.getColor(view.context, backgroundColor)
      view.background = AppColors.createRoundedRectangleDrawable(
        cornerColor,
        if (backgroundColor == AppColors.transparentColor) null else color,
        cornerRadius
      )
    } catch (e: Exception) {
      ContextCompat.getColor(view.context, R.color.white_color)
      view.background = AppColors.createRoundedRectangleDrawable(cornerColor, backgroundColor, cornerRadius)
    }
  }

  // Sets the gradient background built from the button colors
  @BindingAdapter("android:setCustomGradientBackGround")
  @JvmStatic
  fun setCustomGradientBackGround(view: View, appColor: AppColors) {
    // On failure the background is left unchanged.
    try {
      view.background = AppColors.createRoundedRectangleContinueChecked(
        view.context,
        appColor.buttonPrimaryColor,
        appColor.buttonSecondaryColor
      )
    } catch (e: Exception) {
      ContextCompat.getColor(view.context, R.color.white_color)
    }
  }

  // Sets an oval background in the theme color
  @BindingAdapter("android:setCustomOvalBG")
  @JvmStatic
  fun setCustomOvalBG(view: View, appColor: AppColors) {
    try {
      view.background = appColor.createOvalShapeDrawable(appColor.themeColor)
    } catch (e: Exception) {
      ContextCompat.getColor(view.context, R.color.white_color)
    }
  }

  // This Binder sets the color tint of an image view icon
  @BindingAdapter("android:setCustomIconTint")
  @JvmStatic
  fun setCustomIconTint(imageView: ImageView, colorResId: Int?) {
    // Check if the colorResId is null, if so, return without doing anything.
    if (colorResId == null) return

    try {
      // Set the color tint of the image view icon using the provided colorResId.
      imageView.setColorFilter(colorResId)
    } catch (e: Exception) {
      imageView.setColorFilter(colorResId)
    }
  }

  // Set custom tint to the image icon
  @BindingAdapter("android:setCustomTint")
  @JvmStatic
  fun setCustomTint(imageView: ImageView, colorResId: Int) {
    try {
      // Set the color tint of the image view icon using the provided colorResId.
      imageView.setColorFilter(colorResId)
    } catch (e: Exception) {
      // Handle the exception by setting the color filter to the provided colorResId.
      imageView.setColorFilter(colorResId)
    }
  }

  // For updating checkbox text color, link color and button tint
  @BindingAdapter(value = ["android:setCustomTextColorLink", "android:setCustomTextColor"])
  @JvmStatic
  fun setCustomTextColorLink(view: CheckBox, linkColor: Int, textColor: Int) {
    try {
      val linkTextColor = ContextCompat.getColor(view.context, linkColor)
      view.setLinkTextColor(linkTextColor)
      view.buttonTintList = ColorStateList.valueOf(linkTextColor)
    } catch (e: Exception) {
      view.setLinkTextColor(linkColor)
      view.buttonTintList = ColorStateList.valueOf(linkColor)
    }

    // Separate try-catch for setting text color
    try {
      view.setTextColor(textColor)
    } catch (e: Exception) {
      view.setTextColor(ContextCompat.getColor(view.context, textColor))
    }
  }

  // Loads the image from the url into the ImageView on the IO dispatcher
  @BindingAdapter("android:loadImageFromUrl", "android:lifeCycleScope")
  @JvmStatic
  fun loadImageFromUrl(view: ImageView, url: String?, lifecycleCoroutineScope: LifecycleCoroutineScope) {
    // The coroutine belongs to the lifecycle scope and is cancelled with it, and a null url does
    // nothing. SPUtils.loadImageFromUrl receives the view on an IO thread.
    lifecycleCoroutineScope.launch(Dispatchers.IO) {
      if (url != null) {
        SPUtils.loadImageFromUrl(view, url)
      }
    }
  }

  // Binder sets to an ImageView the email or phone image resource.
  @BindingAdapter("android:setEmailOrPhoneLogo")
  @JvmStatic
  fun setEmailOrPhoneLogo(view: ImageView, isEmail: Boolean) {
    if (isEmail) {
      view.setImageResource(R.drawable.ic_email_verification)
    } else {
      view.setImageResource(R.drawable.ic_phone_verification)
    }
  }

  // Binder adapter that sets the image resource based on the isExpended value, Belongs for expandable image
  @BindingAdapter("android:flipArrow")
  @JvmStatic
  fun flipArrow(imageView: ImageView, isExpended: Boolean) {
    if (isExpended) {
      imageView.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up)
    } else {
      imageView.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down)
    }
  }

  /*This is a binding adapter that binds a RecyclerView to a decline reasons dynamically*/
  @BindingAdapter(value = ["android:declineReasons", "android:mainViewModel"])
  @JvmStatic
  fun setDeclineReasons(listView: RecyclerView, declineReasons: List<DeclineReasonObject>?, mainViewModel: MainViewModel) {
    // Only the placeholder matching each decline code is filled, and all other phrases are shown
    // verbatim. A null list leaves the current adapter in place, while any other call creates a
    // new adapter.
    declineReasons?.map { declineReason ->
      when (declineReason.declineReason) {
        "684" -> {
          declineReason.declinePhrase.replace("{0}", mainViewModel.firstArg)
        }
        "692" -> {
          declineReason.declinePhrase.replace("{1}", mainViewModel.secondArg)
        }
        "2026" -> {
          // A null flow type is inserted as the text "null".
          declineReason.declinePhrase.replace("{0}", mainViewModel.currentService.value.toString())
        }
        "3151" -> {
          declineReason.declinePhrase.replace("{2}", mainViewModel.firstArg)
        }
        else -> declineReason.declinePhrase
      }
    }?.let { declinePhrases ->
      // Create an adapter for the decline reason phrases
      listView.adapter = MLReasonAdapter(declinePhrases)
    }
  }

  /*This is a binding adapter that binds a RecyclerView to a decline reasons dynamically*/
  @BindingAdapter(value = ["android:setDeclineReasonsML", "android:mainViewModel"])
  @JvmStatic
  fun setDeclineReasonsML(listView: RecyclerView, declineReasons: List<DeclineReasonObject>?, mainViewModel: MainViewModel) {
    // The substitution is the same as in setDeclineReasons, and only the adapter type differs.
    declineReasons?.map { declineReason ->
      when (declineReason.declineReason) {
        "684" -> {
          declineReason.declinePhrase.replace("{0}", mainViewModel.firstArg)
        }
        "692" -> {
          declineReason.declinePhrase.replace("{1}", mainViewModel.secondArg)
        }
        "2026" -> {
          declineReason.declinePhrase.replace("{0}", mainViewModel.currentService.value.toString())
        }
        "3151" -> {
          declineReason.declinePhrase.replace("{2}", mainViewModel.firstArg)
        }
        else -> declineReason.declinePhrase
      }
    }?.let { declinePhrases ->
      // Create an adapter for the decline reason phrases
      listView.adapter = MLReasonAdapter(declinePhrases)
    }
  }

  // Binder for setting a height param based on the condition of requirement layout
  @BindingAdapter(value = ["android:layoutHeightBasedOnCondition", "android:isWhiteLabel"], requireAll = true)
  @JvmStatic
  fun setLayoutHeight(view: View, height: Int, isWhiteLabel: Boolean) {
    // height is in dp and scaled to pixels, so 48 at density 2.0 gives 96 px. Without white
    // labelling the layout params are not touched.
    if (isWhiteLabel) {
      val layoutParams = view.layoutParams
      val scale = view.resources.displayMetrics.density
      layoutParams.height = (height * scale).toInt()
      view.layoutParams = layoutParams
    }
  }

  // This Binder is use for generate instruction text according to flow type
  @BindingAdapter(value = ["android:setInstructionText", "android:isCapture"], requireAll = true)
  @JvmStatic
  fun setInstructionText(view: TextView, viewModel: MainViewModel, isCapture: Boolean) {
    try {

      var instructionText = ""
      val allowedDocuments = arrayOf("id_card", "passport", "driving_license", "credit_or_debit_card")

      // face, address and consent use fixed phrases, and any other flow type is looked up by its
      // own name.
      instructionText = when (viewModel.currentService.value) {
        "face" -> {
          SPUtils.fetchPhraseAgainstID(viewModel.phrases, "3768")
        }
        "address" -> {
          SPUtils.fetchPhraseAgainstID(viewModel.phrases, "12")
        }
        "consent" -> {
          SPUtils.fetchPhraseAgainstID(viewModel.phrases, "1547")
        }
        else -> {
          // A null flow type throws here, and the catch below reports it and leaves the text
          // unchanged.
          SPUtils.getTranslationFromText(viewModel.currentService.value!!, viewModel.phrases)
        }
      }

      // The capture phrase is appended directly after the instruction text, with no separator
      // added.
      val captureString = if (isCapture.not()) {
        SPUtils.fetchPhraseAgainstID(viewModel.phrases, "3767")
      } else {
        SPUtils.fetchPhraseAgainstID(viewModel.phrases, "7391")
      }
      val finalString =  instructionText + captureString

      // && binds tighter than ||, so document and document_two always take this branch, while
      // address takes it only when documentType is in allowedDocuments. Any other address document
      // type falls through to finalString. When hideDocumentName is set, the text is only the
      // capture phrase.
      view.text =  if (viewModel.currentService.value == "document" || viewModel.currentService.value == "document_two" || viewModel.currentService.value == "address" && allowedDocuments.contains(viewModel.documentType)) {
          val documentTypeText = if (viewModel.hideTypeSelection)  "" else SPUtils.getTranslationFromText(viewModel.documentType, viewModel.phrases)
          documentTypeText+captureString
        } else {
           finalString
        }
    } catch (e: Exception) {
      sendExceptionToSentry(e)
      ExceptionLogger.logException(e, SPUtils, TAG)
    }
  }

  // This Binder is use for generate images according to flow types
  @BindingAdapter(value = ["android:imageSequence", "android:mainViewModel"], requireAll = true)
  @JvmStatic
  fun setInstructionImages(view: ImageView, imageSequence: Int, viewModel: MainViewModel) {
    val allowedDocuments = arrayOf("id_card", "passport", "driving_license", "credit_or_debit_card")

    // Flow types not listed here set no image.
    when(viewModel.currentService.value){
      "document_two", "document" -> {
        documentDocumentTwoService(viewModel, imageSequence, view)
      }
      "address" -> {
        addressService(viewModel, allowedDocuments, imageSequence, view)
      }
      "consent" -> {
        consentService(imageSequence, view)
      }
      "face" -> {
        faceService(viewModel, imageSequence, view)
      }
    }
  }

  // This service method use for setting instruction images
  private fun documentDocumentTwoService(
    viewModel: MainViewModel,
    imageSequence: Int,
    view: ImageView
  ) {

    when (viewModel.documentType) {
      "id_card", "study_permit" -> {
        // Image sequences 2 and 3 map to the drawables numbered 3 and 2. The same swap applies to
        // every document type in this method but not in addressService. When both customization
        // flags are set, the one checked first wins. Sequences outside 1 to 5 set nothing.
        if (DataClass.isBehrainCustomization) {
          when (imageSequence) {
            1 -> view.setBackgroundResource(R.drawable.bhr_idcard1)
            2 -> view.setBackgroundResource(R.drawable.bhr_idcard3)
            3 -> view.setBackgroundResource(R.drawable.bhr_idcard2)
            4 -> view.setBackgroundResource(R.drawable.bhr_idcard4)
            5 -> view.setBackgroundResource(R.drawable.bhr_idcard5)
          }
        } else if (DataClass.isKwaitCustomization) {
          when (imageSequence) {
            1 -> view.setBackgroundResource(R.drawable.kw_idcard1)
            2 -> view.setBackgroundResource(R.drawable.kw_idcard3)
            3 -> view.setBackgroundResource(R.drawable.kw_idcard2)
            4 -> view.setBackgroundResource(R.drawable.kw_idcard4)
            5 -> view.setBackgroundResource(R.drawable.kw_idcard5)
          }
        } else {
          when (imageSequence) {
            1 -> view.setBackgroundResource(R.drawable.idcard1)
            2 -> view.setBackgroundResource(R.drawable.idcard3)
            3 -> view.setBackgroundResource(R.drawable.idcard2)
            4 -> view.setBackgroundResource(R.drawable.idcard4)
            5 -> view.setBackgroundResource(R.drawable.idcard5)
          }
        }
      }
      "passport" -> {
        when (imageSequence) {
          1 -> view.setBackgroundResource(R.drawable.passport1)
          2 -> view.setBackgroundResource(R.drawable.passport3)
          3 -> view.setBackgroundResource(R.drawable.passport2)
          4 -> view.setBackgroundResource(R.drawable.passport4)
          5 -> view.setBackgroundResource(R.drawable.passport5)
        }
      }
      "driving_license" -> {
        when (imageSequence) {
          1 -> view.setBackgroundResource(R.drawable.drivinglicense1)
          2 -> view.setBackgroundResource(R.drawable.drivinglicense3)
          3 -> view.setBackgroundResource(R.drawable.drivinglicense2)
          4 -> view.setBackgroundResource(R.drawable.drivinglicense4)
          5 -> view.setBackgroundResource(R.drawable.drivinglicense5)
        }
      }
      "credit_or_debit_card" -> {
        when (imageSequence) {
          1 -> view.setBackgroundResource(R.drawable.creditcard1)
          2 -> view.setBackgroundResource(R.drawable.creditcard3)
          3 -> view.setBackgroundResource(R.drawable.creditcard2)
          4 -> view.setBackgroundResource(R.drawable.creditcard4)
          5 -> view.setBackgroundResource(R.drawable.creditcard5)
        }
      }
      else -> {}
    }

  }

  // This service use for setting instruction images for addressImages
  private fun addressService(
    viewModel: MainViewModel,
    allowedDocuments: Array<String>,
    imageSequence: Int,
    view: ImageView
  ) {
    when {
      // credit_or_debit_card passes this check but has no inner branch, so no image is set for it.
      // Sequences outside 1 to 4 set nothing.
      viewModel.documentType in allowedDocuments -> {

        when (viewModel.documentType) {
          "id_card" -> {
            when (imageSequence) {
              1 -> view.setBackgroundResource(R.drawable.address_idcard1)
              2 -> view.setBackgroundResource(R.drawable.address_idcard2)
              3 -> view.setBackgroundResource(R.drawable.address_idcard3)
              4 -> view.setBackgroundResource(R.drawable.address_idcard4)
            }
          }
          "passport" -> {
            when (imageSequence) {
              1 -> view.setBackgroundResource(R.drawable.address_passport1)
              2 -> view.setBackgroundResource(R.drawable.address_passport2)
              3 -> view.setBackgroundResource(R.drawable.address_passport3)
              4 -> view.setBackgroundResource(R.drawable.address_passport4)
            }
          }
          "driving_license" -> {
            when (imageSequence) {
              1 -> view.setBackgroundResource(R.drawable.address_drivinglicense1)
              2 -> view.setBackgroundResource(R.drawable.address_drivinglicense2)
              3 -> view.setBackgroundResource(R.drawable.address_drivinglicense3)
              4 -> view.setBackgroundResource(R.drawable.address_drivinglicense4)
            }
          }
        }

      }
      else -> {
        // Other address document types have only two instruction images. Any sequence other than 1
        // or 2 leaves the background as it is.
        when (imageSequence) {
          1 -> view.setBackgroundResource(R.drawable.address1)
          2 -> view.setBackgroundResource(R.drawable.address2)
        }
      }
    }

  }

  // This service method use for setting instruction images
  private fun consentService(
    imageSequence: Int,
    view: ImageView
  ) {
    when (imageSequence) {
      1 -> view.setBackgroundResource(R.drawable.consent1)
      2 -> view.setBackgroundResource(R.drawable.consent2)
      3 -> view.setBackgroundResource(R.drawable.consent3)
    }

  }

  // This service method use for setting instruction images
  private fun faceService(
    viewModel: MainViewModel,
    imageSequence: Int,
    view: ImageView
  ) {
  // Null response data or settings count as false, which gives the real-person face images.
  val isSimpleCapture = viewModel.verificationPayload.data?.settings?.contains("SDK_FACE_IMAGE_WITHOUT_REAL_PERSON") ?: false
    if(isSimpleCapture) {
      when (imageSequence) {
        1 -> view.setBackgroundResource(R.drawable.simple_face1)
        2 -> view.setBackgroundResource(R.drawable.simple_face_2)
        3 -> view.setBackgroundResource(R.drawable.simple_face_3)
      }
    } else {
      when (imageSequence) {
        1 -> view.setBackgroundResource(R.drawable.face1)
        2 -> view.setBackgroundResource(R.drawable.face2)
        3 -> view.setBackgroundResource(R.drawable.face3)
      }
    }

  }

  // This binder sets the border, on and off colors of the switch
  @BindingAdapter(value = ["android:setSwitchesColor"], requireAll = true )
  @JvmStatic
  fun setSwitchesColor(view: LabeledSwitch, appColor: AppColors) {
    // The line of code below sets the color of the border of the switch.
    view.colorBorder = Color.parseColor("#91A1B4")

    // The line of code below sets the color of the switch when it is turned off to the light theme color.
    view.colorOff = AppColors.themeLightColor

    // The line of code below sets the color of the switch when it is turned on.
    view.colorOn = Color.parseColor("#91A1B4")
  }

  // This binder shows the result layout matching the verification result
  @BindingAdapter(value = ["android:setResult"], requireAll = true )
  @JvmStatic
  fun setResult(view: ConstraintLayout, setResult: String) {
    SPUtils.printLog(TAG, setResult)
    // Each result layout carries this binding and shows itself only for its own status, and the
    // pending layout covers four statuses. Layouts with other ids are untouched.
    when (view.id) {
      R.id.topLayout -> {
        view.visibility = if (setResult == "verification.declined") View.VISIBLE else View.GONE
      }
      R.id.verified_layout -> {
        view.visibility = if (setResult == "verification.accepted") View.VISIBLE else View.GONE
      }
      R.id.pending_layout -> {
        if (setResult == "request.received" || setResult == "request.pending" || setResult == "review.pending" || setResult=="verification.completed") {
          view.visibility = View.VISIBLE
        } else {
          view.visibility = View.GONE
        }
      }
      R.id.cancel_layout -> {
        view.visibility = if (setResult == "verification.cancelled") View.VISIBLE else View.GONE
      }
      R.id.bgChecks_layout -> {
        view.visibility = if (setResult == "request.bg_checks") View.VISIBLE else View.GONE
      }
      R.id.error_layout -> {
        view.visibility = if (setResult == "verification.error") View.VISIBLE else View.GONE
      }
    }
  }


  @BindingAdapter(value = ["android:setBackgroundColor"], requireAll = true)
  @JvmStatic
  fun setBackgroundColor(view: View, value: Int) {
    // AppColors.backGroundColor starts as a colour resource id, so a resource id resolves to its
    // colour, and any other value is applied as an ARGB colour.
    val color = try { ContextCompat.getColor(view.context, value) } catch (e: Exception) { value }
    view.setBackgroundColor(color)
    // The tint is set too, so a background drawable that honours its tint list also shows this
    // colour.
    view.backgroundTintList = ColorStateList.valueOf(color)
  }

  // Sets a white rounded background on the view when it is visible
  @BindingAdapter("android:setCustomBackgroundVisibility")
  @JvmStatic
  fun setCustomBackgroundVisibility(view: View, isVisible: Boolean) {
    if (isVisible) {
      // This goes through setCustomBackGround, so AppColors.colorWhite is first tried as a
      // resource id. When isVisible is false, the view is left as it is.
      setCustomBackGround(view, AppColors.colorWhite, AppColors.colorWhite, 20f)
      // YOU NEED TO SEPARATE BACKGROUND & TEXT COLOR LATER ON
      if (view is TextView) {
        view.setTextColor(ContextCompat.getColor(view.context, R.color.black_color))
      }
    }
  }

  // BindingAdapter to show the flag of the provided country code
  @BindingAdapter(value = ["android:setCountryFlag"], requireAll = true)
  @JvmStatic
  fun setCountryFlag(view: TextView, code: String?) {
    // This function use for getting unicode of country code
    view.text = EmojiFlags.countryCodeToFlag(code)
  }


  // BindingAdapter to set a background rounded on the right side
  @BindingAdapter(value = ["android:topRightRoundedBackground"], requireAll = true)
  @JvmStatic
  fun topRightRoundedBackground(view: View, appColor: AppColors){
    view.background = AppColors.onlyRightRoundedBackground(view)

    // YOU NEED TO SEPARATE BACKGROUND & TEXT COLOR LATER ON
    if (view is TextView) {
      // For a plain TextView the colour is applied as ARGB, while for a Button it is tried as a
      // resource id first.
      setCustomTextColor(view, appColor.bodyTitleTextColor)
    }
  }

  // BindingAdapter to set a background rounded on the top
  @BindingAdapter(value = ["android:topRoundedBackground", "android:bgColor"], requireAll = true)
  @JvmStatic
  fun topRoundedBackground(view: View, app: AppColors, bgColor: Int){
    view.background = app.onlyTopRoundedBackground(view, bgColor)

    // YOU NEED TO SEPARATE BACKGROUND & TEXT COLOR LATER ON
    if (view is TextView) {
      // The text colour follows the same view-type rules as setCustomTextColor.
      setCustomTextColor(view, app.bodyTitleTextColor)
    }
  }

  // BindingAdapter to set a background rounded on the top right and bottom left corners
  @BindingAdapter(value = ["android:topRightBottomLeftRoundedBackground"], requireAll = true)
  @JvmStatic
  fun topRightBottomLeftRoundedBackground(view: View, appColor: AppColors){
    view.background = AppColors.onlyTopRightBottomLeftRoundedBackground(view)
  }

  // BindingAdapter to set a dotted rectangle background
  @BindingAdapter(value = ["android:customDottedRectangleBackground"], requireAll = true)
  @JvmStatic
  fun customDottedRectangleBackground(view: View, appColor: AppColors) {
    view.background = appColor.dottedRectangleBackground(appColor, view.context)
  }

  @BindingAdapter(value = ["android:customEditTextFilter"], requireAll = true)
  @JvmStatic
  fun customEditTextFilter(editText: EditText, type: String){
    val allowedCharacters = listOf('-', '\'', '.', ',', '(', ')', '/')

    // An inserted chunk with any character that is not a letter, whitespace or one of
    // allowedCharacters is rejected whole by returning an empty string. Returning null keeps the
    // input unchanged. Typing "Ann-Marie" passes, while pasting "Ann 2" drops all five characters.
    // The type argument plays no part.
    val inputFilter = InputFilter { source, _, _, _, _, _ ->
      // Checking for the letter characters in the allowed character list
      for (char in source!!) {
        if (!char.isLetter() && !char.isWhitespace() && char !in allowedCharacters) {
          if(source.toString() != "N/A"){
            return@InputFilter ""
          }
        }
      }
      // If all characters are valid, accept the input
      null
    }

    // Assigning filters replaces every filter already on the view, including a LengthFilter from
    // an XML maxLength, so the 100-character cap here is the only length limit. The character
    // filter runs before the length filter.
    editText.filters = arrayOf(inputFilter, InputFilter.LengthFilter(100))
  }

  @BindingAdapter(value = ["android:isDocAutoCapture", "android:setOverlyType", "android:mainTargetId", "android:customTargetId"], requireAll = true)
  @JvmStatic
  fun setBlackOverlay(view: View, isDocAutoCapture: Boolean, overlay: String, mainTargetId: Int, targetViewId: Int) {
    val constraintSet = ConstraintSet()
    // A view whose parent is not a ConstraintLayout is left untouched, and an unknown overlay
    // value adds no connections.
    val constraintLayout = view.parent as? ConstraintLayout ?: return

    when (overlay) {
      "bottom" -> bottomOverlay(constraintSet, view, constraintLayout, isDocAutoCapture, targetViewId, mainTargetId)
      "top" -> topOverlay(constraintSet, constraintLayout, isDocAutoCapture, view, targetViewId, mainTargetId)
      "start" -> startOverlay(constraintSet, constraintLayout, isDocAutoCapture, view, targetViewId, mainTargetId)
      "end" -> endOverlay(constraintSet, constraintLayout,isDocAutoCapture, targetViewId, view, mainTargetId)
    }

    constraintSet.applyTo(constraintLayout)
  }

  // Constrains the overlay below the target view
  private fun bottomOverlay(
    constraintSet: ConstraintSet,
    view: View,
    constraintLayout: ConstraintLayout,
    isDocAutoCapture: Boolean,
    targetViewId: Int,
    mainTargetId: Int
  ) {
    constraintSet.connect(view.id, ConstraintSet.BOTTOM, constraintLayout.id, ConstraintSet.BOTTOM)
    // With auto capture the overlay starts at the bottom of targetViewId, and otherwise it ends
    // above mainTargetId.
    if (isDocAutoCapture) {
      constraintSet.connect(view.id, ConstraintSet.TOP, targetViewId, ConstraintSet.BOTTOM)
      return
    }
    constraintSet.connect(view.id, ConstraintSet.BOTTOM, mainTargetId, ConstraintSet.TOP)
  }

  // Constrains the overlay above the target view
  private fun topOverlay(
    constraintSet: ConstraintSet,
    constraintLayout: ConstraintLayout,
    isDocAutoCapture: Boolean,
    view: View,
    targetViewId: Int,
    mainTargetId: Int
  ) {
    constraintSet.connect(view.id, ConstraintSet.TOP, constraintLayout.id, ConstraintSet.TOP)
    if (isDocAutoCapture) {
      constraintSet.connect(view.id, ConstraintSet.BOTTOM, targetViewId, ConstraintSet.TOP)
      return
    }
    constraintSet.connect(view.id, ConstraintSet.BOTTOM, mainTargetId, ConstraintSet.TOP)
  }

  // Constrains the overlay to the start side of the target view
  private fun startOverlay(
    constraintSet: ConstraintSet,
    constraintLayout: ConstraintLayout,
    isDocAutoCapture: Boolean,
    view: View,
    targetViewId: Int,
    mainTargetId: Int
  ) {
    constraintSet.connect(view.id, ConstraintSet.START, constraintLayout.id, ConstraintSet.START)
    if (isDocAutoCapture) {
      // With auto capture the overlay is aligned vertically with targetViewId and ends at that
      // view's start. Otherwise the same three connections use mainTargetId.
      constraintSet.connect(view.id, ConstraintSet.TOP, targetViewId, ConstraintSet.TOP)
      constraintSet.connect(view.id, ConstraintSet.BOTTOM, targetViewId, ConstraintSet.BOTTOM)
      constraintSet.connect(view.id, ConstraintSet.END, targetViewId, ConstraintSet.START)
      return
    }
    constraintSet.connect(view.id, ConstraintSet.TOP, mainTargetId, ConstraintSet.TOP)
    constraintSet.connect(view.id, ConstraintSet.BOTTOM, mainTargetId, ConstraintSet.BOTTOM)
    constraintSet.connect(view.id, ConstraintSet.END, mainTargetId, ConstraintSet.START)
  }

  // Constrains the overlay to the end side of the target view
  private fun endOverlay(
    constraintSet: ConstraintSet,
    constraintLayout: ConstraintLayout,
    isDocAutoCapture: Boolean,
    targetViewId: Int,
    view: View,
    mainTargetId: Int
  ) {
    constraintSet.connect(view.id, ConstraintSet.END, constraintLayout.id, ConstraintSet.END)
    if (isDocAutoCapture) {
      constraintSet.connect(view.id, ConstraintSet.TOP, targetViewId, ConstraintSet.TOP)
      constraintSet.connect(view.id, ConstraintSet.BOTTOM, targetViewId, ConstraintSet.BOTTOM)
      constraintSet.connect(view.id, ConstraintSet.START, targetViewId, ConstraintSet.END)
      return
    }
    constraintSet.connect(view.id, ConstraintSet.TOP, mainTargetId, ConstraintSet.TOP)
    constraintSet.connect(view.id, ConstraintSet.BOTTOM, mainTargetId, ConstraintSet.BOTTOM)
    constraintSet.connect(view.id, ConstraintSet.START, mainTargetId, ConstraintSet.END)
  }

  @BindingAdapter("app:custom_layout_constraintBottom_toBottomOf")
  @JvmStatic
  fun setBottomToBottomConstraint(view: View, targetViewId: Int) {
    val constraintLayout = view.parent as? ConstraintLayout ?: return
    val constraintSet = ConstraintSet()

    // Cloning first keeps every existing constraint of the parent, so only this view's bottom
    // anchor changes.
    constraintSet.clone(constraintLayout)
    constraintSet.connect(view.id, ConstraintSet.BOTTOM, targetViewId, ConstraintSet.BOTTOM)
    constraintSet.applyTo(constraintLayout)
  }
}
