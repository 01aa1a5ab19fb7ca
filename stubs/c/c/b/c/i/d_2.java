package c.c.b.c.i;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Stands for Material's BottomSheetDialogFragment as the shrunk build names it: H/R are
 * onCreateView/onViewCreated, f is the arguments Bundle.
 */
public class d_2 extends BottomSheetDialogFragment {
    public Bundle f;

    public View H(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void R(View view, Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments come back from the saved state when the fragment is recreated.
        f = getArguments();
        return H(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        R(view, savedInstanceState);
    }

    public Context n() {
        return getContext();
    }

    public FragmentActivity j() {
        return getActivity();
    }

    public void b0(Bundle args) {
        setArguments(args);
        f = args;
    }

    public void h0(FragmentManager manager, String tag) {
        show(manager, tag);
    }
}
