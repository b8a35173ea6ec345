/*
 * Screen with layout activity_ads2 whose init steps and reload do nothing, so
 * BaseActivity.onCreate only sets its layout, registers it and creates its presenter.
 */
package com.galdavex.plaqws.ui.activity.ads;

import com.galdavex.plaqws.R;
import com.galdavex.plaqws.ui.base.BaseActivity;

/** The step after the reward ad, opened with extra "type". */
public class AdsActivity2 extends BaseActivity {
    @Override
    public int setLayout() {
        return R.layout.activity_ads2;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initVar() {
    }

    @Override
    public void initAttr() {
    }

    @Override
    public void initAction() {
    }

    @Override
    public void reloadData() {
    }
}
