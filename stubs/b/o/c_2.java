package b.o;

import androidx.lifecycle.ComputableLiveData;

import java.util.concurrent.Executor;

/**
 * Stands for Lifecycle's ComputableLiveData as the shrunk build names it: a() is compute, run on
 * the executor while the LiveData has observers; f invalidates it.
 */
public abstract class c_2<T> extends ComputableLiveData<T> {
    public final Runnable f = this::invalidate;

    public c_2(Executor executor) {
        super(executor);
    }

    public abstract T a();

    @Override
    protected T compute() {
        return a();
    }
}
