package com.belravel.nba.mobile.rewards;

import java.io.Serializable;

/** The loyalty programme's settings shown on its screens. */
public class LoyaltyConfigData implements Serializable
{
    public String description;
}
