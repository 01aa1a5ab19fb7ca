/*
 * Forwards a tap on a top bar card to the activity's onTopBarItemClicked, passing the item and the
 * position captured when the card was bound.
 */
package app.adapters;

import android.view.View;

public class TopBarClickListener implements View.OnClickListener  {
    public final TopBarAdapter adapter;
    public final int position;

    public TopBarClickListener(final TopBarAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.adapter.activity.onTopBarItemClicked(adapter.items.get(this.position),this.position);
    }
}
