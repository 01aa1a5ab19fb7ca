/*
 * LiveData holding the rows that the given query returns, mapped to Advert objects. compute runs
 * on the supplied executor. On its first run it registers an AdvertInvalidationObserver for
 * adverts_table. After that, each change to the table invalidates this object, so compute runs
 * again and publishes a fresh list.
 */
package app.database;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.room.InvalidationTracker;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import app.models.Advert;

public class AdvertLiveData extends ComputableLiveData<List<Advert>> {

    public final AdvertDaoImpl dao;
    /**
     * This must be held in a field because the tracker keeps only a weak reference to it; without
     * a strong reference the observer could be collected and updates would stop.
     */
    public InvalidationTracker.Observer observer;
    public final RoomSQLiteQuery query;

    public AdvertLiveData(AdvertDaoImpl dao, Executor executor, RoomSQLiteQuery query) {
        super(executor);
        this.dao = dao;
        this.query = query;
    }

    @Override
    public void finalize() {
        // Returns the query to Room's shared query pool when this object is garbage collected.
        query.release();
    }

    @Override
    public List<Advert> compute() {
        if (this.observer == null) {
            this.observer = new AdvertInvalidationObserver(this, "adverts_table");
            InvalidationTracker tracker = this.dao.__db.getInvalidationTracker();
            InvalidationTracker.Observer newObserver = this.observer;

            tracker.addWeakObserver(newObserver);
        }

        Cursor cursor = this.dao.__db.query(this.query);

        List<Advert> adverts;
        try {
            int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfStatus = cursor.getColumnIndexOrThrow("status");
            int _cursorIndexOfAddLocation = cursor.getColumnIndexOrThrow("add_location");
            int _cursorIndexOfCallBackUrl = cursor.getColumnIndexOrThrow("call_back_url");
            int _cursorIndexOfImageLink = cursor.getColumnIndexOrThrow("image_link");
            List<Advert> _result = new ArrayList<>(cursor.getCount());

            // An empty result gives an empty list, never null; the finally block closes the cursor
            // even when getColumnIndexOrThrow throws because a column is missing.
            while (cursor.moveToNext()) {
                final Advert _item;
                _item = new Advert();
                _item.id = cursor.getInt(_cursorIndexOfId);
                _item.status = cursor.getInt(_cursorIndexOfStatus);
                _item.addLocation = cursor.getInt(_cursorIndexOfAddLocation);
                _item.callBackUrl = cursor.getString(_cursorIndexOfCallBackUrl);
                _item.imageLink = cursor.getString(_cursorIndexOfImageLink);
                _result.add(_item);
            }

            adverts = _result;
        } finally {
            cursor.close();
        }

        return adverts;
    }
}
