/*
 * Renders each statistics section as one card. The first player in a section gets a large layout
 * with photo, position and the section heading, later players get compact rows, and a footer with
 * the section's action text closes the card. Each bind clears the card's container and inflates
 * fresh child views into it. Tapping a card resolves the section's action URL, adding a
 * "majorResource" query parameter when clickMajor is non-empty, and starts the resulting intent.
 */
package com.belravel.nba.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.leaders.LeagueStatsData;
import com.belravel.nba.mobile.statistics.data.StatisticsPlayer;
import com.belravel.nba.mobile.statistics.data.StatisticsSection;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.ru.bb.R;

import java.util.ArrayList;

public class LeagueLeadersAdapter extends RecyclerView.Adapter<LeagueLeadersAdapter.MyViewHolder> {

    /**
     * Source of the section heading, action text and action URL, read at bind and click time from
     * its statsSections list.
     */
    LeagueStatsData leagueStats;
    Context context;
    ArrayList<StatisticsSection> statisticsSectionList;
    /**
     * Scratch field reassigned on every bind to the bound section's players, so it only reflects
     * the most recently bound card.
     */
    ArrayList<StatisticsPlayer> statisticsPlayerList;
    /**
     * Optional value sent as the "majorResource" query parameter on clicks; null or empty means
     * the action URL is used unchanged.
     */
    private String clickMajor;

    public LeagueLeadersAdapter(Context context, LeagueStatsData leagueStats) {
        // Delegates with a null clickMajor, so cards open their action URLs without the extra
        // query parameter.
        this(context, leagueStats, null);
    }

    public LeagueLeadersAdapter(Context context, LeagueStatsData leagueStats, String clickMajor) {
        this.leagueStats = leagueStats;
        this.context = context;
        this.statisticsSectionList = new ArrayList<>();
        // Holds the same list object as leagueStats.statsSections, so the item count and the
        // heading, footer and click lookups by position all agree; leagueStats must not be null.
        this.statisticsSectionList = leagueStats.statsSections;
        this.clickMajor = clickMajor;
    }

    /**
     * Keeps only the container, because all player rows and the footer are rebuilt on each bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout containerLayout;

        public MyViewHolder(View view) {
            super(view);
            containerLayout = view.findViewById(R.id.leader_player_item_container);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.league_leaders_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        LinearLayout container = holder.containerLayout;
        // Recycled holders still carry the rows of the card they showed before, so without this
        // call rows from several sections would pile up in one card.
        container.removeAllViews();
        statisticsPlayerList = new ArrayList<>();
        statisticsPlayerList = statisticsSectionList.get(position).players;
        // Example: a section with 5 players gives one large card for index 0, four compact rows
        // ranked "2. " to "5. ", then the footer; a section with no players shows only the footer.
        for (int i = 0; i < statisticsPlayerList.size(); i++) {
            StatisticsPlayer player = statisticsPlayerList.get(i);
            if (i == 0) {
                // The leader gets the large card with photo, position and section heading
                View inflatedView = null;
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                inflatedView = inflater.inflate(R.layout.leader_first_ranked_player_item, null);
                ImageView playerImage = inflatedView.findViewById(R.id.leader_player_thumbnail);
                ImageView teamImage = inflatedView.findViewById(R.id.leader_first_team_logo);
                TextView playerName = inflatedView.findViewById(R.id.leader_first_player_name);
                TextView playerRank = inflatedView.findViewById(R.id.leader_first_player_rank);
                TextView playerStats = inflatedView.findViewById(R.id.leader_first_player_stat);
                TextView playerPosition = inflatedView.findViewById(R.id.leader_first_player_position);
                TextView playerStatsHeading = inflatedView.findViewById(R.id.leader_stats_heading);
                // The photo is requested only for a non-empty URL; otherwise the thumbnail keeps
                // what the freshly inflated layout defines.
                if (!TextUtils.isEmpty(player.imageUrl)) {
                    Picasso.get().load(player.imageUrl).into(playerImage);
                }
                // The team logo URL is built from the player's logo id with the ALT background,
                // and Picasso loads it asynchronously into the view.
                Picasso.get().load(LogoFactory.logoUrl(player.teamLogo, LogoFactory.BackgroundType.ALT)).into(teamImage);
                playerName.setText(player.name);
                // The rank is the list index plus one, so the leader always reads "1. ".
                playerRank.setText((i + 1) + ". ");
                playerStats.setText(player.player_stat);
                playerPosition.setText(player.position);
                playerStatsHeading.setText(leagueStats.statsSections.get(position).heading);
                container.addView(inflatedView);
            } else {
                View inflatedView = null;
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                inflatedView = inflater.inflate(R.layout.leader_top_five_player_item, null);
                TextView playerName = inflatedView.findViewById(R.id.leader_top_five_player_name);
                TextView playerRank = inflatedView.findViewById(R.id.leader_top_five_player_rank);
                TextView playerStats = inflatedView.findViewById(R.id.leader_top_five_player_stat);
                ImageView teamImage = inflatedView.findViewById(R.id.leader_top_five_team_logo);
                playerName.setText(player.name);
                playerRank.setText((i + 1) + ". ");
                playerStats.setText(player.player_stat);
                Picasso.get().load(LogoFactory.logoUrl(player.teamLogo, LogoFactory.BackgroundType.ALT)).into(teamImage);
                container.addView(inflatedView);
            }
        }
        // The footer is added after every player row, so it always sits at the bottom of the card.
        View actionFooterView = null;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        actionFooterView = inflater.inflate(R.layout.league_leaders_action_footer, null);
        TextView actionFooterTxt = actionFooterView.findViewById(R.id.leader_action_footer);
        actionFooterTxt.setText(leagueStats.statsSections.get(position).actionText);
        container.addView(actionFooterView);

        // The listener covers the whole container and is replaced on every bind; it looks up the
        // section by the position captured at that bind.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action URL is wrapped so the query parameter can be added before resolving.
                YCUrl ycUrl = new YCUrl(leagueStats.statsSections.get(position).actionUrl);
                if (!TextUtils.isEmpty(clickMajor)) {
                    ycUrl.setQueryParameter("majorResource", clickMajor);
                }
                // The resolver returns an intent instead of launching it, and that intent is
                // started here with the adapter's context.
                context.startActivity(YCUrlResolver.get().resolveUrl(ycUrl, context, URLResolver.LaunchType.DO_NOT_LAUNCH));
            }
        });
    }

    @Override
    public int getItemCount() {
        // One card per statistics section.
        return statisticsSectionList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself.
        return position;
    }
}
