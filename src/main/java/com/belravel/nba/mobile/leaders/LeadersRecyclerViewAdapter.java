package com.belravel.nba.mobile.leaders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belravel.nba.mobile.player.ScrollablePlayerActivity;
import com.belravel.nba.mobileapp.databinding.LeadersPlayerViewBinding;
import com.belravel.ru.bb.R;

import java.util.ArrayList;

/**
 * Binds LeaderPlayer rows to a RecyclerView and handles taps on them. The fragment passes its list
 * through setPlayersData and keeps changing the filteredOut flags on that same list.
 * getItemViewType turns a flagged row into an empty view, so positions stay aligned with the list.
 * A tap either highlights the row and hands the player to the listener or, when there is no
 * listener, opens the player's detail screen.
 */
public class LeadersRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<LeaderPlayer> playersData; //player list
    private String[] playerIds;
    private Context context;

    /**
     * Index of the highlighted row. It starts at 0, so the first tap clears item 0's flag, which
     * is false unless it was set elsewhere.
     */
    private int selectedPosition;

    private LeadersFragment.OnPlayerClickedInterface onPlayerClickedInterface;

    /**
     * Keeps the caller's list itself, so flag changes the caller makes later show after a notify;
     * each player's id is also recorded by position.
     */
    public void setPlayersData(ArrayList<LeaderPlayer> playersData) {
        this.playersData = playersData;

        //setup ids
        playerIds = new String[playersData.size()];
        for( int i=0; i<playersData.size(); i++ ) {
            playerIds[i] = playersData.get(i).id;
        }

    }

    public LeadersRecyclerViewAdapter(Context context) {
        // No listener, so taps open player detail.
        this(context, null);

    }

    public LeadersRecyclerViewAdapter(Context context, LeadersFragment.OnPlayerClickedInterface onPlayerClickedInterface) {
        this.context = context;
        this.onPlayerClickedInterface = onPlayerClickedInterface;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 marks a filtered-out row, which is drawn with the empty layout.
        if (viewType != 0) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.empty_view, parent, false);
            return new EmptyPlayersListHolder(v);
        }
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.leaders_player_view, parent, false);
        return new LeadersRecyclerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Nothing is bound for hidden rows.
        if (getItemViewType(position) != 0) {
            EmptyPlayersListHolder emptyPlayersListHolder = (EmptyPlayersListHolder) holder;
        }
        else {
            LeadersRecyclerViewHolder leadersRecyclerViewHolder = (LeadersRecyclerViewHolder) holder;
            leadersRecyclerViewHolder.binding.setPlayer(playersData.get(position));
            // The position is fixed at bind time; the fragment's full notify after each search
            // rebinds rows, so it keeps matching the list.
            final int pos = position;  //used inside the click listener
            leadersRecyclerViewHolder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a listener, the old highlight is cleared only when its index is inside
                    // the current list, so a stale index left after a shorter list was set is
                    // skipped.
                    if(onPlayerClickedInterface!=null) {
                        //item highlight
                        if (selectedPosition >= 0 && selectedPosition < playersData.size()) {
                            //unselect last item
                            playersData.get(selectedPosition).isSelected = false;
                            notifyItemChanged(selectedPosition);
                        }
                        //select clicked item
                        playersData.get(pos).isSelected = true;
                        selectedPosition = pos;
                        // Only the old row and the new row are redrawn, not the whole list.
                        notifyItemChanged(selectedPosition);
                        //delegate data to activity
                        onPlayerClickedInterface.onPlayerClicked(playersData.get(pos));
                    }else if (context!=null){
                        //go to player detail
                        context.startActivity(ScrollablePlayerActivity.buildIntent(context, playersData.get(pos).id));
                    }

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Null before setPlayersData, giving no rows, so getItemViewType never runs on a null
        // list.
        return playersData == null ? 0 : playersData.size();
    }


    @Override
    public int getItemViewType(int position) {
        // The view type is read from the row's flag on every call, so a search takes effect on the
        // next redraw.
        if(playersData.get(position).filteredOut) {
            //filtered out by the search
            return 1; }
            else {
                return 0;
            }

    }

    private class EmptyPlayersListHolder extends RecyclerView.ViewHolder {

        public EmptyPlayersListHolder(View itemView) {
            super(itemView);
        }
    }

    class LeadersRecyclerViewHolder extends RecyclerView.ViewHolder {
        View view;
        LeadersPlayerViewBinding binding;
        public LeadersRecyclerViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            binding = LeadersPlayerViewBinding.bind(itemView);
        }

    }

}
