package b.v.a;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Stands for androidx.sqlite's SupportSQLiteOpenHelper as the shrunk build names it.
 */
public interface c_2 extends SupportSQLiteOpenHelper {
}
