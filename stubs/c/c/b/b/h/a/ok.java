package c.c.b.b.h.a;

import android.os.Handler;
import android.os.Looper;

// Stands in for the Mobile Ads SDK's main-thread handler holder.
public class ok {

    public static final Handler b = new Handler(Looper.getMainLooper());
}
