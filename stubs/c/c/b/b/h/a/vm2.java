package c.c.b.b.h.a;

import android.content.Context;

// Stands in for the Mobile Ads SDK's task that warms up its ad instances after start; there are none here.
public class vm2 implements Runnable {

    public vm2(sm2 manager, Context context) {
    }

    @Override
    public void run() {
    }
}
