/*
 * Callback that ThreadingDBManager invokes on the main thread with each task's result.
 */
package beltanix.easymarkets.com.data.database.threading.interfaces;

public interface ThreadListener<T> {
    public void operationDone(T result);
}
