package b.t;

import androidx.room.RoomSQLiteQuery;

/**
 * Stands for Room's RoomSQLiteQuery as the shrunk build names it: i() releases it to Room's
 * pool.
 */
public class i {
    public final RoomSQLiteQuery query;

    public i(RoomSQLiteQuery query) {
        this.query = query;
    }

    public static i acquire(String sql, int argCount) {
        return new i(RoomSQLiteQuery.acquire(sql, argCount));
    }

    public void i() {
        query.release();
    }
}
