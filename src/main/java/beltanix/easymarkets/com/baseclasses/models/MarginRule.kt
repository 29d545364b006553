package beltanix.easymarkets.com.baseclasses.models

class MarginRule {

    // The field may be set to null by deserialization, so the getter restores an empty list
    var margins: ArrayList<Double> = ArrayList()
        get() {
            if (field == null) {
                field = ArrayList()
            }
            return field
        }
        /**
         * Private setter, so callers only reach the list through the null-restoring getter.
         */
        private set

    var defaultMargin: Double = 0.0

    var requiredMargin: Double = 0.0

}
