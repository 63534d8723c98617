/*
 * Drives Other through Robolectric and checks page loading, the script bridge named "app", the
 * zoom buttons, the options menu, and the banner with back press. Each test builds a fresh
 * activity with start(), passing "val" as MainActivity does. It then reads what Other launched
 * from the shadow activity: started() takes the next intent, and chosen() also unwraps a share
 * chooser. Started intents queue up, so the checks take them in the order the actions ran.
 */
package com.ralmebex.rahimkedohewithmeaning;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OtherTest {
    private static final String LINK = "https://play.google.com/store/apps/details?id=com.ralmebex.rahimkedohewithmeaning";

    /**
     * setup() brings the activity to resumed, so the page has been requested before a test reads
     * the web view.
     */
    private static Other start(String val) {
        return Robolectric.buildActivity(Other.class, new Intent().putExtra("val", val)).setup().get();
    }

    @Test
    public void eachValueLoadsItsPageWhichCallsTheBridge() throws Exception {
        for (int n = 0; n < 9; n++) {
            Other other = start(String.valueOf(n));
            String url = shadowOf(other.webView).getLastLoadedUrl();
            // The value is zero-based and the file one-based: "0" loads doha1.html and "8" loads
            // doha9.html.
            assertEquals("file:///android_asset/doha" + (n + 1) + ".html", url);
            assertNotEquals(0, other.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // The asset path is the URL minus its asset prefix, so a missing page file makes open
            // throw.
            try (InputStream in = other.getAssets().open(url.substring("file:///android_asset/".length()))) {
                String page = new String(in.readAllBytes(), UTF_8);
                // Each page must call every bridge method marked for scripts as app.name(, which
                // ties the page scripts to the bridge's method names.
                for (Method method : Other.ShareBridge.class.getMethods()) {
                    if (method.isAnnotationPresent(JavascriptInterface.class)) {
                        assertTrue(url + " " + method.getName(), page.contains("app." + method.getName() + "("));
                    }
                }
            }
        }
        // "9" is one past the nine pages and must load nothing.
        assertNull(shadowOf(start("9").webView).getLastLoadedUrl());
    }

    @Test
    public void bridgeSharesCopiesAndSendsToWhatsApp() {
        Other other = start("0");
        // The bridge is fetched under the name the page scripts use.
        Other.ShareBridge app = (Other.ShareBridge) shadowOf(other.webView).getJavascriptInterface("app");
        app.makeToast("doha");
        // makeToast must open a share chooser whose text is the argument, a newline and the store
        // link.
        assertEquals("doha\n" + LINK, chosen(other).getStringExtra(Intent.EXTRA_TEXT));

        app.makeCopy("doha");
        ClipboardManager clipboard = (ClipboardManager) other.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("doha\n" + LINK, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());

        app.makeWhat("doha");
        // With no com.whatsapp package installed, makeWhat shows "Not Found". Once the package is
        // installed, the next call sends directly to it.
        assertEquals("Not Found", ShadowToast.getTextOfLatestToast());
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(other.getPackageManager()).installPackage(whatsApp);
        app.makeWhat("doha");
        Intent sent = chosen(other);
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("doha\n" + LINK, sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void zoomButtonsMoveTheTextZoomByTen() {
        Other other = start("0");
        WebSettings settings = other.webView.getSettings();
        // Read rather than assumed, so the check holds for any starting zoom; a start of 100 gives
        // 110, then 100, then 90.
        int zoom = settings.getTextZoom();
        button(other, "A+").performClick();
        assertEquals(zoom + 10, settings.getTextZoom());
        button(other, "A-").performClick();
        button(other, "A-").performClick();
        assertEquals(zoom - 10, settings.getTextZoom());
    }

    @Test
    public void menuOpensTheStoreSharesAndShowsAbout() {
        Other other = start("0");
        // A PopupMenu supplies a Menu for onCreateOptionsMenu to fill, so items can be found by
        // id.
        Menu menu = new PopupMenu(other, other.webView).getMenu();
        other.onCreateOptionsMenu(menu);
        other.onOptionsItemSelected(menu.findItem(R.id.rate));
        assertEquals("market://details?id=com.ralmebex.rahimkedohewithmeaning", started(other).getDataString());
        other.onOptionsItemSelected(menu.findItem(R.id.moreapps));
        assertEquals("market://search?q=pub:examplestudio", started(other).getDataString());

        other.onOptionsItemSelected(menu.findItem(R.id.share));
        assertEquals("Let me recommend you this application\n\nRahim Ke Dohe With Meaning\n\n" + LINK,
                chosen(other).getStringExtra(Intent.EXTRA_TEXT));

        // With no store app on the phone, only a browser opens the https pages.
        shadowOf(other.getApplication()).checkActivities(true);
        // With checking on, starting an intent that nothing resolves throws. The market intents
        // therefore fail, and only the registered https browser can take the fallback links.
        ComponentName browser = new ComponentName("browser", "browser.Browser");
        IntentFilter https = new IntentFilter(Intent.ACTION_VIEW);
        https.addDataScheme("https");
        // The default category is needed because implicit activity intents are resolved as if they
        // carried it.
        https.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(other.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(other.getPackageManager()).addIntentFilterForActivity(browser, https);
        other.onOptionsItemSelected(menu.findItem(R.id.rate));
        assertEquals(LINK, started(other).getDataString());
        other.onOptionsItemSelected(menu.findItem(R.id.moreapps));
        assertEquals("https://play.google.com/store/apps/developer?id=examplestudio", started(other).getDataString());

        other.onOptionsItemSelected(menu.findItem(R.id.aboutus));
        // About is built from the intent that aboutus started, so whatever that intent carries
        // reaches it.
        About about = Robolectric.buildActivity(About.class, started(other)).setup().get();
        ViewGroup content = (ViewGroup) about.findViewById(android.R.id.content);
        assertEquals(about.getString(R.string.about_text), ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void bannerShowsOnceLoadedAndBackAlwaysCloses() {
        // Back draws a number at random; enough presses reach both the ad and the no-ad branch.
        for (int i = 0; i < 16; i++) {
            Other other = start("0");
            // The banner must already be visible when setup returns.
            assertEquals(View.VISIBLE, other.findViewById(R.id.ad).getVisibility());
            other.onBackPressed();
            // Back must finish the activity in both random branches, whether or not an
            // interstitial shows first.
            assertTrue(other.isFinishing());
        }
    }

    private static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent chosen(Activity activity) {
        Intent chooser = started(activity);
        // Fails the test unless the next intent is a chooser wrapping a send.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        return sent;
    }

    private static View button(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Views are matched by shown text, so the zoom buttons are found by their labels; get(0)
        // throws if none matches.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }
}
