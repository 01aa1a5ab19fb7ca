package app.adapters;

import android.view.View;

/**
 * Forwards a top bar click to the activity with the item and its bind-time position.
 */
public class TopBarClickListener2 implements View.OnClickListener{

    public final TopBarAdapter2 adapter;
    public final int position;

    public TopBarClickListener2(TopBarAdapter2 adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.activity.onTopBarItemClicked(this.adapter.items.get(position), position);
    }
}
