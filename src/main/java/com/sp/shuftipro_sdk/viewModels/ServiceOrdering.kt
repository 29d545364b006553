/*
 * Builds a comparator that orders service names by their position in allServices.
 */
package com.sp.shuftipro_sdk.viewModels

fun MainViewModel.serviceOrder(): Comparator<String> {
    return compareBy { allServices.indexOf(it) }
}
