/*
 * Minimal presenter contract whose only method is start.
 */
package beltanix.easymarkets.com.baseclasses.architecture;

public interface IBasePresenter {

    void start();
}
