package b.b.c;

/**
 * Stands for AppCompat's AppCompatActivity as the shrunk build names it; {@code f} is the
 * activity's back dispatcher.
 */
public class h extends b.l.a.e {
    public final BackDispatcher f = new BackDispatcher();

    public class BackDispatcher {
        /**
         * Default back handling: the real dispatcher runs its callbacks, or else Activity's
         * onBackPressed, which finishes the activity. Subclasses' onBackPressed overrides are
         * not called again.
         */
        public void a() {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
