package c.c.b.b.h.a;

import c.c.b.b.a.x.b_2;

// Stands in for the Mobile Ads SDK's initialisation status (ready, with no adapters).
public class xm2 implements b_2 {

    public xm2(sm2 manager) {
    }
}
