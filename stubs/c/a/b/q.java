package c.a.b;

/**
 * Stands for Volley's Response as the shrunk build names it: b_2 is Response.Listener, a_2 is
 * Response.ErrorListener.
 */
public class q {

    public interface b_2 {
        void a(Object response);
    }

    public interface a_2 {
        void a(u error);
    }
}
