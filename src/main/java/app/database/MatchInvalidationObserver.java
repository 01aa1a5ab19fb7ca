package app.database;

import java.util.Set;

/**
 * Forwards match_table changes to the match list loader's invalidation runnable.
 */
public class MatchInvalidationObserver extends b.t.f_2.c_2 {

    public final MatchListLoader liveData;

    public MatchInvalidationObserver(MatchListLoader liveData, String table, String... tables) {
        super(table, tables);
        this.liveData = liveData;
    }

    @Override
    public void a(Set<String> tables) {
        b.o.c_2 liveData = this.liveData;
        b.c.a.a.a_2 executor = b.c.a.a.a_2.d();
        Runnable invalidation = liveData.f;
        // Run on the main thread, posting there when called from another thread
        if (executor.b()) {
            invalidation.run();
        } else {
            executor.a.c(invalidation);
        }
    }
}
