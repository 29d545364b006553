/*
 * Exposes a task's result, which ThreadingDBManager reads after the task has run.
 */
package beltanix.easymarkets.com.data.database.threading.interfaces;

public interface DbTransactionData<T> {
    public T getData();
}
