/*
 * Runs database tasks one at a time on a single background thread and hands each result to a
 * ThreadListener on the main thread. After a task runs, its result is read through
 * DbTransactionData when the task implements it, otherwise null is sent, inside a Handler message
 * with what code 1.
 */
package beltanix.easymarkets.com.data.database.threading;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import beltanix.easymarkets.com.data.database.threading.interfaces.DbTransactionData;
import beltanix.easymarkets.com.data.database.threading.interfaces.ThreadListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@Deprecated
public class ThreadingDBManager {

    private ExecutorService service = Executors.newSingleThreadExecutor();
    private Handler handler;

    public ThreadingDBManager(final ThreadListener threadListener) {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Only what code 1 messages, the ones posted by executeTask, reach the listener.
                if (msg.what == 1) {
                    threadListener.operationDone(msg.obj);
                }
            }
        };
    }

    public void executeTask(Runnable task) {
        service.execute(() -> {
            task.run();
            Object data = null;
            if (task instanceof DbTransactionData) {
                data = ((DbTransactionData) task).getData();
            }
            handler.obtainMessage(1, data).sendToTarget();
        });
    }
}
