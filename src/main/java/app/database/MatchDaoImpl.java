/*
 * Room DAO implementation for match_table that holds two statement adapters: one writes a full
 * Match row with INSERT OR REPLACE, and the other deletes a row by match_id. Each adapter's
 * createQuery supplies the SQL, and its bind fills the numbered placeholders from a Match. The
 * column order in the SQL and the indices in bind must therefore stay in step.
 */
package app.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.models.Match;

public final class MatchDaoImpl implements MatchDao {

  public final RoomDatabase __db;

  public final EntityInsertionAdapter<Match> __insertionAdapterOfMatch;

  public final EntityDeletionOrUpdateAdapter<Match> __deletionAdapterOfMatch;

  public MatchDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE deletes a row that conflicts on a unique key and inserts the new one,
    // instead of failing the insert.
    this.__insertionAdapterOfMatch = new EntityInsertionAdapter<Match>(__db) {
      @Override
      public String createQuery() {
        // The query has 31 columns and 31 placeholders; a new stored field needs a column here, a
        // ? and a bind at the matching index.
        return "INSERT OR REPLACE INTO `match_table`(`match_id`,`hr`,`game_id`,`competition_id`,`b_status`,`sport_id`,`status`,`priority`,`prioritize`,`match_total`,`side_bets`,`boosted`,`parent_match_id`,`home_team`,`away_team`,`start_time`,`periodic_time`,`diff`,`competition_name`,`c_binomen`,`status_desc`,`result`,`boosted_text`,`active_outcomes`,`sport_name`,`s_binomen`,`country_id`,`country_name`,`homeOdd`,`awayOdd`,`drawOdd`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Match value) {
        // Columns 1 to 13 are numeric and bound with bindLong; int values widen to long without
        // loss.
        stmt.bindLong(1, (value.matchId));
        stmt.bindLong(2, (value.hr));
        stmt.bindLong(3, (value.gameId));
        stmt.bindLong(4, (value.competitionId));
        stmt.bindLong(5, (value.bStatus));
        stmt.bindLong(6, (value.sportId));
        stmt.bindLong(7, (value.status));
        stmt.bindLong(8, (value.priority));
        stmt.bindLong(9, (value.prioritize));
        stmt.bindLong(10, (value.matchTotal));
        stmt.bindLong(11, (value.sideBets));
        stmt.bindLong(12, (value.boosted));
        stmt.bindLong(13, (value.parentMatchId));
        // Text columns 14 to 31 each check for null first, because bindString does not accept
        // null; a null field is stored as SQL NULL.
        if (value.homeTeam == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.homeTeam);
        }
        if (value.awayTeam == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.awayTeam);
        }
        if (value.startTime == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.startTime);
        }
        if (value.periodicTime == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.periodicTime);
        }
        if (value.diff == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.diff);
        }
        if (value.competitionName == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.competitionName);
        }
        if (value.cBinomen == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.cBinomen);
        }
        if (value.statusDesc == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.statusDesc);
        }
        if (value.result == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.result);
        }
        if (value.boostedText == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.boostedText);
        }
        if (value.activeOutcomes == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.activeOutcomes);
        }
        if (value.sportName == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.sportName);
        }
        if (value.sBinomen == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.sBinomen);
        }
        if (value.countryId == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.countryId);
        }
        if (value.countryName == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.countryName);
        }
        // The odds are stored as text. MatchAdapter and OnMatchClickListener parse them with
        // Float.parseFloat and pick their odds layout by whether drawOdd and awayOdd are empty.
        if (value.homeOdd == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.homeOdd);
        }
        if (value.awayOdd == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.awayOdd);
        }
        if (value.drawOdd == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.drawOdd);
        }
      }
    };
    // Deletion matches on match_id alone, so every other field of the passed Match is ignored, and
    // a match_id with no row deletes nothing.
    this.__deletionAdapterOfMatch = new EntityDeletionOrUpdateAdapter<Match>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `match_table` WHERE `match_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Match value) {
        stmt.bindLong(1, (value.matchId));
      }
    };
  }

}
