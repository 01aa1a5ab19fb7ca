package c.c.d;

import android.app.ActivityThread;
import android.app.Application;

import c.c.d.y.p;

// Stands in for FirebaseApp: the app's Firebase instance that hands out components (here only remote config).
public class c_2 {

    private static c_2 instance;

    public final Application context;
    public final Components d = new Components();

    public c_2(Application context) {
        this.context = context;
    }

    /**
     * FirebaseApp.getInstance throws before initialization; this stub instead makes an instance on
     * demand.
     */
    public static synchronized c_2 b() {
        // The real SDK is handed the context by its start-up provider; the stand-in takes the running
        // application. One instance a process, and each Robolectric test brings a new application.
        Application application = ActivityThread.currentApplication();
        if (instance == null || instance.context != application) {
            instance = new c_2(application);
        }
        return instance;
    }

    public void a() {
        // The real SDK checks here that the app was not deleted; a stand-in app never is.
    }

    public class Components {
        private p remoteConfig;

        public synchronized <T> T a(Class<T> type) {
            if (type != p.class) {
                throw new IllegalArgumentException("No stand-in component " + type.getName());
            }
            if (remoteConfig == null) {
                remoteConfig = new p(context);
            }
            return type.cast(remoteConfig);
        }
    }
}
