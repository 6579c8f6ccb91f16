package com.belravel.common.android.onboarding;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * One page of an onboarding document: a Page element with an Id and an Action attribute and the
 * child texts Title, Text, Detail, ImageUrl, HtmlUrl and ButtonText.
 */
public class OnboardingPage implements Serializable
{
    public enum PageActionType
    {
        NONE, PUSH, LOCATION, GIMBAL
    }

    public final String id;
    public final PageActionType actionType;
    public final String title;
    public final String text;
    public final String detail;
    public final String imageUrl;
    public final String htmlUrl;
    public final String buttonText;

    public OnboardingPage(Node page)
    {
        title = page.getTextForChild("Title");
        id = page.getAttributeWithName("Id") != null ? page.getAttributeWithName("Id") : title;
        actionType = actionTypeFor(page.getAttributeWithName("Action"));
        text = page.getTextForChild("Text");
        detail = page.getTextForChild("Detail");
        imageUrl = page.getTextForChild("ImageUrl");
        htmlUrl = page.getTextForChild("HtmlUrl");
        buttonText = page.getTextForChild("ButtonText");
    }

    /** An absent or unknown action is NONE, so a newer document still shows its pages. */
    static PageActionType actionTypeFor(String action)
    {
        for (PageActionType type : PageActionType.values())
        {
            if (type.name().equalsIgnoreCase(action))
                return type;
        }
        return PageActionType.NONE;
    }
}
