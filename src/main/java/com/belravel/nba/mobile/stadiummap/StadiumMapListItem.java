/*
 * Holds the summary of one Venue element for a list row. Id and name come from attributes, image
 * URL and city from child text. The id is later passed on to open the detail screen.
 */
package com.belravel.nba.mobile.stadiummap;

import com.belravel.common.android.xml.Node;

public class StadiumMapListItem {
    String id;
    String name;
    String imageUrl;
    String city;

    public StadiumMapListItem(Node stadiumMap){
        id = stadiumMap.getAttributeWithName("Id");
        name = stadiumMap.getAttributeWithName("Name");
        imageUrl = stadiumMap.getTextForChild("ImageUrl");
        city = stadiumMap.getTextForChild("City");
    }
}
