/*
 * Click handler for one day-bar row that passes the row's DayBarItem and its bound position to the
 * activity's onTopBarItemClicked.
 */
package app.adapters;

import android.view.View;

public class DayBarClickListener implements View.OnClickListener{

    public final DayBarAdapter adapter;
    public final int position;

    public DayBarClickListener(DayBarAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.activity.onTopBarItemClicked(this.adapter.items.get(position), position);
    }
}
