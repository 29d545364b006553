/*
 * Declares a singleton object named Mapper that holds no members.
 */
package beltanix.easymarkets.com.newarch.opentrades

object Mapper{

}
