/*
 * Shows the home screen's card grid and runs the first-launch prompts that follow the splash. The
 * base class loads the response through the URL, path, geo-flag and header observables supplied
 * here. onDataAvailable turns the response into a Card array behind a fixed photo card. That array
 * goes to the RecyclerView adapter, and inline ads are spliced in whether they arrive before or
 * after the cards, coordinated through mInlineAds and mCardsReadyForAds. onCreate subscribes to
 * login and menu events on RxBus, and onDestroy releases those subscriptions. After the splash,
 * onSplashGone resolves deep links, offers push notifications and the rating prompt, starts
 * onboarding and initializes location.
 */
package com.belravel.nba.mobile.home;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.ads.AdsData;
import com.belravel.common.android.analytics.AdobeManager;
import com.belravel.common.android.location.GeoFencedVenueRxActivity;
import com.belravel.common.android.onboarding.LegacyOnboardingConfig;
import com.belravel.common.android.onboarding.OnboardingPage;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.events.NavigationMenuUpdatedEvent;
import com.belravel.nba.mobile.accounts.events.UserSSOEvent;
import com.belravel.nba.mobile.application.IntegrationInitializer;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;
import com.belravel.nba.mobile.home.cards.Card;
import com.belravel.nba.mobile.home.recycler.CardsRecyclerViewAdapter;
import com.belravel.nba.mobile.onboarding.OnboardingActivity;
import com.belravel.nba.mobile.settings.application.ApplicationSettingsActivity;
import com.belravel.nba.mobile.settings.application.HiddenSettingsActivity;
import com.belravel.nba.mobile.settings.notifications.NotificationSettingsActivity;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.ru.bb.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HomeScreenActivity extends GeoFencedVenueRxActivity<Node> implements YinzMenuActivity.InlineAdListener
{
	/**
	 * SharedPreferences file and keys for the rating prompt: a count of calls since the last
	 * prompt, and a flag that stops the prompt for good.
	 */
	private static final String PREFERENCES_RATE_APP_FILE_NAME = "NBAHomeActivity Rate App File";
	private static final String PREFERENCES_OPENS_SINCE_LAST_RATE_PROMPT_KEY = "NBAHomeActivity Opens Since Last Rate Prompt Key";
	private static final String PREFERENCES_ALREADY_RATED_APP_KEY = "NBAHomeActivity Already Rated App Key";
	/**
	 * Bundle key that carries isShowingSplash across recreation, so a rotation during the splash
	 * shows it again.
	 */
	private static final String IS_SHOWING_SPLASH = "IS_SHOWING_SPLASH";

	/**
	 * The three RxBus subscriptions made in onCreate, kept so onDestroy can unsubscribe them.
	 */
	private Subscription mNavMenuEventRxBusSubscription;
	private Subscription mRxBusSubscription;
	private Subscription userSSOSubscription;
	/**
	 * Current card list given to the adapter; onDataAvailable rebuilds it from each response, and
	 * populateCardsInlineAds replaces it with a copy that has ads inserted.
	 */
	private Card[] mCardData;

	private CardsRecyclerViewAdapter mCardsAdapter;

	/**
	 * Last non-null, non-empty ads received; it is kept across reloads so each new card list gets
	 * the ads.
	 */
	private AdsData.InlineAds mInlineAds;
	/**
	 * Set once cards have been parsed; no shown code resets it, so any later ads are inserted
	 * right away.
	 */
	private boolean mCardsReadyForAds;

	/**
	 * Set only when the Application object implements OnSplashGoneInterface; otherwise it stays
	 * null and onSplashGone skips the hook.
	 */
	private OnSplashGoneInterface onSplashGoneInterface;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		updateLocation(false);
		registerInlineAdsListener(this);
		super.onCreate(savedInstanceState);
		NavigationManager.setRootActivity(this);

		//Initialize any additional integrations
		new IntegrationInitializer().init(this);

		// The static menu id is set to "0" here and again in onResume, so it names this screen
		// whenever the activity comes back to the front.
		YinzMenuActivity.currentId = "0";

		//retrieve access to OnSplashGone interface if provided by extending app module
		if (getApplicationContext() instanceof OnSplashGoneInterface)
		{
			onSplashGoneInterface = (OnSplashGoneInterface) getApplicationContext();
		}

		//restore splash screen state if app was rotated during splash
		if (savedInstanceState == null || savedInstanceState.getBoolean(IS_SHOWING_SPLASH, false))
		{
			showSplash();
		}

		/*--------------------*/
		// RX Events
		/*--------------------*/

		// Register for User Log in
		mRxBusSubscription = RxBus.getInstance().register(UserSSOEvent.class, new Action1<UserSSOEvent>() {
			@Override
			public void call(UserSSOEvent event) {
				// Together with the subscription below, each UserSSOEvent reloads the data at once
				// and again 2000 ms later on the main handler.
				mainHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						HomeScreenActivity.this.loadData();
					}
				}, 2000);
				// Clears the bus's last sticky event once this handler has run.
				RxBus.getInstance().removeLastStickyEvent();
			}
		});

		// Reload data after login/logout
		userSSOSubscription = RxBus.getInstance().register(UserSSOEvent.class, new Action1<UserSSOEvent>() {
			@Override
			public void call(UserSSOEvent event) {
				HomeScreenActivity.this.loadData();
			}
		});
		
		// Refresh the side menu when the navigation menu changes
		mNavMenuEventRxBusSubscription = RxBus.getInstance().register(NavigationMenuUpdatedEvent.class, new Action1<NavigationMenuUpdatedEvent>() {
			@Override
			public void call(NavigationMenuUpdatedEvent updatedEvent) {
				// The side menu is rebuilt on the main handler, so the refresh does not depend on
				// which thread posted the event.
				sideMenu.refresh(mainHandler);
			}
		});
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		YinzMenuActivity.currentId = "0";
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Read back in onCreate to decide whether to show the splash again.
		outState.putBoolean(IS_SHOWING_SPLASH, isShowingSplash);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		// Each subscription is checked for null and for being already unsubscribed before release.
		if (mRxBusSubscription != null && !mRxBusSubscription.isUnsubscribed())
		{
			mRxBusSubscription.unsubscribe();
		}

		if (mNavMenuEventRxBusSubscription != null && !mNavMenuEventRxBusSubscription.isUnsubscribed())
		{
			mNavMenuEventRxBusSubscription.unsubscribe();
		}

		if (userSSOSubscription != null && !userSSOSubscription.isUnsubscribed())
		{
			userSSOSubscription.unsubscribe();
		}

		onSplashGoneInterface = null;
	}

	@Override
	protected void showSplash()
	{
		// Splash analytics are sent only when Adobe tracking is enabled; the splash is shown
		// either way.
		if (AdobeManager.ADOBE_ENABLED)
		{
			AdobeManager.trackSplashShown();
		}
		super.showSplash();
	}


	@Override
	protected void onSplashGone() {
		super.onSplashGone();

		DLog.v("onSplashGone called.");

		final Intent intent = getIntent();
		// Only launch intents with both an action and a data URI count as deep links, and only YC
		// links are resolved.
		if(intent != null && intent.getAction() != null && intent.getData() != null) {
			final Uri data = intent.getData();
			final YCUrl url = new YCUrl(data.toString());
			if (url.isYCLink()) {
				YCUrlResolver.get().resolveUrl(url, this);
			}
		}

		// The application-level hook receives this activity and the content frame id so it can add
		// its own notices.
		if (onSplashGoneInterface != null)
		{
			//allow extending app module to add any notices/alerts
			onSplashGoneInterface.onSplashGone(this, R.id.content_frame);
		}

		// Show the push notifications request if it hasn't been acknowledged
		if (Config.NOTIFICATIONS_ENABLED && Config.OS_VERSION >= 2.2)
		{
			initNotifications();
		}

		// Show rate app pop up
		if (Config.RATE_APP_PROMPT_ENABLED)
		{
			// Counts this splash dismissal toward the rating prompt, or shows the prompt once the
			// count is reached.
			incrementOrPromptAppRating();
		}


        /*----------------------*/
		// Onboarding Activity
		/*----------------------*/
		if(ONBOARDING_ENABLED) {

			// The splash is hidden here only when there is no onboarding to show. Otherwise the
			// onboarding activity opens with ONBOARDING_REQUEST_CODE.
			if (LegacyOnboardingConfig.getInstance() != null && LegacyOnboardingConfig.getInstance().hasOnBoardingPagesToShow()) {
				// The result comes back to this activity under ONBOARDING_REQUEST_CODE.
				final Intent onBoardingIntent = OnboardingActivity.createIntent(this);
				startActivityForResult(onBoardingIntent, ONBOARDING_REQUEST_CODE);
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			} else {
				hideSplashScreens(true);
			}

		}

        //don't initialize location if location onboarding page is upcoming
        if(LegacyOnboardingConfig.getInstance() == null) {
            // With no onboarding config there is no location page to wait for, so location state
            // is set up now.
            Config.initializeLocationState(this);
        } else if(!LegacyOnboardingConfig.getInstance().hasPage(OnboardingPage.PageActionType.LOCATION)) {
            DLog.v("HOME_LOC","checking onboarding for location page.");
            // This branch runs only when there is no LOCATION page, so the check comes down to
            // whether a GIMBAL page exists. Location is set up only when neither page exists; with
            // either one, setup is left to onboarding.
            boolean hasLocationPage =
                    LegacyOnboardingConfig.getInstance().hasPage(OnboardingPage.PageActionType.LOCATION) ||
                            LegacyOnboardingConfig.getInstance().hasPage(OnboardingPage.PageActionType.GIMBAL);
            DLog.v("HOME_LOC","hasLocationPage is "+hasLocationPage);
            if (!hasLocationPage) {
                Config.initializeLocationState(this);
            }
        }

	}

	@Override
	protected void onDataAvailable(Node response)
	{
		// Rebuilt from scratch on each response, so a reload replaces the previous cards instead
		// of appending to them.
		List<Card> dataList = new LinkedList<Card>();

		// Add the static photo card
		Card staticPhotoCard = new Card();
		// The static photo card always comes first, ahead of every parsed card.
		staticPhotoCard.cardType = Card.CardType.CustomPhoto;
		dataList.add(staticPhotoCard);

		// Parse the cards
		Node cardsNode = response.getChildWithName("Cards");
		for (Node cardNode : cardsNode.getChildrenWithName("Card"))
		{
			Card card = new Card(cardNode);
			// Hidden cards are dropped from the list, but the analytics check below still runs for
			// them.
			if (!card.hideCard)
			{
				dataList.add(card);
			}

			String analyticsString = cardNode.getTextForChild("AnalyticsID");
			// For the exclusive carousel card, the URL of its first view is only logged; it does
			// not change the list.
			if (analyticsString.startsWith("ALL_BLACKS_EXCLUSIVE_CAROUSEL"))
			{
				Node viewsNode = cardNode.getChildWithName("Views");
				Node viewNode = viewsNode.getChildWithName("View");
				String exclusiveContentUrl = viewNode.getTextForChild("URL");
				DLog.v("home_sso","home cards list exclusive content card: "+exclusiveContentUrl);

			}
		}
		// The list is copied into an array so the adapter receives a fixed-size snapshot.
		mCardData = new Card[dataList.size()];
		int i = 0;
		for (Card card : dataList)
		{
			mCardData[i] = card;
			i++;
		}

		// Populate the ads!
		mCardsReadyForAds = true;

		// The last ads received are kept in mInlineAds and inserted into each new card list.
		// Otherwise the cards are shown as parsed.
		if (mInlineAds != null) {
			// Ads are inserted into the freshly parsed array, which then becomes mCardData.
			populateCardsInlineAds(mInlineAds);
		} else {
			mCardsAdapter.setCards(mCardData);
			
			// notifyDataSetChanged goes through runOnUiThread so the adapter refreshes on the main
			// thread.
			runOnUiThread(new Runnable() {
				public void run() {
					mCardsAdapter.notifyDataSetChanged();
				}
			});
		}

		postHideSpinner();
	}

	@Override
	protected Class<Node> getClazz() {
		// Tells the base class to parse the response into a Node tree.
		return Node.class;
	}

	@Override
	protected void populateViews() {
		super.populateViews();
		
		// The layout is set here, so the views looked up below exist only after this call.
		setContentView(R.layout.activity_home_screen);

		View rootView = findViewById(R.id.background_image_container);
		// The background is picked by login state at the time the views are built; it is not
		// changed after login or logout.
		if (BelravelAccountManager.isUserAuthenticated()) {
			rootView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.home_background, null));
		} else {
			rootView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.home_background_alt, null));
		}


		// Populate the recycler view
		RecyclerView recyclerView = findViewById(R.id.card_activity_recycler_view);

		mCardsAdapter = new CardsRecyclerViewAdapter(this, this, getAnalyticsMajorString());
		recyclerView.setAdapter(mCardsAdapter);

		// Set the grid layout manager
		int spanCount = getResources().getInteger(R.integer.home_screen_span_count);
		recyclerView.setLayoutManager(new GridLayoutManager(this, spanCount));

	}

	@Override
	protected Observable<String> getLoadingUrlObservable() {
		// fromCallable defers reading the string resource until the base class subscribes.
		return Observable.fromCallable(new Callable<String>() {
			@Override
			public String call() throws Exception {
				return getString(R.string.cards_url);
			}
		});

	}

	@Override
	protected Observable<String> getLoadingPathObservable() {
		return Observable.fromCallable(new Callable<String>() {
			@Override
			public String call() throws Exception {
				// Preview mode appends "/preview" to the configured path, so a path "P" becomes
				// "P/preview".
				return HiddenSettingsActivity.isInPreviewMode ?
						getString(R.string.LOADING_PATH_CARDS_HOME)+"/preview" : getString(R.string.LOADING_PATH_CARDS_HOME);
			}
		});
	}

	@Override
	protected Observable<Boolean> getShouldAddGeoParametersObservable() {
		return Observable.fromCallable(new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				// Geo parameters are always requested for the home cards.
				return true;
			}
		});

	}

	@Override
	protected Observable<Map<String, String>> getAdditionalHeadersObservable() {
		final Observable<String> tokenObservable = BelravelAccountManager.getSegmentationTokenStringObservable();

		// Each emitted segmentation token becomes a one-entry header map. The work is subscribed
		// on the io scheduler, so the token lookup stays off the main thread.
		return tokenObservable.map(new Func1<String, Map<String, String>>() {
			@Override
			public Map<String, String> call(String s) {
				Map<String, String> result = new HashMap<String, String>(1);
				result.put("X-BelraVel-Segmentation-Token", s);
				return result;
			}
		}).subscribeOn(Schedulers.io());
	}

	/**
	 * Inserts an ad before card i when i equals starting_index, or when i is past it and divisible
	 * by frequency, cycling through the ads. Example: 6 cards, start 1, frequency 3, ads A and B
	 * give c0, A, c1, c2, B, c3, c4, c5. No ad goes after the last card. A start at or past the
	 * card count inserts nothing. The ads array must be non-empty, and frequency must be non-zero
	 * once i passes the start, or the modulo throws.
	 */
	private void populateCardsInlineAds(final AdsData.InlineAds adsData) {

		List<Card> cardList = new ArrayList<Card>();

		int startIndex = adsData.starting_index;
		int frequency = adsData.frequency;
		int adCount = 0;

		for (int i=0; i<mCardData.length; i++) {

			if (i == startIndex) {

				Card adCard = new Card(adsData.ads[adCount%adsData.ads.length], true);
				cardList.add(adCard);
				adCount++;

			} else if (i > startIndex && i%frequency == 0) {

				Card adCard = new Card(adsData.ads[adCount%adsData.ads.length], true);
				cardList.add(adCard);
				adCount++;

			}

			cardList.add(mCardData[i]);
		}

		// mCardData now holds the ads too, and the adapter is given this combined array.
		mCardData = new Card[cardList.size()];
		for (int i=0; i < cardList.size(); i++) {
			mCardData[i] = cardList.get(i);
		}

		mCardsAdapter.setCards(mCardData);

		runOnUiThread(new Runnable() {
			public void run() {
				mCardsAdapter.notifyDataSetChanged();
			}
		});

	}

	@Override
	public void onInlineAdsReceived(AdsData.InlineAds inlineAds) {

		// Null or empty ads are ignored, so any ads stored earlier stay in use.
		if (inlineAds == null)
		{
			return;
		}

		if (inlineAds.isEmpty())
		{
			return;
		}

		// Cards and ads can arrive in either order. The ads are kept for onDataAvailable to insert
		// into the cards it parses, now or on a reload.
		mInlineAds = inlineAds;
		if (mCardsReadyForAds) {
			populateCardsInlineAds(inlineAds);
		}

	}

	/**
	 * Gives the listener the stored ads at once if there are any; with none stored, nothing is
	 * delivered.
	 */
	public void registerInlineAdsListener(YinzMenuActivity.InlineAdListener listener) {
		if (mInlineAds != null) {
			listener.onInlineAdsReceived(mInlineAds);
		}
	}

	@Override
	public String getAnalyticsMajorString()
	{
		return getString(R.string.analytics_res_major_home);
	}

	@Override
	public String getAnalyticsMinorString()
	{
		return super.getAnalyticsMinorString();
	}

	private void initNotifications() {

		// The editor is shared by both button callbacks, and each commits on its own when tapped.
		final SharedPreferences.Editor edit = getSharedPreferences("C2DM Preferences File Name", MODE_PRIVATE).edit();
        boolean onboardingContainsPushPage = (LegacyOnboardingConfig.getInstance() != null &&
                LegacyOnboardingConfig.getInstance().hasPage(OnboardingPage.PageActionType.PUSH));

		// The popup is skipped when the user already answered it or when onboarding has its own
		// push page.
		if(!BetterC2DMManager.HAS_ACKED && !onboardingContainsPushPage) {
			final Context context = this;
			Popup.actionPopup(this, "Push Notifications",
					getResources().getString(R.string.push_app_name) + " would like to send you push notifications.  Would you like to enable now?", new Runnable() {
						public void run() {
							// Both buttons set the stored and static acknowledged flags, so the
							// popup does not return. Only the Enable action opens a settings
							// screen.
							edit.putBoolean("Pref Has Acked", true);
							edit.commit();
							BetterC2DMManager.HAS_ACKED = true;
							Intent i;
							// D-League builds open notification settings; other builds open the
							// general application settings, each flagged as opened from the popup.
							if (Config.isNBADLeagueApp()) {
								i = new Intent(context, NotificationSettingsActivity.class);
								i.putExtra("Notifications enabled from popup", true);
							} else {
								i = new Intent(context, ApplicationSettingsActivity.class);
								i.putExtra("Notifications enabled from popup", true);
							}
							context.startActivity(i);
						}
					},
					"Enable",
					new Runnable() {
						public void run() {
							edit.putBoolean("Pref Has Acked", true);
							edit.commit();
							BetterC2DMManager.HAS_ACKED = true;
						}
					},
					"Cancel");
		}
	}
	
	/**
	 * Counts calls up to 30 and prompts on the next call. Example: the counter goes 0 to 30 over
	 * 30 calls, and call 31 finds 30 and shows the popup. Once the app is marked rated, the
	 * counter stays at 30 and every later call does nothing.
	 */
	private void incrementOrPromptAppRating() {
		DLog.v("RATE_APP", "incrementOrPromptAppRating()");

		SharedPreferences preferences = getSharedPreferences(PREFERENCES_RATE_APP_FILE_NAME, MODE_APPEND);
		int opensSincePrompt = preferences.getInt(PREFERENCES_OPENS_SINCE_LAST_RATE_PROMPT_KEY, 0);

		DLog.v("RATE_APP", "opensSincePrompt = " + opensSincePrompt);
		final SharedPreferences.Editor editor = preferences.edit();

		if (opensSincePrompt < 30)
		{
			DLog.v("RATE_APP", "Not triggered. DEBUG = false");
			opensSincePrompt++;
			editor.putInt(PREFERENCES_OPENS_SINCE_LAST_RATE_PROMPT_KEY, opensSincePrompt);
		} else {
			DLog.v("RATE_APP", "Triggered DEBUG = false");
			// "Don't Ask Again" and "Yes" both set the rated flag; "Not Now" leaves it unset, so
			// the prompt comes back after another 30 calls.
			boolean alreadyRatedApp = preferences.getBoolean(PREFERENCES_ALREADY_RATED_APP_KEY, false);
			if (!alreadyRatedApp)
			{
				Popup.actionPopup(this, "Enjoy the app?",
						"Please take a minute to give us a rating in the Play Store.",
						new Runnable() {
							public void run() {
								editor.putBoolean(PREFERENCES_ALREADY_RATED_APP_KEY, true);
								editor.commit();
							}
						},
						"Don't Ask Again",
						new Runnable()
						{
							public void run() {
								editor.putBoolean(PREFERENCES_ALREADY_RATED_APP_KEY, true);
								editor.commit();

								// Opens the Play Store app page for this package. If no app
								// handles the market scheme, it falls back to the web store page.
								final Uri uri = Uri.parse("market://details?id=" + getPackageName());
								final Intent directRateIntent = new Intent(Intent.ACTION_VIEW, uri);
								directRateIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
										Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
										Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
								try {
									startActivity(directRateIntent);
								} catch (ActivityNotFoundException e) {
									startActivity(new Intent(Intent.ACTION_VIEW,
											Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
								}

							}
						},
						"Yes",
						new Runnable()
						{
							public void run() {


							}
						},
						"Not Now");
				// Resetting to 0 starts the next 30-call count; the flag written by a button
				// commits later, when the button is tapped.
				editor.putInt(PREFERENCES_OPENS_SINCE_LAST_RATE_PROMPT_KEY, 0);
			}
		}

		// Saves the incremented or reset counter; when the app is already rated, nothing was
		// changed.
		editor.commit();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Resolves YC deep links in intents delivered to this running instance, using the same
		// checks as onSplashGone.
		if(intent != null && intent.getAction() != null && intent.getData() != null) {
			final Uri data = intent.getData();
			final YCUrl url = new YCUrl(data.toString());
			if (url.isYCLink()) {
				YCUrlResolver.get().resolveUrl(url, this);
			}
		}
	}

	@Override
	public boolean shouldAutoRefresh() {
		// Lets the base class reload the cards automatically.
		return true;
	}
}
