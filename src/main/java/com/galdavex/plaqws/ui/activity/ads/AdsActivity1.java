/*
 * Shows four task buttons, each of which opens an AdsDialog whose two choices start a reward ad
 * with code "1" or "2". Picking either one also schedules a reminder toast through the handler,
 * first after 2 s and then every 5 s, until onResume, onDestroy or a successful ad removes message
 * 1. When the ad succeeds, lookAdsSuccess opens AdsActivity2 and passes the ad code on as the
 * "type" extra.
 */
package com.galdavex.plaqws.ui.activity.ads;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galdavex.plaqws.R;
import com.galdavex.plaqws.ui.base.BaseActivity;
import com.galdavex.plaqws.utils.ImageUtils;
import com.galdavex.plaqws.utils.ToastUtil;

public class AdsActivity1 extends BaseActivity {
    private Button button4;
    private LinearLayout button, button2, button3;

    private ImageView shouzhi;


    //每 5 秒重复提示一次
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The handler re-sends message 1 each time, so the reminder keeps looping: a choice at
            // t = 0 gives toasts at 2 s, 7 s, 12 s and so on until message 1 is removed.
            if (msg.what == 1){
                ToastUtil.showMessage("按照提示完成任务，用心体验，即可领取福利哦！");
                handler.sendEmptyMessageDelayed(1,5000);
            }
        }
    };

    @Override
    public int setLayout() {
        return R.layout.activity_ads12;
    }

    @Override
    public void initView() {
        button = findViewById(R.id.button);
        button2 = findViewById(R.id.button2);
        button3 = findViewById(R.id.button3);
        button4 = findViewById(R.id.button4);

        shouzhi = findViewById(R.id.shouzhi);
    }

    @Override
    public void initVar() {

    }

    @Override
    public void initAttr() {
        // Plays the shouzhi drawable as an animated image in the shouzhi view through
        // ImageUtils.setGif.
        ImageUtils.setGif(this, R.drawable.shouzhi, shouzhi);


    }

    @Override
    public void initAction() {
        // All four buttons behave the same: close maps to ad code "1", sure to "2", and both start
        // the reminder loop.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AdsDialog dialog = new AdsDialog(AdsActivity1.this);
                dialog.setTipListener(new AdsDialog.TipListener() {
                    @Override
                    public void close() {
                        showRewardAds("1");

                        // The 2 s delay gives the reward ad time to appear; if the activity
                        // resumes before then, onResume drops the pending reminder.
                        handler.sendEmptyMessageDelayed(1,2000);

                    }

                    @Override
                    public void sure() {
                        showRewardAds("2");
                        handler.sendEmptyMessageDelayed(1,2000);
                    }
                });
                dialog.show();

            }
        });

        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AdsDialog dialog = new AdsDialog(AdsActivity1.this);
                dialog.setTipListener(new AdsDialog.TipListener() {
                    @Override
                    public void close() {
                        showRewardAds("1");
                        handler.sendEmptyMessageDelayed(1,2000);
                    }

                    @Override
                    public void sure() {
                        showRewardAds("2");
                        handler.sendEmptyMessageDelayed(1,2000);
                    }
                });
                dialog.show();
            }
        });

        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AdsDialog dialog = new AdsDialog(AdsActivity1.this);
                dialog.setTipListener(new AdsDialog.TipListener() {
                    @Override
                    public void close() {
                        showRewardAds("1");
                        handler.sendEmptyMessageDelayed(1,2000);
                    }

                    @Override
                    public void sure() {
                        showRewardAds("2");
                        handler.sendEmptyMessageDelayed(1,2000);
                    }
                });
                dialog.show();
            }
        });

        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdsDialog dialog = new AdsDialog(AdsActivity1.this);
                dialog.setTipListener(new AdsDialog.TipListener() {
                    @Override
                    public void close() {
                        showRewardAds("1");
                        handler.sendEmptyMessageDelayed(1,2000);
                    }

                    @Override
                    public void sure() {

                        showRewardAds("2");
                        handler.sendEmptyMessageDelayed(1,2000);
                    }
                });
                dialog.show();
            }
        });

    }



    @Override
    public void reloadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        DialogDismiss();
        // Drops any queued reminder when the user comes back, so the loop only continues if a new
        // choice sends message 1 again.
        handler.removeMessages(1);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing message 1 stops the self-rescheduling loop, which would otherwise keep posting
        // toasts after the activity is destroyed.
        handler.removeMessages(1);
    }

    @Override
    public void lookAdsSuccess(String code) {
        super.lookAdsSuccess(code);
        // code must not be null; "1" opens AdsActivity2 with type "1", and any other code opens it
        // with type "2".
        if (code.equals("1")){
            startActivity(new Intent(this, AdsActivity2.class).putExtra("type", "1"));
        }else {
            startActivity(new Intent(this, AdsActivity2.class).putExtra("type", "2"));
        }

        // Stops the reminder once the task screen has been opened.
        handler.removeMessages(1);

    }
}
