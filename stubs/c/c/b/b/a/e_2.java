package c.c.b.b.a;

// Stands in for Mobile Ads' AdRequest and its builder (a_2).
public class e_2 {

    public e_2(a_2 builder, Object unused) {
    }

    public static class a_2 {
    }
}
