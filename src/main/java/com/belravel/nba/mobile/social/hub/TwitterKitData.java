package com.belravel.nba.mobile.social.hub;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The social document: the composer's text (ComposeText) and one Item per timeline to show.
 */
public class TwitterKitData implements Serializable {

    public List<Item> twitterKitItems = new ArrayList<>();
    public String composeText;

    public TwitterKitData(Node node) {
        composeText = node.getTextForChild("ComposeText");
        for (Node n : node.getChildrenWithName("Item")) {
            twitterKitItems.add(new Item(n));
        }
    }

    /** The item marked Default="true", else the first one; null when there are none. */
    public Item getDefault() {
        for (Item item : twitterKitItems) {
            if (item.isDefault) {
                return item;
            }
        }
        return twitterKitItems.isEmpty() ? null : twitterKitItems.get(0);
    }

    public static class Item implements Serializable {

        /** UNKNOWN: a type this app has no timeline for. */
        public enum Type { SEARCH, COLLECTION, LIST, UNKNOWN }

        public String title;
        public Type type;
        public String listSlug;
        public String owner;
        private String query;
        private boolean isDefault;

        Item(Node node) {
            title = node.getAttributeWithName("Title");
            query = node.getAttributeWithName("Query");
            listSlug = node.getAttributeWithName("ListSlug");
            owner = node.getAttributeWithName("Owner");
            isDefault = Boolean.parseBoolean(node.getAttributeWithName("Default"));
            type = Type.UNKNOWN;
            for (Type t : Type.values()) {
                if (t.name().equalsIgnoreCase(node.getAttributeWithName("Type"))) {
                    type = t;
                }
            }
        }

        /** The search query, or the collection id for a COLLECTION. */
        public String getQuery() {
            return query;
        }
    }
}
