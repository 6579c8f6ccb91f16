package com.belravel.nba.mobile.calendar.events;

import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One Event: its Id attribute and the child texts Title, Date (yyyy-MM-dd), TimeFormatted and
 * SubVenue. An unreadable date leaves date null.
 */
public class VenueEvent {
    public String id;
    public String title;
    public Date date;
    public String time_formatted;
    public String subVenue;

    public VenueEvent(Node event) {
        id = event.getAttributeWithName("Id");
        title = event.getTextForChild("Title");
        time_formatted = event.getTextForChild("TimeFormatted");
        subVenue = event.getTextForChild("SubVenue");
        try {
            date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(event.getTextForChild("Date"));
        } catch (ParseException e) {
            DLog.e("Unreadable event date", e);
        }
    }
}
