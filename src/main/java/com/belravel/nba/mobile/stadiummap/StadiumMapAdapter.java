/*
 * Turns a StadiumMapList into RecyclerView rows showing a name, a city and an image. Tapping a row
 * opens StadiumMapActivity, passing the item's id in the "id" extra. The context used to start
 * that activity is captured in onAttachedToRecyclerView, so the adapter must be attached before
 * any row is clicked.
 */
package com.belravel.nba.mobile.stadiummap;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.belravel.ru.bb.R;

public class StadiumMapAdapter extends RecyclerView.Adapter<StadiumMapAdapter.ViewHolder>{
    private StadiumMapList stadiumMapList;
    /**
     * Set only when the adapter is attached to a RecyclerView. The click handlers use it to start
     * the detail screen.
     */
    Context mContext;

    public StadiumMapAdapter(StadiumMapList stadiumMapList){
        this.stadiumMapList = stadiumMapList;


    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stadium_maps_item, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position){
        Log.d("now", "onBindViewHolder: "+position+" "+stadiumMapList.stadiumMaps.get(position).name);
        final StadiumMapListItem stadiumMapListItem = stadiumMapList.stadiumMaps.get(position);
        holder.stadiumName.setText(stadiumMapListItem.name);
        holder.stadiumLocation.setText(stadiumMapListItem.city);
        Picasso.get().load(stadiumMapListItem.imageUrl).into(holder.stadiumImage);
        // Rebinding replaces the row's click listener, so a recycled view opens the item it now
        // shows, not the one it held before.
        holder.bind(stadiumMapList.stadiumMaps.get(position), position);
    }

    @Override
    public int getItemCount() {
        System.out.println(stadiumMapList.stadiumMaps.size());
        // Reads the shared list directly on each call, so the row count follows whatever that list
        // currently holds.
        return stadiumMapList.stadiumMaps.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView stadiumName;
        public TextView stadiumLocation;
        public ImageView stadiumImage;

        public ViewHolder(View view){
            super(view);
            stadiumName = view.findViewById(R.id.stadium_map_name);
            stadiumLocation = view.findViewById(R.id.stadium_map_place);
            stadiumImage = view.findViewById(R.id.stadium_map_image);
        }

        /**
         * position is captured only for the log line in the click handler.
         */
        void bind(final StadiumMapListItem stadiumMapListItem, final int position){
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, StadiumMapActivity.class);
                    // The "id" key must match what StadiumMapActivity reads in onCreate to build
                    // its loading path.
                    intent.putExtra("id", stadiumMapListItem.id);
                    mContext.startActivity(intent);
                    Log.d("aaa", String.valueOf(position)+" "+stadiumMapListItem.id);
                }
            });
        }
    }
}
