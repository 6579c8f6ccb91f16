package com.belravel.common.android.social.twitter;

/**
 * Implemented by content that can be shared; each method shares through one channel.
 */
public interface Shareable
{
    /**
     * Share the content on twitter
     */
    void shareOnTwitter();

    /**
     * Share the content on Facebook
     */
    void shareOnFacebook();

    /**
     * Share the content using whatsapp
     */
    void shareInWhatsApp();

    /**
     * Share the content using email
     */
    void shareInEmail();

    /**
     * Share the content using SMS/MMS
     */
    void shareInTextMessage();

}
