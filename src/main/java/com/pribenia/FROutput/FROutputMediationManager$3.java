package com.pribenia.FROutput;

/**
 * Logs "reward_show" with the scene, then shows the first ready reward adapter in list order.
 * Nothing is shown if none is ready; a logging failure is ignored.
 */
class FROutputMediationManager$3 implements java.lang.Runnable {

    final com.pribenia.FROutput.FROutputMediationManager mediationManager;
    final java.lang.String val$scene;

    FROutputMediationManager$3(com.pribenia.FROutput.FROutputMediationManager fROutputMediationManager, java.lang.String str) {
        this.mediationManager = fROutputMediationManager;
        this.val$scene = str;
    }

    public void run() {
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject();
            jsonObject.put("scene", this.val$scene);
            com.pribenia.FROutput.FROutputFirebaseManager.instance().FROutputLogFirebaseEvent("reward_show", jsonObject.toString());
        } catch (java.lang.Exception e) {
        }
        for (com.pribenia.FROutput.FROutputRewardVideoAdapter rewardAdapter : this.mediationManager.FROutput_rewardAdapterList) {
            if (rewardAdapter.FROutputGetADReady()) {
                rewardAdapter.FROutputShowRewardVideoAd();
                return;
            }
        }
    }
}
