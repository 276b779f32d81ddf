/*
 * Opens tab 2 of MainActivity before each test and keeps the CityFragment and its WebView.
 * Robolectric's WebView loads nothing, so the tests call the view's WebViewClient and
 * WebChromeClient callbacks directly. They then check what the fragment does in response: the URL
 * it loads, the error page and reload, the intents it starts for special links, and how it tracks
 * file-chooser callbacks.
 */
package com.qualanex.ext.ui.main;

import static com.qualanex.ext.AppStart.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.AppStart;
import com.qualanex.ext.api.ApiClient;
import com.qualanex.ext.ui.HomeTabFragment;
import com.qualanex.ext.ui.MainActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Tab 2 ("同城") loads the H5 page the server stand-in serves, and its web view hands phone, intent and
 * WeChat links and the page's file chooser to Android (the chooser's result goes through the system WebView,
 * which Robolectric lacks).
 */
@RunWith(RobolectricTestRunner.class)
public class CityFragmentTest {

    /**
     * All three fields are set in openCityTab before each test.
     */
    private MainActivity main;
    private CityFragment city;
    private WebView webView;

    @Before
    public void openCityTab() throws Exception {
        AppStart.startServer();
        main = launch(MainActivity.class);
        // Tapping tab 2 commits the fragment change, and one frame is let pass so the city
        // fragment exists before it is looked up.
        main.findViewById(R.id.tab_button_2).performClick();
        AppStart.waitFor(() -> true, 0);
        HomeTabFragment home = null;
        for (Object fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeTabFragment) home = (HomeTabFragment) fragment;
        }
        // The city page sits in HomeTabFragment's child fragment manager at fragment_2, not in the
        // activity's own manager.
        city = (CityFragment) home.getChildFragmentManager().findFragmentById(R.id.fragment_2);
        webView = city.getView().findViewById(R.id.webView);
        // Starts from start-up are drained, so each test reads only the intents its own links
        // start.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drops what start-up opened
        }
    }

    @Test
    public void tabLoadsTheServedPage() throws Exception {
        assertTrue(city.isVisible());
        String url = shadowOf(webView).getLastLoadedUrl();
        assertEquals(ApiClient.getBaseUrl() + "index.html", url);
        // The page is fetched straight from the server to show the loaded URL really serves the
        // city page.
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<title>同城</title>"));
        }
        // once the page is up, the bridge is set up in it and the user is sent to its callNative handler
        finishLoading();
        // The evaluated script must pass the user to the page's callNative handler.
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("_call(\"callNative\",\"i am a user\")"));
    }

    /** What the WebView tells its client when the page has loaded. */
    private void finishLoading() {
        // onPageStarted and then onPageFinished are called in that order, as a real WebView would
        // for a finished load.
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageStarted(webView, shadowOf(webView).getLastLoadedUrl(), null);
        client.onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void failedLoadShowsTheErrorPageAndReloadClearsIt() throws Exception {
        View errorView = city.getView().findViewById(R.id.errViewView);
        // A load error is reported for the last loaded URL, which must show the error view.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED",
                shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, errorView.getVisibility());
        city.getView().findViewById(R.id.re_load).performClick();
        // ButterKnife takes one click a frame
        AppStart.waitFor(() -> true, 0);
        // The reload button must reload the WebView exactly once.
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        finishLoading();
        // The error view is hidden only once the reloaded page finishes.
        assertEquals(View.GONE, errorView.getVisibility());
    }

    @Test
    public void phoneIntentAndWeChatLinksGoToAndroid() {
        // CALL_PHONE is granted so that a tel: link starts a direct call rather than stopping at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // A true return means the WebView does not load the link itself and the app handles it.
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:075500000000"));
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:075500000000", call.getDataString());

        assertTrue(client.shouldOverrideUrlLoading(webView,
                "intent://scan/#Intent;scheme=zxing;package=com.google.zxing.client.android;end"));
        Intent app = shadowOf(main).getNextStartedActivity();
        assertEquals("zxing://scan/", app.getDataString());
        assertTrue(app.hasCategory(Intent.CATEGORY_BROWSABLE));
        // The parsed intent must be browsable with no explicit component, so only activities that
        // accept browsable links can receive it.
        assertNull(app.getComponent());

        assertTrue(client.shouldOverrideUrlLoading(webView, "weixin://dl/business/?t=city"));
        assertEquals("weixin://dl/business/?t=city", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void linksToAppsThatAreNotInstalledLeaveTheTabAsItIs() {
        // With activity checking on, the shadow starts only activities that resolve. Neither link
        // resolves here, yet both are still consumed, nothing is started and the tab stays shown.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(webView, "weixin://dl/business/?t=city"));
        assertTrue(client.shouldOverrideUrlLoading(webView, "award://direct"));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(city.isVisible());
    }

    @Test
    public void fileChooserOpensAndANewOneCancelsTheLast() {
        // Both slots start as empty arrays, so a null later shows that the callback was called
        // with null, and a still-empty slot shows it was never called.
        Uri[][] picked = {new Uri[0], new Uri[0]};
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        // The chooser is opened twice. Each time must return true and start an ACTION_GET_CONTENT
        // intent.
        for (int i = 0; i < 2; i++) {
            int index = i;
            assertTrue(chrome.onShowFileChooser(webView, (ValueCallback<Uri[]>) value -> picked[index] = value, params));
            assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(main).getNextStartedActivity().getAction());
        }
        // Opening the second chooser must have answered the first callback with null.
        assertNull(picked[0]);
        // The second callback has not been answered, since nothing was picked.
        assertEquals(0, picked[1].length);
    }

    /**
     * The chooser parameters ask for a single image with no camera capture, and createIntent gives
     * an image GET_CONTENT intent.
     */
    private final WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
        @Override public int getMode() { return MODE_OPEN; }
        @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
        @Override public boolean isCaptureEnabled() { return false; }
        @Override public CharSequence getTitle() { return null; }
        @Override public String getFilenameHint() { return null; }
        @Override public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
    };
}
