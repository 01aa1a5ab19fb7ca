package b.t;

import androidx.room.InvalidationTracker;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

/**
 * Stands for Room's InvalidationTracker as the shrunk build names it: a(observer) adds an
 * observer of the tables it names; Room's triggers tell it of changes.
 */
public class f_2 extends InvalidationTracker {

    public f_2(g database, Map<String, String> shadowTablesMap, Map<String, Set<String>> viewTables,
               String... tableNames) {
        super(database, shadowTablesMap, viewTables, tableNames);
    }

    public void a(c_2 observer) {
        addObserver(observer);
    }

    /** Stands for InvalidationTracker.Observer: a(tables) is onInvalidated. */
    public abstract static class c_2 extends InvalidationTracker.Observer {
        // Kept so that the weak wrapper can watch the same tables.
        private final String[] tables;

        public c_2(String firstTable, String... rest) {
            this(withFirst(firstTable, rest));
        }

        c_2(String[] tables) {
            super(tables);
            this.tables = tables;
        }

        private static String[] withFirst(String firstTable, String[] rest) {
            String[] tables = Arrays.copyOf(rest, rest.length + 1);
            tables[rest.length] = firstTable;
            return tables;
        }

        public abstract void a(Set<String> tables);

        @Override
        public void onInvalidated(Set<String> tables) {
            a(tables);
        }
    }

    /**
     * Stands for InvalidationTracker.WeakObserver: holds its observer weakly, and leaves the
     * tracker once the observer has been collected.
     */
    public static class e_2 extends c_2 {
        public final f_2 tracker;
        public final WeakReference<c_2> delegate;

        public e_2(f_2 tracker, c_2 delegate) {
            super(delegate.tables);
            this.tracker = tracker;
            this.delegate = new WeakReference<>(delegate);
        }

        @Override
        public void a(Set<String> tables) {
            c_2 observer = delegate.get();
            if (observer == null) {
                tracker.removeObserver(this);
            } else {
                observer.a(tables);
            }
        }
    }
}
