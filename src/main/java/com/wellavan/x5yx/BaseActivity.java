/*
 * Runs a web game in an X5 WebView inside a full-screen, immersive activity. onCreate reads the
 * agreement URLs from the channel.json asset and sets window flags, then shows the main layout
 * either at once or after a two-second splash. isShowPopView then shows a consent popup on first
 * install when is_showpo is set, or calls initSDK directly, which wires the WebView and loads the
 * game URL. The SDK returned by SDKFactory.GetSDK() receives each lifecycle callback plus login
 * and exit requests. Native code talks to the page by loading "javascript:..." URLs, and a marker
 * file in the files directory records that consent was given.
 */
package com.wellavan.x5yx;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellavan.sdk.SDKFactory;
import com.wellavan.sdk.SDKMgs;
import com.wellavan.tools.DeviceInfo;
import com.wellavan.tools.FileUtil;
import com.wellavan.tools.Logger;
import com.wellavan.tools.NetworkUtils;
import com.wellavan.tools.NotchUtil;
import com.wellavan.tools.OaidHelper;
import com.wellavan.tools.ResUtil;
import com.wellavan.tools.WebUtil;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivity extends Activity implements OaidHelper.AppIdsUpdater, View.OnClickListener {
    /**
     * Consent text for the first-install popup; setSupViewSubColor makes character ranges 54–62
     * and 63–69 of it clickable, so those offsets must change together with this string.
     */
    public static final String POP_STRING_TEXT = "            欢迎下载本游戏，我们非常重视个人信息和隐私保护。请在使用我们的服务前，详细阅读并同意《用户服务协议》和《隐私政策》\n\n为了更好的为您提供游戏服务，需要允许我们在服务过程中获得以下权限:";
    /**
     * Marker file in getFilesDir(); isFirstInstall reports true until createInstallFile has
     * written it.
     */
    private final String FILENAME = "first_install.txt";
    private WebChromeClient webChromeClient = new WebChromeClient() {
        // Replaces the page's alert() with a native dialog that cannot be cancelled, so the script
        // stays blocked until OK calls jsResult.confirm(); returning true tells the WebView the
        // alert was handled here.
        @Override
        public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
            AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
            builder.setTitle("提示");
            builder.setMessage(message);
            builder.setPositiveButton(android.R.string.ok,
                    new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            jsResult.confirm();
                        }
                    });
            builder.setCancelable(false);
            builder.create().show();
            return true;
        }

        // 控制台消息回调接口,输出网页控制台日志信息
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Logs as "message(source,line)" under the "[chromium]" tag, and returning true stops
            // the default console logging.
            Log.d("[chromium]", consoleMessage.message() + "(" + consoleMessage.sourceId() + "," + consoleMessage.lineNumber() + ")");
            return true;
        }
    };
    private WebViewClient webViewClient = new WebViewClient() {
        // Every navigation, including link clicks, is loaded back into the same view rather than
        // handed to an external browser.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        // The String-based overload first asks WebUtil.CreateResponse for a local response; a null
        // result falls through to the normal network load.
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            WebResourceResponse webResourceResponse = WebUtil.CreateResponse(url);
            if (webResourceResponse != null) return webResourceResponse;
            return super.shouldInterceptRequest(view, url);
        }


        // The request-object overloads only delegate to the base class, so WebUtil interception
        // applies only to the String-based overload.
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request, Bundle extras) {
            return super.shouldInterceptRequest(view, request, extras);
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
        }
    };

    /**
     * Gate for the consent popup; it starts false, so the popup appears only if something sets it
     * true before isShowPopView runs.
     */
    public Boolean is_showpo = false;

    /**
     * Permissions still awaited; initSDK loads the game only when this is empty, and
     * onRequestPermissionsResult calls Login once it empties again.
     */
    public List<String> unauthorizedPermissions = new ArrayList<>();
    public static BaseActivity main = null;
    protected int permissionRequestCode = 100;

    /**
     * First install means the marker file is absent, so clearing app data brings the popup back.
     */
    public boolean isFirstInstall(Context context) {
        File file = new File(context.getFilesDir(), FILENAME);
        return !file.exists();
    }

    /**
     * A write failure is only logged, so the popup will show again on the next launch.
     */
    public void createInstallFile(Context context) {
        // 创建一个名为first_install.txt的文件来标记第一次安装
        File file = new File(context.getFilesDir(), FILENAME);
        try {
            FileOutputStream outputStream = new FileOutputStream(file);
            String fileContents = "Installed";
            outputStream.write(fileContents.getBytes());
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String AGREEMENT_STRING_URL_1;
    public String AGREEMENT_STRING_URL_2;

    /**
     * The whole asset is read in one call using available() as the buffer size; any I/O or parse
     * error yields an empty JSONObject instead of an exception.
     */
    public JSONObject getConf() {
        try {
            InputStream ins = getAssets().open("channel.json");
            int size = ins.available();
            byte[] bufferByte = new byte[size];
            ins.read(bufferByte);
            String strJson = new String(bufferByte, "UTF-8");
            JSONObject jsonObject = new JSONObject(strJson);
            ins.close();
            return jsonObject;
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return new JSONObject();
    }

    /**
     * Order matters: window setup and the SDK's onCreate come first, ResUtil must be initialised
     * before any getLayout or getId lookup, and the main layout must be in place before
     * isShowPopView or initSDK looks up its views.
     */
    @Override
    protected void onCreate(Bundle paramBundle) {
        // Must run before any content is set, which is why it precedes super.onCreate and every
        // setContentView call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(paramBundle);
        try {
            JSONObject config = getConf();
            // getString throws when a key is missing, including on the empty object getConf
            // returns on failure, so both URLs fall back to "" and the agreement view then loads
            // an empty URL.
            AGREEMENT_STRING_URL_1 = config.getString("Agreement_URL");
            AGREEMENT_STRING_URL_2 = config.getString("Privacy_URL");
        } catch (Exception e) {
            AGREEMENT_STRING_URL_1 = "";
            AGREEMENT_STRING_URL_2 = "";
        }
        // Records notch data and cutout mode before the SDK's onCreate, so DeviceInfo is filled by
        // the time the SDK starts.
        fullScreen();

        hideFullScreenLine();
        SDKFactory.GetSDK().onCreate(paramBundle);

        Window window = getWindow();
        window.setFormat(PixelFormat.TRANSLUCENT);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        ResUtil.init(this);
        WebUtil.Init(this);
        FileUtil.Init(this);
        // Without a splash the main layout is shown at once and the method returns; otherwise the
        // splash layout and image come from the SDK, with defaults when it names none.
        if (!SDKFactory.GetSDK().HasSplash()) {
            setContentView(ResUtil.getLayout("fjwl_activity_main"));
            isShowPopView();
            return;
        }
        // An id of 0 means no custom image, so the layout's own drawable stays.
        int splashImageId = SDKFactory.GetSDK().getSplashImageId();

        String layoutName = SDKFactory.GetSDK().GetSDKSplashLayout();
        if (layoutName == null || layoutName.isEmpty()) {
            layoutName = "fjwl_activity_splash";
        }
        setContentView(ResUtil.getLayout(layoutName));
        String imgName = SDKFactory.GetSDK().GetSDKSplashImgName();
        if (imgName == null) imgName = "welcomeImage";
        setContentView(ResUtil.getLayout(layoutName));
        ImageView welcomeLogo = findViewById(ResUtil.getId(imgName));
        // Fades the splash image in from 10% to full opacity.
        if (splashImageId != 0) welcomeLogo.setImageDrawable(getDrawable(splashImageId));

        AlphaAnimation animation = new AlphaAnimation(0.1F, 1.0F);
        welcomeLogo.startAnimation(animation);
        // The no-argument Handler posts to the UI thread's looper, so after 2000 ms the splash is
        // replaced by the main layout on that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                setContentView(ResUtil.getLayout("fjwl_activity_main"));
                isShowPopView();
            }
        }, 2000);
    }

    /**
     * Example: marker absent and is_showpo true shows the popup; in every other case initSDK runs
     * and the popup container supView is hidden.
     */
    public void isShowPopView() {
        if (isFirstInstall(this) && is_showpo) {
            setSupViewSubColor();
        } else {
            initSDK();
            hiddenPopView(true);
        }
    }

    /**
     * Runs at the start of initSDK, so the SDK gets a main-looper handler before the WebView is
     * configured.
     */
    private void game_init() {
        SDKFactory.GetSDK().InitInfo(this, new Handler(Looper.getMainLooper()));
        HashMap<String, Object> map = new HashMap<>();
        // These TBS settings are applied through QbSdk.initTbsSettings before the X5 WebView is
        // configured in initSDK.
        map.put("use_private_classloader", true);
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        // The device id arrives later through OnIdsAvailable, since this activity is passed as the
        // updater.
        new OaidHelper(this, this);
    }

    /**
     * Hides status and navigation bars in sticky immersive mode, so swiped-in bars hide themselves
     * again.
     */
    protected void hideFullScreenLine() {
        getWindow()
                .getDecorView()
                .setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * Reapplied each time the window regains focus, for example after a dialog closes, because the
     * system can clear these flags while focus is elsewhere.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideFullScreenLine();
        }
    }

    /**
     * Empty override: any call that requests an orientation, from this class or the SDK, is
     * ignored and the manifest setting stays.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
    }

    /**
     * Null until initSDK runs, which is why onResume and onDestroy check it.
     */
    public X5WebView mX5WebView;

    private void initSDK() {
        game_init();
        mX5WebView = findViewById(ResUtil.getId("mainX5WebView"));
        mX5WebView.setVisibility(View.VISIBLE);
        // In debug builds, a non-null X5 extension shows the X5 kernel is in use rather than the
        // system WebView.
        if (GameApplication.isInDebug(getApplicationContext())) {
            if (mX5WebView.getX5WebViewExtension() != null) {
                Logger.e("使用X5内核");
            } else {
                Logger.e("使用系统内核");
            }
        }
        mX5WebView.setWebViewClient(webViewClient);
        mX5WebView.setWebChromeClient(webChromeClient);
        // When permissions are still pending the URL is not loaded here.
        if (unauthorizedPermissions.size() <= 0) {
            LoadURL();
        }
    }

    /**
     * Reloads the game with a fresh cache-busting parameter: "a.html" becomes "a.html?v=<current
     * millis>" and "a.html?x=1" becomes "a.html?x=1&v=<current millis>". It calls the WebView
     * directly, so it must run on the UI thread.
     */
    public void reload() {
        String url = SDKFactory.GetSDK().GetUrl();
        if (url.indexOf("?") > -1) {
            url += "&v=";
        } else {
            url += "?v=";
        }

        url += System.currentTimeMillis();

        mX5WebView.loadUrl(url);
    }

    /**
     * Unlike reload, this re-requests the current page without a new v parameter and may be called
     * from any thread.
     */
    public void webReload() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mX5WebView.reload();
            }
        });


    }

    /**
     * Asks the page to run its global SwitchAccount function; any error from loadUrl is only
     * logged.
     */
    public void switchGame() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mX5WebView.loadUrl("javascript:SwitchAccount()");
                } catch (Exception e) {
                    Logger.e(e.getMessage());
                }
            }
        });
    }

    /**
     * Builds the same cache-busting URL as reload, hands the WebView to SDKMgs before loading it,
     * and starts the SDK last.
     */
    public void LoadURL() {
        String url = SDKFactory.GetSDK().GetUrl();
        if (url.indexOf("?") > -1) {
            url += "&v=";
        } else {
            url += "?v=";
        }
        url += System.currentTimeMillis();
        Logger.e("X5 WebView inited!");
        SDKMgs.GetIns().Init(mX5WebView, this);
        mX5WebView.loadUrl(url);

        // The load is still issued when offline; the wait image lets the user retry once a network
        // is back.
        if (!NetworkUtils.IsNetWorkAvailable(this)) {
            showWaitNetwork();
        }
        SDKFactory.GetSDK().InitSDK();
    }

    // 添加onclick方法
    @Override
    public void onClick(View v) {
        // Login image: shows a loading message in the page, then starts the SDK login. Wait image:
        // acts only when a network is now available, hiding itself, reloading with a fresh URL and
        // calling setJavascript.
        if (v.getId() == R.id.loginImage) {
            changeShow("验证账号...");
            SDKFactory.GetSDK().Login();

        }
        if (v.getId() == R.id.waitImage) {
            if (NetworkUtils.IsNetWorkAvailable(this)) {
                imgWaitNet.setVisibility(View.INVISIBLE);
                reload();
                mX5WebView.setJavascript();
            }
        }
    }

    public void changeShow(String showStr) {
        sendJS("_startLoading", showStr);
    }

    // 发js消息，前者是接口名，后者是参数字符串
    public void sendJS(String name, String var) {
        // Builds a call such as javascript:_startLoading("验证账号..."); var is inserted as is, so it
        // must not contain a double quote or backslash, or the script breaks.
        final String result = String.format("javascript:" + name + "(\"%s\")", var);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mX5WebView.loadUrl(result);
            }
        });
    }


    /**
     * imgLogin is set only by addLoginListener, so this does nothing if the login image was never
     * shown.
     */
    public void onLoginSuccess() {
        if (imgLogin != null) {
            imgLogin.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the login image and routes its taps to onClick.
     */
    public void addLoginListener() {
        imgLogin = findViewById(R.id.loginImage);
        imgLogin.setVisibility(View.VISIBLE);
        imgLogin.setOnClickListener(this);
    }

    /**
     * Shows the retry image and routes its taps to onClick.
     */
    public void showWaitNetwork() {
        imgWaitNet = findViewById(R.id.waitImage);
        imgWaitNet.setVisibility(View.VISIBLE);
        imgWaitNet.setOnClickListener(this);
    }

    public ImageView imgLogin;
    public ImageView imgWaitNet;

    /**
     * Each lifecycle callback below calls the base class first, then forwards the same arguments
     * to the SDK.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        SDKFactory.GetSDK().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKFactory.GetSDK().onResume();
        if (mX5WebView != null) {
            mX5WebView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDKFactory.GetSDK().onDestroy();
        if (mX5WebView != null) {
            mX5WebView.destroy();
        }
    }

    /**
     * The base class is not called, so back does not finish the activity by default; the SDK
     * decides what happens.
     */
    public void onBackPressed() {
        SDKFactory.GetSDK().onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKFactory.GetSDK().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKFactory.GetSDK().onStop();
    }

    @Override
    public void onConfigurationChanged(Configuration paramConfiguration) {
        super.onConfigurationChanged(paramConfiguration);
        SDKFactory.GetSDK().onConfigurationChanged(paramConfiguration);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKFactory.GetSDK().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int paramInt, String[] perms, int[] grantResults) {
        super.onRequestPermissionsResult(paramInt, perms, grantResults);
        SDKFactory.GetSDK().onRequestPermissionsResult(paramInt, perms, grantResults);

        // Each returned permission name is removed from the pending list whatever its grant
        // result; when the list empties, login starts. Example: pending [A, B] and a result for
        // [A] leaves [B], with no login yet.
        if (unauthorizedPermissions.size() > 0) {
            for (int i = 0; i < perms.length; i++) {
                int index = unauthorizedPermissions.indexOf(perms[i]);
                if (index != -1) unauthorizedPermissions.remove(index);
            }

            if (unauthorizedPermissions.size() <= 0) {
                SDKFactory.GetSDK().Login();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKFactory.GetSDK().onNewIntent(intent);
    }

    /**
     * Runs before onCreate, so the SDK receives the base context earlier than any other callback.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        SDKFactory.GetSDK().attachBaseContext(newBase);
    }

    @Override
    protected void onStart() {
        super.onStart();
        SDKFactory.GetSDK().onStart();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        SDKFactory.GetSDK().onAttachedToWindow();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        SDKFactory.GetSDK().onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        SDKFactory.GetSDK().onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Reads the display size and notch data into the DeviceInfo singleton, then on API 28 and
     * above lets the window extend into a cutout on the short edges.
     */
    private void fullScreen() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // Logs height divided by width, for example 2400 / 1080 ≈ 2.22.
        Logger.e("=====================", "width=" + width + ",height=" + height + ";手机分辨率比例:" + ((float) height / width) + "; " + Build.VERSION.SDK_INT);


        // Cutout fields in DeviceInfo are written only when a notch is found; otherwise they keep
        // whatever values they had.
        boolean haveNotch = NotchUtil.hasNotchScreen(this);

        if (haveNotch) {
            DeviceInfo.getInstance().isCutout = true;
            DeviceInfo.getInstance().cutoutSize = NotchUtil.getNotchSize(this);
            DeviceInfo.getInstance().screenSizeH = height;
            DeviceInfo.getInstance().screenSizeW = width;

            Logger.e("=====================" + "是刘海屏；" + DeviceInfo.getInstance().cutoutSize);
        } else {
            Logger.e("=====================" + "不是刘海屏");
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Window window = getWindow();
                View decorView = window.getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN;
                decorView.setSystemUiVisibility(option);
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                WindowManager.LayoutParams lp = window.getAttributes();
                // SHORT_EDGES lets content draw into a cutout on the short edges instead of being
                // letterboxed below it.
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(lp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The context must be an Activity, since it is cast to one. API 12–18 only hides navigation,
     * which returns on the next touch; API 19 and above adds sticky immersive mode.
     */
    public static void hideNavKey(Context context) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            View v = ((Activity) context).getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = ((Activity) context).getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Callback from the OaidHelper created in game_init; stores the id in the DeviceInfo singleton
     * for other code to read.
     */
    @Override
    public void OnIdsAvailable(String oaid) {
        DeviceInfo.getInstance().oaid = oaid;
        Logger.e("idSupplier.getOAID()", oaid);
    }

    public void checkPermission() {
    }

    /**
     * On back, the SDK's Exit runs if the SDK has an exit flow; the key still reaches the base
     * class, so the usual back handling can also follow on key release.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监控返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (SDKFactory.GetSDK().HasExit()) SDKFactory.GetSDK().Exit();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns no permissions here; subclasses may override it.
     */
    protected String[] GetPermissions() {
        return new String[]{};
    }

    ////协议弹窗设置
    private void setSupViewSubColor() {
        // Builds the consent popup: the two link ranges in the text open the agreement view, Quit
        // closes the activity, Agree records consent and starts the game, and PopBtn returns from
        // the agreement view to the popup.
        TextView supViewText = findViewById(R.id.textOne);
        // A transparent highlight stops a tinted background from flashing over a link when it is
        // tapped.
        supViewText.setHighlightColor(getResources().getColor(android.R.color.transparent));
        SpannableString supString = new SpannableString(POP_STRING_TEXT);
        // The clickable ranges here and the color spans below share the same offsets, so both must
        // stay in step with POP_STRING_TEXT.
        supString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showAndHiddenAgreementPopView(false, AGREEMENT_STRING_URL_1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 54, 62, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        supString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showAndHiddenAgreementPopView(false, AGREEMENT_STRING_URL_2);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 63, 69, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        supString.setSpan(new ForegroundColorSpan(Color.parseColor("#06BE77")), 54, 62, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        supString.setSpan(new ForegroundColorSpan(Color.parseColor("#06BE77")), 63, 69, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        supViewText.setText(supString);
        // Without LinkMovementMethod the ClickableSpans receive no taps.
        supViewText.setMovementMethod(LinkMovementMethod.getInstance());


        Button quitButton = findViewById(R.id.QuitBtn);
        quitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        setViewRadius(quitButton, 20);

        Button agreeButton = findViewById(R.id.AgreeBtn);
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The marker is written before initSDK, so the popup stays skipped on the next
                // launch even if start-up fails.
                createInstallFile(getBaseContext());
                initSDK();
                hiddenPopView(true);
            }
        });
        setViewRadius(agreeButton, 20);

        Button popButton = findViewById(R.id.PopBtn);
        // Hides the agreement view and shows the consent popup again.
        popButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAndHiddenAgreementPopView(true, "");
                hiddenPopView(false);
            }
        });
        setViewRadius(popButton, 20);


        RelativeLayout supView = findViewById(R.id.supView);
        setViewRadius(supView, 30);

        RelativeLayout supView2 = findViewById(R.id.supView2);
        setViewRadius(supView2, 30);

    }

    /**
     * true sets supView to GONE so it takes no layout space; false makes it visible.
     */
    private void hiddenPopView(boolean isHidden) {
        RelativeLayout supView = findViewById(R.id.supView);
        if (isHidden) supView.setVisibility(View.GONE);
        else supView.setVisibility(View.VISIBLE);

    }

    /**
     * true hides the agreement container; false shows it and loads URL in a platform WebView, not
     * the X5 view.
     */
    private void showAndHiddenAgreementPopView(boolean isHidden, String URL) {
        RelativeLayout supView2 = findViewById(R.id.supView2);

        if (isHidden) supView2.setVisibility(View.GONE);
        else {
            supView2.setVisibility(View.VISIBLE);
            android.webkit.WebView agreementWebView = findViewById(R.id.AgreementWebView);
            // A value of 80 means 80% of normal text size.
            agreementWebView.getSettings().setTextZoom(80); // 将网页内容整体缩小，数值表示缩放的百分比
            agreementWebView.loadUrl(URL);
        }
    }

    private void setViewRadius(View rView, int newRadius) {
        rView.setClipToOutline(true);
        // The outline is recomputed from the view's current size each time it is requested, so it
        // follows size changes; the radius is in pixels, and clipToOutline clips the content to
        // the rounded shape.
        rView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // 设置圆角半径
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), newRadius);
            }
        });
    }
}
