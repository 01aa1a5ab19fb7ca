package b.t;

import android.content.Context;

import androidx.room.DatabaseConfiguration;

/**
 * Stands for Room's DatabaseConfiguration as the shrunk build names it: b is its context, c the
 * database name.
 */
public class a_2 {
    public final DatabaseConfiguration configuration;
    public final Context b;
    public final String c;

    public a_2(DatabaseConfiguration configuration) {
        this.configuration = configuration;
        this.b = configuration.context;
        this.c = configuration.name;
    }
}
