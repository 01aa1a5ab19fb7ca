package c.c.b.b.h.a;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;

import c.c.b.b.a.x.b_2;
import c.c.b.b.a.x.c_2;

// Stands in for the Mobile Ads SDK's MobileAdsSettingManager: starts the SDK once and tells the waiting listeners.
public class sm2 {

    private static sm2 instance;

    public final ArrayList<c_2> a = new ArrayList<>();
    public final Object b = new Object();
    public Client c_4;
    // Initialisation running (d) and finished (e).
    public boolean d;
    public boolean e;
    public b_2 h;

    public static synchronized sm2 e() {
        if (instance == null) {
            instance = new sm2();
        }
        return instance;
    }

    public b_2 a() {
        return new xm2(this);
    }

    public String b() {
        // The stand-in's version text.
        return "0.0.0";
    }

    public void d(Context context) {
        if (c_4 == null) {
            c_4 = new Client();
        }
    }

    // The callback the client calls once initialisation is done.
    public class a_2 {
        public a_2(Object unused) {
        }

        public void onInitializationComplete() {
            synchronized (b) {
                d = false;
                e = true;
                for (c_2 listener : a) {
                    listener.a(sm2.this.a());
                }
                a.clear();
            }
        }
    }

    // Stands in for the SDK's settings-manager service; there are no adapters and nothing is fetched.
    public static class Client {
        private a_2 callback;

        public void q1(a_2 callback) throws RemoteException {
            this.callback = callback;
        }

        public void w4(hb adapterCreator) throws RemoteException {
        }

        public void A0() throws RemoteException {
            callback.onInitializationComplete();
        }

        public void q6(String adUnitId, c.c.b.b.f.b_2<?> task) throws RemoteException {
            // The real service runs the task once it has loaded its ad settings; there are none to load.
        }
    }
}
