/*
 * Click listener that ignores its adapter argument and does nothing when clicked.
 */
package app.adapters;

import android.view.View;

public class EmptyClickListener implements View.OnClickListener  {
    public EmptyClickListener(CompetitionAdapter competitionAdapter) {
    }

    @Override
    public void onClick(View v) {

    }
}
