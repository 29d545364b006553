/*
 * Filters countriesAdapter with the whole field text after every edit; the other two TextWatcher
 * callbacks do nothing.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.text.Editable
import android.text.TextWatcher
import com.sp.shuftipro_sdk.adapters.CountriesAdapter

class CountriesSearchWatcher(private val countriesAdapter: CountriesAdapter) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        // filter!! throws if the adapter has no filter.
        countriesAdapter.filter!!.filter(s.toString())
    }

}
