package com.zenvenix.soccer.database;

import android.content.Context;

import b.t.f_2;
import b.t.h;

import app.database.AdvertDao;
import app.database.AdvertDaoImpl;
import app.database.MatchDao;
import app.database.MatchDaoImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Schema version 2 with two tables; the hashes passed below must match the schema, or opening the
 * database fails.
 */
public final class OdisoccerRomDatabase_Impl extends OdisoccerRomDatabase {
    public volatile MatchDao matchDao;

    public volatile AdvertDao advertDao;

    @Override
    public f_2 e() {
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        Map<String, Set<String>> _viewTables = Collections.emptyMap();
        // These are the tables watched for invalidation; a new table has to be listed here as
        // well.
        return new f_2(this, _shadowTablesMap, _viewTables, "match_table","adverts_table");
    }

    @Override
    public b.v.a.c_2 f(b.t.a_2 configuration) {
        h _openHelper = new h(configuration, new h.a_2(2) {
            @Override
            public void a(b.v.a.b_2 db) {
                ((b.v.a.f.a_2) db).b.execSQL("CREATE TABLE IF NOT EXISTS `match_table` (`match_id` INTEGER NOT NULL, `hr` INTEGER NOT NULL, `game_id` INTEGER NOT NULL, `competition_id` INTEGER NOT NULL, `b_status` INTEGER NOT NULL, `sport_id` INTEGER NOT NULL, `status` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `prioritize` INTEGER NOT NULL, `match_total` INTEGER NOT NULL, `side_bets` INTEGER NOT NULL, `boosted` INTEGER NOT NULL, `parent_match_id` INTEGER NOT NULL, `home_team` TEXT, `away_team` TEXT, `start_time` TEXT, `periodic_time` TEXT, `diff` TEXT, `competition_name` TEXT, `c_binomen` TEXT, `status_desc` TEXT, `result` TEXT, `boosted_text` TEXT, `active_outcomes` TEXT, `sport_name` TEXT, `s_binomen` TEXT, `country_id` TEXT, `country_name` TEXT, `homeOdd` TEXT, `awayOdd` TEXT, `drawOdd` TEXT, PRIMARY KEY(`match_id`))");
                ((b.v.a.f.a_2) db).b.execSQL("CREATE TABLE IF NOT EXISTS `adverts_table` (`id` INTEGER NOT NULL, `status` INTEGER NOT NULL, `add_location` INTEGER NOT NULL, `call_back_url` TEXT, `image_link` TEXT, PRIMARY KEY(`id`))");
                ((b.v.a.f.a_2) db).b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                ((b.v.a.f.a_2) db).b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"119fcb272c75330d3bd7bb429e276b73\")");
            }

            // Drops both tables, used when a schema must be rebuilt from scratch and the stored
            // data is thrown away.
            @Override
            public void b(b.v.a.b_2 db) {
                ((b.v.a.f.a_2) db).b.execSQL("DROP TABLE IF EXISTS `match_table`");
                ((b.v.a.f.a_2) db).b.execSQL("DROP TABLE IF EXISTS `adverts_table`");
            }

            @Override
            public void c(b.v.a.b_2 db) {
                if (OdisoccerRomDatabase_Impl.this.g_3 != null) {
                    int _size = OdisoccerRomDatabase_Impl.this.g_3.size();
                    for (int _i = 0; _i < _size; _i++) {
                        OdisoccerRomDatabase_Impl.this.g_3.get(_i).getClass();
                    }
                }
            }

            @Override
            public void d(b.v.a.b_2 db) {
                // The open database is stored before the callbacks below run, so they can already
                // use it.
                OdisoccerRomDatabase_Impl.this.a = db;
                OdisoccerRomDatabase_Impl.this.i(db);
                if (OdisoccerRomDatabase_Impl.this.g_3 != null) {
                    int _size = OdisoccerRomDatabase_Impl.this.g_3.size();
                    for (int _i = 0; _i < _size; _i++) {
                        OdisoccerRomDatabase_Impl.this.g_3.get(_i).a(db);
                    }
                }
            }

            // Compares the actual schema with the expected columns, types, nullability and
            // primary-key positions, and throws on any mismatch, for example after a migration
            // that leaves a column out.
            @Override
            public void g(b.v.a.b_2 db) {
                // 31 columns; this map has to match the CREATE TABLE statement above exactly.
                final HashMap<String, b.t.l.b_2.a_2> _columnsMatchTable = new HashMap<String, b.t.l.b_2.a_2>(31);
                _columnsMatchTable.put("match_id", new b.t.l.b_2.a_2("match_id", "INTEGER", true, 1));
                _columnsMatchTable.put("hr", new b.t.l.b_2.a_2("hr", "INTEGER", true, 0));
                _columnsMatchTable.put("game_id", new b.t.l.b_2.a_2("game_id", "INTEGER", true, 0));
                _columnsMatchTable.put("competition_id", new b.t.l.b_2.a_2("competition_id", "INTEGER", true, 0));
                _columnsMatchTable.put("b_status", new b.t.l.b_2.a_2("b_status", "INTEGER", true, 0));
                _columnsMatchTable.put("sport_id", new b.t.l.b_2.a_2("sport_id", "INTEGER", true, 0));
                _columnsMatchTable.put("status", new b.t.l.b_2.a_2("status", "INTEGER", true, 0));
                _columnsMatchTable.put("priority", new b.t.l.b_2.a_2("priority", "INTEGER", true, 0));
                _columnsMatchTable.put("prioritize", new b.t.l.b_2.a_2("prioritize", "INTEGER", true, 0));
                _columnsMatchTable.put("match_total", new b.t.l.b_2.a_2("match_total", "INTEGER", true, 0));
                _columnsMatchTable.put("side_bets", new b.t.l.b_2.a_2("side_bets", "INTEGER", true, 0));
                _columnsMatchTable.put("boosted", new b.t.l.b_2.a_2("boosted", "INTEGER", true, 0));
                _columnsMatchTable.put("parent_match_id", new b.t.l.b_2.a_2("parent_match_id", "INTEGER", true, 0));
                _columnsMatchTable.put("home_team", new b.t.l.b_2.a_2("home_team", "TEXT", false, 0));
                _columnsMatchTable.put("away_team", new b.t.l.b_2.a_2("away_team", "TEXT", false, 0));
                _columnsMatchTable.put("start_time", new b.t.l.b_2.a_2("start_time", "TEXT", false, 0));
                _columnsMatchTable.put("periodic_time", new b.t.l.b_2.a_2("periodic_time", "TEXT", false, 0));
                _columnsMatchTable.put("diff", new b.t.l.b_2.a_2("diff", "TEXT", false, 0));
                _columnsMatchTable.put("competition_name", new b.t.l.b_2.a_2("competition_name", "TEXT", false, 0));
                _columnsMatchTable.put("c_binomen", new b.t.l.b_2.a_2("c_binomen", "TEXT", false, 0));
                _columnsMatchTable.put("status_desc", new b.t.l.b_2.a_2("status_desc", "TEXT", false, 0));
                _columnsMatchTable.put("result", new b.t.l.b_2.a_2("result", "TEXT", false, 0));
                _columnsMatchTable.put("boosted_text", new b.t.l.b_2.a_2("boosted_text", "TEXT", false, 0));
                _columnsMatchTable.put("active_outcomes", new b.t.l.b_2.a_2("active_outcomes", "TEXT", false, 0));
                _columnsMatchTable.put("sport_name", new b.t.l.b_2.a_2("sport_name", "TEXT", false, 0));
                _columnsMatchTable.put("s_binomen", new b.t.l.b_2.a_2("s_binomen", "TEXT", false, 0));
                _columnsMatchTable.put("country_id", new b.t.l.b_2.a_2("country_id", "TEXT", false, 0));
                _columnsMatchTable.put("country_name", new b.t.l.b_2.a_2("country_name", "TEXT", false, 0));
                _columnsMatchTable.put("homeOdd", new b.t.l.b_2.a_2("homeOdd", "TEXT", false, 0));
                _columnsMatchTable.put("awayOdd", new b.t.l.b_2.a_2("awayOdd", "TEXT", false, 0));
                _columnsMatchTable.put("drawOdd", new b.t.l.b_2.a_2("drawOdd", "TEXT", false, 0));
                final HashSet<b.t.l.b_2.b_3> _indicesMatchTable = new HashSet<b.t.l.b_2.b_3>(0);
                final HashSet<b.t.l.b_2.d_2> _foreignKeysMatchTable = new HashSet<b.t.l.b_2.d_2>(0);
                final b.t.l.b_2 _infoMatchTable = new b.t.l.b_2("match_table", _columnsMatchTable, _indicesMatchTable, _foreignKeysMatchTable);
                final b.t.l.b_2 _existingMatchTable = b.t.l.b_2.a(db, "match_table");
                // Columns, indices and foreign keys all take part in the comparison, so an extra
                // index also counts as a mismatch.
                if (!_infoMatchTable.equals(_existingMatchTable)) {
                    throw new IllegalStateException("Migration didn't properly handle match_table(com.zenvenix.soccer.models.Match).\n"
                            + " Expected:\n" + _infoMatchTable + "\n"
                            + " Found:\n" + _existingMatchTable);
                }
                final HashMap<String, b.t.l.b_2.a_2> _columnsAdvertsTable = new HashMap<String, b.t.l.b_2.a_2>(5);
                _columnsAdvertsTable.put("id", new b.t.l.b_2.a_2("id", "INTEGER", true, 1));
                _columnsAdvertsTable.put("status", new b.t.l.b_2.a_2("status", "INTEGER", true, 0));
                _columnsAdvertsTable.put("add_location", new b.t.l.b_2.a_2("add_location", "INTEGER", true, 0));
                _columnsAdvertsTable.put("call_back_url", new b.t.l.b_2.a_2("call_back_url", "TEXT", false, 0));
                _columnsAdvertsTable.put("image_link", new b.t.l.b_2.a_2("image_link", "TEXT", false, 0));
                final HashSet<b.t.l.b_2.b_3> _indicesAdvertsTable = new HashSet<b.t.l.b_2.b_3>(0);
                final HashSet<b.t.l.b_2.d_2> _foreignKeysAdvertsTable = new HashSet<b.t.l.b_2.d_2>(0);
                final b.t.l.b_2 _infoAdvertsTable = new b.t.l.b_2("adverts_table", _columnsAdvertsTable, _indicesAdvertsTable, _foreignKeysAdvertsTable);
                final b.t.l.b_2 _existingAdvertsTable = b.t.l.b_2.a(db, "adverts_table");
                if (!_infoAdvertsTable.equals(_existingAdvertsTable)) {
                    throw new IllegalStateException("Migration didn't properly handle adverts_table(com.zenvenix.soccer.models.Adverts).\n"
                            + " Expected:\n" + _infoAdvertsTable + "\n"
                            + " Found:\n" + _existingAdvertsTable);
                }
            }
        }, "119fcb272c75330d3bd7bb429e276b73", "a9b29e3c83f92117e3a6b38d3e0acf93");
        Context context = configuration.b;
        String name = configuration.c;
        // Without a context the open helper cannot locate the database file.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        return new b.v.a.f.b_2(context, name, _openHelper);
    }

    /**
     * Creates the DAO lazily, once per database, using double-checked locking on this.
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
