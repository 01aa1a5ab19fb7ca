package b.t;

import android.database.Cursor;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.List;

/**
 * Stands for Room's RoomDatabase as the shrunk build names it: a is the open database, d the
 * invalidation tracker, g_3 the callbacks; e() and f() are createInvalidationTracker and
 * createOpenHelper of the generated _Impl.
 */
public abstract class g extends RoomDatabase {
    public volatile b.v.a.b_2 a;
    // Set from createInvalidationTracker, which Room's constructor calls: no initialiser, or it
    // would be cleared again after super() returns.
    public f_2 d;
    public List<b_2> g_3;

    public abstract f_2 e();

    public abstract b.v.a.c_2 f(b.t.a_2 configuration);

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        d = e();
        return d;
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration config) {
        return f(new b.t.a_2(config));
    }

    @Override
    public void clearAllTables() {
        // The app never clears its tables; Room's generated code would list them here.
        throw new UnsupportedOperationException();
    }

    /** Called from onOpen: Room reads mDatabase to tell the tracker the database is open. */
    public void i(b.v.a.b_2 db) {
        SupportSQLiteDatabase database = ((b.v.a.f.a_2) db).b;
        mDatabase = database;
        internalInitInvalidationTracker(database);
    }

    public Cursor k(i query) {
        return query(query.query);
    }

    /** Stands for RoomDatabase.Callback. */
    public abstract static class b_2 {
        public abstract void a(b.v.a.b_2 db);
    }

    /**
     * Stands for RoomDatabase.Builder: h allows queries on the main thread, i requires a
     * migration between versions (false: an older schema is dropped and made again), j allows
     * the same on a downgrade.
     */
    public static class a_2 {
        public final RoomDatabase.Builder<? extends g> builder;
        public boolean h;
        public boolean i = true;
        public boolean j;

        public a_2(RoomDatabase.Builder<? extends g> builder) {
            this.builder = builder;
        }

        public g b() {
            if (h) {
                builder.allowMainThreadQueries();
            }
            // The downgrade call sets Room's require-migration flag again, so it goes first.
            if (j) {
                builder.fallbackToDestructiveMigrationOnDowngrade();
            }
            if (!i) {
                builder.fallbackToDestructiveMigration();
            }
            return builder.build();
        }
    }
}
