package b.v.a.f;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Stands for androidx.sqlite's FrameworkSQLiteDatabase as the shrunk build names it: b is the
 * real database Room opened.
 */
public class a_2 implements b.v.a.b_2 {
    public final SupportSQLiteDatabase b;

    public a_2(SupportSQLiteDatabase b) {
        this.b = b;
    }
}
