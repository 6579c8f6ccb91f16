/*
 * Turns an array of Card objects into RecyclerView rows, using each card's CardType ordinal both
 * as the view type and as the index into LAYOUTS. CustomPhoto and Ad layouts are inflated plainly,
 * and every other type through data binding with the Card as its item. onBindViewHolder fills the
 * row and attaches listeners from opener, which logs an analytics action under analyticsMajor and
 * then hands the URL to YCUrlResolver with the stored activity.
 */
package com.belravel.nba.mobile.home.recycler;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.home.cards.Card;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.databinding.CardBinding;
import com.belravel.ru.bb.R;
import com.squareup.picasso.Picasso;

/**
 * The home cards, each card type in its layout (the bound card layouts, the photo card and ad cards).
 * A tap on a card, or on an item of a carousel, opens its URL through YCUrlResolver.
 */
public class CardsRecyclerViewAdapter extends RecyclerView.Adapter<CardsRecyclerViewAdapter.CardViewHolder>
{
	// In the order of Card.CardType.
	private static final int[] LAYOUTS = {R.layout.card_custom_photo, R.layout.card_ad, R.layout.card_event_h1,
			R.layout.card_event_h2, R.layout.card_event_h7, R.layout.card_media_a1, R.layout.card_media_b1,
			R.layout.card_media_b2, R.layout.card_media_b4, R.layout.card_media_b6, R.layout.card_media_b7,
			R.layout.card_media_b12, R.layout.card_media_b13, R.layout.card_media_b14, R.layout.card_media_b15,
			R.layout.card_media_b16, R.layout.card_media_b17, R.layout.card_media_b23, R.layout.card_media_b24,
			R.layout.card_media_nfl_a3, R.layout.card_stats_e8, R.layout.media_carousel_card};

	private final LayoutInflater inflater;
	private final Activity activity;
	private final String analyticsMajor;
	/**
	 * Starts empty, so getItemCount is zero before setCards is called.
	 */
	private Card[] cards = new Card[0];

	public CardsRecyclerViewAdapter(Context context, Activity activity, String analyticsMajor)
	{
		this.inflater = LayoutInflater.from(context);
		this.activity = activity;
		this.analyticsMajor = analyticsMajor;
	}

	public void setCards(Card[] cards)
	{
		// Only replaces the array; the list redraws after a notify call on this adapter.
		this.cards = cards;
	}

	@Override
	public int getItemCount()
	{
		return cards.length;
	}

	@Override
	public int getItemViewType(int position)
	{
		// Needs a non-null cardType; Card leaves it null when the Type text names no CardType.
		return cards[position].cardType.ordinal();
	}

	@Override
	public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		// Ordinals 0 and 1 are CustomPhoto and Ad, whose layouts have no binding, so their holder
		// keeps a null binding.
		if (viewType <= Card.CardType.Ad.ordinal())
			return new CardViewHolder(inflater.inflate(LAYOUTS[viewType], parent, false), null);
		CardBinding binding = DataBindingUtil.inflate(inflater, LAYOUTS[viewType], parent, false);
		return new CardViewHolder(binding.getRoot(), binding);
	}

	@Override
	public void onBindViewHolder(CardViewHolder holder, int position)
	{
		Card card = cards[position];
		Card.Item first = card.items.isEmpty() ? null : card.items.get(0);
		if (holder.binding != null)
		{
			holder.binding.setItem(card);
			// Applies the bound values now instead of on the next frame, before the row is laid
			// out.
			holder.binding.executePendingBindings();
			if (holder.binding.cardItems != null)
			{
				// Child i of cardItems is wired to item i, so the layout needs at least as many
				// children as the card has items.
				for (int i = 0; i < card.items.size(); i++)
					holder.binding.cardItems.getChildAt(i).setOnClickListener(opener(card, card.items.get(i)));
			}
		} else if (card.cardType == Card.CardType.Ad && first != null && !TextUtils.isEmpty(first.imageUrl))
		{
			// The ad layout's root must be an ImageView; nothing is loaded when the first item has
			// no image URL.
			Picasso.get().load(first.imageUrl).into((ImageView) holder.itemView);
		}
		// A carousel handles taps per item. A card without items, or whose first URL is empty,
		// gets a null listener, which also clears one left from a recycled row.
		holder.itemView.setOnClickListener(first == null || card.cardType == Card.CardType.MediaCarousel ? null : opener(card, first));
	}

	private View.OnClickListener opener(final Card card, final Card.Item item)
	{
		if (TextUtils.isEmpty(item.url))
			return null;
		return new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				AnalyticsManager.registerAction("CARD", card.analyticsId, analyticsMajor, item.url);
				YCUrlResolver.get().resolveUrl(new YCUrl(item.url), activity);
			}
		};
	}

	static class CardViewHolder extends RecyclerView.ViewHolder
	{
		final CardBinding binding;

		CardViewHolder(View itemView, CardBinding binding)
		{
			super(itemView);
			this.binding = binding;
		}
	}
}
