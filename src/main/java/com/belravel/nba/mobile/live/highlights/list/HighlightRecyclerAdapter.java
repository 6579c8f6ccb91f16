/*
 * Binds a list of HighlightRow values, using each row's Type ordinal as the view type.
 * HEADER_IMAGE rows get the header layout with three link buttons; every other type gets the plain
 * highlight_row. Plain rows are filled by RowHolder.bind, which sets the title, an optional
 * description and, when given a link, a tap listener; then each row shows or hides its image.
 * Every listener built by opener resolves its YCUrl through YCUrlResolver with the adapter's
 * context.
 */
package com.belravel.nba.mobile.live.highlights.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.ru.bb.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Shows highlight rows: the cameras row, the header with its three buttons, sections, highlights, the
 * all-plays row and the no-highlights row. A row or button with a link opens it.
 */
public class HighlightRecyclerAdapter extends RecyclerView.Adapter<HighlightRecyclerAdapter.RowHolder>
{
    /**
     * The link that the cameras row opens.
     */
    private static final String CAMERAS_URL = "yc://feature/CAMS_LIVE";

    private final Context context;
    private ArrayList<HighlightRow> items = new ArrayList<>();

    public HighlightRecyclerAdapter(Context context)
    {
        this.context = context;
    }

    public void setItems(ArrayList<HighlightRow> items)
    {
        // Only replaces the list; the view redraws after a notify call.
        this.items = items;
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        return items.get(position).type.ordinal();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        int layout = viewType == HighlightRow.Type.HEADER_IMAGE.ordinal() ? R.layout.highlight_header_row : R.layout.highlight_row;
        return new RowHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position)
    {
        HighlightRow row = items.get(position);
        // Cleared before binding because only rows with a link set a listener; otherwise a
        // recycled holder would keep the previous row's target.
        holder.itemView.setOnClickListener(null);
        switch (row.type)
        {
            case HEADER_IMAGE:
                // The button titles and links come from fields that no public HighlightRow
                // constructor sets.
                bindButton(holder.itemView, R.id.highlight_live_broadcast, row.titleLB, row.liveBroadcast);
                bindButton(holder.itemView, R.id.highlight_camera_angles, row.titleCA, row.cameraAngles);
                bindButton(holder.itemView, R.id.highlight_all_replays, row.titleAR, row.allReplays);
                break;
            case CAMERAS:
                holder.bind(context.getString(R.string.highlight_cameras_title),
                        row.showDescriptions ? context.getString(R.string.highlight_cameras_description) : null, new YCUrl(CAMERAS_URL));
                break;
            case DRIVES:
                // The all-plays row shows a fixed title and has no tap.
                holder.bind(context.getString(R.string.highlight_all_plays), null, null);
                break;
            case HIGHLIGHT:
                holder.bind(row.text, row.showDescriptions ? row.highlight.description : null, new YCUrl(row.highlight.url));
                break;
            default:
                // SECTION and NO_HIGHLIGHTS rows show their text alone, with no tap.
                holder.bind(row.text, null, null);
        }
        // Runs for every row, so both layouts need a highlight_image view; an empty or missing
        // image URL hides it.
        ImageView image = holder.itemView.findViewById(R.id.highlight_image);
        image.setVisibility(TextUtils.isEmpty(row.imageUrl) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(row.imageUrl))
            Picasso.get().load(row.imageUrl).into(image);
    }

    private void bindButton(View row, int id, String title, YCUrl url)
    {
        TextView button = row.findViewById(id);
        button.setText(title);
        button.setOnClickListener(opener(url));
    }

    private View.OnClickListener opener(final YCUrl url)
    {
        return new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                YCUrlResolver.get().resolveUrl(url, context);
            }
        };
    }

    /**
     * An inner class, not a static one, so bind can reach opener and the adapter's context.
     */
    class RowHolder extends RecyclerView.ViewHolder
    {
        RowHolder(View itemView)
        {
            super(itemView);
        }

        void bind(String title, String description, YCUrl link)
        {
            ((TextView) itemView.findViewById(R.id.highlight_title)).setText(title);
            TextView descriptionView = itemView.findViewById(R.id.highlight_description);
            descriptionView.setText(description);
            // An empty or null description hides the view.
            descriptionView.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
            if (link != null)
                itemView.setOnClickListener(opener(link));
        }
    }
}
