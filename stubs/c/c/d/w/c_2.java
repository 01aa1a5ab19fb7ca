package c.c.d.w;

// Stands in for FirebasePerformance: the instance behind the traces; it sends nothing.
public class c_2 {

    private static final c_2 instance = new c_2();

    public static c_2 a() {
        return instance;
    }
}
