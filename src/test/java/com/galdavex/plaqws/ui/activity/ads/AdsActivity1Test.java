/*
 * Checks AdsActivity1's four buttons, each of which opens the task dialog. Closing the reward ad
 * then starts AdsActivity2, with type 1 after close or 2 after sure. Reminder toasts repeat while
 * the ad is up, and stop once it is rewarded, the screen resumes or the screen is destroyed.
 */
package com.galdavex.plaqws.ui.activity.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.galdavex.plaqws.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsActivity1Test {
    private static final int[] BUTTONS = {R.id.button, R.id.button2, R.id.button3, R.id.button4};

    /**
     * JUnit makes a new instance for each test, so each test gets a freshly set-up activity.
     */
    private final ActivityController<AdsActivity1> controller = Robolectric.buildActivity(AdsActivity1.class).setup();
    private final AdsActivity1 activity = controller.get();

    private void startTask(int button, int choice) {
        activity.findViewById(button).performClick();
        ((AdsDialog) ShadowDialog.getLatestDialog()).findViewById(choice).performClick();
    }

    /**
     * Advances the main looper's clock, running the delayed tasks that fall due.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private String closeAd() {
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // The intent is taken off the queue, so a later closeAd does not see it again.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdsActivity2.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("type");
    }

    @Test
    public void opensWithItsButtonsAndTheFinger() {
        for (int button : BUTTONS) assertTrue(activity.findViewById(button).isShown());
        assertNotNull(((ImageView) activity.findViewById(R.id.shouzhi)).getDrawable());
    }

    @Test
    public void everyButtonAsksForAdOneOnCloseAndTwoOnSure() {
        for (int button : BUTTONS) {
            startTask(button, R.id.close);
            assertEquals("1", closeAd());
            startTask(button, R.id.sure);
            assertEquals("2", closeAd());
        }
    }

    @Test
    public void remindersComeWhileTheAdIsUpAndStopOnTheRewardOrOnComingBack() {
        startTask(R.id.button, R.id.close);
        // The first reminder is due exactly 2000 ms after the task starts.
        idleFor(1999);
        assertNull(ShadowToast.getLatestToast());
        idleFor(1);
        assertEquals("按照提示完成任务，用心体验，即可领取福利哦！", ShadowToast.getTextOfLatestToast());
        // By 7000 ms exactly one more reminder has come.
        idleFor(5000);
        assertEquals(2, ShadowToast.shownToastCount());
        closeAd();
        // After the reward, 20 seconds pass with no new reminder.
        idleFor(20000);
        startTask(R.id.button4, R.id.sure);
        controller.pause().resume();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // After resuming, only the newest reward ad is still open; the task dialogs and the
            // earlier ad are closed.
            assertEquals(dialog == ShadowAlertDialog.getLatestAlertDialog(), dialog.isShowing());
        }
        idleFor(20000);
        // Coming back stopped the reminders, so the count stays at 2.
        assertEquals(2, ShadowToast.shownToastCount());
        startTask(R.id.button2, R.id.close);
        controller.pause().stop().destroy();
        // Destroying the screen also stops them.
        idleFor(20000);
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
