package b.v.a;

/**
 * Stands for androidx.sqlite's SupportSQLiteDatabase as the shrunk build names it; the one
 * kind here is the framework database b.v.a.f.a_2, whose field b is the real database.
 */
public interface b_2 {
}
