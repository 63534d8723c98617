/*
 * Shows one of nine bundled HTML pages in a WebView, chosen by the string extra "val", and lets
 * the page's scripts share, copy or send text through a bridge object. Ads come from the mobile
 * ads SDK: a banner whose container stays hidden until it loads, and a lazily created interstitial
 * that is reloaded whenever it closes and may appear on a back press. onCreate must run first,
 * because it inflates the layout, starts the first interstitial request and assigns webView, which
 * the zoom handlers rely on. An options menu links to the store, the About screen and a share
 * sheet.
 */
package com.ralmebex.rahimkedohewithmeaning;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class Other extends AppCompatActivity {

    /**
     * Holds the "val" extra; onCreate expects "0" to "8" and maps each one to the asset page
     * numbered one higher.
     */
    String extraValue;
    WebView webView;

    int index;

    /**
     * Draws a value from 1 to 8 with equal chance for each.
     */
    private int pickRandomNumber(int leak){
        Integer timesInterstitialAppears = 7;
        Random randomNumberGenerator = new Random();
        // timesInterstitialAppears + 1 is 8 and nextInt excludes its bound, so this is 0 to 7; a
        // draw of 0 ends as 1 and a draw of 7 ends as 8.
        int randomNumber = randomNumberGenerator.nextInt(timesInterstitialAppears + 1);

        // Shift the number to guarantee the value is >= 1
        randomNumber = randomNumber + 1;
        return randomNumber;
    }

    private InterstitialAd interstitialAd;
    private void loadInterstitial() {

        // Only the first call builds the ad and attaches the listener; later calls keep the
        // existing object.
        if ( interstitialAd == null){
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.admob_key_interstitial));
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Starts loading the next ad as soon as one is dismissed, so a later
                    // showInterstitialAd can find one ready.
                    requestInterstitial();

                }
            });
        }

    }

    /**
     * Reports false while no ad object exists yet, so callers can test it before the first request
     * without a null check.
     */
    private boolean isInterstitialLoaded() {
        if (interstitialAd != null) {
            return interstitialAd.isLoaded();
        }

        return false;
    }



    private void requestInterstitial() {
        // Must come first: it makes interstitialAd non-null before loadAd is called on it.
        loadInterstitial();

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        interstitialAd.loadAd(adRequest);

    }


    private void setupBanner() {

        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getString(R.string.admob_key_banner));

        // Needs setContentView to have run, which is why onCreate calls this only after inflating
        // the layout.
        final LinearLayout adContainer = (LinearLayout) findViewById(R.id.ad);
        // Hidden so no empty strip shows while the banner is loading or if it never loads; the
        // listener below reveals it.
        adContainer.setVisibility(View.GONE);
        adContainer.addView(adView);

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adContainer.setVisibility(View.VISIBLE);
            }

        });

    }


    /**
     * Sends a load request, then shows the ad only if the SDK reports one ready; when none is
     * ready nothing is shown.
     */
    public void showInterstitialAd()
    {
        Boolean interstitialLoaded;
        interstitialLoaded = false;

        requestInterstitial();
        if (isInterstitialLoaded()) {
            interstitialLoaded = interstitialAd.isLoaded();
        }

        if (interstitialLoaded) {
            interstitialAd.show();
        }
    }

    @Override
    public void onBackPressed()
    {
        // Draws 2, 3, 6, 7 and 8 try to show the interstitial and 1, 4 and 5 do not, so about 5 in
        // 8 back presses try for an ad; a draw of 6 shows one, a draw of 4 skips it.
        switch (pickRandomNumber(index)){
            case 1:
                break;
            case 2:
                showInterstitialAd();
                break;
            case 3:
                showInterstitialAd();
                break;
            case 4:
                break;
            case 5:
                break;
            case 6:
                showInterstitialAd();
                break;
            case 7:
                showInterstitialAd();
                break;
            case 8:
                showInterstitialAd();
                break;
        }
        // Runs after the ad branch in every case, so the normal back action happens whether or not
        // an ad was shown.
        super.onBackPressed();
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other);

        // Load the interstitial ad.
        requestInterstitial();
        setupBanner();

        // Keeps the display on while this activity is visible, so a long page can be read without
        // the screen dimming.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Intent i = getIntent();
        Bundle extras = i.getExtras();
        // Expects the launching intent to carry a string extra named "val".
        extraValue = extras.getString("val");

        webView = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Exposes ShareBridge to page scripts under the name app, so a page can call
        // app.makeToast, app.makeCopy or app.makeWhat; this depends on JavaScript being enabled on
        // the line above.
        webView.addJavascriptInterface(new ShareBridge(this), "app");


        // Each value loads the asset numbered one higher, so "4" loads doha5.html; a string
        // outside "0" to "8" matches no case and no page is loaded.
        switch (extraValue) {
            case "0":
                webView.loadUrl("file:///android_asset/doha1.html");
                break;
            case "1":
                webView.loadUrl("file:///android_asset/doha2.html");
                break;
            case "2":
                webView.loadUrl("file:///android_asset/doha3.html");
                break;
            case "3":
                webView.loadUrl("file:///android_asset/doha4.html");
                break;
            case "4":
                webView.loadUrl("file:///android_asset/doha5.html");
                break;
            case "5":
                webView.loadUrl("file:///android_asset/doha6.html");
                break;
            case "6":
                webView.loadUrl("file:///android_asset/doha7.html");
                break;
            case "7":
                webView.loadUrl("file:///android_asset/doha8.html");
                break;
            case "8":
                webView.loadUrl("file:///android_asset/doha9.html");
                break;
        }
    }

    /**
     * Its methods are called from page JavaScript and build a message from the page's text, a
     * newline and the app's store URL from getPackageName(); as an inner class it uses the
     * activity's startActivity, getPackageName and system services directly.
     */
    public class ShareBridge {

        private Context context;

        public ShareBridge(Context context) {
            this.context = context;
        }

        /**
         * Opens the system share sheet with the text rather than a toast; any exception while
         * building or starting the intent is swallowed, so nothing visible happens then.
         */
        @JavascriptInterface
        public void makeToast(String text) {

            String mypackageName = getPackageName();

            try {
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");

                // For example, the text "line" becomes "line", a newline, then the store URL
                // ending in this app's package name.
                String msg = text + "\n";

                msg = msg + "https://play.google.com/store/apps/details?id=" + mypackageName;
                i.putExtra(Intent.EXTRA_TEXT, msg);
                startActivity(Intent.createChooser(i, "Choose One"));
            } catch (Exception e) {

            }
        }

        @JavascriptInterface
        public void makeCopy(String text) {

            String httpPart = "https://play.google.com/store/apps/details?id=";

            String url = httpPart + getPackageName();
            // The toast comes before the clip is set, so it appears before the copy step runs.
            Toast.makeText(context, "Copied to clipboard", Toast.LENGTH_SHORT).show();
            ClipboardManager cbManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // The clip label is "s"; the copied text is the page text, a newline, then the store
            // URL.
            ClipData myClip = ClipData.newPlainText("s", text + "\n" + url);
            cbManager.setPrimaryClip(myClip);
        }

        @JavascriptInterface
        public void makeWhat(String text) {
            String httpPart = "https://play.google.com/store/apps/details?id=";

            String url = httpPart + getPackageName();

            PackageManager pm = getPackageManager();
            try {

                Intent waIntent = new Intent(Intent.ACTION_SEND);
                waIntent.setType("text/plain");

                // Serves only as an existence check: getPackageInfo throws NameNotFoundException
                // when the named package is not installed, which jumps to the toast below.
                PackageInfo info = pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
                //Check if package exists or not. If not then code
                //in catch block will be called
                waIntent.setPackage("com.whatsapp");

                waIntent.putExtra(Intent.EXTRA_TEXT, text + "\n" + url);
                // Because the intent is restricted to that one package, the chooser offers only
                // its targets.
                startActivity(Intent.createChooser(waIntent, "Choose One"));

            } catch (PackageManager.NameNotFoundException e) {
                // Shown when the target package is absent; no intent is started in that case.
                Toast.makeText(context, "Not Found", Toast.LENGTH_SHORT).show();

            }
        }

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.moreitem, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        String mypackageName = this.getPackageName();
        Intent intent;

        // Every branch, including unknown items, returns true, so each selection counts as
        // handled.
        switch (item.getItemId()) {
            case R.id.moreapps:
                // Tries the market scheme first; if no app can open it, ActivityNotFoundException
                // falls back to the same developer page on the web.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://search?q=pub:examplestudio")));
                } catch (android.content.ActivityNotFoundException anfe) {
                    intent = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/developer?id=examplestudio"));
                    startActivity(intent);
                }
                return true;

            case R.id.aboutus:
                intent = new Intent(this, About.class);
                startActivity(intent);
                return true;

            case R.id.share:
                try {
                    intent = new Intent(
                            Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    // The share text is a recommendation line, the app title and the store link,
                    // separated by blank lines.
                    String shareBody = "Let me recommend you this application\n\n";

                    shareBody = shareBody + "Rahim Ke Dohe With Meaning\n\n";
                    shareBody = shareBody + "https://play.google.com/store/apps/details?id=" + mypackageName;
                    intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(intent,
                            "Choose One"));
                } catch (Exception e) {
                }
                return true;

            case R.id.rate:
                // Same fallback as moreapps: the market scheme first, the web page if no app
                // handles it.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + mypackageName)));
                } catch (ActivityNotFoundException anfe) {
                    intent = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id="
                                    + mypackageName));
                    startActivity(intent);
                }
                return true;

            default:
                return true;
        }
    }

    /**
     * The View parameter gives this the signature that an XML onClick attribute requires.
     */
    public void zoomIn(View view) {
        //just to increase the text size/zoom..
        WebSettings webSettings;
        webSettings = webView.getSettings();
        // Text zoom is a percentage; from the default 100, one call makes it 110 and two make it
        // 120.
        webSettings.setTextZoom(webSettings.getTextZoom() + 10);
    }

    public void zoomOut(View view) {
        //just to decrease the text size/zoom...
        WebSettings webSettings;
        webSettings = webView.getSettings();
        // The reverse of zoomIn: 110 goes back to 100, so equal numbers of calls to each cancel
        // out.
        webSettings.setTextZoom(webSettings.getTextZoom() - 10);
    }
}
