package b.o;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/**
 * Stands for Lifecycle's AndroidViewModel as the shrunk build names it.
 */
public class a_2 extends AndroidViewModel {

    public a_2(Application application) {
        super(application);
    }
}
