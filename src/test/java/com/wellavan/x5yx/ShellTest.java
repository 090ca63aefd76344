/*
 * Launches the shell's activities under Robolectric and checks them through their views, the web
 * view's recorded loads and the page bridge. startGame, lastUrl and bridge are shared with
 * GameSdkTest. startGame fakes an earlier consent with the first_install.txt marker and a granted
 * storage permission, so the game page loads without the consent screen.
 */
package com.wellavan.x5yx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.widget.TextView;

import com.garroto.djsd.KunyouSplashActivity;
import com.garroto.djsd.MyActivity;
import com.wellavan.plugs.RoleInfo;
import com.wellavan.sdk.SDKFactory;
import com.wellavan.sdk.SDKMgs;
import com.wellavan.tools.DeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The shell's jobs, launched as the app launches them.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    /**
     * The same gameUrl that channel.json holds, which LibraryTest reads.
     */
    static final String GAME_URL = "https://game.example/index.html";

    /** MyActivity after the consent was given on an earlier launch, with storage permission granted. */
    public static MyActivity startGame() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The marker file Agree creates; its presence skips the consent screen.
        new File(app.getFilesDir(), "first_install.txt").createNewFile();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
        // Runs work the activity posted during setup, such as SDK init and its page calls.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    public static String lastUrl(BaseActivity activity) {
        // Includes javascript: URLs, so this is also the last call made into the page.
        return shadowOf(activity.mX5WebView).getLastLoadedUrl();
    }

    public static SDKMgs bridge(BaseActivity activity) {
        // The bridge object the activity registered for the page under the name "SDKMgs".
        return (SDKMgs) shadowOf(activity.mX5WebView).getJavascriptInterface("SDKMgs");
    }

    @Test
    public void splashStartsTheGameAfterTwoSeconds() {
        KunyouSplashActivity splash = Robolectric.buildActivity(KunyouSplashActivity.class).setup().get();
        assertTrue(shadowOf(splash).getContentView() != null);
        // At 1900 ms nothing has started; the next 100 ms reach 2000 ms, when MyActivity is
        // started and the splash finishes.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MyActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstLaunchAsksForConsent() {
        // No marker file, so the consent screen shows; Quit finishes the activity without creating
        // the file.
        MyActivity quitting = Robolectric.buildActivity(MyActivity.class).setup().get();
        quitting.findViewById(R.id.QuitBtn).performClick();
        assertTrue(quitting.isFinishing());

        // Quitting left no marker, so this launch asks for consent again.
        MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.supView).getVisibility());
        TextView text = activity.findViewById(R.id.textOne);
        assertEquals(BaseActivity.POP_STRING_TEXT, text.getText().toString());
        // Two links in the consent text, the agreement first and the privacy policy second,
        // matching the urls array.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        View panel = activity.findViewById(R.id.supView2);
        String[] urls = {"https://game.example/agreement.html", "https://game.example/privacy.html"};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(text);
            assertEquals(View.VISIBLE, panel.getVisibility());
            assertEquals(urls[i], shadowOf((android.webkit.WebView) activity.findViewById(R.id.AgreementWebView)).getLastLoadedUrl());
            activity.findViewById(R.id.PopBtn).performClick();
            assertEquals(View.GONE, panel.getVisibility());
        }
        // The game web view is not created until consent is given.
        assertNull(activity.mX5WebView);

        activity.findViewById(R.id.AgreeBtn).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.supView).getVisibility());
        assertTrue(new File(activity.getFilesDir(), "first_install.txt").exists());
        // The game URL is loaded with a "?v=" query appended.
        assertTrue(lastUrl(activity).startsWith(GAME_URL + "?v="));

        // The marker from Agree makes the next launch skip consent and load the game directly.
        MyActivity second = Robolectric.buildActivity(MyActivity.class).setup().get();
        assertEquals(View.GONE, second.findViewById(R.id.supView).getVisibility());
        assertTrue(lastUrl(second).startsWith(GAME_URL + "?v="));
    }

    @Test
    public void offlineShowsTheWaitImageUntilATapFindsTheNetwork() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network means offline, so startGame ends showing the wait image.
        shadowOf(cm).setActiveNetworkInfo(null);
        MyActivity activity = startGame();
        View wait = activity.findViewById(R.id.waitImage);
        assertEquals(View.VISIBLE, wait.getVisibility());
        String before = lastUrl(activity);
        wait.performClick();
        assertEquals(View.VISIBLE, wait.getVisibility());
        // A tap while still offline loads nothing new.
        assertEquals(before, lastUrl(activity));

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Once a network is connected, a tap hides the wait image and loads the game.
        wait.performClick();
        assertEquals(View.INVISIBLE, wait.getVisibility());
        assertTrue(lastUrl(activity).startsWith(GAME_URL + "?v="));
    }

    @Test
    public void pageBridgeFillsTheRole() throws Exception {
        MyActivity activity = startGame();
        SDKMgs bridge = bridge(activity);
        // Numbers in the report are accepted: roleId 77 is stored as the string "77".
        bridge.SubmitInfo("{\"type\":\"login\",\"roleId\":77,\"roleName\":\"Hero\",\"roleLevel\":12,\"serverId\":3,\"serverName\":\"S3\"}");
        RoleInfo role = SDKFactory.GetSDK().role;
        assertEquals("77", role.roleId);
        assertEquals("Hero", role.roleName);
        assertEquals(12, role.roleLevel);
        assertEquals(3, role.serverId);

        bridge.SubmitInfo("{\"type\":\"1\",\"roleId\":\"77\"}");
        // Pay fills the price and goods into the same role; amountInt truncates 6.5 to 6, and
        // roleName stays "Hero" from the login report.
        bridge.Pay("{\"amount\":6.5,\"subject\":\"Gems\",\"goodsId\":\"g60\",\"desc\":\"60 gems\",\"count\":1}");
        assertEquals(6.5, role.amount, 0);
        assertEquals(6, role.amountInt);
        assertEquals("Gems", role.goodName);
        assertEquals("g60", role.goodId);
        assertEquals("Hero", role.roleName);
    }

    @Test
    public void roleInfoKeyRules() {
        RoleInfo role = new RoleInfo();
        // signature wins over sign, and userRoleId 5 over roleId 6; a missing count gives 0 and a
        // missing subject "".
        role.SetPayUser("{\"amount\":1,\"sign\":\"a\",\"signature\":\"b\",\"userRoleId\":5,\"roleId\":6,\"roleName\":\"R\"}");
        assertEquals("b", role.sign);
        assertEquals("5", role.roleId);
        assertEquals("R", role.roleName);
        assertEquals(0, role.count);
        assertEquals("", role.goodName);

        // roleName wins over userRoleName, and an empty partyRoleName gives the fixed guildName
        // string asserted below.
        role.SetSubUser("{\"type\":\"create\",\"roleId\":9,\"roleName\":\"A\",\"userRoleName\":\"B\",\"partyRoleName\":\"\"}");
        assertEquals("9", role.roleId);
        assertEquals("A", role.roleName);
        assertEquals("\u65e0", role.guildName);

        // Keys absent from the report leave earlier values alone.
        role.SetSubUser("{\"serverName\":\"X\"}");
        assertEquals("9", role.roleId);
        assertEquals("X", role.serverName);

        // A report without roleLevel resets the level to 0.
        role.SetSubUser("{\"type\":\"upLv\"}");
        assertEquals(0, role.roleLevel);
        // Text that is not JSON changes nothing.
        role.SetSubUser("not json");
        assertEquals("9", role.roleId);
    }

    @Test
    public void localCopiesAnswerAssetRequests() throws Exception {
        MyActivity activity = startGame();
        android.webkit.WebViewClient client = shadowOf(activity.mX5WebView).getWebViewClient();
        // An asset request is answered from the app's assets, with the MIME type taken from the
        // extension.
        WebResourceResponse local = client.shouldInterceptRequest(activity.mX5WebView, request("https://game.example/channel.json"));
        assertEquals("application/json", local.getMimeType());
        InputStream asset = activity.getAssets().open("channel.json");
        assertEquals(new String(asset.readAllBytes()), new String(local.getData().readAllBytes()));
        // A file missing from the assets gives null, which leaves the request to the network.
        assertNull(client.shouldInterceptRequest(activity.mX5WebView, request("https://game.example/missing.png")));
        // A path of only "/" is never looked up.
        assertNull(client.shouldInterceptRequest(activity.mX5WebView, request("https://game.example/")));
    }

    private static WebResourceRequest request(final String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void deviceOaidComesFromTheIdService() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        startGame();
        assertEquals("a1b2c3d4", DeviceInfo.getInstance().oaid);
    }

    @Test
    public void pageAlertShowsANativeDialog() throws Exception {
        MyActivity activity = startGame();
        final boolean[] confirmed = {false};
        // The receiver records whether the page's alert was confirmed.
        JsResult result = new JsResult(r -> confirmed[0] = r.getResult());
        assertTrue(shadowOf(activity.mX5WebView).getWebChromeClient()
                .onJsAlert(activity.mX5WebView, GAME_URL, "hello", result));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("hello", shadowOf(dialog).getMessage().toString());
        // OK confirms the JsResult, which the receiver records once the looper runs.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(confirmed[0]);
    }
}
