package com.belravel.nba.mobile.calendar.events;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/**
 * The events list document: one VenueEvent per Event under Events, in document order.
 */
public class EventsData extends ArrayList<VenueEvent> {

    public EventsData(Node node) {
        Node events = node.getChildWithName("Events");
        if (events != null) {
            for (Node event : events.getChildrenWithName("Event")) {
                add(new VenueEvent(event));
            }
        }
    }
}
