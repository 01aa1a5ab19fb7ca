/*
 * Room invalidation observer that invalidates the linked AdvertLiveData on the main thread
 * whenever a watched table changes, which makes the LiveData recompute its list.
 */
package app.database;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.room.InvalidationTracker;

import java.util.Set;

public class AdvertInvalidationObserver extends InvalidationTracker.Observer {

    public final AdvertLiveData liveData;

    /**
     * The table names go to Room's observer base class; AdvertLiveData registers this observer for
     * adverts_table alone.
     */
    public AdvertInvalidationObserver(AdvertLiveData liveData, String table, String... tables) {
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
