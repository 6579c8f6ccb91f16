/*
 * Reads one filter choice's Id and Name attributes; either is null when absent.
 */
package com.belravel.nba.mobile.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

public class FilterItem implements Serializable {

    public String id;
    public String name;

    public FilterItem(Node node) {
        id = node.getAttributeWithName("Id");
        name = node.getAttributeWithName("Name");
    }
}
