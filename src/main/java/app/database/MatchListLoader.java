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
 * Loads every row of the query as a list of Match objects; the superclass runs this on the
 * executor passed to the constructor.
 */
public class MatchListLoader extends ComputableLiveData<List<Match>> {

    public final MatchDaoImpl database;
    public final RoomSQLiteQuery query;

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
            // The observer is created and registered only on the first load, so later reloads do
            // not add duplicate registrations. It is tied to "match_table", so changes to that
            // table lead to notifications for this loader.
            observer = new MatchInvalidationObserver(this, "match_table");

            // Add the observer to Invalidation Tracker

            InvalidationTracker tracker = database.__db.getInvalidationTracker();
            // The observer is wrapped before it is handed to the tracker, and it stays registered
            // after this method returns.
            tracker.addWeakObserver(observer);
        }

        // Runs the stored query on each call. The cursor must be closed on every path, which the
        // finally block below does.
        Cursor cursor = database.__db.query(query);
        List<Match> objects = null;


        try {
            // Every column index is looked up once, before the loop, rather than once per row. If
            // any name is missing from the result set, the load throws before any rows are read.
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



            // Sized to the row count so the list does not grow during the loop. A result with no
            // rows gives an empty list, not null.
            objects = new ArrayList<Match>(cursor.getCount());
            while( cursor.moveToNext()) {
                final Match _item = new Match();
                // Integer columns read as 0 when they hold SQL NULL, so a missing value cannot be
                // told apart from a stored zero.
                _item.matchId = cursor.getInt(_matchID);

                final int _tmpHr;
                _tmpHr = cursor.getInt(_matchHR);
                _item.hr = _tmpHr;

                final int  _tmpGameID ;
                _tmpGameID = cursor.getInt(_matchGameID);
                _item.gameId = _tmpGameID;

                final int _tmpCompetitionId ;
                _tmpCompetitionId = cursor.getInt(_matchCompetitionID);
                _item.competitionId = _tmpCompetitionId;

                final int _tmpBstatus ;
                _tmpBstatus = cursor.getInt(_matchStatus);
                _item.bStatus = _tmpBstatus;

                final int _tmpSport ;
                _tmpSport = cursor.getInt(_matchSport);
                _item.sportId = _tmpSport;

                final int _tmpStatus ;
                _tmpStatus = cursor.getInt(_matchLiveStatus);
                _item.status = _tmpStatus;

                final int _tmpPriority ;
                _tmpPriority = cursor.getInt(_matchPriority);
                _item.priority = _tmpPriority;

                final int _tmpPri ;
                _tmpPri = cursor.getInt(_matchPrioritize);
                _item.prioritize = _tmpPri;

                final int _tmpTotal ;
                _tmpTotal = cursor.getInt(_matchTotal);
                _item.matchTotal = _tmpTotal;

                final int _tmpSideBet ;
                _tmpSideBet = cursor.getInt(_matchSideBet);
                _item.sideBets = _tmpSideBet;

                final int _tmpBoosted ;
                _tmpBoosted = cursor.getInt(_matchBoosted);
                _item.boosted = _tmpBoosted;

                final int _tmpParentMatchId ;
                _tmpParentMatchId = cursor.getInt(_matchParentID);
                _item.parentMatchId = _tmpParentMatchId;


                // String columns are copied as returned, so a NULL column leaves the matching
                // Match field null.
                final String _tmpHome;
                _tmpHome = cursor.getString(_matchHomeTeam);
                _item.homeTeam = _tmpHome;

                final String _tmpAway;
                _tmpAway = cursor.getString(_matchAwayTeam);
                _item.awayTeam = _tmpAway;

                final String _tmpSTime;
                _tmpSTime = cursor.getString(_matchSTime);
                _item.startTime = _tmpSTime;

                final String _tmpPTime;
                _tmpPTime = cursor.getString(_matchPTime);
                _item.periodicTime = _tmpPTime;

                final String _tmpDiff;
                _tmpDiff = cursor.getString(_matchDifference);
                _item.diff = _tmpDiff;

                final String _tmpCompName;
                _tmpCompName = cursor.getString(_competitionName);
                _item.competitionName = _tmpCompName;

                final String _tmpCompBinomen;
                _tmpCompBinomen = cursor.getString(_competitionBinomen);
                _item.cBinomen = _tmpCompBinomen;

                final String _tmpStatusDesc;
                _tmpStatusDesc = cursor.getString(_statusDesc);
                _item.statusDesc = _tmpStatusDesc;

                final String _tmpResult;
                _tmpResult = cursor.getString(_result);
                _item.result = _tmpResult;

                final String _tmpBoostedText;
                _tmpBoostedText = cursor.getString(_boostedText);
                _item.boostedText = _tmpBoostedText;

                final String _tmpActiveOutcomes;
                _tmpActiveOutcomes = cursor.getString(_activeOutcomes);
                _item.activeOutcomes = _tmpActiveOutcomes;

                final String _tmpSportName;
                _tmpSportName = cursor.getString(_sportName);
                _item.sportName = _tmpSportName;

                final String _tmpSportBinomen;
                _tmpSportBinomen = cursor.getString(_sportBinomen);
                _item.sBinomen = _tmpSportBinomen;

                final String _tmpCountryID;
                _tmpCountryID = cursor.getString(_countryId);
                _item.countryId = _tmpCountryID;

                final String _tmpCountryName;
                _tmpCountryName = cursor.getString(_countryName);
                _item.countryName = _tmpCountryName;

                final String _tmpHomeOdds;
                _tmpHomeOdds = cursor.getString(_homeOdd);
                // The odds stay text here. Parsing them into numbers is left to whoever reads the
                // Match.
                _item.homeOdd = _tmpHomeOdds;

                final String _tmpAwayOdds;
                _tmpAwayOdds = cursor.getString(_awayOdd);
                _item.awayOdd = _tmpAwayOdds;

                final String _tmpDrawOdds;
                _tmpDrawOdds = cursor.getString(_drawOdd);
                _item.drawOdd = _tmpDrawOdds;

                objects.add(_item);
            }


        }finally {
            // Closing happens even when a column lookup or a read throws; the exception still
            // propagates and no list is returned.
            cursor.close();
        }
        return objects;
    }

    @Override
    public void finalize() {
        // Releases the query object when the loader is finalized.
        query.release();
    }

}
