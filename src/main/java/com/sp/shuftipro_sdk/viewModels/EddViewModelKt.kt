/*
 * Declares an empty class that has no members or behavior.
 */
package com.sp.shuftipro_sdk.viewModels

class EddViewModelKt {
}
