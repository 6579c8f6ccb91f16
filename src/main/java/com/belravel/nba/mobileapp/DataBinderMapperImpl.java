/*
 * Maps the app's layout resource ids to the binding classes that wrap their inflated views, and
 * maps binding tag strings and variable ids back to layout ids and names. A layout id is first
 * turned into a small internal number through a static table, and a switch on that number picks
 * the binding class once the root view's tag matches the string expected for that layout. Tag
 * strings go back to layout ids through a separate hash map, and variable ids go to names through
 * a sparse array. Both of these sit in nested holder classes that are loaded on first use. The
 * same set of layouts appears in four places: the constants, the id table, the switch and the tag
 * map. Adding or removing a layout means changing all four together.
 */
package com.belravel.nba.mobileapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belravel.nba.mobileapp.databinding.ActivityOnboardingBindingImpl;
import com.belravel.nba.mobileapp.databinding.BasicPlayerHeaderViewBindingImpl;
import com.belravel.nba.mobileapp.databinding.BasicPlayerViewBindingImpl;
import com.belravel.nba.mobileapp.databinding.CardEventH1BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardEventH2BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardEventH7BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaA1BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB12BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB13BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB14BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB15BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB16BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB17BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB1BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB23BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB24BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB2BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB4BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB6BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB7BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaNflA3BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardStatsE8BindingImpl;
import com.belravel.nba.mobileapp.databinding.FragmentOnboardingDetailPageBindingImpl;
import com.belravel.nba.mobileapp.databinding.FragmentOnboardingHtmlPageBindingImpl;
import com.belravel.nba.mobileapp.databinding.FragmentOnboardingPageBindingImpl;
import com.belravel.nba.mobileapp.databinding.LayoutSsoPersonalizationCellBindingImpl;
import com.belravel.nba.mobileapp.databinding.LayoutSsoPersonalizationSelectionBindingImpl;
import com.belravel.nba.mobileapp.databinding.LayoutSsoSignupBindingImpl;
import com.belravel.nba.mobileapp.databinding.LeadersPlayerViewBindingImpl;
import com.belravel.nba.mobileapp.databinding.MediaCarouselCardBindingImpl;
import com.belravel.nba.mobileapp.databinding.PushMediaActivityBindingImpl;
import com.belravel.nba.mobileapp.databinding.SquadHeaderCardBindingImpl;
import com.belravel.nba.mobileapp.databinding.SquadListActivityBindingImpl;
import com.belravel.nba.mobileapp.databinding.StatHeaderBindingImpl;
import com.belravel.nba.mobileapp.databinding.StatTextBindingImpl;
import com.belravel.nba.mobileapp.databinding.StatTextHeaderBindingImpl;
import com.belravel.nba.mobileapp.databinding.ViewDoubleTextBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the library's DataBinderMapper; every lookup here is static and read-only after class
 * loading, so one instance holds no state of its own and any number of instances behave alike.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers run densely from 1 to 37, one per layout. 0 is never used because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder treats 0 as "not one of this
   * mapper's layouts".
   */
  private static final int LAYOUT_ACTIVITYONBOARDING = 1;

  private static final int LAYOUT_BASICPLAYERHEADERVIEW = 2;

  private static final int LAYOUT_BASICPLAYERVIEW = 3;

  private static final int LAYOUT_CARDEVENTH1 = 4;

  private static final int LAYOUT_CARDEVENTH2 = 5;

  private static final int LAYOUT_CARDEVENTH7 = 6;

  private static final int LAYOUT_CARDMEDIAA1 = 7;

  private static final int LAYOUT_CARDMEDIAB1 = 8;

  private static final int LAYOUT_CARDMEDIAB12 = 9;

  private static final int LAYOUT_CARDMEDIAB13 = 10;

  private static final int LAYOUT_CARDMEDIAB14 = 11;

  private static final int LAYOUT_CARDMEDIAB15 = 12;

  private static final int LAYOUT_CARDMEDIAB16 = 13;

  private static final int LAYOUT_CARDMEDIAB17 = 14;

  private static final int LAYOUT_CARDMEDIAB2 = 15;

  private static final int LAYOUT_CARDMEDIAB23 = 16;

  private static final int LAYOUT_CARDMEDIAB24 = 17;

  private static final int LAYOUT_CARDMEDIAB4 = 18;

  private static final int LAYOUT_CARDMEDIAB6 = 19;

  private static final int LAYOUT_CARDMEDIAB7 = 20;

  private static final int LAYOUT_CARDMEDIANFLA3 = 21;

  private static final int LAYOUT_CARDSTATSE8 = 22;

  private static final int LAYOUT_FRAGMENTONBOARDINGDETAILPAGE = 23;

  private static final int LAYOUT_FRAGMENTONBOARDINGHTMLPAGE = 24;

  private static final int LAYOUT_FRAGMENTONBOARDINGPAGE = 25;

  private static final int LAYOUT_LAYOUTSSOPERSONALIZATIONCELL = 26;

  private static final int LAYOUT_LAYOUTSSOPERSONALIZATIONSELECTION = 27;

  private static final int LAYOUT_LAYOUTSSOSIGNUP = 28;

  private static final int LAYOUT_LEADERSPLAYERVIEW = 29;

  private static final int LAYOUT_MEDIACAROUSELCARD = 30;

  private static final int LAYOUT_PUSHMEDIAACTIVITY = 31;

  private static final int LAYOUT_SQUADHEADERCARD = 32;

  private static final int LAYOUT_SQUADLISTACTIVITY = 33;

  private static final int LAYOUT_STATHEADER = 34;

  private static final int LAYOUT_STATTEXT = 35;

  private static final int LAYOUT_STATTEXTHEADER = 36;

  private static final int LAYOUT_VIEWDOUBLETEXT = 37;

  /**
   * Resource id to internal number table; 37 is the initial capacity and matches the number of
   * layouts put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(37);

  static {
    // Keys are the resource ids from R.layout, values the internal numbers above; each layout must
    // be put here or getDataBinder will return null for it without checking its tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding, LAYOUT_ACTIVITYONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.basic_player_header_view, LAYOUT_BASICPLAYERHEADERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.basic_player_view, LAYOUT_BASICPLAYERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_event_h1, LAYOUT_CARDEVENTH1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_event_h2, LAYOUT_CARDEVENTH2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_event_h7, LAYOUT_CARDEVENTH7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_a1, LAYOUT_CARDMEDIAA1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b1, LAYOUT_CARDMEDIAB1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b12, LAYOUT_CARDMEDIAB12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b13, LAYOUT_CARDMEDIAB13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b14, LAYOUT_CARDMEDIAB14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b15, LAYOUT_CARDMEDIAB15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b16, LAYOUT_CARDMEDIAB16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b17, LAYOUT_CARDMEDIAB17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b2, LAYOUT_CARDMEDIAB2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b23, LAYOUT_CARDMEDIAB23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b24, LAYOUT_CARDMEDIAB24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b4, LAYOUT_CARDMEDIAB4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b6, LAYOUT_CARDMEDIAB6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b7, LAYOUT_CARDMEDIAB7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_nfl_a3, LAYOUT_CARDMEDIANFLA3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_stats_e8, LAYOUT_CARDSTATSE8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_detail_page, LAYOUT_FRAGMENTONBOARDINGDETAILPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_html_page, LAYOUT_FRAGMENTONBOARDINGHTMLPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_page, LAYOUT_FRAGMENTONBOARDINGPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sso_personalization_cell, LAYOUT_LAYOUTSSOPERSONALIZATIONCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sso_personalization_selection, LAYOUT_LAYOUTSSOPERSONALIZATIONSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sso_signup, LAYOUT_LAYOUTSSOSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.leaders_player_view, LAYOUT_LEADERSPLAYERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.media_carousel_card, LAYOUT_MEDIACAROUSELCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.push_media_activity, LAYOUT_PUSHMEDIAACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.squad_header_card, LAYOUT_SQUADHEADERCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.squad_list_activity, LAYOUT_SQUADLISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stat_header, LAYOUT_STATHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stat_text, LAYOUT_STATTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stat_text_header, LAYOUT_STATTEXTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_double_text, LAYOUT_VIEWDOUBLETEXT);
  }

  /**
   * Builds the binding for one inflated root view. The resource id is turned into an internal
   * number, the view's tag is checked against the single string that layout expects, and the
   * matching binding class is constructed with the component and view. Layout ids this mapper does
   * not know give null instead of an exception, so the caller can fall back to other mappers.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: layoutId R.layout.stat_text gives 35 (LAYOUT_STATTEXT); an id never put in the
    // table gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layouts go on to the tag check; everything else drops straight to the final
    // return null.
    if(localizedLayoutId > 0) {
      // The tag must be read before the switch because every case compares against it; a known
      // layout on an untagged view is an error rather than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case follows one pattern: compare the tag with "layout/<name>_0", construct that
      // layout's binding on a match, or throw IllegalArgumentException that names the layout and
      // the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYONBOARDING: {
          // The string literal is the receiver of equals, so a tag that is not a String or has
          // different text simply fails the match instead of throwing here. Example: layout
          // activity_onboarding with tag "layout/activity_onboarding_0" gives an
          // ActivityOnboardingBindingImpl.
          if ("layout/activity_onboarding_0".equals(tag)) {
            return new ActivityOnboardingBindingImpl(component, view);
          }
          // A wrong tag for a known layout is treated as a caller error, not as an unknown layout,
          // so it throws rather than returning null.
          throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_BASICPLAYERHEADERVIEW: {
          if ("layout/basic_player_header_view_0".equals(tag)) {
            return new BasicPlayerHeaderViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for basic_player_header_view is invalid. Received: " + tag);
        }
        case  LAYOUT_BASICPLAYERVIEW: {
          if ("layout/basic_player_view_0".equals(tag)) {
            return new BasicPlayerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for basic_player_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDEVENTH1: {
          if ("layout/card_event_h1_0".equals(tag)) {
            return new CardEventH1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_event_h1 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDEVENTH2: {
          if ("layout/card_event_h2_0".equals(tag)) {
            return new CardEventH2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_event_h2 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDEVENTH7: {
          if ("layout/card_event_h7_0".equals(tag)) {
            return new CardEventH7BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_event_h7 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDMEDIAA1: {
          if ("layout/card_media_a1_0".equals(tag)) {
            return new CardMediaA1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_media_a1 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDMEDIAB1: {
          if ("layout/card_media_b1_0".equals(tag)) {
            return new CardMediaB1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_media_b1 is invalid. Received: " + tag);
        }
        // Cases follow the order of the internal numbers, so card_media_b12 (9) sits before
        // card_media_b2 (15) because the names sort as text.
        case  LAYOUT_CARDMEDIAB12: {
          if ("layout/card_media_b12_0".equals(tag)) {
            return new CardMediaB12BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_media_b12 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDMEDIAB13: {
          if ("layout/card_media_b13_0".equals(tag)) {
            return new CardMediaB13BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_media_b13 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDMEDIAB14: {
          if ("layout/card_media_b14_0".equals(tag)) {
            return new CardMediaB14BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_media_b14 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDMEDIAB15: {
          if ("layout/card_media_b15_0".equals(tag)) {
            return new CardMediaB15BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_media_b15 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDMEDIAB16: {
          if ("layout/card_media_b16_0".equals(tag)) {
            return new CardMediaB16BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_media_b16 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDMEDIAB17: {
          if ("layout/card_media_b17_0".equals(tag)) {
            return new CardMediaB17BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_media_b17 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDMEDIAB2: {
          if ("layout/card_media_b2_0".equals(tag)) {
            return new CardMediaB2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_media_b2 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDMEDIAB23: {
          if ("layout/card_media_b23_0".equals(tag)) {
            return new CardMediaB23BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_media_b23 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDMEDIAB24: {
          if ("layout/card_media_b24_0".equals(tag)) {
            return new CardMediaB24BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_media_b24 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDMEDIAB4: {
          if ("layout/card_media_b4_0".equals(tag)) {
            return new CardMediaB4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_media_b4 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDMEDIAB6: {
          if ("layout/card_media_b6_0".equals(tag)) {
            return new CardMediaB6BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_media_b6 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDMEDIAB7: {
          if ("layout/card_media_b7_0".equals(tag)) {
            return new CardMediaB7BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_media_b7 is invalid. Received: " + tag);
        }
        // The tag text must match the key in InnerLayoutIdLookup exactly, including the "_0"
        // suffix, or getLayoutId and this method will disagree about the same view.
        case  LAYOUT_CARDMEDIANFLA3: {
          if ("layout/card_media_nfl_a3_0".equals(tag)) {
            return new CardMediaNflA3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_media_nfl_a3 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDSTATSE8: {
          if ("layout/card_stats_e8_0".equals(tag)) {
            return new CardStatsE8BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_stats_e8 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDINGDETAILPAGE: {
          if ("layout/fragment_onboarding_detail_page_0".equals(tag)) {
            return new FragmentOnboardingDetailPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_detail_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDINGHTMLPAGE: {
          if ("layout/fragment_onboarding_html_page_0".equals(tag)) {
            return new FragmentOnboardingHtmlPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_html_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDINGPAGE: {
          if ("layout/fragment_onboarding_page_0".equals(tag)) {
            return new FragmentOnboardingPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_page is invalid. Received: " + tag);
        }
        // Layout names beginning with "layout_" give tags like
        // "layout/layout_sso_personalization_cell_0"; the doubled word is part of the name and
        // must be kept.
        case  LAYOUT_LAYOUTSSOPERSONALIZATIONCELL: {
          if ("layout/layout_sso_personalization_cell_0".equals(tag)) {
            return new LayoutSsoPersonalizationCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_sso_personalization_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSSOPERSONALIZATIONSELECTION: {
          if ("layout/layout_sso_personalization_selection_0".equals(tag)) {
            return new LayoutSsoPersonalizationSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_sso_personalization_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSSOSIGNUP: {
          if ("layout/layout_sso_signup_0".equals(tag)) {
            return new LayoutSsoSignupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_sso_signup is invalid. Received: " + tag);
        }
        case  LAYOUT_LEADERSPLAYERVIEW: {
          if ("layout/leaders_player_view_0".equals(tag)) {
            return new LeadersPlayerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for leaders_player_view is invalid. Received: " + tag);
        }
        case  LAYOUT_MEDIACAROUSELCARD: {
          if ("layout/media_carousel_card_0".equals(tag)) {
            return new MediaCarouselCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for media_carousel_card is invalid. Received: " + tag);
        }
        case  LAYOUT_PUSHMEDIAACTIVITY: {
          if ("layout/push_media_activity_0".equals(tag)) {
            return new PushMediaActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for push_media_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SQUADHEADERCARD: {
          if ("layout/squad_header_card_0".equals(tag)) {
            return new SquadHeaderCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for squad_header_card is invalid. Received: " + tag);
        }
        case  LAYOUT_SQUADLISTACTIVITY: {
          if ("layout/squad_list_activity_0".equals(tag)) {
            return new SquadListActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for squad_list_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_STATHEADER: {
          if ("layout/stat_header_0".equals(tag)) {
            return new StatHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for stat_header is invalid. Received: " + tag);
        }
        case  LAYOUT_STATTEXT: {
          if ("layout/stat_text_0".equals(tag)) {
            return new StatTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for stat_text is invalid. Received: " + tag);
        }
        case  LAYOUT_STATTEXTHEADER: {
          if ("layout/stat_text_header_0".equals(tag)) {
            return new StatTextHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for stat_text_header is invalid. Received: " + tag);
        }
        // Last case, internal number 37. A new layout needs its constant, table entry, case here
        // and tag entry all added together.
        case  LAYOUT_VIEWDOUBLETEXT: {
          if ("layout/view_double_text_0".equals(tag)) {
            return new ViewDoubleTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_double_text is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a layout id missing from the table, since every case above either returns
    // or throws.
    return null;
  }

  /**
   * Variant for layouts whose content is a group of sibling root views; it reads the tag of the
   * first view only. No layout of this mapper has a case in its switch, so a known layout with a
   * tagged first view ends at the final return null, and an untagged one throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Empty or null input gives null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view method; unknown ids skip the tag check and return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view carries the tag that is checked; the other views in the array are not
      // read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same failure as the single-view method: a known layout whose first view has no tag is an
        // error, not a null result.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    // Returned for unknown layouts and for known layouts that pass the tag check alike.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: turns a binding tag string into its layout resource
   * id. Both a null tag and an unknown tag give 0, so callers must treat 0 as "no layout".
   * Example: "layout/stat_text_0" gives R.layout.stat_text, while "layout/stat_text_1" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check comes first so that the holder class does not need to be loaded for a null
    // tag.
    if (tag == null) {
      return 0;
    }
    // The first access here loads InnerLayoutIdLookup and fills its map, so the cost of building
    // the map is paid on the first call rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing is guarded by the null check; a direct return of tmpVal for a missing key would
    // throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name through InnerBrLookup. Example: 8 gives "player" and
   * 0 gives "_all"; any id not put there gives null, because SparseArray.get returns null for a
   * missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists other mappers to consult alongside this one; here that is one fresh instance of the
   * library's base adapters mapper. The list is rebuilt on each call, and its capacity of 1
   * matches the single entry added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for variable id to name pairs; being a nested static class, its table is filled only
   * when convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * 10 is only an initial capacity; nine pairs are put below, ids 0 through 8.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      // Id 0 maps to "_all", the only name here that does not read as a single variable; ids 1 to
      // 8 are the variable names used by the bindings.
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "stat");
      sKeys.put(3, "data");
      sKeys.put(4, "slide");
      sKeys.put(5, "style");
      sKeys.put(6, "team");
      sKeys.put(7, "page");
      sKeys.put(8, "player");
    }
  }

  /**
   * Holder for tag string to resource id pairs, filled when getLayoutId first reads sKeys. Its
   * keys must match, character for character, the tag strings compared in the single-view
   * getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 37 matches the number of layouts. With HashMap's default load factor, more than 27
     * entries causes one resize while filling; this affects only speed, not results.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(37);

    static {
      // Each value is the R.layout id that INTERNAL_LAYOUT_ID_LOOKUP maps to an internal number,
      // so the chain tag, resource id, internal number gets back to the same switch case for every
      // layout.
      sKeys.put("layout/activity_onboarding_0", R.layout.activity_onboarding);
      sKeys.put("layout/basic_player_header_view_0", R.layout.basic_player_header_view);
      sKeys.put("layout/basic_player_view_0", R.layout.basic_player_view);
      sKeys.put("layout/card_event_h1_0", R.layout.card_event_h1);
      sKeys.put("layout/card_event_h2_0", R.layout.card_event_h2);
      sKeys.put("layout/card_event_h7_0", R.layout.card_event_h7);
      sKeys.put("layout/card_media_a1_0", R.layout.card_media_a1);
      sKeys.put("layout/card_media_b1_0", R.layout.card_media_b1);
      sKeys.put("layout/card_media_b12_0", R.layout.card_media_b12);
      sKeys.put("layout/card_media_b13_0", R.layout.card_media_b13);
      sKeys.put("layout/card_media_b14_0", R.layout.card_media_b14);
      sKeys.put("layout/card_media_b15_0", R.layout.card_media_b15);
      sKeys.put("layout/card_media_b16_0", R.layout.card_media_b16);
      sKeys.put("layout/card_media_b17_0", R.layout.card_media_b17);
      // Keys are plain strings, so the order of puts has no effect on lookups; they follow the
      // same order as the constants only for easier reading side by side.
      sKeys.put("layout/card_media_b2_0", R.layout.card_media_b2);
      sKeys.put("layout/card_media_b23_0", R.layout.card_media_b23);
      sKeys.put("layout/card_media_b24_0", R.layout.card_media_b24);
      sKeys.put("layout/card_media_b4_0", R.layout.card_media_b4);
      sKeys.put("layout/card_media_b6_0", R.layout.card_media_b6);
      sKeys.put("layout/card_media_b7_0", R.layout.card_media_b7);
      sKeys.put("layout/card_media_nfl_a3_0", R.layout.card_media_nfl_a3);
      sKeys.put("layout/card_stats_e8_0", R.layout.card_stats_e8);
      sKeys.put("layout/fragment_onboarding_detail_page_0", R.layout.fragment_onboarding_detail_page);
      sKeys.put("layout/fragment_onboarding_html_page_0", R.layout.fragment_onboarding_html_page);
      sKeys.put("layout/fragment_onboarding_page_0", R.layout.fragment_onboarding_page);
      // As in the switch, layouts whose names begin with "layout_" keep that word after the
      // "layout/" prefix.
      sKeys.put("layout/layout_sso_personalization_cell_0", R.layout.layout_sso_personalization_cell);
      sKeys.put("layout/layout_sso_personalization_selection_0", R.layout.layout_sso_personalization_selection);
      sKeys.put("layout/layout_sso_signup_0", R.layout.layout_sso_signup);
      sKeys.put("layout/leaders_player_view_0", R.layout.leaders_player_view);
      sKeys.put("layout/media_carousel_card_0", R.layout.media_carousel_card);
      sKeys.put("layout/push_media_activity_0", R.layout.push_media_activity);
      sKeys.put("layout/squad_header_card_0", R.layout.squad_header_card);
      sKeys.put("layout/squad_list_activity_0", R.layout.squad_list_activity);
      sKeys.put("layout/stat_header_0", R.layout.stat_header);
      sKeys.put("layout/stat_text_0", R.layout.stat_text);
      sKeys.put("layout/stat_text_header_0", R.layout.stat_text_header);
      // Last of the 37 tag entries; a layout left out here still binds through getDataBinder, but
      // getLayoutId returns 0 for its tag.
      sKeys.put("layout/view_double_text_0", R.layout.view_double_text);
    }
  }
}
