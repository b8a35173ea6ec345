package com.galdavex.plaqws.ui.activity;

import android.app.Dialog;
import android.content.Context;

import com.galdavex.plaqws.utils.SpUtils;

/** Counts the reward videos watched while it is open. */
public class MainAdsDialog extends Dialog {
    public MainAdsDialog(Context context) {
        super(context);
    }

    public void addNum() {
        // Shows the stored "adsNum" count as the title, or 0 until something stores it.
        setTitle(String.valueOf(SpUtils.getInt(getContext(), "adsNum", 0)));
    }
}
