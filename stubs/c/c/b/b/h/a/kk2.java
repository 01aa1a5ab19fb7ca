package c.c.b.b.h.a;

// Stands in for the Mobile Ads SDK's client singleton and its flag reader.
public class kk2 {

    public static final kk2 j = new kk2();

    public final Flags f = new Flags();

    public static class Flags {
        public Boolean a(Boolean flag) {
            return flag;
        }
    }
}
