/*
 * Plain data holder pairing an Int View value with title and content text.
 */
package beltanix.easymarkets.com.data.helpercasses

data class TutorialEntry(var View:Int, var title:String, var content:String)
