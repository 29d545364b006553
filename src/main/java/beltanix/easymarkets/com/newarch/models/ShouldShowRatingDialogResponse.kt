/*
 * Wraps a nullable list of wrappers, each holding one rating-dialog flag object.
 */
package beltanix.easymarkets.com.newarch.models

import java.util.ArrayList

data class ShouldShowRatingDialogResponse(val results: ArrayList<ShouldShowRatingDialogWrapper>?)
