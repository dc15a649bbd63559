package com.zenbevio.es;

import android.content.Context;

public class AppExitHelper {
    /**
     * The body is empty, so calling this has no effect.
     */
    public static void exit(Context context) {
    }
}
