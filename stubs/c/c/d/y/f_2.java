package c.c.d.y;

import c.c.b.b.e.k;
import c.c.b.b.n.i;

// Stands in for the step setDefaultsAsync chains after storing the defaults: it ends the task with no result.
public final class f_2 implements i.Continuation<c.c.d.y.r.f_2, Void> {

    public static final f_2 a = new f_2();

    @Override
    public i<Void> a(c.c.d.y.r.f_2 container) {
        return k.y(null);
    }
}
