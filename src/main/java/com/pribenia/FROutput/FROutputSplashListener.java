package com.pribenia.FROutput;

/**
 * Callbacks from the splash adapter for close and display events.
 */
public interface FROutputSplashListener {
    void FROutputOnSplashAdClosed();
    void FROutputOnSplashAdDisplayed();
}
