package c.e;

// Stands in for the OneSignal task that clears the app's push notifications: the stand-in shows none, so none is cleared.
public class k2 implements Runnable {

    @Override
    public void run() {
    }
}
