package com.belravel.testsupport;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import feedserver.FeedServer;

/** Frees the feed server's port after each test (surefire listener), for other runs on this machine. */
public class FeedsListener extends RunListener
{
    @Override
    public void testFinished(Description description)
    {
        FeedServer.stopRunning();
    }
}
