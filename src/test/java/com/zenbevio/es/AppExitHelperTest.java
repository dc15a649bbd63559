/*
 * Checks that AppExitHelper.exit finishes the activity at once and posts an ExitRunnable to the
 * main looper which ends the process with status 0. The runnable is pulled off the queue by
 * walking the private message list and run by hand, while a SecurityManager records the exit
 * status.
 */
package com.zenbevio.es;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class AppExitHelperTest {

    /** The posted ExitRunnable is taken off the queue and run with exits refused, so the test JVM lives on. */
    @SuppressWarnings("removal")
    @Test
    public void exitFinishesTheActivityThenEndsTheProcessWithStatusZeroOnTheMainThread() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppExitHelper.exit(activity);
        assertTrue(activity.isFinishing());

        // The queue is a linked list from mMessages through each message's next; if no
        // ExitRunnable is queued the walk reaches null and throws NullPointerException.
        Message message = ReflectionHelpers.getField(getMainLooper().getQueue(), "mMessages");
        while (!(message.getCallback() instanceof ExitRunnable)) {
            message = ReflectionHelpers.getField(message, "next");
        }
        Runnable exit = message.getCallback();
        // Removing it keeps any later looper idling from running the real exit.
        message.getTarget().removeCallbacks(exit);

        int[] status = {-1};
        SecurityManager previous = System.getSecurityManager();
        // The empty checkPermission lets setting and restoring the manager pass; checkExit is what
        // System.exit consults, so throwing there stops the exit after recording its status.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission permission) {
            }

            public void checkExit(int exitStatus) {
                status[0] = exitStatus;
                throw new SecurityException("exit refused in the test");
            }
        });
        try {
            exit.run();
        } catch (SecurityException expected) {
        } finally {
            // Restored in finally so later tests run without the exit-refusing manager.
            System.setSecurityManager(previous);
        }
        assertEquals(0, status[0]);
    }
}
