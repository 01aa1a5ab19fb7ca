package app.repository;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;

import com.zenvenix.soccer.database.OdisoccerRomDatabase;

import app.database.MatchDaoImpl;
import app.database.MatchListLoader;
import app.models.Match;

import java.util.List;

/**
 * Subscribed matches: matches follows match_table, and the two tasks write to it off the main
 * thread.
 */
public class MatchRepository {
    public Context context;
    public LiveData<List<Match>> matches;

    public MatchRepository(Application application) {
        this.context = application;
        OdisoccerRomDatabase database = OdisoccerRomDatabase.getDatabase(application);
        // The cast needs matchDao() to return a MatchDaoImpl, or it throws ClassCastException.
        MatchDaoImpl dao = (MatchDaoImpl) database.matchDao();
        // Loaded on Room's query executor, so the database opens off the main thread; reloaded
        // whenever match_table changes.
        this.matches = new MatchListLoader(dao, database.getQueryExecutor(),
                RoomSQLiteQuery.acquire("SELECT * FROM match_table", 0)).getLiveData();
    }

    // Unsubscribes: removes the match from match_table by its match_id.
    public static class DeleteMatchTask extends AsyncTask<Match, Void, Void> {
        /**
         * Only the first match passed is deleted. Calling with none throws
         * ArrayIndexOutOfBoundsException.
         */
        public Context context;

        public DeleteMatchTask(Context context) {
            this.context = context;
        }

        @Override
        protected Void doInBackground(Match... matches) {
            OdisoccerRomDatabase database = OdisoccerRomDatabase.getDatabase(context);
            MatchDaoImpl dao = (MatchDaoImpl) database.matchDao();
            // Inside a transaction, observers of match_table are told when it ends, and a failure
            // rolls the delete back.
            database.beginTransaction();
            try {
                dao.__deletionAdapterOfMatch.handle(matches[0]);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            return null;
        }
    }

    // Subscribes: saves the match in match_table, replacing an earlier save of it.
    public static class TrackMatchTask extends AsyncTask<Match, Void, Void> {
        /**
         * Only the first match passed is saved. Calling with none throws
         * ArrayIndexOutOfBoundsException.
         */
        public Context context;

        public TrackMatchTask(Context context) {
            this.context = context;
        }

        @Override
        protected Void doInBackground(Match... matches) {
            OdisoccerRomDatabase database = OdisoccerRomDatabase.getDatabase(context);
            MatchDaoImpl dao = (MatchDaoImpl) database.matchDao();
            // Room tells its observers of the change when the transaction ends.
            database.beginTransaction();
            try {
                dao.__insertionAdapterOfMatch.insert(matches[0]);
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
