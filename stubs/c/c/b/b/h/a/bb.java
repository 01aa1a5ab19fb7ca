package c.c.b.b.h.a;

import android.content.Context;

// Stands in for the Mobile Ads SDK's per-app setup run before initialisation; there is nothing to set up.
public class bb {

    public static bb b;

    public void a(Context context, String appId) {
    }
}
