package b.c.a.a;

import androidx.arch.core.executor.ArchTaskExecutor;

/**
 * Stands for Lifecycle's ArchTaskExecutor as the shrunk build names it: d() is getInstance, b()
 * isMainThread, and a the delegate whose c(runnable) posts to the main thread.
 */
public class a_2 {
    private static final a_2 instance = new a_2();

    // The real executor posts through its delegate; here both are this one.
    public final a_2 a = this;

    public static a_2 d() {
        return instance;
    }

    public boolean b() {
        return ArchTaskExecutor.getInstance().isMainThread();
    }

    public void c(Runnable runnable) {
        ArchTaskExecutor.getInstance().postToMainThread(runnable);
    }
}
