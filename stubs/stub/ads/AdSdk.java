/*
 * Stand-in for the ad SDK, which the first commit does not name and which is not rebuilt here.
 * Each ad is a plain dialog marked as an ad; nothing is fetched. A reward video counts as
 * watched and its reward as verified when the user closes it.
 */
package stub.ads;

import android.app.Activity;
import android.app.AlertDialog;

public class AdSdk {
    public interface RewardListener {
        void onLoaded();

        void onVideoComplete();

        void onRewardVerify();
    }

    public static void showInsert(Activity activity) {
        ad(activity, "Insert ad").show();
    }

    public static void showReward(Activity activity, final RewardListener listener) {
        AlertDialog dialog = ad(activity, "Reward video");
        listener.onLoaded();
        dialog.setOnDismissListener(d -> {
            listener.onVideoComplete();
            listener.onRewardVerify();
        });
        dialog.show();
    }

    private static AlertDialog ad(Activity activity, String kind) {
        return new AlertDialog.Builder(activity).setTitle("Ad").setMessage(kind + " (stand-in)")
                .setNegativeButton("Close", null).create();
    }
}
