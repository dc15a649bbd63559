/*
 * Shared helper object for device and app queries, in-app review, vibration and debug logging.
 * instance() creates the object on first use and returns that same object afterwards.
 * FROutput_isDebug set on it decides whether FROutputLogWithDebug calls made through it write to
 * the log. The RAM, new-user and status-bar lookups return a default value when data is
 * unavailable.
 */
package com.pribenia.FROutput;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Vibrator;
import android.util.Log;
import android.view.DisplayCutout;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.List;

public class FROutputToolsManager {
    public boolean FROutput_isDebug = false;

    public static FROutputToolsManager instance;


    public static FROutputToolsManager instance() {
        if (instance == null) {
            instance = new FROutputToolsManager();
        }
        return instance;
    }

    /**
     * Vibrates for mill milliseconds.
     */
    public void FROutputVibrator(final Activity activity, long mill) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(mill);
    }


    /**
     * Returns versionName from this package's PackageInfo; lookup failures reach the caller
     * through the declared Exception.
     */
    public String FROutputGetVersionName(Activity activity) throws Exception {
        PackageManager packageManager = activity.getPackageManager();
        PackageInfo packInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
        return packInfo.versionName;
    }


    /**
     * Requests review info asynchronously and launches the in-app review flow only when that
     * request succeeds; an exception thrown while setting it up is caught and ignored.
     */
    public void FROutputTurnToStoreDetail(Activity activity) {
        try {
            ReviewManager manager = ReviewManagerFactory.create(activity);
            Task<ReviewInfo> request = manager.requestReviewFlow();
            request.addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    ReviewInfo reviewInfo = task.getResult();
                    Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                    flow.addOnCompleteListener(task2 -> {});
                } else {
                    ((ReviewException) task.getException()).getErrorCode();
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Reads the first line of /proc/meminfo, takes its second whitespace-separated field as
     * kilobytes and rounds up to whole gigabytes: 3800000 kB / 1048576 = 3.62, reported as "4GB".
     * If reading fails, the result is "0GB".
     */
    public String FROutputGetTotalRam() {
        String path = "/proc/meminfo";
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        String totalKb = null;
        int totalRam = 0;
        try {
            fileReader = new FileReader(path);
            bufferedReader = new BufferedReader(fileReader, 4096);
            totalKb = bufferedReader.readLine()
                    .split("\\s+")[1];
            bufferedReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (totalKb != null) {
            totalRam = (int) Math.ceil(Float.parseFloat(totalKb) / (1024 * 1024));
        }
        return totalRam + "GB";
    }


    /**
     * Returns "1" when the app was first installed less than 24 hours (86,400,000 ms) ago, and "0"
     * otherwise, including when the package lookup fails.
     */
    public String FROutputGetIsNewUser(Context context) {
        long ONE_DAY = 1000 * 60 * 60 * 24L; // 一天
        long ts = System.currentTimeMillis();
        long oldTs = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            long installTime = packageInfo.firstInstallTime;
            oldTs = ts - installTime;
        } catch (Exception e) {
            return "0";
        }
        if (oldTs < ONE_DAY)
            return "1";//新用户
        return "0";//老用户
    }

    /**
     * Logs at error level only while FROutput_isDebug is true.
     */
    public void FROutputLogWithDebug(final String LogTag, final String Logs){
        if (this.FROutput_isDebug){
            Log.e(LogTag, Logs);
        }
    }


    /**
     * On Android P and later, returns the pixel height of the first display cutout rectangle; on
     * older versions, or with no cutout, returns 0.
     */
    public float FROutputGetStatusBarHeight(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DisplayCutout displayCutout =
                    activity.getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
            if (displayCutout != null) {
                List<Rect> rects = displayCutout.getBoundingRects();
                if (rects.size() > 0) {
                    return rects.get(0).height();
                }
            }
        }
        return 0f;
    }

}
