/*
 * Single callback that receives a number of deals as an Int.
 */
package beltanix.easymarkets.com.newarch.opentrades

interface ParentCounterInterface {
    fun onNumberOfDeals(numOfdeals : Int)
}
