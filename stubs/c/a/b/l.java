package c.a.b;

/**
 * Stands for Volley's NetworkResponse as the shrunk build names it: a is the body bytes.
 */
public class l {
    public final byte[] a;

    public l(byte[] a) {
        this.a = a;
    }
}
