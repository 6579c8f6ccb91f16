/*
 * Reads a Section element's Name attribute and one Team per Team child, in document order.
 */
package com.belravel.nba.mobile.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Section implements Serializable {

    public String name;
    public List<Team> teams = new ArrayList<>();

    public Section(Node node) {
        name = node.getAttributeWithName("Name");
        for (Node n : node.getChildrenWithName("Team")) {
            teams.add(new Team(n));
        }
    }
}
