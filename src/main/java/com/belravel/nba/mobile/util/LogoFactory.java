package com.belravel.nba.mobile.util;

import android.graphics.Color;
import android.text.TextUtils;

import com.belravel.ru.bb.R;

import java.util.HashMap;

/**
 * Team logos and colours. The logos are art the app does not bundle, so every team gets the
 * placeholder drawable, as a URL Picasso loads; a team without an id gets no URL. Colours are
 * known for the teams below, by tricode or logo id.
 */
public class LogoFactory
{
    public enum BackgroundType
    {
        ALT, DARK, FLAG
    }

    private static final String DEFAULT_COLOR = "333333";
    private static final HashMap<String, String> PRIMARY_COLORS = new HashMap<String, String>();

    static
    {
        PRIMARY_COLORS.put("BUL", "1D4F91");
        PRIMARY_COLORS.put("STO", "00539F");
        PRIMARY_COLORS.put("SHA", "231F20");
        PRIMARY_COLORS.put("BLU", "0057B8");
        PRIMARY_COLORS.put("CHI", "D4AF37");
        PRIMARY_COLORS.put("CRU", "C8102E");
        PRIMARY_COLORS.put("HUR", "FFCD00");
        PRIMARY_COLORS.put("NZL", "000000");
        PRIMARY_COLORS.put("RSA", "006341");
    }

    /** The logo's URL, or null for an empty id. */
    public static String logoUrl(String logoId, BackgroundType type)
    {
        if (TextUtils.isEmpty(logoId))
            return null;
        return "android.resource://" + R.class.getPackage().getName() + "/" + R.drawable.placeholder_team_logo;
    }

    private static String colorFor(String key)
    {
        return key == null ? null : PRIMARY_COLORS.get(key.toUpperCase());
    }

    public static boolean hasPrimaryColorForTriCode(String triCode)
    {
        return colorFor(triCode) != null;
    }

    public static boolean hasPrimaryColorForLogoId(String logoId)
    {
        return colorFor(logoId) != null;
    }

    /** Hex digits without '#'; a dark grey for an unknown team. */
    public static String primaryColorForTriCode(String triCode)
    {
        String color = colorFor(triCode);
        return color == null ? DEFAULT_COLOR : color;
    }

    public static String primaryColorForLogoId(String logoId)
    {
        return primaryColorForTriCode(logoId);
    }

    public static int primaryColorIntForTriCode(String triCode)
    {
        return Color.parseColor("#" + primaryColorForTriCode(triCode));
    }

    public static int primaryColorIntForLogoId(String logoId)
    {
        return primaryColorIntForTriCode(logoId);
    }
}
