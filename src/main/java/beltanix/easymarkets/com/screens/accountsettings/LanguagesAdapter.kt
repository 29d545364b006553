/*
 * Lists the app's selectable display languages in a chooser, shows the one matching the user's
 * current locale in bold, and on tap switches the app language and returns the choice to the
 * calling screen. The list is built once, during construction, from localized names in the
 * application's string resources. The ChooserAdapter base class reads it through
 * getDataInPosition, getLabelStringInPosition and getItemCount. Each view holder keeps the
 * Language passed to saveData, so that its click handler reports that same entry. The result
 * intent carries the display name under "language" and the code under "languageCode".
 */
package beltanix.easymarkets.com.screens.accountsettings

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.application.Localizer
import beltanix.easymarkets.com.custom.ChooserAdapter
import beltanix.easymarkets.com.data.datamanagers.UserManager

import java.util.ArrayList
import java.util.Locale

class LanguagesAdapter : ChooserAdapter<LanguagesAdapter.LanguageChooserViewHolder, Language>() {
    /**
     * Holds ten entries, in display order; the position-based accessors index straight into it
     * with !!.
     */
    var mLanguages: ArrayList<Language>? = null
    init {
        initLanguages()
    }
    /**
     * The codes are plain language subtags except "zh-hant", which the view holder matches against
     * the script subtag of the current locale rather than its language.
     */
    private fun initLanguages() {
        mLanguages = ArrayList()
        mLanguages!!.add(
            Language(
                EasyMarketsApplication.getInstance().getString(R.string.language_english),
                Locale.ENGLISH.language
            )
        )
        mLanguages!!.add(
            Language(
                EasyMarketsApplication.getInstance().getString(R.string.language_chinese),
                "zh"
            )
        )
        mLanguages!!.add(
            Language(
                EasyMarketsApplication.getInstance()
                    .getString(R.string.language_chinese_traditional),
                "zh-hant"
            )
        )
        mLanguages!!.add(
            Language(
                EasyMarketsApplication.getInstance().getString(R.string.language_polish),
                "pl"
            )
        )
        mLanguages!!.add(
            Language(
                EasyMarketsApplication.getInstance().getString(R.string.language_arabic),
                "ar"
            )
        )
        mLanguages!!.add(
            Language(
                EasyMarketsApplication.getInstance().getString(R.string.language_spanish),
                "es"
            )
        )
        mLanguages!!.add(
            Language(
                EasyMarketsApplication.getInstance().getString(R.string.language_italian),
                "it"
            )
        )
        mLanguages!!.add(
            Language(
                EasyMarketsApplication.getInstance().getString(R.string.language_german),
                "de"
            )
        )
        mLanguages!!.add(
            Language(
                EasyMarketsApplication.getInstance().getString(R.string.language_japanese),
                "ja"
            )
        )
        mLanguages!!.add(
            Language(
                EasyMarketsApplication.getInstance().getString(R.string.language_portuguese),
                "pt"
            )
        )
    }

    /**
     * position must be below getItemCount(), otherwise the list lookup throws
     * IndexOutOfBoundsException.
     */
    override fun getDataInPosition(position: Int): Language {
        return mLanguages!![position]
    }

    override fun getLabelStringInPosition(position: Int): String? {
        return mLanguages!![position].name
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageChooserViewHolder {
        val v: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_simple_string, parent, false)
        return LanguageChooserViewHolder(v)
    }

    override fun getItemCount(): Int {
        return mLanguages!!.size
    }

    class LanguageChooserViewHolder(itemView: View) :
        ChooserAdapter.ChooserViewHolder<Language?>(itemView) {
            private var mLanguage: Language? = null
        /**
         * Both branches set the typeface explicitly because holders are reused for other rows, and
         * a bold face left from an earlier row would otherwise stay. Example: the locale tag
         * "zh-Hans-CN" lowercases to "zh-hans-cn", which contains "hans", so only the "zh" row is
         * bold.
         */
        override fun saveData(data: Language?) {
            mLanguage = data
            val curentSystemLanguage: Locale = UserManager.getInstance().locale
            val systemLanguageCode = curentSystemLanguage.toLanguageTag().lowercase()
            // A null code falls through to the else branch, where it never equals the locale's
            // language, so that row stays normal.
            val languageCode = mLanguage!!.languageCode?.lowercase()
            // Chinese variants are told apart by the script subtag of the full language tag
            val shouldBold: Boolean = when (languageCode) {
                "zh-hant" -> {
                    systemLanguageCode.contains("hant")
                }
                "zh" -> {
                    systemLanguageCode.contains("hans")||systemLanguageCode == "zh"
                }
                else -> {
                    // Locale.language is only the primary subtag, so for de-AT it is "de", and the
                    // German row is bold for any region.
                    val tag: String = curentSystemLanguage.language
                    (tag == languageCode)
                }
            }
            if (shouldBold) {
                label!!.setTypeface(null, Typeface.BOLD)
            } else {
                label!!.setTypeface(null, Typeface.NORMAL)
            }
        }

            /**
             * Changes the app language first, then hands name and code back as RESULT_OK and
             * finishes whatever activity the application reports as current.
             */
            override fun onClick(v: View) {
                val languageCode = mLanguage?.languageCode ?: "en"
                Localizer.setNewLanguage(v.context.applicationContext,languageCode)
                val returnIntent = Intent()
                returnIntent.putExtra("language",mLanguage!!.name)
                returnIntent.putExtra("languageCode",mLanguage!!.languageCode)
                EasyMarketsApplication.getInstance().currentActivity.setResult(Activity.RESULT_OK,returnIntent)
                EasyMarketsApplication.getInstance().currentActivity.finish()
            }
        }

    interface OnLocaleChangedListener {
        fun onLocaleChanged()
    }
}
