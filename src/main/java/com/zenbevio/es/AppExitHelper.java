package com.zenbevio.es;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppExitHelper {
    /**
     * Finishes the activity when the context is one, then ends the process on the main thread
     * through ExitRunnable.
     */
    public static void exit(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        new Handler(Looper.getMainLooper()).post(new ExitRunnable());
    }
}
