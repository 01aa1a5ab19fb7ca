package c.c.d.y;

import java.util.concurrent.Callable;

// Stands in for the remote config task (setConfigSettingsAsync's callable) that applies new settings.
public class e_2 implements Callable<Void> {

    public final g config;
    public final l settings;

    public e_2(g config, l settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.settings = settings;
        return null;
    }
}
