/*
 * Reads a Team element's Id, Name and LogoId attributes; each stays null when its attribute is
 * absent.
 */
package com.belravel.nba.mobile.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

public class Team implements Serializable {

    public String id;
    public String name;
    public String logoId;

    public Team(Node node) {
        id = node.getAttributeWithName("Id");
        name = node.getAttributeWithName("Name");
        logoId = node.getAttributeWithName("LogoId");
    }
}
