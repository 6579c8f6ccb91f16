/*
 * Base of the menu entries: readNode copies the shared child texts of a menu XML node into fields.
 * validateFormFactorAndPlatform decides whether an entry applies to this app's form factor and to
 * Android.
 */
package com.belravel.common.android.ui.menu;

import android.text.TextUtils;

import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;

/**
 * One navigation entry of the menu/tab config: Title, URL, IconURL, AccessibilityText, and the
 * FormFactor (phone, tablet, all) and Platform (android, all) it is meant for.
 */
public class NavigationMenuEntry
{
    public String id;
    public String title;
    public String url;
    public String icon_uri;
    protected String accessibilityText;
    protected String formFactor;
    protected String platform;

    /**
     * Subclass constructors call this; the id comes from the caller, not from the node.
     */
    protected void readNode(Node node, String id)
    {
        this.id = id;
        title = node.getTextForChild("Title");
        url = node.getTextForChild("URL");
        icon_uri = node.getTextForChild("IconURL");
        accessibilityText = node.getTextForChild("AccessibilityText");
        formFactor = node.getTextForChild("FormFactor");
        platform = node.getTextForChild("Platform");
    }

    public static boolean validateFormFactorAndPlatform(NavigationMenuEntry entry)
    {
        // Comparison ignores case, and a missing or empty FormFactor matches every device.
        String form = entry.formFactor == null ? "" : entry.formFactor.toLowerCase();
        // Example: a tablet app accepts "Tablet" or "all" but rejects "phone".
        boolean formOk = TextUtils.isEmpty(form) || form.equals("all")
                || form.equals(BaseConfig.isTabletApp ? "tablet" : "phone");
        String os = entry.platform == null ? "" : entry.platform.toLowerCase();
        // A missing Platform, "all" or "android" passes; any other value, such as "ios", rejects
        // the entry.
        return formOk && (TextUtils.isEmpty(os) || os.equals("all") || os.equals("android"));
    }
}
