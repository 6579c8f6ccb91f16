/*
 * Shared base for the card bindings: setItem or invalidateAll mark the binding dirty and request a
 * rebind, and executeBindings then clears the flag and writes the card's items into whichever of
 * the four views the layout contains. bindItem fills one title, subtitle and image trio, both for
 * the card header and for each inflated carousel row. One boolean dirty flag, guarded by the
 * binding's own lock, is what hasPendingBindings reports.
 */
package com.belravel.nba.mobileapp.databinding;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belravel.nba.mobile.home.cards.Card;
import com.belravel.nba.mobileapp.BR;
import com.belravel.nba.mobileapp.R;
import com.squareup.picasso.Picasso;

/**
 * The binding all card layouts share: variable item (a Card). Its first item fills card_title,
 * card_subtitle and card_image; card_items, where the layout has it, gets one card_carousel_item
 * per item, in order.
 */
public abstract class CardBinding extends ViewDataBinding {
  public final TextView cardTitle;

  public final TextView cardSubtitle;

  public final ImageView cardImage;

  public final LinearLayout cardItems;

  protected Card mItem;

  private boolean mDirty;

  protected CardBinding(DataBindingComponent component, View root) {
    super(component, root, 0);
    // Each lookup returns null when the layout lacks that id; the null checks in executeBindings
    // and bindItem rely on this.
    cardTitle = root.findViewById(R.id.card_title);
    cardSubtitle = root.findViewById(R.id.card_subtitle);
    cardImage = root.findViewById(R.id.card_image);
    cardItems = root.findViewById(R.id.card_items);
    setRootTag(root);
    // Marks dirty so the first pass fills the views even if no item is ever set.
    invalidateAll();
  }

  public void setItem(Card item) {
    mItem = item;
    synchronized (this) {
      mDirty = true;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (BR.item == variableId) {
      setItem((Card) variable);
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirty = true;
    }
    requestRebind();
  }

  @Override
  public synchronized boolean hasPendingBindings() {
    return mDirty;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirty = false;
    }
    // A non-null card must carry a non-null items list, since isEmpty is called on it; a null card
    // and an empty list both give null here, which clears the header.
    Card.Item first = mItem == null || mItem.items.isEmpty() ? null : mItem.items.get(0);
    bindItem(first, cardTitle, cardSubtitle, cardImage);
    if (cardItems != null) {
      // Old rows go first, so binding a card of 3 items twice still shows 3 rows, not 6.
      cardItems.removeAllViews();
      if (mItem != null) {
        LayoutInflater inflater = LayoutInflater.from(cardItems.getContext());
        for (Card.Item item : mItem.items) {
          View view = inflater.inflate(R.layout.card_carousel_item, cardItems, false);
          bindItem(item, (TextView) view.findViewById(R.id.card_title), null, (ImageView) view.findViewById(R.id.card_image));
          cardItems.addView(view);
        }
      }
    }
  }

  private static void bindItem(Card.Item item, TextView title, TextView subtitle, ImageView image) {
    if (title != null) {
      title.setText(item == null ? null : item.title);
    }
    if (subtitle != null) {
      subtitle.setText(item == null ? null : item.subtitle);
      // A null or empty subtitle gives GONE, so no blank line takes space.
      subtitle.setVisibility(item == null || TextUtils.isEmpty(item.subtitle) ? View.GONE : View.VISIBLE);
    }
    if (image != null) {
      if (item == null || TextUtils.isEmpty(item.imageUrl)) {
        // Clearing the drawable stops an earlier card's picture from staying when this item has no
        // URL.
        image.setImageDrawable(null);
      } else {
        Picasso.get().load(item.imageUrl).into(image);
      }
    }
  }
}
