package c.c.d.y;

// Stands in for FirebaseRemoteConfigSettings: the minimum fetch interval (there is no fetch to limit).
public class l {

    public final long minimumFetchInterval;

    public l(b_2 builder, Object unused) {
        minimumFetchInterval = builder.minimumFetchInterval;
    }

    public static class b_2 {
        /**
         * Defaults to 0 here, whereas Firebase's settings builder defaults to twelve hours.
         */
        public long minimumFetchInterval;

        public b_2 a(long seconds) {
            minimumFetchInterval = seconds;
            return this;
        }
    }
}
