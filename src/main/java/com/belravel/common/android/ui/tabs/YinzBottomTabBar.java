/*
 * Builds a bottom bar of equally weighted tab views from NavigationSideMenuEntry items, highlights
 * the tab that matches the hosting activity's intent, and can append a "more" tab that reports
 * taps to a BottomTabListener. getEntriesFromConfig reads those entries from XML, either from a
 * config string stored in shared preferences or from a raw resource, and setTabs turns them into
 * views. The static RESOURCE_ID fields hold the layout, view ids, colors and drawables used by
 * both methods, so they must be assigned valid resource ids before either runs.
 */
package com.belravel.common.android.ui.tabs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;
import com.belravel.common.android.ui.menu.NavigationMenuEntry;
import com.belravel.common.android.ui.menu.NavigationSideMenuCardsEntry;
import com.belravel.common.android.ui.menu.NavigationSideMenuEntry;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;

import java.util.ArrayList;
import java.util.List;

public class YinzBottomTabBar extends LinearLayout
{
    /**
     * Shared preferences file and key where getEntriesFromConfig looks for a config string; when
     * the key is absent it falls back to RESOURCE_ID_CONFIG_FILE.
     */
    public static final String PREFS_FILE = "YinzBottomTabBar Prefs File";
    public static final String PREFS_CONFIG = "YinzBottomTabBar Prefs Config";

    /**
     * Color resource applied to both label and icon of tabs not built from cards while they are
     * unselected.
     */
    public static int RESOURCE_ID_UNSELECTED_TAB_TINT; // tint color -- always the same

    public static int RESOURCE_ID_CONFIG_FILE;

    public static int RESOURCE_ID_TAB_LAYOUT;
    public static int RESOURCE_ID_ICON;

    public static int RESOURCE_ID_ICON_COLOR;
    public static int RESOURCE_ID_LABEL_COLOR;
    public static int RESOURCE_ID_LABEL;

    /**
     * Drawable and string resources shown on the appended more tab.
     */
    public static int RESOURCE_ID_ICON_MORE;
    public static int RESOURCE_ID_ICON_MORE_TEXT;

    public interface BottomTabListener
    {
        void moreTabClicked();
    }

    /**
     * Called from the more tab's click handler, so it should be set with
     * setOnMoreButtonClickedListener before setTabs is asked for a more tab.
     */
    private BottomTabListener mListener;

    public YinzBottomTabBar(Context context)
    {
        super(context);
    }

    public YinzBottomTabBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public YinzBottomTabBar(Context context, AttributeSet attrs,
                            int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public void setTabs(final YinzMenuActivity activity,
                        List<NavigationSideMenuEntry> tabs, boolean hasMoreTab)
    {
        // Clearing first makes a repeated call rebuild the bar instead of appending more tabs.
        removeAllViews();

        // Identify current tab
        Intent intent = activity.getIntent();
        // Selection uses this ycurl when present, matched against entry.url; when it is null the
        // tab intent's class name is compared with the activity's own class name instead.
        String ycurl = YinzMenuActivity.GET_YCURL.getYCUrlforIntent(intent);
        String className = "";
        if (intent.getComponent() != null)
            className = intent.getComponent().getClassName();

        for (final NavigationSideMenuEntry entry : tabs)
        {
            // initialize the layout
            View v = inflate(activity, RESOURCE_ID_TAB_LAYOUT, null);
            // Zero-sized wrap width with weight 1.0 makes tabs share the width evenly; four
            // entries plus a more tab each take a fifth.
            LayoutParams lp = new LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
            v.setLayoutParams(lp);

            // dig out the elements
            initializeTabView(v, entry);
            // initializeTabView has already set background and unselected colors, so every tab
            // starts unselected and only a matching tab is recolored below.
            ImageView iconView = v.findViewById(RESOURCE_ID_ICON);
            TextView labelView = v.findViewById(RESOURCE_ID_LABEL);

            // set up the entry's accessibility content descriptions
            setMenuItemContentDescription(iconView, entry);
            setMenuItemContentDescription(labelView, entry);

            // extract the data
            String label = entry.title;
            String iconUri = entry.icon_uri;

            if (!TextUtils.isEmpty(iconUri))
            {
                Picasso.get().load(iconUri).into(iconView);
            }
            // The label is upper-cased, so each entry needs a non-null title.
            labelView.setText(label.toUpperCase());

            // Identify current tab
            Intent tabIntent = YinzMenuActivity.INTENT_RESOLVER
                    .intentForEntryNoAnalytics(activity, entry);
            // A tab whose intent cannot be resolved to a component is never highlighted.
            if (tabIntent != null && tabIntent.getComponent() != null)
            {
                String tabBarClassName = tabIntent.getComponent().getClassName();

                // Current activity has no ycurl, so match by class name
                if (ycurl == null)
                {
                    // For example, an activity launched without a ycurl whose class equals the tab
                    // intent's class gets that tab highlighted.
                    if (tabBarClassName.equals(className))
                        visuallySelectTab(labelView, iconView, entry);
                } else if (ycurl.equals(entry.url))
                    // what about tabbar and explicit ycurl
                    visuallySelectTab(labelView, iconView, entry);
            }

            v.setOnClickListener(new OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    // Tab taps are handed back to the hosting activity, which decides how to
                    // navigate.
                    activity.navigationItemClicked(entry);
                }
            });

            addView(v);
        }

        if (hasMoreTab)
        {
            // if more tab exists, we are going to add the More Tab to the end
            View v = inflate(activity, RESOURCE_ID_TAB_LAYOUT, null);
            LayoutParams lp = new LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
            v.setLayoutParams(lp);

            ImageView iconView = v.findViewById(RESOURCE_ID_ICON);
            TextView labelView = v.findViewById(RESOURCE_ID_LABEL);

            // Picasso is given the drawable resource id rather than a URI here.
            Picasso.get().load(RESOURCE_ID_ICON_MORE).into(iconView);
            labelView.setText(RESOURCE_ID_ICON_MORE_TEXT);

            // With no tabs the more tab keeps the layout's default colors and gets no content
            // description from this block.
            if (!tabs.isEmpty())
            {
                initializeTabView(v, tabs.get(0)); // just use first item for
                // background color
                v.setContentDescription(labelView.getText());
            }

            v.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    mListener.moreTabClicked();
                }
            });

            addView(v);
        }
    }

    /**
     * Applies background and content description, then the unselected colors; setTabs relies on
     * this to reset state before any selection.
     */
    private void initializeTabView(View v, NavigationSideMenuEntry entry)
    {
        applyBackground(v, entry);

        TextView title = v.findViewById(RESOURCE_ID_LABEL);
        ImageView icon = v.findViewById(RESOURCE_ID_ICON);

        visuallyUnSelectTab(title, icon, entry);
    }

    private void applyBackground(View v, NavigationSideMenuEntry entry)
    {
        // Card-built entries carry their own background color; others keep the layout's
        // background.
        if (entry.isConstructedViaCard())
        {
            v.setBackgroundColor(entry.getBackgroundColor());
        } else
        {
            ContextCompat.getColor(v.getContext(), RESOURCE_ID_UNSELECTED_TAB_TINT);
        }

        setMenuItemContentDescription(v, entry);
    }

    private void setMenuItemContentDescription(View v, NavigationSideMenuEntry entry)
    {
        // TextUtils.isEmpty also covers null, so a missing accessibility text falls back to the
        // title.
        if (TextUtils.isEmpty(entry.getAccessibilityText()))
        {
            v.setContentDescription(entry.title);
            return;
        }

        v.setContentDescription(entry.getAccessibilityText());
    }

    private void visuallySelectTab(TextView title, ImageView icon, NavigationSideMenuEntry entry)
    {
        // Card-built entries use their own selected tint; other entries use the static label and
        // icon color resources.
        if (entry.isConstructedViaCard())
        {
            title.setTextColor(entry.getSelectedTintColor());
            icon.setColorFilter(entry.getSelectedTintColor());
        } else
        {
            title.setTextColor(ContextCompat.getColor(title.getContext(), RESOURCE_ID_LABEL_COLOR));
            icon.setColorFilter(ContextCompat.getColor(icon.getContext(), RESOURCE_ID_ICON_COLOR));
        }
    }

    private void visuallyUnSelectTab(TextView title, ImageView icon, NavigationSideMenuEntry entry)
    {
        // Mirrors visuallySelectTab with the unselected tint, using one shared color resource for
        // both views of non-card entries.
        if (entry.isConstructedViaCard())
        {
            title.setTextColor(entry.getUnselectedTintColor());
            icon.setColorFilter(entry.getUnselectedTintColor());
        } else
        {
            title.setTextColor(ContextCompat.getColor(title.getContext(), RESOURCE_ID_UNSELECTED_TAB_TINT));
            icon.setColorFilter(ContextCompat.getColor(icon.getContext(), RESOURCE_ID_UNSELECTED_TAB_TINT));
        }
    }

    public void setOnMoreButtonClickedListener(BottomTabListener listener)
    {
        mListener = listener;
    }

    /**
     * Returns the entries in config order; callers pass the list to setTabs.
     */
    public List<NavigationSideMenuEntry> getEntriesFromConfig()
    {
        List<NavigationSideMenuEntry> tabs = new ArrayList<NavigationSideMenuEntry>();

        Node rootNode;
        // Only with a separate tabs config is the stored string consulted; otherwise the raw
        // resource is always parsed.
        if (YinzMenuActivity.HAS_SEPARATE_TABS_CONFIG)
        {
            SharedPreferences prefs = getContext().getSharedPreferences(
                    PREFS_FILE, Context.MODE_PRIVATE);
            String configFileStr = prefs.getString(PREFS_CONFIG, null);

            if (configFileStr == null)
            {
                // no OTA so use static file
                rootNode = NodeFactory
                        .nodeFromRawXmlResource(getContext(), RESOURCE_ID_CONFIG_FILE);
            } else
            {
                // OTA file exists, use it
                rootNode = NodeFactory
                        .nodeFromString(configFileStr);
            }
        } else
        {
            // not using separate side menu tabs config file, don't check for OTA, just use static file
            rootNode = NodeFactory
                    .nodeFromRawXmlResource(getContext(), RESOURCE_ID_CONFIG_FILE);
        }

        // now we have a rootNode to work with.. either OTA or internal
        boolean hasCardsNode = rootNode.hasChildWithName("Cards");
        ArrayList<Node> itemNodes = null;

        // Three layouts are accepted in order: a Cards node holding Card children, an Items node
        // holding Item children, or Item children directly under the root.
        if (hasCardsNode)
            itemNodes = rootNode.getChildWithName("Cards").getChildrenWithName("Card");
        else
        {
            boolean hasItemsNode = rootNode.hasChildWithName("Items");
            if (hasItemsNode)
                itemNodes = rootNode.getChildWithName("Items").getChildrenWithName(
                        "Item");
            else
                itemNodes = rootNode.getChildrenWithName("Item");
        }

        // Each entry receives the current counter value as its id string.
        int counter = 0;
        for (Node itemNode : itemNodes)
        {
            NavigationSideMenuEntry newEntry;
            if (hasCardsNode)
            {
                NavigationSideMenuCardsEntry cardsEntry = new NavigationSideMenuCardsEntry(itemNode, String.valueOf(counter));
                // a card with a header title gets a separate header entry before it
                if (!(cardsEntry.header.title == null) && !cardsEntry.header.title.isEmpty() && !cardsEntry.header.title.equals(""))
                {
                    tabs.add(new NavigationSideMenuEntry(cardsEntry, String.valueOf(counter), true));
                    counter++;
                    newEntry = new NavigationSideMenuEntry(cardsEntry, String.valueOf(counter), false);
                } else
                {
                    newEntry = new NavigationSideMenuEntry(cardsEntry, String.valueOf(counter), false);
                }
            } else
            {
                newEntry = new NavigationSideMenuEntry(itemNode, String.valueOf(counter));
            }
            // Entries rejected for this form factor or platform are skipped without advancing
            // counter, so the next kept entry takes the same id.
            if (!NavigationMenuEntry.validateFormFactorAndPlatform(newEntry))
                continue;

            tabs.add(newEntry);
            counter++;
        }

        return tabs;
    }
}
