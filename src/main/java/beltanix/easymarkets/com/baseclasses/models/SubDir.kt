/*
 * Name can be set only within the class; pairs is a fixed empty array.
 */
package beltanix.easymarkets.com.baseclasses.models

class SubDir {
    var name: String? = null
        private set
    val pairs = emptyArray<String>()
}
