/*
 * Runs ad mediation for a Unity-hosted Android app through one lazily created instance.
 * FROutputInit reads semicolon-separated ad unit lists from manifest meta-data and builds one
 * adapter per unit for native, banner, interstitial, rewarded and MREC ads, plus one splash
 * adapter. It then starts the ads SDK once user consent allows. Adapters report back through the
 * listener methods, which relay open, close and complete events to Unity's FROutputADManager
 * object and update the timing state that gates splash and resume interstitials. Show methods pick
 * the first ready adapter in list order, and a 15-second countdown rotates the collapsible banner
 * or native view. FROutputInit must run before any load or show call, since it sets the activity
 * and fills the adapter lists.
 */
package com.pribenia.FROutput;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FROutputMediationManager extends Activity
		implements FROutputIntertitialListener, FROutputRewardVideoListener, FROutputSplashListener, FROutputNativeListener{

	/**
	 * Created on the first getInstance call; the private constructor leaves that as the only way
	 * to get one.
	 */
	private static FROutputMediationManager instance = null;

	/**
	 * Set by FROutputInit and fetched by FROutputGetBannerRemoteConfig when the collapsible banner
	 * path is used.
	 */
	private String FROutput_remoteConfigUrl = "";

	private FROutputSplashAdapter FROutput_splashAdapter;
	/**
	 * Adapter order follows the manifest unit order, and that order decides which ready adapter
	 * every show method picks first.
	 */
	List<FROutputIntertitialAdapter> FROutput_interAdapterList = new ArrayList<>();
	List<FROutputRewardVideoAdapter> FROutput_rewardAdapterList = new ArrayList<>();

	/**
	 * Semicolon-separated units for collapsible banners, split in
	 * FROutputLoadCollapsibleBannerView. It stays null before FROutputInit, and while it is null
	 * FROutputGetBannerRemoteConfig does nothing.
	 */
	private String FROutput_collapsibleKey = null;

	/**
	 * Filled only after the remote config request ends, so it is empty before then and collapsible
	 * show calls find nothing to show.
	 */
	private List<FROutputCollapsibleBannerAdapter> FROutput_collapsibleBannerAdapterList = new ArrayList<>();
	private List<FROutputMRECBannerAdapter> FROutput_mrecAdapterList = new ArrayList<>();
	private List<FROutputBannerAdapter> FROutput_bannerAdapterList = new ArrayList<>();

	private List<FROutputNativeAdapter> FROutput_nativeAdapterList = new ArrayList<>();

	private boolean FROutput_isSplashShow = false;
	/**
	 * FROutputIsSplashADReady needs more than this many ms since the last splash close. For
	 * example, a close at t=10000 allows the next splash only once now exceeds 13000. With the
	 * start value of 0 the first check passes.
	 */
	private long FROutput_mSplashADInterval = 3000;
	private long FROutput_mSplashLastADTime = 0;

	/**
	 * Same gap rule for interstitials in FROutputIsSplashInterADReady. The time is set by
	 * FROutputOnIntertitialAdClosed and the flag by the displayed and closed callbacks.
	 */
	private long FROutput_mInterADInterval = 3000;
	private long FROutput_mInterLastADTime = 0;
	private boolean FROutput_isInterShow = false;

	/**
	 * Raised by each FROutputShowSplashADWithUnity call. While it is still 0,
	 * FROutputShowSplashADWithLifeTime only raises it and returns, so that method's first call
	 * shows nothing unless the Unity show request came first.
	 */
	private long FROutput_sessionLaunchCnt = 0;
	/**
	 * Makes the launch-splash logic in FROutputShowSplashADWithUnity run once per process.
	 */
	private boolean FROutput_isLaunchSplash = false;

	private Activity FROutput_activity;
	private boolean FROutput_isInitSuccess = false;

	/**
	 * True until the first collapsible show creates the rotation timer;
	 * FROutputHideCollapsibleBannerView sets it back to true.
	 */
	private boolean FROutput_isFirstShowBanner = true;

	/**
	 * True selects the banner plus native path; false selects the collapsible banner path with its
	 * remote config.
	 */
	private boolean FROutput_isCONative = false;
	/**
	 * Full-screen overlay shown for 800 ms before a resume interstitial. It stays null until
	 * FROutputInitInterMaskView runs.
	 */
	View FROutput_InterMaskView;

	private FROutputMediationManager() {
	}

	private void FROutputSendUnityMsg(String goName, String functionName, String message)
	{
		// Called with fixed literals here, and an empty name drops the message.
		if (goName.length() == 0 || functionName.length() == 0)
			return;

		try {
			// Call UnityPlayer.UnitySendMessage function using reflection
			Class<?> classType = Class.forName("com.unity3d.player.UnityPlayer");
			Method callMethod = classType.getMethod("UnitySendMessage", String.class, String.class, String.class);
			callMethod.invoke(null, goName, functionName, message);
		}
		catch (Exception ex) {
			// Ignored, e.g. when Unity is not available
		}
	}

	public static FROutputMediationManager getInstance() {
		// No locking, so two threads calling this at the same moment could each create an
		// instance.
		if(instance == null) {
			instance = new FROutputMediationManager();
		}

		return instance;
	}

	/**
	 * Kept as a field so the consent form callback can query canRequestAds after the asynchronous
	 * update finishes.
	 */
	private ConsentInformation  consentInformation;

	/**
	 * Calling this twice appends a second set of adapters, because none of the lists are cleared
	 * first.
	 */
	public void FROutputInit(String remoteConfigUrl, Context context, final Activity activity, boolean canCONative, final ADInitListener listener)
	{
		FROutput_activity = activity;
		FROutput_isCONative = canCONative;
		FROutput_remoteConfigUrl = remoteConfigUrl;
		FROutputFirebaseManager.instance().FROutput_context = context;

		FROutputToolsManager.instance().FROutputGetTotalRam();

		ApplicationInfo ai = null;
		String ad_unit_inter = "";
		String ad_unit_reward = "";
		String ad_unit_splash = "";
		String ad_unit_native = "";
		String ad_unit_banner = "";
		String ad_unit_mrec = "";
		try {
			// If any getString throws, for example because the bundle is null, that key and the
			// keys after it keep their empty defaults.
			ai = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
			ad_unit_inter = ai.metaData.getString("FROutput_INTERSTITIAL_ID", "");
			ad_unit_reward = ai.metaData.getString("FROutput_REWARDED_ID", "");
			ad_unit_splash = ai.metaData.getString("FROutput_SPLASH_ID", "");
			ad_unit_native = ai.metaData.getString("FROutput_NATIVE_ID", "");
			ad_unit_banner = ai.metaData.getString("FROutput_BANNER_ID", "");
			ad_unit_mrec = ai.metaData.getString("FROutput_MREC_ID", "");
		} catch (Exception e) {
		}

		// Each meta-data value is a semicolon-separated list of ad units, one adapter each, in
		// order: "a;b" gives two adapters, a first. An empty or absent value still yields one
		// adapter with an empty unit, because "".split(";") returns {""}.
		String[] ad_units = ad_unit_native.split(";");
		for(String ad_unit : ad_units) {
			FROutputNativeAdapter nativeAdapter = new FROutputNativeAdapter();
			nativeAdapter.FROutput_activity = activity;
			nativeAdapter.FROutput_ad_unit = ad_unit;
			nativeAdapter.FROutput_nativeListener = this;
			FROutput_nativeAdapterList.add(nativeAdapter);
		}

		ad_units = ad_unit_banner.split(";");
		for(String ad_unit : ad_units) {
			FROutputBannerAdapter bannerAdapter = new FROutputBannerAdapter();
			bannerAdapter.FROutput_activity = activity;
			bannerAdapter.FROutput_ad_unit = ad_unit;
			// Banner and MREC adapters are initialized at creation; the native, interstitial and
			// rewarded adapters only get their fields set here.
			bannerAdapter.FROutputInitBannerAdapter();
			FROutput_bannerAdapterList.add(bannerAdapter);
		}

		ad_units = ad_unit_inter.split(";");
		for(String ad_unit : ad_units) {
			FROutputIntertitialAdapter intertitialAdapter = new FROutputIntertitialAdapter();
			intertitialAdapter.FROutput_activity = activity;
			intertitialAdapter.FROutput_ad_unit = ad_unit;
			intertitialAdapter.FROutput_intertitialListener = this;
			FROutput_interAdapterList.add(intertitialAdapter);
		}

		ad_units = ad_unit_reward.split(";");
		for(String ad_unit : ad_units) {
			FROutputRewardVideoAdapter rewardVideoAdapter = new FROutputRewardVideoAdapter();
			rewardVideoAdapter.FROutput_activity = activity;
			rewardVideoAdapter.FROutput_ad_unit = ad_unit;
			rewardVideoAdapter.FROutput_rewardVideoListener = this;
			FROutput_rewardAdapterList.add(rewardVideoAdapter);
		}

		// Only one splash adapter is made, and the splash value is not split, so "a;b" would reach
		// it as a single unit.
		FROutput_splashAdapter = new FROutputSplashAdapter();
		FROutput_splashAdapter.FROutput_ad_unit = ad_unit_splash;
		FROutput_splashAdapter.FROutput_activity = activity;
		FROutput_splashAdapter.FROutput_splashListener = this;

		ad_units = ad_unit_mrec.split(";");
		for(String ad_unit : ad_units) {
			FROutputMRECBannerAdapter mrecBannerAdapter = new FROutputMRECBannerAdapter();
			mrecBannerAdapter.FROutput_activity = activity;
			mrecBannerAdapter.FROutput_ad_unit = ad_unit;
			mrecBannerAdapter.FROutputInitBannerAdapter();
			FROutput_mrecAdapterList.add(mrecBannerAdapter);
		}

		// Collapsible banners use the manifest's banner units until the remote config replaces them.
		FROutput_collapsibleKey = ad_unit_banner;

		// A Handler built with no arguments uses the calling thread's Looper, so FROutputInit must
		// run on a thread that has one. Until this fires 5000 ms later, the mask field is null.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				FROutputInitInterMaskView();
			}
		}, 5000);

		// Ads are initialized straight away when the consent status already stored allows it, else
		// once the consent form finishes. FROutputInitMaxAd returns early while ads may not be
		// requested, and once an earlier initialization has started.
		try {
			ConsentRequestParameters params = new ConsentRequestParameters
					.Builder()
					.build();
			consentInformation = UserMessagingPlatform.getConsentInformation(activity);
			consentInformation.requestConsentInfoUpdate(
					activity,
					params,
					() -> {
						UserMessagingPlatform.loadAndShowConsentFormIfRequired(
								activity,
								loadAndShowError -> {
									if (loadAndShowError != null) {
										// Consent gathering failed.
										Log.w("=====UMP", String.format("%s: %s",
												loadAndShowError.getErrorCode(),
												loadAndShowError.getMessage()));
									}
									if(consentInformation.canRequestAds()) {
										FROutputInitMaxAd(activity, listener, true);
										// Ads can be loaded.
									} else {
										FROutputInitMaxAd(activity, listener, false);
									}
								}
						);
					},
					requestConsentError -> {
						// Consent gathering failed.
						Log.w("=====UMP", String.format("%s: %s",
								requestConsentError.getErrorCode(),
								requestConsentError.getMessage()));
					});

			if(consentInformation.canRequestAds()) {
				FROutputInitMaxAd(activity, listener, true);
				// Ads can be loaded.
			} else {
				FROutputInitMaxAd(activity, listener, false);

			}
		} catch (Exception e) {
			// Any exception from the consent calls falls back to starting ads without a consent
			// check.
			FROutputInitMaxAd(activity, listener, true);

		}
	}

	private void FROutputInitInterMaskView() {
		// Inflated with no parent and then made clickable, so touches stop at the mask while it is
		// visible instead of reaching the views beneath. Each call adds one more view to the
		// content.
		FROutput_InterMaskView = LayoutInflater.from(FROutput_activity).inflate(R.layout.inter_wait_mask_style, null);
		FROutput_InterMaskView.setClickable(true);
		FROutput_InterMaskView.setVisibility(View.GONE);
		ViewGroup content = FROutput_activity.findViewById(android.R.id.content);
		content.addView(FROutput_InterMaskView);

	}

	/**
	 * Its single method is called once, from the ads SDK's initialization completion callback,
	 * before any ad loads start.
	 */
	public interface ADInitListener {
		void onAdInitSuccess();

	}
	/**
	 * Only the first call made while ads may be requested initializes them. The listener fires
	 * before any loads start, and the FROutput_isCONative flag picks banner+native or the
	 * collapsible banner path.
	 */
	private void FROutputInitMaxAd(final Activity activity, final ADInitListener listener, Boolean canRequestAds) {
		if(FROutput_isInitSuccess || !canRequestAds) return;
		// The flag is set here, before the SDK call, so the later consent callback's call returns
		// at the check above.
		FROutput_isInitSuccess = true;
			FROutputFirebaseManager.instance().FROutputSetGDPRConsent();

		Thread initThread = new Thread(() -> {
			// MobileAds.initialize is called from a new background thread; the loads run in its
			// completion callback.
			MobileAds.initialize(activity, initializationStatus -> {
				listener.onAdInitSuccess();
				FROutput_isInitSuccess = true;
				FROutputLoadRewardAd();
				FROutputLoadInterstitialAd();
				FROutputLoadSplashAD();
				FROutputLoadMRECBannerView();
				// On the collapsible path, collapsible adapters exist only after the remote config
				// request ends.
				if(FROutput_isCONative == true) {
					FROutputLoadBannerView();
					FROutputLoadNativeView();
				} else {
					FROutputGetBannerRemoteConfig();
				}
			});
		});
		initThread.start(); // 启动线程
	}

	private void FROutputLoadInterstitialAd() {
		for(FROutputIntertitialAdapter interAdapter : FROutput_interAdapterList) {
			interAdapter.FROutputLoadInterstitialAd();
		}
	}
	
	/**
	 * The result rests only on the adapters' ready state, not on the scene, the 3000 ms gap or the
	 * show flag.
	 */
	public boolean FROutputIsIntertitialADReady(String  scene) {
		boolean isAdReady = false;
		for(FROutputIntertitialAdapter interAdapter : FROutput_interAdapterList) {
			if(interAdapter.FROutputGetADReady()) {
				isAdReady = true;
				break;
			}
		}
		return isAdReady;
	}

	public boolean FROutputIsIntertitialADReadyLog(String  scene) {
		// The inter_should_show event is logged whether or not an ad is ready, and a JSON error
		// just skips the log.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("scene",scene);
			FROutputFirebaseManager.instance().FROutputLogFirebaseEvent("inter_should_show",jsonObject.toString());
		}catch (Exception e){
		}
		boolean isAdReady = false;
		for(FROutputIntertitialAdapter interAdapter : FROutput_interAdapterList) {
			if(interAdapter.FROutputGetADReady()) {
				isAdReady = true;
				break;
			}
		}
		return isAdReady;
	}

	/**
	 * Logs "inter_show" with the scene, then shows the first ready interstitial in list order.
	 * Nothing is shown if none is ready.
	 */
	public void FROutputShowInterstitialUnity(String scene) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("scene",scene);
			FROutputFirebaseManager.instance().FROutputLogFirebaseEvent("inter_show",jsonObject.toString());
		}catch (Exception e){
		}
		for(FROutputIntertitialAdapter interAdapter : FROutput_interAdapterList) {
			if(interAdapter.FROutputGetADReady()) {
				interAdapter.FROutputShowIntertitialAd();
				break;
			}
		}
	}
	
	public void FROutputOnIntertitialAdClosed() {
		// The close time recorded here makes FROutputIsSplashInterADReady wait 3000 ms before the
		// next resume interstitial; clearing the show flag lets it pass again.
		System.gc();
		FROutputSendUnityMsg("FROutputADManager","FROutputCallback","FROutput_INTERSTITIAL_CLOSE");
		FROutput_mInterLastADTime = System.currentTimeMillis();
		FROutput_isInterShow = false;
	}
	
	public void FROutputOnIntertitialAdDisplayed() {
		FROutput_isInterShow = true;
		FROutputSendUnityMsg("FROutputADManager","FROutputCallback","FROutput_INTERSTITIAL_OPEN");
	}

	//Reward
	 private void FROutputLoadRewardAd() {
		 for(FROutputRewardVideoAdapter rewardAdapter : FROutput_rewardAdapterList) {
			 rewardAdapter.FROutputLoadRewardVideoAd();
		 }
	 }
	 
	 /**
	  * Logs reward_should_show with the scene, then returns true at the first ready adapter.
	  */
	 public boolean FROutputIsRewardADReady(String scene) {
		 JSONObject jsonObject = new JSONObject();
		 try {
			 jsonObject.put("scene",scene);
			 FROutputFirebaseManager.instance().FROutputLogFirebaseEvent("reward_should_show",jsonObject.toString());
		 }catch (Exception e){
		 }
		for(FROutputRewardVideoAdapter rewardAdapter : FROutput_rewardAdapterList) {
			if(rewardAdapter.FROutputGetADReady()) {
				return true;
			}
		}
		return false;
	 }
	 
	 public void FROutputShowRewardAdUnity(String scene) {
		// The log and the show run as one posted task, and the return after the first ready
		// adapter keeps it to one reward ad per call.
		runOnUiThread(new Runnable() {
			public void run() {
				try {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("scene", scene);
					FROutputFirebaseManager.instance().FROutputLogFirebaseEvent("reward_show", jsonObject.toString());
				} catch (Exception e) {
				}
				for (FROutputRewardVideoAdapter rewardAdapter : FROutput_rewardAdapterList) {
					if (rewardAdapter.FROutputGetADReady()) {
						rewardAdapter.FROutputShowRewardVideoAd();
						return;
					}
				}
			}
		});
	 }
	 
	/**
	 * Reward callbacks only relay to Unity and keep no timing or show state, so reward ads never
	 * delay splash or resume interstitials.
	 */
	public void FROutputOnRewardVideoAdClosed() {
		System.gc();
		FROutputSendUnityMsg("FROutputADManager","FROutputCallback","FROutput_REWARD_CLOSE");
	}
	
	public void FROutputOnRewardVideoAdDisplayed() {
		FROutputSendUnityMsg("FROutputADManager","FROutputCallback","FROutput_REWARD_OPEN");
	}
	
	public void FROutputOnRewardVideoAdCompleted() {
		FROutputSendUnityMsg("FROutputADManager","FROutputCallback","FROutput_REWARD_COMPLETE");
	}

	//Banner
	private void FROutputLoadBannerView(){
		for(FROutputBannerAdapter bannerAdapter : FROutput_bannerAdapterList) {
			bannerAdapter.FROutputLoadBannerView();
		}
	}
	
	/**
	 * Shows the first ready banner in list order; nothing is shown if none is ready.
	 */
	public void FROutputShowBannerView() {
		for(FROutputBannerAdapter bannerAdapter : FROutput_bannerAdapterList) {
			if(bannerAdapter.FROutput_IsAdReady) {
				bannerAdapter.FROutputShowBannerView();
				break;
			}
		}
	}
	public void FROutputHideBannerView(){
		// Hides every banner flagged as shown, not just the first.
		for(FROutputBannerAdapter bannerAdapter : FROutput_bannerAdapterList) {
			if(bannerAdapter.FROutput_IsShow) {
				bannerAdapter.FROutputHideBannerView();
			}
		}
	}

	//MREC
	private void FROutputLoadMRECBannerView(){
		for (FROutputMRECBannerAdapter mrecBannerAdapter : FROutput_mrecAdapterList) {
			mrecBannerAdapter.FROutputLoadMRECView();
		}
	}

	/**
	 * Same first-ready-in-order rule as the banners.
	 */
	private void FROutputShowMRECBannerView(){
		for(FROutputMRECBannerAdapter mrecBannerAdapter : FROutput_mrecAdapterList) {
			if(mrecBannerAdapter.FROutput_IsAdReady) {
				mrecBannerAdapter.FROutputShowMRECView();
				break;
			}
		}
	}

	private void FROutputHideMRECBannerView(){
		for(FROutputMRECBannerAdapter mrecBannerAdapter : FROutput_mrecAdapterList) {
			if(mrecBannerAdapter.FROutput_IsShow) {
				mrecBannerAdapter.FROutputHideMRECView();
			}
		}
	}


	//CollapsibleBanner
	private void FROutputGetBannerRemoteConfig(){
		// The request runs on a new thread with 2000 ms connect and read timeouts. Every outcome
		// (success, a non-200 reply or an exception) posts FROutputLoadCollapsibleBannerView to
		// the UI thread. If the config fails, collapsible banners load with the manifest banner
		// units.
		Log.e("========","GetJSONStart");
		if(FROutput_collapsibleKey != null) {
			new Thread(new Runnable() {
				public void run() {
					try {
						URL url = new URL(FROutput_remoteConfigUrl);
						HttpURLConnection connection = (HttpURLConnection) url.openConnection();
						connection.setRequestMethod("GET");
						connection.setConnectTimeout(2000);
						connection.setReadTimeout(2000);

						int responseCode = connection.getResponseCode();
						if (responseCode == HttpURLConnection.HTTP_OK) {
							Log.e("========","GetJSONSuccess");
							BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
							String line;
							StringBuilder responseData = new StringBuilder();

							while ((line = reader.readLine()) != null) {
								responseData.append(line);
							}

							reader.close();

							// 处理获取到的数据
							String result = responseData.toString();
							// For a body such as {"banner":"x;y","n":1}, splitting on this marker
							// gives banners[1] = x;y","n":1}, and splitting that on quotes gives
							// x;y. No space is allowed after the colon. A body that contains
							// "banner" but not this exact form makes banners[1] throw, and the
							// catch below handles it like a failed request.
							String bannerStr = "\"banner\":\"";
							if(result.contains("banner")) {
								String []banners = result.split(bannerStr);
								String []keys = banners[1].split("\"");
								// An empty value such as "banner":"" gives an empty key, which
								// later yields one adapter with an empty unit.
								FROutput_collapsibleKey = keys[0];
							}
							runOnUiThread(new Runnable()
							{
								@Override
								public void run()
								{
									FROutputLoadCollapsibleBannerView();
								}
							});
						} else {
							FROutputFirebaseManager.instance().FROutputLogFirebaseEvent("get_config_failure",null);
							Log.e("========","GetJSONFailureNot200: " + responseCode);
							runOnUiThread(new Runnable()
							{
								@Override
								public void run()
								{
									FROutputLoadCollapsibleBannerView();
								}
							});
						}

					} catch (Exception e) {
						FROutputFirebaseManager.instance().FROutputLogFirebaseEvent("get_config_failure",null);
						Log.e("========","GetJSONFailure",e);
						runOnUiThread(new Runnable()
						{
							@Override
							public void run()
							{
								FROutputLoadCollapsibleBannerView();
							}
						});
					}
				}
			}).start();
		}

	}
	private void FROutputLoadCollapsibleBannerView(){
		// FROutput_collapsibleKey is non-null here, because the fetch that posts this call only
		// starts when it is. Each call appends new adapters and starts loading each one at once.
		String[] ad_units = FROutput_collapsibleKey.split(";");
		for (String ad_unit : ad_units) {
			FROutputCollapsibleBannerAdapter collapsibleBannerAdapter = new FROutputCollapsibleBannerAdapter();
			collapsibleBannerAdapter.FROutput_activity = FROutput_activity;
			collapsibleBannerAdapter.FROutput_ad_unit = ad_unit;
			collapsibleBannerAdapter.FROutputInitBannerAdapter();
			FROutput_collapsibleBannerAdapterList.add(collapsibleBannerAdapter);
			collapsibleBannerAdapter.FROutputLoadBannerView();
		}
	}

	//Native Banner
	private void FROutputLoadNativeView(){
		for (FROutputNativeAdapter nativeAdapter : FROutput_nativeAdapterList) {
			nativeAdapter.FROutputLoadNativeAdView();
		}
	}

	/**
	 * True as soon as any native adapter reports ready.
	 */
	private boolean FROutputISNativeReady(){
		boolean isReady = false;
		for (FROutputNativeAdapter nativeAdapter :FROutput_nativeAdapterList) {
			if(nativeAdapter.FROutputGetADReady()) {
				isReady = true;
				break;
			}
		}
		return isReady;
	}

	@Override
	public void FROutputOnNativeAdDisplayed() {
		
	}
	@Override
	public void FROutputOnNativeAdClosed() {
		FROutputShowBannerView();
	}

	/**
	 * Created on the first FROutputShowCollapsibleBannerView call after init or hide, then reused
	 * by startTimer.
	 */
	private CountDownTimer countDownTimer;

	/**
	 * On the collapsible path, every shown adapter is hidden and the first ready one shown, so the
	 * same first adapter is shown again at each rotation while it stays ready. On the native path
	 * nothing changes unless some native ad is ready; the current banner or native view then
	 * stays.
	 */
	private void FROutputSmartShowCollapsibleBannerView(){
		FROutputToolsManager.instance().FROutputLogWithDebug("=====FROutputMediatonManager", "===FROutputSmartShowCollapsibleBannerView");
		if(FROutput_isCONative == false) {
			for(FROutputCollapsibleBannerAdapter collapsibleBannerAdapter : FROutput_collapsibleBannerAdapterList) {
				if(collapsibleBannerAdapter.FROutput_IsShow) {
					collapsibleBannerAdapter.FROutputHideBannerView();
				}
			}
			for(FROutputCollapsibleBannerAdapter collapsibleBannerAdapter : FROutput_collapsibleBannerAdapterList) {
				if(collapsibleBannerAdapter.FROutput_IsAdReady) {
					collapsibleBannerAdapter.FROutputShowBannerView();
					break;
				}
			}
		} else {
			boolean isNativeReady = FROutputISNativeReady();
			if(isNativeReady) {
				for (FROutputNativeAdapter nativeAdapter: FROutput_nativeAdapterList) {
					if(nativeAdapter.FROutput_isShow) {
						nativeAdapter.FROutputHideView();
					}
				}
				// The loop keeps going past the first ready adapter, but this flag keeps it to one
				// native show and one timer restart.
				boolean showNative = false;
				for (FROutputNativeAdapter nativeAdapter : FROutput_nativeAdapterList) {
					if(nativeAdapter.FROutputGetADReady()) {
						if(!showNative) {
							FROutputHideBannerView();
							nativeAdapter.FROutputShowNativeAd();
							showNative = true;
							// Restarts the 15000 ms countdown, so the native view just shown gets
							// a full period before the next rotation.
							startTimer();
						}
					}
				}
			}
		}
	}
	private void startTimer() {
		// Before the first collapsible show the timer is null, so this does nothing. Cancelling
		// and then starting restarts from the full 15000 ms instead of resuming.
		if (countDownTimer != null) {
			// 每次开始计时前重置计时器
			countDownTimer.cancel();
			countDownTimer.start();
		}
	}
	public void FROutputShowCollapsibleBannerView() {

		// The first call after init or hide shows at once and builds a 15000 ms timer. Its
		// onFinish shows again and restarts, giving a refresh at 15 s, 30 s and so on until hide
		// cancels it. Later calls only show again and leave the timer alone.
		if (FROutput_isFirstShowBanner) {
			FROutput_isFirstShowBanner = false;
			FROutputSmartShowCollapsibleBannerView();
			// Only onFinish does anything; the 1000 ms ticks are empty.
			countDownTimer = new CountDownTimer(15000, 1000) {
				@Override
				public void onTick(long millisUntilFinished)
				{
				}

				@Override
				public void onFinish()
				{
					FROutputSmartShowCollapsibleBannerView();
					startTimer();
				}
			};
			startTimer();
		} else {
			FROutputSmartShowCollapsibleBannerView();
		}

	}

	/**
	 * Hides what FROutputShowCollapsibleBannerView showed and stops the 15 s rotation; the next
	 * show starts it again.
	 */
	public void FROutputHideCollapsibleBannerView() {
		FROutputToolsManager.instance().FROutputLogWithDebug("=====FROutputMediatonManager", "===FROutputHideBannerView");
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		FROutput_isFirstShowBanner = true;
		if(FROutput_isCONative == false) {
			for(FROutputCollapsibleBannerAdapter collapsibleBannerAdapter : FROutput_collapsibleBannerAdapterList) {
				if(collapsibleBannerAdapter.FROutput_IsShow) {
					collapsibleBannerAdapter.FROutputHideBannerView();
				}
			}
		} else {
			for (FROutputNativeAdapter nativeAdapter: FROutput_nativeAdapterList) {
				if(nativeAdapter.FROutput_isShow) {
					nativeAdapter.FROutputHideView();
				}
			}
			FROutputHideBannerView();
		}
	}

	//Splash
	public boolean FROutputIsSplashADReady() {
		boolean isReady = false;
		// Ready needs three things: no splash on screen, more than 3000 ms since the last splash
		// close, and a loaded adapter.
		if(!FROutput_isSplashShow && System.currentTimeMillis() - FROutput_mSplashLastADTime > FROutput_mSplashADInterval) {
			if(FROutput_splashAdapter != null && FROutput_splashAdapter.FROutputIsADReady()) {
				isReady = true;
			}
		}
		
		return isReady;
	}
	
	public void FROutputShowSplashADWithUnity(String scene) {
		if(FROutput_splashAdapter != null) {
			FROutput_sessionLaunchCnt++;

			// On the very first launch, when the stored launch value is still 0, no splash is
			// shown; 1 is written with commit, which writes synchronously. On later launches the
			// splash shows if ready; otherwise the adapter's FROutput_autoShow flag is set
			// instead.
			if(!FROutput_isLaunchSplash) {
				FROutput_isLaunchSplash = true;
				SharedPreferences settings = FROutput_activity.getSharedPreferences("data", Context.MODE_PRIVATE);
				int launchcount = settings.getInt("launch",0);
				if(launchcount == 0) {
					SharedPreferences.Editor editor = settings.edit();
					editor.putInt("launch",1);
					editor.commit();
				}
				else {
					boolean isReady = FROutputIsSplashADReady();
					
					if(isReady) {
						JSONObject jsonObject = new JSONObject();
						try {
							jsonObject.put("scene",scene);
							FROutputFirebaseManager.instance().FROutputLogFirebaseEvent("splash_show",jsonObject.toString());
						}catch (Exception e){

						}
						FROutput_splashAdapter.FROutputShowSplashAd(scene);
					} else {
						FROutput_splashAdapter.FROutput_autoShow = true;
					}
				}
			}
		}
	}

	public boolean FROutputIsSplashInterADReady() {
		boolean isReady = false;
		// Needs no interstitial on screen, more than 3000 ms since the last close, and at least
		// one ready adapter.
		if(!FROutput_isInterShow && System.currentTimeMillis() - FROutput_mInterLastADTime > FROutput_mInterADInterval) {
			for(FROutputIntertitialAdapter interAdapter : FROutput_interAdapterList) {
				if(interAdapter.FROutputGetADReady()) {
					isReady = true;
					break;
				}
			}
		}

		return isReady;
	}
	
	public void FROutputCancelSplashADWithUnity() {
		if(FROutput_splashAdapter != null) {
			// Clears the flag that FROutputShowSplashADWithUnity sets when the launch splash was
			// not ready.
			FROutput_splashAdapter.FROutput_autoShow = false;
		}
	}
	
	public void FROutputShowSplashADWithLifeTime() {
		if(FROutput_splashAdapter != null) {
			FROutputToolsManager.instance().FROutputLogWithDebug("=====FROutputFirebase", "showSplashADWithLifeTime");
			if (FROutput_sessionLaunchCnt == 0) {
				FROutput_sessionLaunchCnt++;
				return;
			}

			// Every call after the first refreshes the collapsible or native view, whether or not
			// an interstitial follows.
			FROutputSmartShowCollapsibleBannerView();

			boolean isReady = FROutputIsSplashInterADReady();
			if(isReady){

				if (FROutput_InterMaskView == null) {
					FROutputInitInterMaskView();
				}

				if(FROutput_InterMaskView == null) {
							// Without a mask view, the first ready interstitial is shown at once.
							for (FROutputIntertitialAdapter interAdapter : FROutput_interAdapterList) {
								if (interAdapter.FROutputGetADReady()) {
									interAdapter.FROutputShowIntertitialAd();
									break;
								}

						}

				} else {
					runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{

							FROutput_InterMaskView.bringToFront();
							FROutput_InterMaskView.setVisibility(View.VISIBLE);
							Handler handler = new Handler();
							// After 800 ms the mask is hidden and the first adapter that is still
							// ready is shown. If none is ready by then, the mask simply
							// disappears.
							handler.postDelayed(new Runnable() {
								public void run() {
									FROutput_InterMaskView.setVisibility(View.GONE);
									for (FROutputIntertitialAdapter interAdapter : FROutput_interAdapterList) {
										if (interAdapter.FROutputGetADReady()) {
											interAdapter.FROutputShowIntertitialAd();
											break;
										}
									}
								}
							}, 800);
						}
					});
				}

			}
		}
	}
	
	private void FROutputLoadSplashAD() {
		// The splash adapter is always non-null here, because FROutputInit assigns it without any
		// condition before ads start loading.
		FROutput_splashAdapter.FROutputLoadSplashAD();
	}
	
	public void FROutputOnSplashAdClosed() {
		FROutput_isSplashShow = false;
		System.gc();
		// Recording the close time makes FROutputIsSplashADReady wait 3000 ms before allowing the
		// next splash.
		FROutput_mSplashLastADTime = System.currentTimeMillis();
		
		FROutputSendUnityMsg("FROutputADManager","FROutputCallback","FROutput_SPLASH_CLOSE");
	}
	
	public void FROutputOnSplashAdDisplayed() {
		FROutput_isSplashShow = true;
		FROutputSendUnityMsg("FROutputADManager","FROutputCallback","FROutput_SPLASH_OPEN");
	}
}
