package b.t;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Stands for Room's RoomOpenHelper as the shrunk build names it: Room creates, checks and opens
 * the schema through the delegate h.a_2.
 */
public class h extends RoomOpenHelper {

    public h(b.t.a_2 configuration, a_2 delegate, String identityHash, String legacyHash) {
        super(configuration.configuration, delegate, identityHash, legacyHash);
    }

    /**
     * Stands for RoomOpenHelper.Delegate: a creates the tables, b drops them, c and d run on
     * create and open, g checks the schema (throws IllegalStateException on a mismatch).
     */
    public abstract static class a_2 extends RoomOpenHelper.Delegate {

        public a_2(int version) {
            super(version);
        }

        public abstract void a(b.v.a.b_2 db);

        public abstract void b(b.v.a.b_2 db);

        public abstract void c(b.v.a.b_2 db);

        public abstract void d(b.v.a.b_2 db);

        public abstract void g(b.v.a.b_2 db);

        @Override
        protected void createAllTables(SupportSQLiteDatabase db) {
            a(new b.v.a.f.a_2(db));
        }

        @Override
        protected void dropAllTables(SupportSQLiteDatabase db) {
            b(new b.v.a.f.a_2(db));
        }

        @Override
        protected void onCreate(SupportSQLiteDatabase db) {
            c(new b.v.a.f.a_2(db));
        }

        @Override
        protected void onOpen(SupportSQLiteDatabase db) {
            d(new b.v.a.f.a_2(db));
        }

        @Override
        protected void validateMigration(SupportSQLiteDatabase db) {
            g(new b.v.a.f.a_2(db));
        }
    }
}
