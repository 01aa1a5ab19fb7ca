package c.c.b.b.f;

// Stands in for Play services' ObjectWrapper: an object handed across to a service.
public class b_2<T> {

    public final T a;

    public b_2(T a) {
        this.a = a;
    }
}
