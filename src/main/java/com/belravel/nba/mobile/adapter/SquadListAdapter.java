/*
 * Flattens a TeamList into display rows: one instruction row first, then for each section a header
 * row followed by one row per team. The view type stored on each row picks the layout, which
 * holder fields exist and how the row is bound. Tapping a team row opens SquadActivity with that
 * team's id. setData rebuilds the rows through the same constructor logic and refreshes the whole
 * list.
 */
package com.belravel.nba.mobile.adapter;

import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.belravel.nba.mobile.data.Section;
import com.belravel.nba.mobile.data.Team;
import com.belravel.nba.mobile.data.TeamList;
import com.belravel.nba.mobile.team.SquadActivity;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.ru.bb.R;

import java.util.ArrayList;

public class SquadListAdapter extends RecyclerView.Adapter<SquadListAdapter.ViewHolder> {

    /**
     * These values are stored in SquadListItem.type and returned by getItemViewType, which is how
     * create and bind choose a layout.
     */
    private static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    private static final int TYPE_INSTRUCTIONS = 2;

    private TeamList data;
    /**
     * Rows in display order; an index here is the adapter position.
     */
    private ArrayList<SquadListItem> squadItems;

    public SquadListAdapter(TeamList data) {
        this.data = data;

        squadItems = new ArrayList<>();

        // Example: sections with 3 and 2 teams yield 1 + (1 + 3) + (1 + 2) = 8 rows, with the
        // instruction row at position 0.
        squadItems.add(new SquadListItem("Select your favourite squad to personalise your experience.", TYPE_INSTRUCTIONS));

        for (Section section: data.sections) {
            squadItems.add(new SquadListItem(section.name));

            for (Team team: section.teams) {
                squadItems.add(new SquadListItem(team));
            }
        }
    }

    /**
     * Rebuilds the rows from the new list and refreshes the view. Passing null makes getItemCount
     * return 0.
     */
    public void setData(TeamList data) {
        this.data = data;
        if (data != null)
            squadItems = new SquadListAdapter(data).squadItems;
        notifyDataSetChanged();
    }

    /**
     * Only some fields are set for each type: logo for team rows, divider for the instruction row;
     * the rest stay null, so binding must follow the same type.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView text;
        ImageView logo;
        View divider;

        public ViewHolder(View view, int viewType) {
            super(view);
            text = view.findViewById(R.id.text);

            if (viewType == TYPE_ITEM)
                logo = view.findViewById(R.id.team_logo);
            else if (viewType == TYPE_INSTRUCTIONS){
                divider = view.findViewById(R.id.divider);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Section headers and the instruction row share the header layout; every other type gets
        // the team item layout.
        if (viewType == TYPE_HEADER  || viewType == TYPE_INSTRUCTIONS) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.squad_list_header, parent, false);

            return new ViewHolder(itemView, viewType);
        } else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.squad_list_item, parent, false);

            return new ViewHolder(itemView, viewType);
        }
    }

    @Override
    public void onBindViewHolder(SquadListAdapter.ViewHolder holder, int position) {
        int type = getItemViewType(position);

        if (type == TYPE_HEADER) {
            holder.text.setText(squadItems.get(position).sectionName);
        } else if (type == TYPE_ITEM) {
            holder.text.setText(squadItems.get(position).team.name);
            String logoUrl = LogoFactory.logoUrl(squadItems.get(position).team.logoId, LogoFactory.BackgroundType.ALT);
            Picasso.get().load(logoUrl).into(holder.logo);

            // The id is copied into a final local so the anonymous click listener can capture it.
            final String id = squadItems.get(position).team.id;

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), SquadActivity.class);
                    intent.putExtra(SquadActivity.TEAM_ID, id);
                    view.getContext().startActivity(intent);
                }
            });
        } else if (type == TYPE_INSTRUCTIONS){
            // Text comes from a literal, not from the row's sectionName, though both hold the same
            // sentence.
            holder.text.setText("Select your favourite squad to personalise your experience.");
            // The instruction row differs from a section header only by its hidden divider and its
            // 18sp text.
            holder.divider.setVisibility(View.GONE);
            holder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return squadItems.get(position).type;
    }

    @Override
    public int getItemCount() {
        // Returns 0 until data is set and whenever it is null, whatever squadItems still holds.
        if (data != null && squadItems != null)
            return squadItems.size();
        else
            return 0;
    }

    /**
     * One display row: team is set only for team rows, sectionName only for header and instruction
     * rows.
     */
    private class SquadListItem {
        int type;

        Team team;
        String sectionName;

        SquadListItem(Team team) {
            this.team = team;
            this.type = TYPE_ITEM;
        }

        SquadListItem(String sectionName) {
            this.sectionName = sectionName;
            this.type = TYPE_HEADER;
        }

        /**
         * Used for the instruction row, whose type is passed explicitly instead of defaulting to
         * header.
         */
        SquadListItem(String sectionName, int type) {
            this.sectionName = sectionName;
            this.type = type;
        }
    }
}
