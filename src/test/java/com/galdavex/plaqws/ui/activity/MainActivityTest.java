/*
 * Drives MainActivity under Robolectric. It covers tab selection and fragment reuse, restoring the
 * last tab, the insert ad on later launches, double back to exit, and the reward flow with and
 * without a backend on base_url's port.
 */
package com.galdavex.plaqws.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galdavex.plaqws.R;
import com.galdavex.plaqws.utils.SpUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;

import stub.backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Each row holds a tab's container, label and icon, and the icon resource it shows when
     * selected.
     */
    private static final int[][] TABS = {
            {R.id.home_ll, R.id.home_txt, R.id.home_ic, R.mipmap.ic_menu_home_true},
            {R.id.search_ll, R.id.search_txt, R.id.search_ic, R.mipmap.ic_menu_search_true},
            {R.id.game_ll, R.id.game_txt, R.id.game_ic, R.mipmap.ic_menu_select_true},
            {R.id.mine_ll, R.id.mine_txt, R.id.mine_ic, R.mipmap.ic_menu_mine_true}};
    /**
     * Expected fragment class names, in the same order as TABS.
     */
    private static final String[] FRAGMENTS = {"HomeFragment", "SearchFragment", "FilterFragment", "MineFragment"};
    private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /**
     * With page set to 1, the first launch of each test is expected to select the home tab.
     */
    @Before
    public void launchFromHome() throws InterruptedException {
        MainActivity.page = 1;
        launch();
    }

    private void launch() throws InterruptedException {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        settle();
    }

    /**
     * The real pause lets background threads post their work; idle then runs everything queued on
     * the main looper.
     */
    private static void settle() throws InterruptedException {
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Asserts that tab t is selected and its fragment the only one shown, and returns it. */
    private Fragment assertTab(int t) {
        for (int[] tab : TABS) {
            // Rows are compared by identity, so only row t counts as selected.
            int color = activity.getColor(tab == TABS[t] ? R.color.main : R.color.menu_txt_color);
            assertEquals(color, ((TextView) activity.findViewById(tab[1])).getCurrentTextColor());
            ImageView icon = activity.findViewById(tab[2]);
            // An icon passes only if it shows the selected resource exactly when its tab is
            // selected.
            assertEquals(tab == TABS[t], shadowOf(icon.getDrawable()).getCreatedFromResId() == tab[3]);
        }
        Fragment shown = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                assertNull(shown);
                shown = fragment;
            }
        }
        // If no fragment is visible, shown is null and this throws.
        assertEquals(FRAGMENTS[t], shown.getClass().getSimpleName());
        return shown;
    }

    private static void closeAd() {
        // Dismissing the reward ad fires AdSdk's dismiss listener, which reports the video as
        // watched and the reward as verified.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launchShowsTheBarWithHomeSelected() {
        assertTrue(activity.findViewById(R.id.home_ll).isShown());
        assertTab(0);
    }

    @Test
    public void onlyLaterLaunchesShowTheInsertAd() throws Exception {
        // The first launch has already cleared the first flag and showed no insert ad; only the
        // relaunch shows one.
        assertFalse(SpUtils.getBoolean(activity, "first", true));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        launch();
        assertEquals("Insert ad (stand-in)", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void eachTabSelectsItselfAndShowsItsOwnFragmentAgain() {
        Fragment[] first = new Fragment[TABS.length];
        for (int round = 0; round < 2; round++) {
            // Starts away from home so every click changes the tab. The second round checks that
            // the same instances come back, so fragments are reused, not recreated.
            for (int t : new int[] {1, 2, 3, 0}) {
                activity.findViewById(TABS[t][0]).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                Fragment shown = assertTab(t);
                if (round == 0) first[t] = shown;
                assertSame(first[t], shown);
            }
        }
    }

    @Test
    public void theLastTabIsShownAgainOnStart() throws Exception {
        activity.findViewById(R.id.mine_ll).performClick();
        // Destroying and relaunching, and then recreating, must both keep the mine tab, tab 3,
        // selected.
        controller.pause().stop().destroy();
        launch();
        assertTab(3);
        controller.recreate();
        activity = controller.get();
        settle();
        assertTab(3);
    }

    @Test
    public void backExitsOnlyOnASecondPressWithinTwoSeconds() throws Exception {
        assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_BACK, BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // Waiting past the two-second window makes the next press count as a first press again,
        // with a second toast.
        Thread.sleep(2100);
        assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_BACK, BACK));
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
        // An immediate third press falls within the window and finishes the activity.
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, BACK);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWatchedVideoRunsLookAdsSuccess2AndAFailedCallbackIsOnlyLogged() throws Exception {
        activity.showRewardAds("1");
        closeAd();
        // No backend is started in this test, so incentiveCallback's request is expected to fail,
        // with no toast.
        assertEquals("观看视频+1", ShadowLog.getLogsForTag("请求").get(0).msg);
        assertEquals(0, SpUtils.getInt(activity, "adsNum", 0));
        // Up to 50 settles, about ten seconds, wait for the background thread's failure log.
        for (int i = 0; i < 50 && ShadowLog.getLogsForTag("BasePresenter").isEmpty(); i++) settle();
        assertEquals("incentiveCallback failed", ShadowLog.getLogsForTag("BasePresenter").get(0).msg);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void aRewardedVideoReportsToTheBackendAndToastsItsAnswer() throws Exception {
        // BackendStub counts its calls from 1, so round n expects the answer rewards granted: n.
        HttpServer backend = BackendStub.start(URI.create(activity.getString(R.string.base_url)).getPort());
        try {
            for (int n = 1; n <= 2; n++) {
                activity.showRewardAds("1");
                closeAd();
                String answer = "rewards granted: " + n;
                // Waits up to 50 settles for the toast posted after the background request.
                for (int i = 0; i < 50 && !answer.equals(ShadowToast.getTextOfLatestToast()); i++) settle();
                assertEquals(answer, ShadowToast.getTextOfLatestToast());
            }
        } finally {
            backend.stop(0);
        }
    }
}
