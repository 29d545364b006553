/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package beltanix.easymarkets.com;

public class DataBindingTriggerClass {
}
