/*
 * Shows an array of MediaRow values, with one view type per MediaRow.Type ordinal. ITEM rows
 * inflate media_row_item; every other type inflates media_row_header, where only the title is set:
 * the group's title for HEADER, a fixed string for NO_MEDIA. Item rows also get their date, an
 * image sized and scaled by the row's flags, and a tap that resolves the item's URL with the
 * view's context.
 */
package com.belravel.nba.mobile.home.recycler;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.media.list.MediaRow;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.ru.bb.R;

/**
 * Media rows: group titles, items (picture, title, date) and the no-media note. Tapping an item
 * opens its link through the resolver.
 */
public class MediaRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private MediaRow[] items = new MediaRow[0];

    public void setItems(MediaRow[] items)
    {
        // Only replaces the array; the list redraws after a notify call.
        this.items = items;
    }

    @Override
    public int getItemCount()
    {
        return items.length;
    }

    @Override
    public int getItemViewType(int position)
    {
        return items[position].type.ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // HEADER and NO_MEDIA share the header layout but keep separate view types, so their
        // holders are pooled apart.
        int layout = viewType == MediaRow.Type.ITEM.ordinal() ? R.layout.media_row_item : R.layout.media_row_header;
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        final MediaRow row = items[position];
        View v = holder.itemView;
        TextView title = v.findViewById(R.id.media_row_title);
        if (row.type == MediaRow.Type.HEADER)
        {
            title.setText(row.group.title);
        } else if (row.type == MediaRow.Type.NO_MEDIA)
        {
            title.setText(R.string.media_none);
        } else
        {
            title.setText(row.item.title);
            ((TextView) v.findViewById(R.id.media_row_date)).setText(row.item.date);
            ImageView image = v.findViewById(R.id.media_row_image);
            // The height is set before layout runs for this bind: media_image_large when
            // largeImage is set, otherwise media_image_small.
            image.getLayoutParams().height = v.getResources().getDimensionPixelSize(row.largeImage ? R.dimen.media_image_large : R.dimen.media_image_small);
            // With topCrop the picture fills the box and the overflow is trimmed; otherwise the
            // whole picture fits inside it.
            image.setScaleType(row.topCrop ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
            if (!TextUtils.isEmpty(row.item.imageUrl))
                Picasso.get().load(row.item.imageUrl).into(image);
            v.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    YCUrlResolver.get().resolveUrl(new YCUrl(row.item.url), view.getContext());
                }
            });
        }
    }
}
