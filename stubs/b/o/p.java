package b.o;

import androidx.lifecycle.Observer;

/**
 * Stands for Lifecycle's Observer as the shrunk build names it: a real LiveData calls
 * onChanged, which hands the value to a(T).
 */
public interface p<T> extends Observer<T> {
    void a(T value);

    @Override
    default void onChanged(T value) {
        a(value);
    }
}
