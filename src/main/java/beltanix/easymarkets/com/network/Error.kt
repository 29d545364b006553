/*
 * Declares Error, an empty interface with no members.
 */
package beltanix.easymarkets.com.network

interface Error
