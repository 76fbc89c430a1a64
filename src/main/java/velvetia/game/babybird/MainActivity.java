/*
 * Sets up the game screen: if the device reports OpenGL ES 2.0, it builds a GameRenderer around a
 * ScoreBoard with promoted-app data, attaches it to the GL view and prepares the banner and
 * interstitial ads; otherwise it hides the view and shows a toast. Lifecycle callbacks forward to
 * the GL view's queue methods, which do nothing until a renderer is set, and touch the banner only
 * when it exists. Helper methods launch an app, open its store page or share a link through
 * intents, and runOnUiWith hands a coded UiTask to the UI thread.
 */
package velvetia.game.babybird;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import c.b.b.a.a.d_2;
import c.b.b.a.a.h_2;
import c.b.b.a.e.a.D;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;

import app.render.AdListener;
import app.render.GameRenderer;
import app.render.UiTask;
import app.game.ScoreBoard;

public class MainActivity extends Activity {
	public MainGLSView glView;
	public AdView bannerAd;
	public h_2 interstitialAd;
	public Bundle adRequestExtras;
	public String[] promotedPackages;
	public String packageName;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		glView = findViewById(R.id.gameGLSView);

		final ActivityManager activityManager =
			    (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		final ConfigurationInfo configurationInfo =
		    activityManager.getDeviceConfigurationInfo();
		// reqGlEsVersion keeps the major version in the high 16 bits, so 0x20000 means ES 2.0 and
		// a device reporting 0x30000 for ES 3.0 also passes.
		final boolean supportsEs2 =
			configurationInfo.reqGlEsVersion >= 0x20000;

		// Without ES 2.0 no renderer is set and bannerAd stays null. The lifecycle methods below
		// check for both, and the view is hidden so that no surface reaches its missing GL thread.
		if (supportsEs2) {
			// This must come before setRenderer, because GLSurfaceView rejects a client version
			// change once its render thread exists.
			glView.setEGLContextClientVersion(2);
			
			// shareApp reads this value to build its link.
			packageName = getPackageName();

			// The promoted arrays run in parallel: index i of packages, labels, icons and
			// installed flags all describe one app, so they must keep equal lengths.
			promotedPackages = new String[] {
					"velvetia.game.antsmasher",
			};
			String[] promotedLabels = {
					"Ant Smasher",
				};
			int[] promotedIcons = {
					15,
			};
			
			// This array is sized from the labels but the loop indexes promotedPackages, so a
			// shorter package array would throw ArrayIndexOutOfBoundsException.
			boolean[] promotedInstalled = new boolean[promotedLabels.length];
			for (int i = 0; i < promotedInstalled.length; i++) {
				promotedInstalled[i] = isPackageInstalled(
						this, promotedPackages[i]);
			}

			// ScoreBoard also receives the private preferences file named appInfor.
			GameRenderer renderer = new GameRenderer (
					this,
					new ScoreBoard (
							promotedLabels, 
							promotedIcons, 
							promotedInstalled,
							getSharedPreferences("appInfor", Context.MODE_PRIVATE)
							)
					);
			// MainGLSView.setRenderer also stores the renderer, which is what turns on its queue
			// and touch forwarding.
			glView.setRenderer(renderer);
			
			D.a().a(this,
					"ca-app-pub-0000000000000000~0000000000",
					null,
					null);
			// The same extras bundle is attached to both the banner request and the interstitial
			// request below.
			adRequestExtras = new Bundle();
			adRequestExtras.putString(
					"max_ad_content_rating", "G");

			bannerAd = findViewById(R.id.adView);

			d_2.a_2 builder = new d_2.a_2();
			builder.a(AdMobAdapter.class, adRequestExtras);
			d_2 request = builder.a();
			bannerAd.a(request);
			bannerAd.setVisibility (View.GONE);
			
			interstitialAd = new h_2 (this);
			interstitialAd.a("ca-app-pub-0000000000000000/0000000000");
			d_2.a_2 interstitialBuilder = new d_2.a_2();
			interstitialBuilder.a(AdMobAdapter.class, adRequestExtras);
			d_2 interstitialRequest = interstitialBuilder.a();
			interstitialAd.a_5.a(interstitialRequest.a);
			interstitialAd.a(new AdListener (this));
			
		} else {
			glView.setVisibility(View.GONE);
			Toast.makeText(this,
					"This device does not support OpenGL ES 2.0.",
					Toast.LENGTH_LONG).show();
		}
	}
	

	/**
	 * Any installed package counts, whether enabled or not. An absent package makes the lookup
	 * throw NameNotFoundException, which this method turns into false.
	 */
	public final boolean isPackageInstalled (Context context, String packagename) {
		try {
			context.getPackageManager().getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	
	// Launches the app if it is installed and enabled, otherwise opens its store page
	public static void openApp (MainActivity activity, Context context, String pkg) {
		// The method falls back to openMarket when the package is missing, when it is disabled, or
		// when it disappears between the two lookups.
		if (activity.isPackageInstalled(context, pkg)) {
			boolean enabled = false;
			try {
				ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(pkg, 0);
				if (applicationInfo != null) {
					enabled = applicationInfo.enabled;
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			if (enabled) {
				context.startActivity(context.getPackageManager().getLaunchIntentForPackage(pkg));
				return;
			}
		}
		activity.openMarket(pkg);
	}
	
	/**
	 * It tries the store app's market: scheme first, and if no activity handles that, it opens the
	 * web store URL instead.
	 */
	public final void openMarket (final String pkg) {
		try {
			startActivity (new Intent (Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + pkg)));
		} catch (android.content.ActivityNotFoundException e) {
			startActivity (new Intent (Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
		}
	}
	
	/**
	 * Sends a plain-text store link for this app through the system chooser, so the user picks the
	 * target app each time.
	 */
	public final void shareApp () {
		Intent shareIntent = new Intent (Intent.ACTION_SEND);
		// Sharing URL
		shareIntent.setType("text/plain");
		String shareBody = "https://play.google.com/store/apps/details?id=" + packageName;
		shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		String shareVia = "Share via";
		startActivity(Intent.createChooser(shareIntent, shareVia));
	}
	
	public void runOnUiWith (int code) {
		// runOnUiThread runs the task at once when called on the UI thread and otherwise posts it,
		// so the GL thread can use this method to reach UI work.
		runOnUiThread (new UiTask (this, code));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Release work is queued rather than run here so that it runs on the render thread.
		glView.queueRelease();
		if (bannerAd != null) {
			bannerAd.a();
		}
	}
	@Override
	public void onPause() {
		super.onPause();
		glView.onPause();
		if (bannerAd != null) {
			bannerAd.b();
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// These flags are applied on every resume so the game comes back in full-screen immersive
		// mode; with IMMERSIVE_STICKY, bars revealed by a swipe hide again by themselves.
		getWindow().getDecorView().setSystemUiVisibility(
				0
				| View.SYSTEM_UI_FLAG_LOW_PROFILE
				| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);	    
		glView.onResume();
		if (bannerAd != null) {
			bannerAd.c();
		}
	}
	@Override
	public void onStart () {
		super.onStart ();
		// onStart runs before onResume, so the start task is queued ahead of the resume task.
		glView.queueStart();
	}
	@Override
	public void onStop () {
		super.onStop ();
		glView.queueStop();
	}
}
