/*
 * Holds one venue's details, read from the Venue child of the given node. Id, name and coordinates
 * come from that element's attributes; image URL, city and description come from its child
 * elements' text.
 */
package com.belravel.nba.mobile.stadiummap;

import com.belravel.common.android.xml.Node;

public class StadiumMap {
    String id;
    String name;
    String latitude;
    String longitude;
    String imageUrl;
    String city;
    String text;

    /**
     * The coordinates are kept as strings. StadiumMapActivity converts them with Double.valueOf
     * only once the map is ready.
     */
    public StadiumMap(Node node){
        Node venue = node.getChildWithName("Venue");
        id = venue.getAttributeWithName("Id");
        name = venue.getAttributeWithName("Name");
        latitude = venue.getAttributeWithName("Latitude");
        longitude = venue.getAttributeWithName("Longitude");
        imageUrl = venue.getTextForChild("ImageUrl");
        city = venue.getTextForChild("City");
        text = venue.getTextForChild("Text");
    }


}
