package com.belravel.nba.mobile.accounts.data;

import java.util.ArrayList;
import java.util.List;

/** The sign-in settings: each feature's landing promotion and each third-party account's permissions. */
public class SSOConfigData
{
    public enum SSOFeatureType
    {
        DEFAULT, FACEPAINT;

        /** The feature named, or DEFAULT for none or an unknown name. */
        public static SSOFeatureType fromString(String name)
        {
            for (SSOFeatureType type : values())
            {
                if (type.name().equalsIgnoreCase(name))
                    return type;
            }
            return DEFAULT;
        }
    }

    public static class PromoConfig
    {
        public String imageUrl = "";
        public String description = "";
        public List<String> buttons = new ArrayList<>();
    }

    public static class AuthAccount
    {
        public List<String> permissions = new ArrayList<>();
    }
}
