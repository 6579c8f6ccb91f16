/*
 * Feeds a RecyclerView with one game header row followed by one row per play, so position 0 is
 * always the header and position n shows plays.get(n-1). The header row uses a fixed view type,
 * while play rows use the ordinal of their play type as view type. HOME and AWAY rows therefore
 * get their own layouts and a team logo, and every other play type falls through to the neutral
 * layout. setData only stores references and logs; it does not notify the RecyclerView itself, and
 * until both box score and plays are set, binding leaves rows untouched.
 */
package com.belravel.nba.mobile.gamestats.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.belravel.common.android.util.DLog;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.gamestats.plays.data.Play;
import com.belravel.nba.mobile.gamestats.plays.data.Plays;
import com.belravel.nba.mobile.home.view.CurrentGamesView;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.ru.bb.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentaryRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Must stay different from every Play.PlayType ordinal, because play rows use ordinals as view
     * types and a clash would hand a play row the header holder.
     */
    private static final int TYPE_HEADER = 999;
    private BoxScoreData boxData;
    private Plays plays;

    public void setData(BoxScoreData boxData, Plays plays)
    {
        this.boxData = boxData;
        this.plays = plays;
        DLog.v("commentary item view count: "+getItemCount());
    }



    @Override
    public int getItemCount() {
        // The header row exists even without plays: null plays gives a count of 1, and 20 plays
        // gives 21.
        if(plays == null)
            return 1;
        return plays.size() + 1;
    }

    @Override
    public int getItemViewType(int position)
    {
        if (position == 0) {
            return TYPE_HEADER;
        }

        // Shifted by one for the header, so position 1 reads plays.get(0); plays is non-null here
        // because a null list yields only position 0.
        return plays.get(position-1).type.ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // create a new view

        if(viewType == TYPE_HEADER)
        {
            DLog.v("commentary create view holder for header");
            // The header reuses the game card view and holder from the current games list rather
            // than a layout of its own.
            View v = CurrentGamesView.getGameView(viewGroup.getContext());
            RecyclerView.ViewHolder vh = new CurrentGamesView.CurrentGamesViewHolder(v, CurrentGamesView.CurrentGamesViewHolder.Type.GAME);
            return vh;
        }

        // These checks mirror getItemViewType, which returns the play type ordinal for every
        // non-header row.
        if(viewType == Play.PlayType.HOME.ordinal())
        {
            DLog.v("commentary create view holder for home");
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.play_by_play_home_play,viewGroup,false);
            RecyclerView.ViewHolder vh = new PlayByPlayItemViewHolder(v);
            return vh;
        }
        if(viewType == Play.PlayType.AWAY.ordinal())
        {
            DLog.v("commentary create view holder for away");
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.play_by_play_away_play,viewGroup,false);
            RecyclerView.ViewHolder vh = new PlayByPlayItemViewHolder(v);
            return vh;
        }


        // Any view type that is neither the header nor HOME nor AWAY lands here.
        DLog.v("commentary create view holder for neutral");
        // Create new views
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.play_by_play_neutral_play,viewGroup,false);

        RecyclerView.ViewHolder vh = new PlayByPlayItemViewHolder(v);

        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position)
    {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        if(plays == null || boxData == null)
            return;

        // The header is detected by view type rather than position and is filled entirely from the
        // box score data.
        if(vh.getItemViewType() == TYPE_HEADER)
        {
            CurrentGamesView.CurrentGamesViewHolder holder = (CurrentGamesView.CurrentGamesViewHolder)vh;
            CurrentGamesView.addGameDetails(holder.topTextView.getContext(),holder,boxData);
            return;
        }


        // Same one-row offset as getItemViewType.
        Play play = plays.get(position-1);
        PlayByPlayItemViewHolder holder = (PlayByPlayItemViewHolder)vh;
        // Every play row gets its description, but only HOME and AWAY rows load a logo below.
        holder.description.setText(play.description);
        if(vh.getItemViewType() == Play.PlayType.HOME.ordinal())
        {
            // Home rows show the home team logo on the ALT background, loaded asynchronously by
            // Picasso into the recycled holder.
            Picasso.get()
                    .load(LogoFactory.logoUrl(boxData.homeTeam.logoId, LogoFactory.BackgroundType.ALT))
                    .into(holder.logo);
        }else if(vh.getItemViewType() == Play.PlayType.AWAY.ordinal())
        {
            Picasso.get()
                    .load(LogoFactory.logoUrl(boxData.awayTeam.logoId, LogoFactory.BackgroundType.ALT))
                    .into(holder.logo);
        }
    }

    /**
     * Looks up the logo and description views once per created row, so binding only sets their
     * contents.
     */
    private class PlayByPlayItemViewHolder extends RecyclerView.ViewHolder
    {
        public CircleImageView logo;
        public TextView description;

        public PlayByPlayItemViewHolder(View view)
        {
            super (view);
            this.logo = view.findViewById(R.id.play_logo);
            this.description = view.findViewById(R.id.play_description);
        }
    }
}
