/*
 * Handles taps on a live match card's star: a tap on a followed card unfollows it, and a tap on an
 * unfollowed card follows it and schedules a wake-up broadcast to AlarmReceiver carrying the team
 * names and parentMatchId. The match is read from the adapter's list at the position captured when
 * LiveMatchAdapter bound the card. The holder's isFollowed flag is shared with that bind, which
 * resets it from the view model's favourites each time the card is bound.
 */
package app.adapters;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenvenix.soccer.R;
import com.zenvenix.soccer.utils.AlarmReceiver;

import app.config.ConfigStore;

public class FollowClickListener implements View.OnClickListener {
    public final LiveMatchAdapter adapter;
    public final LiveMatchAdapter.LiveMatchViewHolder holder;
    public final int position;

    public FollowClickListener(LiveMatchAdapter adapter, LiveMatchAdapter.LiveMatchViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        if (holder.isFollowed == true) {
            holder.isFollowed = false;
            // Unfollowing calls untrackMatch and following calls trackMatch; the holder flag and icon
            // flip in step.
            adapter.favourites.untrackMatch(adapter.matches.get(position).match);
            holder.followIcon.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.ic_star_icon));

        } else {
            holder.isFollowed = true;
            adapter.favourites.trackMatch(adapter.matches.get(position).match);
            holder.followIcon.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.ic_star_active));


            Intent intent = new Intent(adapter.activity, AlarmReceiver.class);
            // The action makes each match's intent distinct. PendingIntent matching ignores extras
            // and every alarm here uses request code 0, so following the same match again updates
            // its existing alarm instead of adding a second one.
            intent.setAction(adapter.matches.get(position).match.parentMatchId + "");
            intent.putExtra("home", adapter.matches.get(position).match.homeTeam);
            intent.putExtra("away", adapter.matches.get(position).match.awayTeam);
            intent.putExtra("parentMatchId", adapter.matches.get(position).match.parentMatchId);

            // Alarm time is start time minus 10 minutes (600,000 ms), in epoch milliseconds.
            long milliseconds = ConfigStore.parseTime(adapter.matches.get(position).match.startTime) - (10 * 60 * 1000);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(adapter.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) adapter.context.getSystemService(Context.ALARM_SERVICE);

            alarmManager.set(AlarmManager.RTC_WAKEUP, milliseconds, pendingIntent );



        }
    }
}
