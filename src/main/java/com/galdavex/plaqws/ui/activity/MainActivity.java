/*
 * Runs the app's bottom-tab shell, where four of the five tab bars swap fragments inside
 * R.id.frame by hiding every fragment and then adding or showing the chosen one. Each go method
 * resets the bar through setButton, highlights its own tab, records it in the static page and
 * reuses a fragment found by tag in initVar after a recreate. On every onStart a background thread
 * sends message 1 to the handler, which reopens the tab stored in page on the main thread. The
 * activity also handles the double-back exit, an interstitial ad on launches after the first, and
 * reward-ad callbacks from the base class.
 */
package com.galdavex.plaqws.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galdavex.plaqws.R;
import com.galdavex.plaqws.bean.ResultBean;
import com.galdavex.plaqws.ui.activity.game.FilterFragment;
import com.galdavex.plaqws.ui.activity.home.HomeFragment;
import com.galdavex.plaqws.ui.activity.mine.MineFragment;
import com.galdavex.plaqws.ui.activity.search.SearchFragment;
import com.galdavex.plaqws.ui.base.BaseActivity;
import com.galdavex.plaqws.ui.base.MyApp;
import com.galdavex.plaqws.utils.SpUtils;
import com.galdavex.plaqws.utils.ToastUtil;

public class MainActivity extends BaseActivity {
    private Fragment dongManFragment = null;
    /**
     * Each tab fragment is created on the first visit and then kept and toggled with hide and
     * show, never replaced; null means it has not been added or restored in this instance.
     */
    private Fragment homeFragment = null;
    private Fragment videoFragment = null;
    private Fragment searchFragment = null;
    private Fragment filterFragment = null;
    private Fragment mineFragment = null;

    private ImageView home_ic, video_ic, game_ic, mine_ic, search_ic;
    public TextView home_txt, mine_txt, search_txt, video_txt, game_txt;
    private LinearLayout home_ll, video_ll, search_ll, game_ll, mine_ll;

    private WebView webView;

    /**
     * Time in ms of the last back press that showed the exit hint; starting at 0 makes the first
     * press always just warn.
     */
    private long firstTime = 0;//双击退出
    /**
     * Current tab: 1 home, 2 search, 3 filter, 4 mine, written by the go methods; being static it
     * outlives this instance, so onStart reopens the last tab, defaulting to home.
     */
    public static int page = 1;

    private MainAdsDialog mainAdsDialog;

    private boolean isShowAds;

    private boolean isRun = true;


    private boolean isActivity;


    public static boolean isVideoTip = true;


    public String gender;

    @Override
    public int setLayout() {
        return R.layout.activity_main;
    }


    @Override
    public void initView() {
        home_ll = findViewById(R.id.home_ll);
        video_ll = findViewById(R.id.video_ll);
        search_ll = findViewById(R.id.search_ll);
        game_ll = findViewById(R.id.game_ll);
        mine_ll = findViewById(R.id.mine_ll);


        home_ic = findViewById(R.id.home_ic);
        video_ic = findViewById(R.id.video_ic);
        search_ic = findViewById(R.id.search_ic);
        game_ic = findViewById(R.id.game_ic);
        mine_ic = findViewById(R.id.mine_ic);


        home_txt = findViewById(R.id.home_txt);
        video_txt = findViewById(R.id.video_txt);
        search_txt = findViewById(R.id.search_txt);
        game_txt = findViewById(R.id.game_txt);
        mine_txt = findViewById(R.id.mine_txt);


        webView = findViewById(R.id.webView);

    }

    @Override
    public void initVar() {
        // Fragments that the fragment manager restored after a recreate.
        homeFragment = getSupportFragmentManager().findFragmentByTag("home");
        searchFragment = getSupportFragmentManager().findFragmentByTag("search");
        filterFragment = getSupportFragmentManager().findFragmentByTag("filter");
        mineFragment = getSupportFragmentManager().findFragmentByTag("mine");
    }

    @Override
    public void initAttr() {

        // The "first" flag defaults to true, so the very first launch only clears it and shows no
        // interstitial; every later launch calls showInsertAds.
        if (SpUtils.getBoolean(this, "first", true)){
            SpUtils.putBoolean(this,"first",false);
        }else {
            showInsertAds();
        }

    }


    @Override
    public void initAction() {

        home_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goHome();
            }
        });

        video_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        search_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goSearch();
            }
        });


        game_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goGame();
            }
        });


        mine_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goMine();
            }
        });

    }


    /**
     * setButton must run first: it hides every fragment and resets all tabs, so exactly this tab
     * ends up highlighted and visible.
     */
    public void goHome() {
        setButton();
        setWindow();
        home_txt.setTextColor(getResources().getColor(R.color.main));
        home_ic.setImageResource(R.mipmap.ic_menu_home_true);
        page = 1;

        if (homeFragment == null){
            homeFragment = new HomeFragment ();
            // The tag "home" matches the lookup in initVar, so after a recreate the restored
            // fragment is reused instead of stacking a second copy in the frame.
            getSupportFragmentManager().beginTransaction().add(R.id.frame,homeFragment,"home").commit();
        }else {
            getSupportFragmentManager().beginTransaction().show(homeFragment).commit();
        }


    }


    public void goSearch() {
        setButton();
        setWindow();
        search_txt.setTextColor(getResources().getColor(R.color.main));
        search_ic.setImageResource(R.mipmap.ic_menu_search_true);
        // Same flow as goHome, with page 2 and the tag "search" that initVar looks up.
        page = 2;
        if (searchFragment == null){
            searchFragment = new SearchFragment ();
            getSupportFragmentManager().beginTransaction().add(R.id.frame,searchFragment,"search").commit();
        }else {
            getSupportFragmentManager().beginTransaction().show(searchFragment).commit();
        }

    }


    public void goGame() {
        setButton();
        setWindow();
        game_txt.setTextColor(getResources().getColor(R.color.main));
        game_ic.setImageResource(R.mipmap.ic_menu_select_true);
        page = 3;
        if (filterFragment == null){
            filterFragment = new FilterFragment ();
            getSupportFragmentManager().beginTransaction().add(R.id.frame,filterFragment,"filter").commit();
        }else {
            getSupportFragmentManager().beginTransaction().show(filterFragment).commit();
        }

    }


    public void goMine() {
        setButton();
        setWindow();
        mine_txt.setTextColor(getResources().getColor(R.color.main));
        mine_ic.setImageResource(R.mipmap.ic_menu_mine_true);
        page = 4;
        if (mineFragment == null){
            mineFragment = new MineFragment ();
            getSupportFragmentManager().beginTransaction().add(R.id.frame,mineFragment,"mine").commit();
        }else {
            getSupportFragmentManager().beginTransaction().show(mineFragment).commit();
        }

    }


    @Override
    public void reloadData() {

    }


    @Override
    public void giftMembership(ResultBean resultBean) {
        super.giftMembership(resultBean);

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            long endTime = System.currentTimeMillis();
            // Example: a press at 10000 ms with firstTime 0 gives 10000 > 2000, so it toasts and
            // stores 10000; a second press at 11500 gives 1500, which is not over 2000, so the app
            // exits.
            if (endTime-firstTime>2000){
                ToastUtil.showMessage("再按一次退出程序");
                firstTime = endTime;
                // Returning true consumes the first press, so the default back handling does not
                // close the activity.
                return true;
            }else {
                MyApp.exit();
            }
        }
        // Reached for other keys and after MyApp.exit(), so the default handling still sees those
        // events.
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void lookAdsSuccess(String code) {
        // Reports a completed reward ad to the presenter; the code argument is not used here.
        presenter.incentiveCallback();

    }


    @Override
    public void lookAdsSuccess2(String code) {
        Log.e("请求", "观看视频+1");
        // The count only changes while the ads dialog is showing, so a reward that arrives after
        // it closes is not counted.
        if (mainAdsDialog!=null && mainAdsDialog.isShowing()){
            // Persists the running total under "adsNum", starting from 0, then lets the dialog
            // update its own count.
            SpUtils.putInt(MainActivity.this, "adsNum",SpUtils.getInt(MainActivity.this, "adsNum",0)+1);

            mainAdsDialog.addNum();
        }


    }


    @Override
    protected void onResume() {
        super.onResume();
        // isActivity is true between onResume and onPause, marking the activity as in the
        // foreground.
        isActivity = true;
        DialogDismiss();
    }

    //按当前页面重新显示对应的 Fragment
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The handler is created on the main thread, so this runs there and can safely touch
            // views and fragment transactions even though onStart sends from a worker thread.
            if (msg.what == 1){
                if (page == 1){
                    goHome();
                }else if (page == 2){
                    goSearch();
                }else if (page == 3){
                    goGame();
                }else if (page == 4){
                    goMine();
                }
            }
        }
    };


    @Override
    protected void onStart() {
        super.onStart();

        //从线程通知 handler 刷新当前页面
        new Thread(new Runnable() {
            @Override
            public void run() {
                    // Every onStart, including a return from another screen, reselects the tab
                    // stored in page, which re-hides the other fragments and shows that one.
                    handler.sendEmptyMessage(1);
            }
        }).start();

    }

    @Override
    protected void onPause() {
        super.onPause();
        isActivity = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView!=null){
            // The WebView is released explicitly so it does not keep its resources after the
            // activity is gone.
            webView.destroy();
        }

    }


    /**
     * Resets all five icons and labels to the unselected look and hides each fragment that exists;
     * the commits run in the order issued, so these hides take effect before the caller's later
     * show.
     */
    private void setButton() {
        home_ic.setImageResource(R.mipmap.ic_menu_home_false);
        video_ic.setImageResource(R.mipmap.ic_menu_video_false);
        search_ic.setImageResource(R.mipmap.ic_menu_search_false);
        game_ic.setImageResource(R.mipmap.ic_menu_select_false);
        mine_ic.setImageResource(R.mipmap.ic_menu_mine_false);

        home_txt.setTextColor(getResources().getColor(R.color.menu_txt_color));
        video_txt.setTextColor(getResources().getColor(R.color.menu_txt_color));
        search_txt.setTextColor(getResources().getColor(R.color.menu_txt_color));
        game_txt.setTextColor(getResources().getColor(R.color.menu_txt_color));
        mine_txt.setTextColor(getResources().getColor(R.color.menu_txt_color));

        if (dongManFragment != null) {
            getSupportFragmentManager().beginTransaction().hide(dongManFragment).commit();
        }
        if (homeFragment != null) {
            getSupportFragmentManager().beginTransaction().hide(homeFragment).commit();
        }
        if (videoFragment != null) {
            getSupportFragmentManager().beginTransaction().hide(videoFragment).commit();
        }
        if (searchFragment != null) {
            getSupportFragmentManager().beginTransaction().hide(searchFragment).commit();
        }
        if (filterFragment != null) {
            getSupportFragmentManager().beginTransaction().hide(filterFragment).commit();
        }
        if (mineFragment != null) {
            getSupportFragmentManager().beginTransaction().hide(mineFragment).commit();
        }
    }

}
