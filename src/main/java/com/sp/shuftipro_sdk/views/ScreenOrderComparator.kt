/*
 * Sorts names by their index in allServices; absent names get -1 and sort first.
 */
package com.sp.shuftipro_sdk.views

class ScreenOrderComparator(private val activity: ShuftiProMainActivity) : Comparator<String> {
    override fun compare(a: String, b: String): Int =
        activity.viewModel.allServices.indexOf(a)
            .compareTo(activity.viewModel.allServices.indexOf(b))
}
