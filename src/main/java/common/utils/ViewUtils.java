package common.utils;

import android.widget.ProgressBar;

/**
 * Odds on progress bars, and string joining.
 */
public class ViewUtils {
    // Odds are put on the bars in hundredths, so 2.35 of a 5.0 max still fills 47%.
    public static final int SCALE = 100;

    /**
     * A null max throws on unboxing.
     */
    public static void setProgressMax(Float max, ProgressBar progressBar) {
        // Rounding, not truncating, keeps a float product just under a whole number, such as
        // 234.99998, from losing a hundredth.
        progressBar.setMax(Math.round(max * SCALE));
    }

    public static void setProgressValue(Float value, ProgressBar progressBar) {
        int progress = Math.round(value * SCALE);
        // ProgressBar clamps progress to its max, and some callers set the value before the max:
        // the max is raised first so the value is kept until the real max is set.
        if (progress > progressBar.getMax()) {
            progressBar.setMax(progress);
        }
        progressBar.setProgress(progress);
    }

    /**
     * A null part is appended as "null"; no parts gives an empty string.
     */
    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
