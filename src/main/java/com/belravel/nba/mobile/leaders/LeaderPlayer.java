package com.belravel.nba.mobile.leaders;

import android.text.TextUtils;

import com.belravel.nba.mobile.statistics.data.StatisticsPlayer;
import com.belravel.nba.mobile.statistics.player.data.PlayerData;

import java.io.Serializable;

/**
 * Serializable so it can be put into the result Intent that LeadersActivity returns.
 */
public class LeaderPlayer implements Serializable {
    public String name;
    public String number;
    public String id;
    public String imageUrl;
    public String bigStat;
    public String littleStat;
    public boolean showStat;
    public boolean hasSmallStat;
    public String position;
    public boolean filteredOut =false;
    public boolean isSelected;

    public LeaderPlayer(StatisticsPlayer player, String axis_1, String axis_2) {
        name = player.name;
        number = player.number;
        id = player.id;
        imageUrl = player.imageUrl;
        bigStat = axis_1;
        littleStat = "";
        position = player.position;
        // Each stat is its column label plus the value from the player's first row, e.g. "PTS " +
        // "24.5" gives "PTS 24.5". A missing or empty second value leaves littleStat blank, so its
        // label never shows without a value.
        if (player.size() > 0) {   //for stats small & big
            if (player.get(0).size() > 0) {
                bigStat = bigStat + player.get(0).get(0).value;
            }

            if (player.get(0).size() > 1)
            {
                if (!TextUtils.isEmpty(player.get(0).get(1).value)) {   //second stat
                    littleStat = axis_2 + player.get(0).get(1).value;
                }else{
                    littleStat = "";
                }
            }
        }
        // The trim is needed because an empty header cell makes the label just " ", which must not
        // count as a stat.
        if (!TextUtils.isEmpty(bigStat.trim())) {
            showStat = true;
        }
        if(!TextUtils.isEmpty(littleStat)) {
            hasSmallStat = true;
        }

    }

    /**
     * Leaves number, position and both stats null, with showStat and hasSmallStat false.
     */
    public LeaderPlayer(PlayerData playerData) {
        id = playerData.id;
        name = playerData.player_card.name;
        imageUrl = playerData.player_card.image_url;
    }

    /**
     * Case-insensitive substring match that is false for a missing name. query must not be null.
     */
    public boolean searchPlayer(String query){
        boolean matches = false;
        if (!TextUtils.isEmpty(name)) {
            matches = name.toLowerCase().contains(query.toLowerCase());
        }
        return matches;
    }

}
