/*
 * Callbacks that an interstitial adapter's owner implements to hear when an ad is displayed and
 * when it is closed.
 */
package com.pribenia.FROutput;

public interface FROutputIntertitialListener {
    void FROutputOnIntertitialAdClosed();
    void FROutputOnIntertitialAdDisplayed();
}
