package c.c.b.b.h.a;

import c.c.b.b.a.x.c_2;

// Stands in for the Mobile Ads SDK's task that tells one listener the initialisation status.
public class um2 implements Runnable {

    public final sm2 manager;
    public final c_2 listener;

    public um2(sm2 manager, c_2 listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(manager.h);
    }
}
