package c.c.d.y;

import android.content.Context;

import java.util.concurrent.Executor;

import c.c.b.b.e.k;
import c.c.b.b.n.i;
import c.c.d.y.r.f_2;

// Stands in for FirebaseRemoteConfig: values are the in-app defaults, as there is no server to fetch from.
public class g {

    public final Context a;
    // The stand-in's work is instant, so its tasks run on the caller's thread.
    public final Executor c_4 = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };
    public final Defaults f = new Defaults();
    public l settings;

    public g(Context context) {
        a = context;
    }

    public String c(String key) {
        // No fetch ever activates anything, so the active value is the default (or "").
        f_2 defaults = f.container;
        return defaults == null ? "" : defaults.configs.optString(key, "");
    }

    public i<Boolean> a() {
        // Fetch and activate: there is no server, so nothing new is activated.
        return k.y(Boolean.FALSE);
    }

    // The defaults store (kept in memory only).
    public static class Defaults {
        public f_2 container;

        public i<f_2> c(f_2 container) {
            this.container = container;
            return k.y(container);
        }
    }
}
