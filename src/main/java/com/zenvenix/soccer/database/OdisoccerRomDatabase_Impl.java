/*
 * Concrete Room database behind OdisoccerRomDatabase. createOpenHelper wires a RoomOpenHelper
 * whose delegate, for schema version 2, creates the match and advert tables. The delegate can drop
 * those tables and checks their columns after a migration. On open, the database is stored and the
 * invalidation tracker is started before any registered callbacks run. The two DAOs are each
 * created once, on first request, under a lock on this object.
 */
package com.zenvenix.soccer.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import app.database.AdvertDao;
import app.database.AdvertDaoImpl;
import app.database.MatchDao;
import app.database.MatchDaoImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class OdisoccerRomDatabase_Impl extends OdisoccerRomDatabase {
    /**
     * Null until the first matchDao() call; volatile so the unlocked read sees a fully built DAO.
     */
    public volatile MatchDao matchDao;

    /**
     * Null until the first advertDao() call; volatile for the same reason as matchDao.
     */
    public volatile AdvertDao advertDao;

    /**
     * Tracks only match_table and adverts_table, with no shadow tables or views. Observers of
     * queries on either table are told when it changes.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        Map<String, Set<String>> _viewTables = Collections.emptyMap();
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "match_table","adverts_table");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 2 is the schema version. A stored database at another version goes through migration, or
        // is dropped and recreated when getDatabase's destructive fallback applies.
        RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // match_id is the primary key. Every INTEGER column is NOT NULL and every TEXT
                // column may be null, 31 columns in all.
                db.execSQL("CREATE TABLE IF NOT EXISTS `match_table` (`match_id` INTEGER NOT NULL, `hr` INTEGER NOT NULL, `game_id` INTEGER NOT NULL, `competition_id` INTEGER NOT NULL, `b_status` INTEGER NOT NULL, `sport_id` INTEGER NOT NULL, `status` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `prioritize` INTEGER NOT NULL, `match_total` INTEGER NOT NULL, `side_bets` INTEGER NOT NULL, `boosted` INTEGER NOT NULL, `parent_match_id` INTEGER NOT NULL, `home_team` TEXT, `away_team` TEXT, `start_time` TEXT, `periodic_time` TEXT, `diff` TEXT, `competition_name` TEXT, `c_binomen` TEXT, `status_desc` TEXT, `result` TEXT, `boosted_text` TEXT, `active_outcomes` TEXT, `sport_name` TEXT, `s_binomen` TEXT, `country_id` TEXT, `country_name` TEXT, `homeOdd` TEXT, `awayOdd` TEXT, `drawOdd` TEXT, PRIMARY KEY(`match_id`))");
                // Five columns, with id as the primary key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `adverts_table` (`id` INTEGER NOT NULL, `status` INTEGER NOT NULL, `add_location` INTEGER NOT NULL, `call_back_url` TEXT, `image_link` TEXT, PRIMARY KEY(`id`))");
                // The master table stores an identity hash; on later opens the helper compares it
                // with the hash passed below to detect a changed schema.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"119fcb272c75330d3bd7bb429e276b73\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only the two entity tables are dropped; room_master_table stays.
                db.execSQL("DROP TABLE IF EXISTS `match_table`");
                db.execSQL("DROP TABLE IF EXISTS `adverts_table`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // mCallbacks is null when no callback was registered on the builder, so the loop
                // is skipped.
                if (OdisoccerRomDatabase_Impl.this.mCallbacks != null) {
                    int _size = OdisoccerRomDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        OdisoccerRomDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Order matters: the database is stored and the tracker initialized before user
                // onOpen callbacks run, so they see a database that is ready for tracking.
                OdisoccerRomDatabase_Impl.this.mDatabase = db;
                OdisoccerRomDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (OdisoccerRomDatabase_Impl.this.mCallbacks != null) {
                    int _size = OdisoccerRomDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        OdisoccerRomDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void validateMigration(SupportSQLiteDatabase db) {
                // Capacity 31, one slot per column. In each Column, the boolean is NOT NULL and
                // the last argument is the primary-key position: 1 for match_id, 0 for the rest.
                final HashMap<String, TableInfo.Column> _columnsMatchTable = new HashMap<String, TableInfo.Column>(31);
                _columnsMatchTable.put("match_id", new TableInfo.Column("match_id", "INTEGER", true, 1));
                _columnsMatchTable.put("hr", new TableInfo.Column("hr", "INTEGER", true, 0));
                _columnsMatchTable.put("game_id", new TableInfo.Column("game_id", "INTEGER", true, 0));
                _columnsMatchTable.put("competition_id", new TableInfo.Column("competition_id", "INTEGER", true, 0));
                _columnsMatchTable.put("b_status", new TableInfo.Column("b_status", "INTEGER", true, 0));
                _columnsMatchTable.put("sport_id", new TableInfo.Column("sport_id", "INTEGER", true, 0));
                _columnsMatchTable.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
                _columnsMatchTable.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0));
                _columnsMatchTable.put("prioritize", new TableInfo.Column("prioritize", "INTEGER", true, 0));
                _columnsMatchTable.put("match_total", new TableInfo.Column("match_total", "INTEGER", true, 0));
                _columnsMatchTable.put("side_bets", new TableInfo.Column("side_bets", "INTEGER", true, 0));
                _columnsMatchTable.put("boosted", new TableInfo.Column("boosted", "INTEGER", true, 0));
                _columnsMatchTable.put("parent_match_id", new TableInfo.Column("parent_match_id", "INTEGER", true, 0));
                _columnsMatchTable.put("home_team", new TableInfo.Column("home_team", "TEXT", false, 0));
                _columnsMatchTable.put("away_team", new TableInfo.Column("away_team", "TEXT", false, 0));
                _columnsMatchTable.put("start_time", new TableInfo.Column("start_time", "TEXT", false, 0));
                _columnsMatchTable.put("periodic_time", new TableInfo.Column("periodic_time", "TEXT", false, 0));
                _columnsMatchTable.put("diff", new TableInfo.Column("diff", "TEXT", false, 0));
                _columnsMatchTable.put("competition_name", new TableInfo.Column("competition_name", "TEXT", false, 0));
                _columnsMatchTable.put("c_binomen", new TableInfo.Column("c_binomen", "TEXT", false, 0));
                _columnsMatchTable.put("status_desc", new TableInfo.Column("status_desc", "TEXT", false, 0));
                _columnsMatchTable.put("result", new TableInfo.Column("result", "TEXT", false, 0));
                _columnsMatchTable.put("boosted_text", new TableInfo.Column("boosted_text", "TEXT", false, 0));
                _columnsMatchTable.put("active_outcomes", new TableInfo.Column("active_outcomes", "TEXT", false, 0));
                _columnsMatchTable.put("sport_name", new TableInfo.Column("sport_name", "TEXT", false, 0));
                _columnsMatchTable.put("s_binomen", new TableInfo.Column("s_binomen", "TEXT", false, 0));
                _columnsMatchTable.put("country_id", new TableInfo.Column("country_id", "TEXT", false, 0));
                _columnsMatchTable.put("country_name", new TableInfo.Column("country_name", "TEXT", false, 0));
                _columnsMatchTable.put("homeOdd", new TableInfo.Column("homeOdd", "TEXT", false, 0));
                _columnsMatchTable.put("awayOdd", new TableInfo.Column("awayOdd", "TEXT", false, 0));
                _columnsMatchTable.put("drawOdd", new TableInfo.Column("drawOdd", "TEXT", false, 0));
                final HashSet<TableInfo.Index> _indicesMatchTable = new HashSet<TableInfo.Index>(0);
                final HashSet<TableInfo.ForeignKey> _foreignKeysMatchTable = new HashSet<TableInfo.ForeignKey>(0);
                final TableInfo _infoMatchTable = new TableInfo("match_table", _columnsMatchTable, _foreignKeysMatchTable, _indicesMatchTable);
                // Reads the table's actual columns, foreign keys and indices from the open
                // database.
                final TableInfo _existingMatchTable = TableInfo.read(db, "match_table");
                // Any difference from the expected shape, such as a missing column or a changed
                // nullability, fails the open with both descriptions in the message.
                if (!_infoMatchTable.equals(_existingMatchTable)) {
                    throw new IllegalStateException("Migration didn't properly handle match_table(com.zenvenix.soccer.models.Match).\n"
                            + " Expected:\n" + _infoMatchTable + "\n"
                            + " Found:\n" + _existingMatchTable);
                }
                // Same check for adverts_table: five columns, with id as primary-key position 1.
                final HashMap<String, TableInfo.Column> _columnsAdvertsTable = new HashMap<String, TableInfo.Column>(5);
                _columnsAdvertsTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsAdvertsTable.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
                _columnsAdvertsTable.put("add_location", new TableInfo.Column("add_location", "INTEGER", true, 0));
                _columnsAdvertsTable.put("call_back_url", new TableInfo.Column("call_back_url", "TEXT", false, 0));
                _columnsAdvertsTable.put("image_link", new TableInfo.Column("image_link", "TEXT", false, 0));
                final HashSet<TableInfo.Index> _indicesAdvertsTable = new HashSet<TableInfo.Index>(0);
                final HashSet<TableInfo.ForeignKey> _foreignKeysAdvertsTable = new HashSet<TableInfo.ForeignKey>(0);
                final TableInfo _infoAdvertsTable = new TableInfo("adverts_table", _columnsAdvertsTable, _foreignKeysAdvertsTable, _indicesAdvertsTable);
                final TableInfo _existingAdvertsTable = TableInfo.read(db, "adverts_table");
                if (!_infoAdvertsTable.equals(_existingAdvertsTable)) {
                    throw new IllegalStateException("Migration didn't properly handle adverts_table(com.zenvenix.soccer.models.Adverts).\n"
                            + " Expected:\n" + _infoAdvertsTable + "\n"
                            + " Found:\n" + _existingAdvertsTable);
                }
            }
        }, "119fcb272c75330d3bd7bb429e276b73", "a9b29e3c83f92117e3a6b38d3e0acf93");
        Context context = configuration.context;
        String name = configuration.name;
        // Fails early if the configuration has no context, before any helper is built.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // Backed by the platform SQLite helper. The file name comes from configuration.name, which
        // getDatabase sets to "odisoccer_database".
        return new FrameworkSQLiteOpenHelperFactory().create(
                SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(_openHelper).build());
    }

    @Override
    public void clearAllTables() {
        // The app never clears its tables.
        throw new UnsupportedOperationException();
    }

    /**
     * Double-checked locking: the fast path returns without locking once the DAO exists, and the
     * locked recheck stops two threads from each building one.
     */
    @Override
    public MatchDao matchDao() {
        if (matchDao != null) {
            return matchDao;
        } else {
            synchronized(this) {
                if(matchDao == null) {
                    matchDao = new MatchDaoImpl(this);
                }
                return matchDao;
            }
        }
    }

    /**
     * Same lazy, locked, single creation as matchDao, using the same lock on this database.
     */
    @Override
    public AdvertDao advertDao() {
        if (advertDao != null) {
            return advertDao;
        } else {
            synchronized(this) {
                if(advertDao == null) {
                    advertDao = new AdvertDaoImpl(this);
                }
                return advertDao;
            }
        }
    }
}
