/*
 * Backs a LiveData list of matches by running one Room query on a background executor and turning
 * each cursor row into a Match. The first compute() registers an observer for "match_table" with
 * the database's invalidation tracker, so that later runs can be triggered by table changes. Every
 * run opens a cursor, resolves all column positions by name, copies each row's integer and string
 * columns into a new Match, and closes the cursor before returning. The query object belongs to
 * this loader and is released only when the loader is finalized.
 */
package app.database;

import android.database.Cursor;

import app.models.Match;

import androidx.lifecycle.ComputableLiveData;
import androidx.room.InvalidationTracker;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * ComputableLiveData calls compute() on the executor passed to super, so all cursor work here
 * happens off the caller's thread.
 */
public class MatchListLoader extends ComputableLiveData<List<Match>> {

    /**
     * Only its __db database is used: once for the invalidation tracker and once per compute() to
     * run the query.
     */
    public final MatchDaoImpl database;
    /**
     * Run again unchanged on every compute(); released in finalize(), so it must not be used after
     * this loader is collected.
     */
    public final RoomSQLiteQuery query;

    /**
     * Stays null until the first compute() and is then kept, so the observer is registered only
     * once. The tracker holds it weakly, so this field is the strong reference that keeps the
     * registration alive as long as the loader.
     */
    public InvalidationTracker.Observer observer;

    public MatchListLoader(MatchDaoImpl database, Executor executor, RoomSQLiteQuery query) {
        super(executor);
        this.database = database;
        this.query = query;
    }

    @Override
    public List<Match> compute() {
        // Create an observer to send change notifications to MatchListLoader.

        if (observer == null) {
            observer = new MatchInvalidationObserver(this, "match_table");

            // Add the observer to Invalidation Tracker

            InvalidationTracker tracker = database.__db.getInvalidationTracker();
            tracker.addWeakObserver(observer);
        }

        // Runs synchronously on the executor thread. Every later step reads only from this cursor.
        Cursor cursor = database.__db.query(query);
        List<Match> objects = null;


        try {
            // Each lookup throws if its column is absent from the query's result. Any missing name
            // therefore aborts the whole run before a row is read, and the finally block still
            // closes the cursor.
            final int _matchID = cursor.getColumnIndexOrThrow("match_id");
            final int _matchHR = cursor.getColumnIndexOrThrow("hr");
            final int _matchGameID = cursor.getColumnIndexOrThrow("game_id");
            final int _matchCompetitionID = cursor.getColumnIndexOrThrow("competition_id");
            final int _matchStatus = cursor.getColumnIndexOrThrow("b_status");
            final int _matchSport= cursor.getColumnIndexOrThrow("sport_id");
            final int _matchLiveStatus = cursor.getColumnIndexOrThrow("status");
            final int _matchPriority= cursor.getColumnIndexOrThrow("priority");
            final int _matchPrioritize = cursor.getColumnIndexOrThrow("prioritize");
            final int _matchTotal = cursor.getColumnIndexOrThrow("match_total");
            final int _matchSideBet = cursor.getColumnIndexOrThrow("side_bets");
            final int _matchBoosted = cursor.getColumnIndexOrThrow("boosted");
            final int _matchParentID= cursor.getColumnIndexOrThrow("parent_match_id");
            final int _matchHomeTeam = cursor.getColumnIndexOrThrow("home_team");
            final int _matchAwayTeam = cursor.getColumnIndexOrThrow("away_team");

            final int _matchSTime= cursor.getColumnIndexOrThrow("start_time");
            final int _matchPTime= cursor.getColumnIndexOrThrow("periodic_time");
            final int _matchDifference= cursor.getColumnIndexOrThrow("diff");
            final int _competitionName= cursor.getColumnIndexOrThrow("competition_name");
            final int _competitionBinomen= cursor.getColumnIndexOrThrow("c_binomen");
            final int _statusDesc= cursor.getColumnIndexOrThrow("status_desc");
            final int _result= cursor.getColumnIndexOrThrow("result");

            final int _boostedText= cursor.getColumnIndexOrThrow("boosted_text");
            final int _activeOutcomes= cursor.getColumnIndexOrThrow("active_outcomes");
            final int _sportName= cursor.getColumnIndexOrThrow("sport_name");
            final int _sportBinomen= cursor.getColumnIndexOrThrow("s_binomen");
            final int _countryId= cursor.getColumnIndexOrThrow("country_id");
            final int _countryName= cursor.getColumnIndexOrThrow("country_name");
            final int _homeOdd= cursor.getColumnIndexOrThrow("homeOdd");
            final int _awayOdd= cursor.getColumnIndexOrThrow("awayOdd");
            final int _drawOdd= cursor.getColumnIndexOrThrow("drawOdd");



            // Sized to the row count. An empty result gives an empty list rather than null,
            // because the list is created before the loop.
            objects = new ArrayList<Match>(cursor.getCount());
            // The cursor starts before the first row, so moveToNext() both advances and ends the
            // loop after the last row.
            while( cursor.moveToNext()) {
                final Match _item = new Match();
                _item.matchId = cursor.getInt(_matchID);
                _item.hr = cursor.getInt(_matchHR);
                _item.gameId = cursor.getInt(_matchGameID);
                _item.competitionId = cursor.getInt(_matchCompetitionID);
                _item.bStatus = cursor.getInt(_matchStatus);
                _item.sportId = cursor.getInt(_matchSport);
                _item.status = cursor.getInt(_matchLiveStatus);
                _item.priority = cursor.getInt(_matchPriority);
                _item.prioritize = cursor.getInt(_matchPrioritize);
                _item.matchTotal = cursor.getInt(_matchTotal);
                _item.sideBets = cursor.getInt(_matchSideBet);
                _item.boosted = cursor.getInt(_matchBoosted);
                _item.parentMatchId = cursor.getInt(_matchParentID);


                // The rest of the columns, including the team names, times and odds, are copied as
                // strings without conversion.
                _item.homeTeam = cursor.getString(_matchHomeTeam);
                _item.awayTeam = cursor.getString(_matchAwayTeam);
                _item.startTime = cursor.getString(_matchSTime);
                _item.periodicTime = cursor.getString(_matchPTime);
                _item.diff = cursor.getString(_matchDifference);
                _item.competitionName = cursor.getString(_competitionName);
                _item.cBinomen = cursor.getString(_competitionBinomen);
                _item.statusDesc = cursor.getString(_statusDesc);
                _item.result = cursor.getString(_result);
                _item.boostedText = cursor.getString(_boostedText);
                _item.activeOutcomes = cursor.getString(_activeOutcomes);
                _item.sportName = cursor.getString(_sportName);
                _item.sBinomen = cursor.getString(_sportBinomen);
                _item.countryId = cursor.getString(_countryId);
                _item.countryName = cursor.getString(_countryName);
                _item.homeOdd = cursor.getString(_homeOdd);
                _item.awayOdd = cursor.getString(_awayOdd);
                _item.drawOdd = cursor.getString(_drawOdd);

                objects.add(_item);
            }


        }finally {
            // Closing in finally frees the cursor whether mapping succeeds or a column lookup
            // throws.
            cursor.close();
        }
        // Reached only when no exception was thrown, so the returned list is never null here.
        return objects;
    }

    /**
     * Hands the query back through release() when the garbage collector finalizes this loader.
     */
    @Override
    public void finalize() {
        query.release();
    }

}
