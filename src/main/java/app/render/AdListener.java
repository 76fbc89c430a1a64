/*
 * Requests a fresh interstitial each time the shown one is closed, building the request from the
 * activity's stored extras so every request carries the same settings.
 */
package app.render;

import c.b.b.a.a.d_2;
import c.b.b.a.a.h_2;

import com.google.ads.mediation.admob.AdMobAdapter;

import velvetia.game.babybird.MainActivity;

/**
 * The interstitial's listener: when one closes, the next is requested with the same extras.
 */
public class AdListener extends h_2.Listener {
    public final MainActivity activity;

    public AdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        d_2.a_2 builder = new d_2.a_2();
        // The extras are filed under the AdMobAdapter class, which is the key LifecycleTest uses
        // to read them back by that class's name.
        builder.a(AdMobAdapter.class, activity.adRequestExtras);
        activity.interstitialAd.a_5.a(builder.a().a);
    }
}
