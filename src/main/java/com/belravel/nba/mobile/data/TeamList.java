/*
 * Builds Filter and Section objects from the root's wrapper elements, and they in turn build
 * FilterItem and Team. It is Serializable so a loaded list can travel in fragment arguments.
 */
package com.belravel.nba.mobile.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The team list document: its filters (Filters/Filter) and its sections of teams (Sections/Section).
 */
public class TeamList implements Serializable {

    /**
     * Starting empty means a missing Filters or Sections element leaves an empty list, never null.
     */
    public List<Filter> filters = new ArrayList<>();
    public List<Section> sections = new ArrayList<>();

    public TeamList(Node node) {
        Node filtersNode = node.getChildWithName("Filters");
        if (filtersNode != null) {
            for (Node n : filtersNode.getChildrenWithName("Filter")) {
                filters.add(new Filter(n));
            }
        }
        Node sectionsNode = node.getChildWithName("Sections");
        if (sectionsNode != null) {
            for (Node n : sectionsNode.getChildrenWithName("Section")) {
                sections.add(new Section(n));
            }
        }
    }
}
