package b.v.a.f;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Stands for androidx.sqlite's FrameworkSQLiteStatement as the shrunk build names it: b is the
 * real statement the adapters bind.
 */
public class e_2 {
    public final SupportSQLiteStatement b;

    public e_2(SupportSQLiteStatement b) {
        this.b = b;
    }
}
