/*
 * Forwards the SDK's reward grant for a shown rewarded ad to the adapter's listener as
 * FROutputOnRewardVideoAdCompleted. It reaches the adapter through the show runnable that created
 * it, and does not pass on the RewardItem's type or amount.
 */
package com.pribenia.FROutput;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

class FROutputRewardEarnedListener implements OnUserEarnedRewardListener {
    final FROutputRewardShowRunnable FROutput_runnable;

    FROutputRewardEarnedListener(FROutputRewardShowRunnable FROutput_runnableParam) {
        FROutput_runnable = FROutput_runnableParam;
    }

    @Override
    public void onUserEarnedReward(RewardItem FROutput_rewardItem) {
        if (FROutput_runnable.FROutput_adapter.FROutput_rewardVideoListener != null)
        {
            FROutput_runnable.FROutput_adapter.FROutput_rewardVideoListener.FROutputOnRewardVideoAdCompleted();
        }
    }
}
