package com.belravel.nba.mobile.home.cards;

import com.belravel.common.android.ads.AdsData;
import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/**
 * One card of the home cards document: &lt;Card&gt; with Type (a CardType name), AnalyticsID, Hidden
 * and Views/View items (Title, Subtitle, ImageURL, URL). A single card shows its first item.
 */
public class Card
{
	public enum CardType
	{
		CustomPhoto, Ad, EventH1, EventH2, EventH7, MediaA1, MediaB1, MediaB2, MediaB4, MediaB6, MediaB7,
		MediaB12, MediaB13, MediaB14, MediaB15, MediaB16, MediaB17, MediaB23, MediaB24, MediaNflA3, StatsE8,
		MediaCarousel
	}

	public static class Item
	{
		public String title;
		public String subtitle;
		public String imageUrl;
		public String url;
	}

	public CardType cardType;
	public boolean hideCard;
	public String analyticsId = "";
	public final ArrayList<Item> items = new ArrayList<Item>();

	public Card()
	{
	}

	public Card(Node cardNode)
	{
		analyticsId = cardNode.getTextForChild("AnalyticsID");
		hideCard = Boolean.parseBoolean(cardNode.getTextForChild("Hidden").trim());
		try
		{
			cardType = CardType.valueOf(cardNode.getTextForChild("Type").trim());
		} catch (IllegalArgumentException e)
		{
			// A type this app has no layout for can't be shown.
			hideCard = true;
		}
		Node views = cardNode.getChildWithName("Views");
		if (views != null)
		{
			for (Node view : views.getChildrenWithName("View"))
			{
				Item item = new Item();
				item.title = view.getTextForChild("Title");
				item.subtitle = view.getTextForChild("Subtitle");
				item.imageUrl = view.getTextForChild("ImageURL");
				item.url = view.getTextForChild("URL");
				items.add(item);
			}
		}
	}

	public Card(AdsData.Ad ad, boolean isAd)
	{
		cardType = isAd ? CardType.Ad : CardType.MediaA1;
		analyticsId = ad.id;
		Item item = new Item();
		item.title = "";
		item.subtitle = "";
		item.imageUrl = ad.image_url;
		item.url = ad.url;
		items.add(item);
	}
}
