package app.config;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The app's settings over the "odisoccer" preferences, and the start time conversions the cards
 * and alarms use.
 */
public class ConfigStore {
    public Context context;

    public ConfigStore(Context context) {
        this.context = context;
    }

    /**
     * The stored value, or "" when there is none, so callers can build URLs from it directly.
     */
    public String getString(String key) {
        // Reads the "odisoccer" preferences on every call. Nothing is cached here.
        return context.getSharedPreferences("odisoccer", Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * A start time such as "2024-05-03 13:05:00" as epoch milliseconds; 0 when it can't be read.
     */
    public static long parseTime(String startTime) {
        try {
            // A new format is made on each call because SimpleDateFormat instances are not
            // thread-safe. The string is read in the device's default time zone. A null string
            // throws NullPointerException, which is not caught.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(startTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The start time as a card shows it, e.g. "13:05"; "" when it can't be read.
     */
    public static String formatTime(String startTime) {
        try {
            // Parsing and formatting use the same zone, so the card shows the hour written in the
            // string.
            return new SimpleDateFormat("HH:mm", Locale.US)
                    .format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(startTime));
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }
}
