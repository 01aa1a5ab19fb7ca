package c.c.b.b.a.x;

// Stands in for Mobile Ads' OnInitializationCompleteListener.
public interface c_2 {
    void a(b_2 status);
}
