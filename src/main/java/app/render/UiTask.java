/*
 * Maps one game code to an activity action on the UI thread. Codes 100 and 101 toggle the banner
 * around the game-over panel, and 100 also shows the interstitial when one has loaded; a play
 * again before loading simply skips it.
 */
package app.render;

import android.view.View;

import velvetia.game.babybird.MainActivity;

/**
 * A code from the game, run on the UI thread: 0 rate, 1 share, 2 + k the promoted app k, 100 play
 * again, 101 the game-over panel shown.
 */
public class UiTask implements Runnable {
    public final MainActivity activity;
    public final int code;

    public UiTask(MainActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void run() {
        if (code == 0) {
            activity.openMarket(activity.packageName);
        } else if (code == 1) {
            activity.shareApp();
        } else if (code == 100) {
            activity.bannerAd.setVisibility(View.GONE);
            if (activity.interstitialAd.isLoaded()) {
                activity.interstitialAd.show();
            }
        } else if (code == 101) {
            activity.bannerAd.setVisibility(View.VISIBLE);
        } else {
            // Every code not matched above lands here. Example: code 3 opens promotedPackages[1];
            // a negative code or 2 + k past the array's end throws ArrayIndexOutOfBoundsException.
            MainActivity.openApp(activity, activity, activity.promotedPackages[code - 2]);
        }
    }
}
