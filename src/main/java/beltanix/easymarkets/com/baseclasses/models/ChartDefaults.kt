/*
 * Mutable holder for a chart's pair, type and interval, each starting empty.
 */
package beltanix.easymarkets.com.baseclasses.models

class ChartDefaults {
    var pair: String = ""
    var type: String = ""
    var interval: String = ""
}
