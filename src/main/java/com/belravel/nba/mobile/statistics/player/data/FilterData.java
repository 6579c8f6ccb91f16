/*
 * Holds the filters of one response and tracks the item picked in each. The caller changes a
 * choice with setFilterSelection, and getSelections then collects queryParam to selection pairs
 * for the next request. Both getSelections and getCurrentSelection fall back to the first item
 * when a filter has no selection id.
 */
package com.belravel.nba.mobile.statistics.player.data;

import android.text.TextUtils;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The filters of a response, read from its Filters node:
 * {@code <Filter Type="SCROLLER" QueryParam="round" CurrentSelectionId="2"><FilterItem Id="2" Name="Round 2"/></Filter>}.
 * Each filter's selection is sent back as queryParam=currentSelectionId on the next load.
 */
public class FilterData {

    public List<Filter> filters = new ArrayList<>();

    /**
     * A null node is allowed and leaves the list of filters empty.
     */
    public FilterData(Node filtersNode) {
        if (filtersNode != null) {
            for (Node node : filtersNode.getChildrenWithName("Filter")) {
                filters.add(new Filter(node));
            }
        }
    }

    /**
     * Returns the first filter with that type, or null. A filter whose Type attribute matched no
     * enum value has a null type, so it is found only by passing null.
     */
    public Filter getFilterByType(Filter.Type type) {
        for (Filter filter : filters) {
            if (filter.type == type) {
                return filter;
            }
        }
        return null;
    }

    /**
     * TextUtils.equals treats two nulls as equal, so passing null finds the first filter that has
     * no QueryParam.
     */
    public Filter getFilterByQueryParam(String queryParam) {
        for (Filter filter : filters) {
            if (TextUtils.equals(filter.queryParam, queryParam)) {
                return filter;
            }
        }
        return null;
    }

    /** The filter's selection, or its first item's id when the response named none. */
    public String getCurrentSelection(Filter filter) {
        // Example: CurrentSelectionId is empty and the items have ids "2" and "3", so this returns
        // "2". With no items it returns the stored id unchanged, which may be null or empty.
        if (TextUtils.isEmpty(filter.currentSelectionId) && !filter.filterItems.isEmpty()) {
            return filter.filterItems.get(0).id;
        }
        return filter.currentSelectionId;
    }

    /**
     * This changes the filter object itself, so the next call to getSelections or
     * getCurrentSelection returns itemId.
     */
    public void setFilterSelection(Filter filter, String itemId) {
        filter.currentSelectionId = itemId;
    }

    /**
     * A filter is left out when its queryParam is empty or its selection is null. For example,
     * round with no id and first item "2" gives {"round": "2"}. An empty selection string is still
     * put into the map.
     */
    public Map<String, String> getSelections() {
        Map<String, String> selections = new HashMap<>();
        for (Filter filter : filters) {
            String selection = getCurrentSelection(filter);
            if (!TextUtils.isEmpty(filter.queryParam) && selection != null) {
                selections.put(filter.queryParam, selection);
            }
        }
        return selections;
    }

    public static class Filter {

        public enum Type {
            SCROLLER,
            DROPDOWN
        }

        public Type type;
        public String queryParam;
        public String currentSelectionId;
        public List<FilterItem> filterItems = new ArrayList<>();
        /** The item names, in order, for a spinner. */
        public List<String> filterItemsArray = new ArrayList<>();

        Filter(Node node) {
            // The match ignores case, so "scroller" becomes SCROLLER. When no value matches, type
            // stays null.
            for (Type t : Type.values()) {
                if (t.name().equalsIgnoreCase(node.getAttributeWithName("Type"))) {
                    type = t;
                }
            }
            queryParam = node.getAttributeWithName("QueryParam");
            currentSelectionId = node.getAttributeWithName("CurrentSelectionId");
            // Names are added to filterItemsArray at the same time as items to filterItems, so a
            // spinner index and a filterItems index point to the same item.
            for (Node itemNode : node.getChildrenWithName("FilterItem")) {
                FilterItem item = new FilterItem(itemNode.getAttributeWithName("Id"), itemNode.getAttributeWithName("Name"));
                filterItems.add(item);
                filterItemsArray.add(item.name);
            }
        }

        /** The item's index, or 0 when no item has that id. */
        public int positionOfItem(String itemId) {
            for (int i = 0; i < filterItems.size(); i++) {
                if (TextUtils.equals(filterItems.get(i).id, itemId)) {
                    return i;
                }
            }
            // The fallback of 0 also applies to an empty list, where getFilterItem(0) would then
            // throw.
            return 0;
        }

        public FilterItem getFilterItem(int position) {
            return filterItems.get(position);
        }
    }

    public static class FilterItem {
        public String id;
        public String name;

        public FilterItem(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }
}
