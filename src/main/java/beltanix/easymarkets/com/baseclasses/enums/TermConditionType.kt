/*
 * Pairs each constant with a lowercase code; AP carries "au", not "ap".
 */
package beltanix.easymarkets.com.baseclasses.enums

enum class TermConditionType constructor(val type: String) {

    INT("int"),

    EU("eu"),

    AP("au"),

    SYC("syc"),

    ZA("za");

}
