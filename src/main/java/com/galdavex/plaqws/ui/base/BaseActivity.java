/*
 * Each subclass supplies a layout and four init hooks, which onCreate calls in a fixed order.
 * Subclasses also inherit ad display: a reward ad shows a progress dialog until loaded, then
 * forwards the watched and verified callbacks to hooks they may override. Backend answers arrive
 * through giftMembership, which toasts them.
 */
package com.galdavex.plaqws.ui.base;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.galdavex.plaqws.R;
import com.galdavex.plaqws.bean.ResultBean;
import com.galdavex.plaqws.utils.ToastUtil;

import stub.ads.AdSdk;

/** Base of every screen: lays it out, runs its init steps in order and shows its ads. */
public abstract class BaseActivity extends FragmentActivity {
    /**
     * Created in onCreate before any init hook runs, so the hooks may use it.
     */
    protected BasePresenter presenter;

    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered so MyApp.exit can finish it; onDestroy removes it again.
        MyApp.activities.add(this);
        presenter = new BasePresenter(this);
        setContentView(setLayout());
        // Views exist only after setContentView, so initView must come after it.
        initView();
        initVar();
        initAttr();
        initAction();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApp.activities.remove(this);
    }

    public abstract int setLayout();

    public abstract void initView();

    public abstract void initVar();

    public abstract void initAttr();

    public abstract void initAction();

    public abstract void reloadData();

    public void setWindow() {
        getWindow().setStatusBarColor(getResources().getColor(R.color.main));
    }

    public void showInsertAds() {
        AdSdk.showInsert(this);
    }

    public void showRewardAds(final String code) {
        // Replaced on each call, so DialogDismiss closes only the latest one.
        loadingDialog = ProgressDialog.show(this, null, null);
        // AdSdk.showReward calls onLoaded before it shows the ad. It then calls onVideoComplete
        // and onRewardVerify, in that order, when the ad is dismissed.
        AdSdk.showReward(this, new AdSdk.RewardListener() {
            @Override
            public void onLoaded() {
                DialogDismiss();
            }

            @Override
            public void onVideoComplete() {
                lookAdsSuccess2(code);
            }

            @Override
            public void onRewardVerify() {
                lookAdsSuccess(code);
            }
        });
    }

    public void DialogDismiss() {
        // Null before any reward ad, and a no-op when already dismissed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** The reward of the video shown for code is verified; lookAdsSuccess2: it was watched. */
    public void lookAdsSuccess(String code) {
    }

    public void lookAdsSuccess2(String code) {
    }

    public void giftMembership(ResultBean resultBean) {
        ToastUtil.showMessage(resultBean.getMsg());
    }
}
