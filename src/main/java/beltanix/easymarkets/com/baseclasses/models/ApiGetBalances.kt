/*
 * Holds six account balance figures, all as mutable strings with no parsing done here.
 */
package beltanix.easymarkets.com.baseclasses.models

class ApiGetBalances(
    var freeBalance: String,
    var lockedBonus: String,
    var totalAmountAtRisk: String,
    var openCFDPL: String,
    var equity: String,
    var marginLevel: String
)
