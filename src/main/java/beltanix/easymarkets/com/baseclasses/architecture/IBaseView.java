/*
 * Empty marker interface that requires no methods from view types.
 */
package beltanix.easymarkets.com.baseclasses.architecture;

public interface IBaseView {
}
