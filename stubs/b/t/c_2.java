package b.t;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Stands for Room's EntityInsertionAdapter as the shrunk build names it: b() is the insert SQL,
 * d() binds one row; Room's insert(item) runs it.
 */
public abstract class c_2 extends EntityInsertionAdapter<Object> {

    public c_2(g database) {
        super(database);
    }

    public abstract String b();

    public abstract void d(b.v.a.f.e_2 stmt, Object item);

    @Override
    protected String createQuery() {
        return b();
    }

    @Override
    protected void bind(SupportSQLiteStatement stmt, Object item) {
        d(new b.v.a.f.e_2(stmt), item);
    }
}
