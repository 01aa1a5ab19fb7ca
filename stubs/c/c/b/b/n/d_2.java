package c.c.b.b.n;

// Stands in for Play services' OnCompleteListener.
public interface d_2<T> {
    void a(i<T> task);
}
