/*
 * Loads the menu entries once, in the constructor, and serves them to the given ListView as both
 * its adapter and its click listener; each click is passed back to the owning activity's
 * navigationItemClicked. Each entry's id is its position among the kept items, as a string, and
 * YinzMenuActivity.currentId is matched against it to highlight the current row. refresh parses
 * the config on the caller's thread, then swaps the new list in through the handler.
 */
package com.belravel.common.android.ui.menu.side;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belravel.common.android.R;
import com.belravel.common.android.ui.menu.NavigationMenuEntry;
import com.belravel.common.android.ui.menu.NavigationSideMenuEntry;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The side menu of every menu screen, built from the navigation config: the copy saved in
 * preferences, else the raw resource. Items/Item or Item directly under the root.
 */
public class SideNavigationMenu extends BaseAdapter implements AdapterView.OnItemClickListener
{
    /**
     * Preferences file and key for a saved XML config. When that string is present it takes
     * precedence over the raw resource.
     */
    public static final String PREFS_FILE = "SideNavigationMenu Prefs File";
    public static final String PREFS_CONFIG = "SideNavigationMenu Prefs Config";
    /**
     * Static, so an app can point the fallback config elsewhere before any menu is built.
     */
    public static int RESOURCE_ID_CONFIG_FILE = R.raw.navigation_config;

    public interface ImageTintCheck
    {
        /**
         * Returns true for icon URLs that should keep their own colours instead of taking the menu
         * text tint.
         */
        boolean imageIsNotTinted(String imageUrl);
    }

    /** Decides which menu icons keep their own colours; all are tinted when unset. */
    public static ImageTintCheck imageTintCheck;

    private final YinzMenuActivity activity;
    private List<NavigationSideMenuEntry> entries;

    public SideNavigationMenu(YinzMenuActivity activity, ListView list)
    {
        this.activity = activity;
        this.entries = loadEntries(activity);
        list.setAdapter(this);
        list.setOnItemClickListener(this);
    }

    public List<NavigationSideMenuEntry> getEntries()
    {
        return entries;
    }

    /** Reads the config again; the list shows it on the handler's thread. */
    public void refresh(Handler handler)
    {
        final List<NavigationSideMenuEntry> fresh = loadEntries(activity);
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                // The list swap and notifyDataSetChanged happen together on the handler's thread,
                // so the adapter never reports a count from one list while serving rows from
                // another.
                entries = fresh;
                notifyDataSetChanged();
            }
        });
    }

    static List<NavigationSideMenuEntry> loadEntries(Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        String saved = prefs.getString(PREFS_CONFIG, null);
        Node root = saved != null ? NodeFactory.nodeFromString(saved)
                : NodeFactory.nodeFromRawXmlResource(context, RESOURCE_ID_CONFIG_FILE);
        // The Items wrapper is optional: without it, Item nodes are read straight from the root.
        Node items = root.getChildWithName("Items");
        List<NavigationSideMenuEntry> list = new ArrayList<NavigationSideMenuEntry>();
        for (Node item : (items != null ? items : root).getChildrenWithName("Item"))
        {
            // The id is the number of entries kept so far, so skipped items leave no gaps. For
            // example, if the second of three items fails validation, the third gets id "1".
            NavigationSideMenuEntry entry = new NavigationSideMenuEntry(item, String.valueOf(list.size()));
            // Items that don't match this device's form factor and platform are left out entirely.
            if (NavigationMenuEntry.validateFormFactorAndPlatform(entry))
                list.add(entry);
        }
        return list;
    }

    @Override
    public int getCount()
    {
        return entries.size();
    }

    @Override
    public NavigationSideMenuEntry getItem(int position)
    {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A recycled row view is reused, so every field on it is reset below.
        View v = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.side_menu_item, parent, false);
        NavigationSideMenuEntry entry = entries.get(position);
        TextView title = v.findViewById(R.id.side_menu_item_title);
        ImageView icon = v.findViewById(R.id.side_menu_item_icon);
        title.setText(entry.title);
        // The row is highlighted when its id equals the current screen's menu id.
        boolean selected = entry.id.equals(YinzMenuActivity.currentId);
        v.setBackgroundColor(ContextCompat.getColor(activity, selected ? R.color.side_menu_selected : R.color.side_menu_background));
        // Clearing the image and the filter first stops a recycled row from keeping the previous
        // entry's icon or tint, including for entries that have no icon.
        icon.setImageDrawable(null);
        icon.clearColorFilter();
        if (!TextUtils.isEmpty(entry.icon_uri))
        {
            Picasso.get().load(entry.icon_uri).into(icon);
            // Icons are tinted unless imageTintCheck exists and exempts that URL.
            if (imageTintCheck == null || !imageTintCheck.imageIsNotTinted(entry.icon_uri))
                icon.setColorFilter(ContextCompat.getColor(activity, R.color.side_menu_text));
        }
        return v;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        activity.navigationItemClicked(entries.get(position));
    }
}
