package com.pribenia.FROutput;

/**
 * Callbacks from the reward video adapter for close, display and completion events.
 */
public interface FROutputRewardVideoListener {
    void FROutputOnRewardVideoAdClosed();
    void FROutputOnRewardVideoAdDisplayed();
    void FROutputOnRewardVideoAdCompleted();
}
