package c.c.b.b.a.x;

// Stands in for Mobile Ads' InitializationStatus.
public interface b_2 {
}
