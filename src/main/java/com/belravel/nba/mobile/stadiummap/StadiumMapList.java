/*
 * Builds the venue list from the Venues child of the given node, creating one StadiumMapListItem
 * per Venue element in document order.
 */
package com.belravel.nba.mobile.stadiummap;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

public class StadiumMapList {
    public ArrayList<StadiumMapListItem> stadiumMaps = new ArrayList<>();

    public StadiumMapList(Node node){
        StadiumMapListItem stadiumMapListItem;

        Node venues = node.getChildWithName("Venues");

        // With no Venue children the list stays empty, and the adapter reports zero rows.
        for (Node venue : venues.getChildrenWithName("Venue")){
            stadiumMapListItem = new StadiumMapListItem(venue);
            stadiumMaps.add(stadiumMapListItem);
        }
    }
}
