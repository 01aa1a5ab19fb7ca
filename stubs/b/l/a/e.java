package b.l.a;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Stands for AndroidX's FragmentActivity as the shrunk build names it (the activity a sheet is
 * shown from). It stands on AppCompatActivity so that b.b.c.h can extend it.
 */
public class e extends AppCompatActivity {

    public FragmentManager k() {
        return getSupportFragmentManager();
    }
}
