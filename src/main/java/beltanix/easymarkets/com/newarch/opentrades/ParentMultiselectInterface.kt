/*
 * Single callback, enable, that receives one Boolean flag.
 */
package beltanix.easymarkets.com.newarch.opentrades

interface ParentMultiselectInterface {
    fun enable(truth:Boolean)
}
