package b.t;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Stands for Room's EntityDeletionOrUpdateAdapter as the shrunk build names it: b() is the
 * delete or update SQL, d() binds the row's key; Room's handle(item) runs it.
 */
public abstract class b_2<T> extends EntityDeletionOrUpdateAdapter<T> {

    public b_2(g database) {
        super(database);
    }

    public abstract String b();

    public abstract void d(b.v.a.f.e_2 stmt, T item);

    @Override
    protected String createQuery() {
        return b();
    }

    @Override
    protected void bind(SupportSQLiteStatement stmt, T item) {
        d(new b.v.a.f.e_2(stmt), item);
    }
}
