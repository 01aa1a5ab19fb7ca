package c.c.b.b.h.a;

// Stands in for the Mobile Ads SDK's mediation adapter creator; there are no adapters.
public class hb {
}
