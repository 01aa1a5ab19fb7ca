package c.c.d.y;

import android.content.Context;

import java.util.HashMap;

// Stands in for Firebase's RemoteConfigComponent: one remote config a namespace.
public class p {

    public final Context context;
    private final HashMap<String, g> configs = new HashMap<>();

    public p(Context context) {
        this.context = context;
    }

    public synchronized g b(String namespace) {
        g config = configs.get(namespace);
        if (config == null) {
            config = new g(context);
            configs.put(namespace, config);
        }
        return config;
    }
}
