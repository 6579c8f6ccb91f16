package com.belravel.nba.mobile.accounts.data;

import java.util.Map;

/** The values of one profile segment. */
public class ProfileData
{
    private final Map<String, String> values;

    public ProfileData(Map<String, String> values)
    {
        this.values = values;
    }

    /** The lower bound of the Facebook age range; 0 when Facebook gave none. */
    public int getFacebookAgeRangeMin()
    {
        try
        {
            return Integer.parseInt(values.get("age_range_min"));
        } catch (NumberFormatException e)
        {
            return 0;
        }
    }
}
