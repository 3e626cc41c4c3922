/*
 * Runs posted tasks on the Android main thread or on a thread pool, chosen once when the class
 * loads. post asks createExecutor for an executor on each call, so a subclass chooses the thread
 * by overriding only that method.
 */
package app.location;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ThreadDispatcher {

    public static final ThreadDispatcher dispatcher;

    public final void post(Runnable task) {
        createExecutor().execute(task);
    }

    public Executor createExecutor() {
        return Executors.newCachedThreadPool();
    }

    static {
        ThreadDispatcher temp;
        try {
            // Finding android.os.Build is taken to mean an Android runtime. The main-thread
            // variant is then used, and each task is posted to a Handler on the main looper.
            Class.forName("android.os.Build");
            temp = new MainThreadDispatcher();
        } catch (ClassNotFoundException ignored) {
            // Not running on Android: fall back to a thread pool
            temp = new ThreadDispatcher();
        }
        dispatcher = temp;
    }

    public static final class MainThreadDispatcher extends ThreadDispatcher {

        @Override
        public final Executor createExecutor() {
            return new HandlerExecutor();
        }

        public static final class HandlerExecutor implements Executor {
            public final Handler handler = new Handler(Looper.getMainLooper());

            @Override
            public final void execute(Runnable command) {
                this.handler.post(command);
            }
        }
    }

}
