package app.database;

import java.util.concurrent.atomic.AtomicBoolean;

import app.models.Match;

/**
 * Writes Match rows into match_table and deletes them by match_id.
 */
public final class MatchDaoImpl implements MatchDao {

  public final b.t.g __db;

  public final b.t.c_2 __insertionAdapterOfMatch;

  public final b.t.b_2 __deletionAdapterOfMatch;

  public MatchDaoImpl(b.t.g __db) {
    this.__db = __db;
    this.__insertionAdapterOfMatch = new b.t.c_2(__db) {
      @Override
      public String b() {
        // INSERT OR REPLACE makes a second save of the same match_id overwrite the first row
        // rather than fail.
        return "INSERT OR REPLACE INTO `match_table`(`match_id`,`hr`,`game_id`,`competition_id`,`b_status`,`sport_id`,`status`,`priority`,`prioritize`,`match_total`,`side_bets`,`boosted`,`parent_match_id`,`home_team`,`away_team`,`start_time`,`periodic_time`,`diff`,`competition_name`,`c_binomen`,`status_desc`,`result`,`boosted_text`,`active_outcomes`,`sport_name`,`s_binomen`,`country_id`,`country_name`,`homeOdd`,`awayOdd`,`drawOdd`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void d(b.v.a.f.e_2 stmt, Object item) {
        Match value = (Match) item;
        // The first thirteen fields are numeric and always bound; the string fields that follow
        // bind NULL when null.
        stmt.b.bindLong(1, (value.matchId));
        stmt.b.bindLong(2, (value.hr));
        stmt.b.bindLong(3, (value.gameId));
        stmt.b.bindLong(4, (value.competitionId));
        stmt.b.bindLong(5, (value.bStatus));
        stmt.b.bindLong(6, (value.sportId));
        stmt.b.bindLong(7, (value.status));
        stmt.b.bindLong(8, (value.priority));
        stmt.b.bindLong(9, (value.prioritize));
        stmt.b.bindLong(10, (value.matchTotal));
        stmt.b.bindLong(11, (value.sideBets));
        stmt.b.bindLong(12, (value.boosted));
        stmt.b.bindLong(13, (value.parentMatchId));
        if (value.homeTeam == null) {
          stmt.b.bindNull(14);
        } else {
          stmt.b.bindString(14, value.homeTeam);
        }
        if (value.awayTeam == null) {
          stmt.b.bindNull(15);
        } else {
          stmt.b.bindString(15, value.awayTeam);
        }
        if (value.startTime == null) {
          stmt.b.bindNull(16);
        } else {
          stmt.b.bindString(16, value.startTime);
        }
        if (value.periodicTime == null) {
          stmt.b.bindNull(17);
        } else {
          stmt.b.bindString(17, value.periodicTime);
        }
        if (value.diff == null) {
          stmt.b.bindNull(18);
        } else {
          stmt.b.bindString(18, value.diff);
        }
        if (value.competitionName == null) {
          stmt.b.bindNull(19);
        } else {
          stmt.b.bindString(19, value.competitionName);
        }
        if (value.cBinomen == null) {
          stmt.b.bindNull(20);
        } else {
          stmt.b.bindString(20, value.cBinomen);
        }
        if (value.statusDesc == null) {
          stmt.b.bindNull(21);
        } else {
          stmt.b.bindString(21, value.statusDesc);
        }
        if (value.result == null) {
          stmt.b.bindNull(22);
        } else {
          stmt.b.bindString(22, value.result);
        }
        if (value.boostedText == null) {
          stmt.b.bindNull(23);
        } else {
          stmt.b.bindString(23, value.boostedText);
        }
        if (value.activeOutcomes == null) {
          stmt.b.bindNull(24);
        } else {
          stmt.b.bindString(24, value.activeOutcomes);
        }
        if (value.sportName == null) {
          stmt.b.bindNull(25);
        } else {
          stmt.b.bindString(25, value.sportName);
        }
        if (value.sBinomen == null) {
          stmt.b.bindNull(26);
        } else {
          stmt.b.bindString(26, value.sBinomen);
        }
        if (value.countryId == null) {
          stmt.b.bindNull(27);
        } else {
          stmt.b.bindString(27, value.countryId);
        }
        if (value.countryName == null) {
          stmt.b.bindNull(28);
        } else {
          stmt.b.bindString(28, value.countryName);
        }
        // Odds are stored as strings, as read from the model; callers parse them to floats.
        if (value.homeOdd == null) {
          stmt.b.bindNull(29);
        } else {
          stmt.b.bindString(29, value.homeOdd);
        }
        if (value.awayOdd == null) {
          stmt.b.bindNull(30);
        } else {
          stmt.b.bindString(30, value.awayOdd);
        }
        if (value.drawOdd == null) {
          stmt.b.bindNull(31);
        } else {
          stmt.b.bindString(31, value.drawOdd);
        }
      }
    };
    // The delete adapter keys only on match_id.
    this.__deletionAdapterOfMatch = new b.t.b_2<Match>(__db) {
      @Override
      public String b() {
        return "DELETE FROM `match_table` WHERE `match_id` = ?";
      }

      @Override
      public void d(b.v.a.f.e_2 stmt, Match value) {
        stmt.b.bindLong(1, (value.matchId));
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
  }

}
