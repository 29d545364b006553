/*
 * Filters the active dropdown adapter's list as the user types in the search field. Only
 * afterTextChanged acts, casting the shared adapter reference to the adapter class that matches
 * the dropdown type.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.text.Editable
import android.text.TextWatcher
import com.sp.shuftipro_sdk.adapters.CheckListAdapter
import com.sp.shuftipro_sdk.adapters.CountriesAdapter
import com.sp.shuftipro_sdk.adapters.SimpleDropDownAdapter
import kotlin.jvm.internal.Ref

internal class EddDropDownTextWatcher(
    private val dropDownType: String,
    private val selectedAdapter: Ref.ObjectRef<Any?>
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        // Types other than these three are ignored, and an adapter of the wrong class throws
        // ClassCastException. For "countries_list", a null filter skips filtering.
        when (dropDownType) {
            "multi_select" -> (selectedAdapter.element as CheckListAdapter).filter.filter(
                s.toString()
            )

            "select" -> (selectedAdapter.element as SimpleDropDownAdapter).filter.filter(
                s.toString()
            )

            "countries_list" -> (selectedAdapter.element as CountriesAdapter).filter?.filter(
                s.toString()
            )
        }
    }
}
