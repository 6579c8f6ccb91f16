package com.belravel.nba.mobile.media;

import androidx.appcompat.app.AppCompatActivity;

public class MediaActivity extends AppCompatActivity
{
    /** The media kinds a list can be filtered to; fromString takes a filter button's Type. */
    public enum SelectedType
    {
        ALL, AUDIO, BLOGS, NEWS, PHOTOS, VIDEO;

        public static SelectedType fromString(String type)
        {
            for (SelectedType t : values())
            {
                if (t.name().equalsIgnoreCase(type))
                    return t;
            }
            return ALL;
        }
    }
}
