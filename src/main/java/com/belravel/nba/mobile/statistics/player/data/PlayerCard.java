package com.belravel.nba.mobile.statistics.player.data;

import android.text.TextUtils;

import com.belravel.common.android.xml.Node;

/**
 * A player's profile card: the texts of its children Name, ImageURL, Position, Height, Weight,
 * Age, BirthDate, BirthPlace, Bio and LongBio.
 */
public class PlayerCard
{
    public String name;
    public String image_url;
    public String position;
    public String height;
    public String weight;
    public String age;
    public String birthDate;
    public String birthPlace;
    public String bio;
    public String long_bio;

    public PlayerCard(Node node)
    {
        name = node.getTextForChild("Name");
        // Picasso refuses an empty path but takes null (no image).
        image_url = TextUtils.isEmpty(node.getTextForChild("ImageURL")) ? null : node.getTextForChild("ImageURL");
        position = node.getTextForChild("Position");
        height = node.getTextForChild("Height");
        weight = node.getTextForChild("Weight");
        age = node.getTextForChild("Age");
        birthDate = node.getTextForChild("BirthDate");
        birthPlace = node.getTextForChild("BirthPlace");
        bio = node.getTextForChild("Bio");
        long_bio = node.getTextForChild("LongBio");
    }
}
