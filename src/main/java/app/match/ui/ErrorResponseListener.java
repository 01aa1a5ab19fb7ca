package app.match.ui;

import android.widget.Toast;

import c.a.b.q;
import c.a.b.u;
import app.listener.ErrorMessage;

public class ErrorResponseListener implements q.a_2 {
    public final MatchDetailFragment fragment;
    public ErrorResponseListener(MatchDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(u error) {
        // Turns the network error into a message and shows it as a long toast on the fragment's
        // context.
        String message = ErrorMessage.of(error);
        Toast.makeText(fragment.n(), message, Toast.LENGTH_LONG).show();

    }
}
