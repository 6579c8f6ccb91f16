/*
 * Reads one Filter element: QueryParam and Current attributes, each null when absent, and one
 * FilterItem per Item child, in document order.
 */
package com.belravel.nba.mobile.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Filter implements Serializable {

    public String queryParam;
    public String current;
    public List<FilterItem> filterItems = new ArrayList<>();

    public Filter(Node node) {
        queryParam = node.getAttributeWithName("QueryParam");
        current = node.getAttributeWithName("Current");
        for (Node n : node.getChildrenWithName("Item")) {
            filterItems.add(new FilterItem(n));
        }
    }
}
