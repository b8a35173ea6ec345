package com.galdavex.plaqws.ui.activity.ads;

import android.app.Dialog;
import android.content.Context;

import com.galdavex.plaqws.R;

/** Asks whether to do the ad task: close and confirm each dismiss it and tell the listener. */
public class AdsDialog extends Dialog {
    private TipListener tipListener;

    public AdsDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_ads);
        // Call setTipListener before either button can be tapped: without a listener, a click
        // dismisses and then throws.
        findViewById(R.id.close).setOnClickListener(v -> {
            dismiss();
            tipListener.close();
        });
        findViewById(R.id.sure).setOnClickListener(v -> {
            dismiss();
            tipListener.sure();
        });
    }

    public void setTipListener(TipListener tipListener) {
        this.tipListener = tipListener;
    }

    public interface TipListener {
        void close();

        void sure();
    }
}
