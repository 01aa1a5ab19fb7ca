package c.c.b.b.h.a;

import android.content.Context;

// Stands in for the Mobile Ads SDK's flags; with no flag server they keep their defaults.
public class d0 {

    // Initialisation reports through the SDK's own callback.
    public static final Boolean G2 = Boolean.TRUE;

    public static void a(Context context) {
        // The real SDK loads server flags here.
    }
}
