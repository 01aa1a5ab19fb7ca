/*
 * Room invalidation observer that calls invalidate on the linked MatchListLoader, on the main
 * thread, whenever a watched table changes.
 */
package app.database;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.room.InvalidationTracker;

import java.util.Set;

public class MatchInvalidationObserver extends InvalidationTracker.Observer {

    public final MatchListLoader liveData;

    /**
     * The watched table names go to Room's observer base class; the first is required and any
     * further ones are optional.
     */
    public MatchInvalidationObserver(MatchListLoader liveData, String table, String... tables) {
        super(table, tables);
        this.liveData = liveData;
    }

    @Override
    public void onInvalidated(Set<String> tables) {
        ArchTaskExecutor executor = ArchTaskExecutor.getInstance();
        Runnable invalidation = liveData::invalidate;
        // Run on the main thread, posting there when called from another thread
        if (executor.isMainThread()) {
            invalidation.run();
        } else {
            executor.postToMainThread(invalidation);
        }
    }
}
