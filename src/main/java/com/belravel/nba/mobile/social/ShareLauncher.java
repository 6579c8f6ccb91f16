/*
 * Sends a ShareData item out through a Facebook link dialog, a Twitter compose screen, an email
 * chooser, the messaging app or WhatsApp. Every channel logs an analytics event under the current
 * major and minor keys, except WhatsApp and the canned Facebook path. setShareData must be called
 * before any share method, because each one reads mShareData without a null check. A completed
 * tweet is reported only when the host activity passes its onActivityResult to this object with
 * the same request code that shareOnTwitter used.
 */
package com.belravel.nba.mobile.social;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;
import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.model.ShareData;
import com.belravel.common.android.social.twitter.Shareable;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.nba.mobile.rewards.LoyaltyManager;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.ru.bb.R;

import java.net.MalformedURLException;
import java.net.URL;

public class ShareLauncher implements Shareable {

    private final YinzActivity mActivity;
    private String mAnalyticsMajor;
    private String mAnalyticsMinor;
    /**
     * Request code for the tweet compose screen. The default 100 can be changed with
     * setTweetRequestCode so it does not clash with codes the host activity already uses, and
     * onActivityResult matches against this value.
     */
    private int mTweetRequestCode = 100;
    private ShareData mShareData;

    public ShareLauncher(YinzActivity activity, String analyticsMajor, String analyticsMinor){
        mActivity = activity;
        mAnalyticsMajor = analyticsMajor;
        mAnalyticsMinor = analyticsMinor;
    }

    @Override
    public void shareOnFacebook() {
        // In canned mode only a confirmation popup is shown; nothing is logged or posted.
        if(Config.CANNED){
            Popup.popup(mActivity, "Posted to Facebook", "Thanks for sharing on Facebook!");
            return;
        }
        String minor = mActivity.getString(R.string.analytics_event_minor_facebook_submit);
        AnalyticsManager.registerEvent(mAnalyticsMajor, mAnalyticsMinor, minor);
        String url = mShareData.getImageUrl();
        // A null or empty image URL falls back to the default image string resource, so the link
        // preview always has an image.
        if(url == null || url.length() ==0 ){
            url = mActivity.getString(R.string.facebook_url_default_image);
        }
        // If the dialog cannot show link content, nothing is displayed, although the analytics
        // event above has already been recorded.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentTitle(mShareData.getHeadline())
                    .setContentDescription(mShareData.getSocial().facebook)
                    .setImageUrl(Uri.parse(url))
                    .setContentUrl(Uri.parse(mShareData.getSocial().url))
                    .build();

            // The dialog instance belongs to the hosting activity, so the dialog's result is
            // handled there and not in this class.
            mActivity.shareDialog.show(linkContent);
        }

    }

    @Override
    public void shareOnTwitter() {
        String minor = mActivity.getString(R.string.analytics_event_minor_tweet_submit);
        AnalyticsManager.registerEvent(mAnalyticsMajor, mAnalyticsMinor, minor);
        TweetComposer.Builder tweetBuilder = new TweetComposer.Builder(mActivity).text(mShareData.getSocial().twitter);
        try{
            // A malformed share URL is only logged; the compose screen still opens with just the
            // text.
            URL url = new URL(mShareData.getSocial().url);
            tweetBuilder.url(url);
        } catch (MalformedURLException ex){
            DLog.e("Invalid Share url", ex);

        }
        mActivity.startActivityForResult(tweetBuilder.createIntent(), mTweetRequestCode);
    }

    /**
     * Share via Email, letting the user choose the email client
     */
    @Override
    public void shareInEmail() {
        String minor = mActivity.getResources().getString(R.string.analytics_event_minor_email_share);
        AnalyticsManager.registerEvent(mAnalyticsMajor, mAnalyticsMinor, minor);

        Intent email = new Intent(Intent.ACTION_SEND);
        email.setType("plain/text");
        // An empty string is given as the recipient extra, so no address is filled in and the user
        // enters one.
        email.putExtra(Intent.EXTRA_EMAIL, "");
        email.putExtra(Intent.EXTRA_SUBJECT, mActivity.getString(R.string.news_email_share_subject));
        email.putExtra(Intent.EXTRA_TEXT, mShareData.getSocial().text + " " + mShareData.getSocial().url);
        mActivity.startActivity(Intent.createChooser(email, "Send email via"));

    }

    /**
     * Share via text message using the default messaging client
     */
    @Override
    public void shareInTextMessage() {
        String minor = mActivity.getString(R.string.analytics_event_minor_sms_share);
        AnalyticsManager.registerEvent(mAnalyticsMajor, mAnalyticsMinor, minor);
        Intent smsIntent = new Intent(Intent.ACTION_SENDTO) ;
        // The URL is appended only when the text does not already contain it. For example, text
        // "Recap U" with url "U" gives "Recap U " with a trailing space, while text "Recap" gives
        // "Recap U".
        smsIntent.putExtra("sms_body", mShareData.getSocial().text + " "
                + (mShareData.getSocial().text.contains(mShareData.getSocial().url) ? "" : mShareData.getSocial().url));
        // The smsto: scheme with no number targets a messaging app without choosing a recipient.
        smsIntent.setData(Uri.parse("smsto:"));

        // When no installed app can handle the intent, nothing is launched and no error is shown.
        if (smsIntent.resolveActivity(mActivity.getPackageManager()) != null) {
            mActivity.startActivity(smsIntent);
        }



    }

    @Override
    public void shareInWhatsApp() {
        Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
        whatsappIntent.setType("text/plain");
        // Setting the package means only that app can receive the intent. If it is not installed,
        // startActivity throws ActivityNotFoundException, which is caught with no further action.
        whatsappIntent.setPackage("com.whatsapp");
        whatsappIntent.putExtra(Intent.EXTRA_TEXT, mShareData.getSocial().text + " "
                + (mShareData.getSocial().text.contains(mShareData.getSocial().url) ? "" : mShareData.getSocial().url));
        try {
            mActivity.startActivity(whatsappIntent);
        } catch (android.content.ActivityNotFoundException ex) {
        }
    }

    public void setTweetRequestCode(int tweetRequestCode) {
        mTweetRequestCode = tweetRequestCode;
    }

    /**
     * Must be called from the host activity's onActivityResult. Only RESULT_OK with the tweet
     * request code counts: it logs the tweet-submit event and reports both a TWEET and a
     * SHARE_CONTENT loyalty action.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        if(requestCode == mTweetRequestCode && resultCode == Activity.RESULT_OK) {
            AnalyticsManager.registerEvent(mAnalyticsMajor, mAnalyticsMinor, mActivity.getString(R.string.analytics_event_minor_tweet_submit));
            LoyaltyManager.reportAction(mActivity, new LoyaltyManager.UserAction(LoyaltyManager.UserActionType.TWEET));
            LoyaltyManager.reportAction(mActivity, new LoyaltyManager.UserAction(LoyaltyManager.UserActionType.SHARE_CONTENT));
        }
    }

    public void setShareData(ShareData shareData){
        mShareData = shareData;
    }

    public void setAnalyticsMinor(String analyticsMinor) {
        mAnalyticsMinor = analyticsMinor;
    }

    public void setAnalyticsMajor(String analyticsMajor) {
        mAnalyticsMajor = analyticsMajor;
    }
}
