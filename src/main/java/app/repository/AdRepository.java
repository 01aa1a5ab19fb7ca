package app.repository;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;

import com.zenvenix.soccer.database.OdisoccerRomDatabase;

import app.database.AdvertDaoImpl;
import app.database.AdvertLiveData;
import app.models.Advert;

import java.util.List;

/**
 * Saved adverts: ads follows adverts_table, and InsertAdTask writes to it off the main thread.
 */
public class AdRepository {
    public Context context;
    public LiveData<List<Advert>> ads;

    /**
     * The application context outlives screens, so tasks given it hold no Activity.
     */
    public AdRepository(Application application) {
        this.context = application;
        OdisoccerRomDatabase database = OdisoccerRomDatabase.getDatabase(application);
        // The cast needs advertDao() to return an AdvertDaoImpl, or it throws ClassCastException.
        AdvertDaoImpl dao = (AdvertDaoImpl) database.advertDao();
        // Loaded on Room's query executor, so the database opens off the main thread; reloaded
        // whenever adverts_table changes.
        this.ads = new AdvertLiveData(dao, database.getQueryExecutor(),
                RoomSQLiteQuery.acquire("SELECT * FROM adverts_table", 0)).getLiveData();
    }

    /**
     * Inserts only the first advert passed. Others are ignored, and none throws
     * ArrayIndexOutOfBoundsException.
     */
    public static class InsertAdTask extends AsyncTask<Advert, Void, Void> {
        public Context context;

        public InsertAdTask(Context context) {
            this.context = context;
        }

        @Override
        protected Void doInBackground(Advert... adverts) {
            OdisoccerRomDatabase database = OdisoccerRomDatabase.getDatabase(context);
            AdvertDaoImpl dao = (AdvertDaoImpl) database.advertDao();
            // Room tells its observers of the change when the transaction ends.
            database.beginTransaction();
            try {
                dao.__insertionAdapterOfAdvert.insert(adverts[0]);
                database.setTransactionSuccessful();
            } finally {
                // Without setTransactionSuccessful, as after an exception, the insert is rolled
                // back.
                database.endTransaction();
            }
            return null;
        }
    }
}
