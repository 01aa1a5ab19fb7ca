package b.i.b;

import android.content.Context;

import androidx.room.Room;

/**
 * Stands for Room's Room.databaseBuilder as the shrunk build names it.
 */
public class b_2 {
    public static b.t.g.a_2 z(Context context, Class<? extends b.t.g> klass, String name) {
        return new b.t.g.a_2(Room.databaseBuilder(context, klass, name));
    }
}
