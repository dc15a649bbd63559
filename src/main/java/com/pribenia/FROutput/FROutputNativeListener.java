package com.pribenia.FROutput;

/**
 * Callbacks from the native adapter for display and close events.
 */
public interface FROutputNativeListener {
    void FROutputOnNativeAdDisplayed();
    void FROutputOnNativeAdClosed();
}
