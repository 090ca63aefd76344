/*
 * Hosts the game screen on top of MainActivity and forwards its lifecycle callbacks, new intents
 * and activity results to the GameSdkManager singleton, each after the superclass call.
 * requestPermissionAndInitSdk asks for external storage write access when it is needed and then
 * calls nzw_init on the adapter factory. Back-key handling uses a static flag and a one-second
 * timer, and routes the exit through the SDK's exitGame, whose callback finishes the activity.
 */
package com.garroto.djsd;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.wellavan.garroto.AdapterFactory;
import com.wellavan.x5yx.MainActivity;
import com.melvenor.game.sdk.CallBackListener;
import com.melvenor.game.sdk.GameSdkManager;

import java.util.Timer;
import java.util.TimerTask;

public class MyActivity extends MainActivity{
    /**
     * Set to true only when no permission prompt is needed; the permission-result path leaves it
     * false.
     */
    public boolean isSdkInitialized = false;
    public AdapterFactory adapterFactory;
    /**
     * Static, so every instance of this activity shares it; the Timer's background thread clears
     * it.
     */
    private static boolean mBackKeyPressed = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the inherited flag is already set while
        // MainActivity's onCreate runs.
        is_showpo = true;
        super.onCreate(savedInstanceState);
        GameSdkManager.defaultSDK().onCreate(this);
        Log.i("AdapterFactory","000init");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    public void requestPermissionAndInitSdk() {
        boolean needRequestPermission = false;
        // Greater than LOLLIPOP_MR1 means API 23 or later, where this permission is granted at
        // runtime; older versions initialise straight away.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            // 检查自定义需要的权限: 例如外存储读写权限
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                needRequestPermission = true;
            }
        }
        if (needRequestPermission) {
            requestPermissions(new String[] {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, 1);
        }
        else {
            isSdkInitialized = true;
            adapterFactory.nzw_init();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Calls nzw_init whatever the grant results or request code are, so initialisation goes on
        // even if storage access is denied.
        adapterFactory.nzw_init();
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
    /**
     * Each lifecycle override calls super first, then the GameSdkManager method of the same name
     * with this activity.
     */
    @Override
    protected void onStart() {
        super.onStart();
        GameSdkManager.defaultSDK().onStart(this);
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        GameSdkManager.defaultSDK().onRestart(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        GameSdkManager.defaultSDK().onPause(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        GameSdkManager.defaultSDK().onResume(this);
    }
    @Override
    protected void onStop() {
        super.onStop();
        GameSdkManager.defaultSDK().onStop(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        GameSdkManager.defaultSDK().onDestroy(this);
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        GameSdkManager.defaultSDK().onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GameSdkManager.defaultSDK().onActivityResult(this, requestCode, resultCode, data);
    }

    /**
    *退出游戏
    */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {   //监听物理返回键
        // For a back press while the flag is clear, this shows the toast, sets the flag for 1000
        // ms and returns false. A second back press within that time, or any other key, takes the
        // else branch.
        if (!mBackKeyPressed && keyCode == KeyEvent.KEYCODE_BACK) {
            Toast.makeText(getApplicationContext(),"再按一次退出游戏",Toast.LENGTH_SHORT).show();
            mBackKeyPressed = true;
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    mBackKeyPressed = false;
                }
            }, 1000);
            return false;
        }else{
            // The listener's callBack finishes the activity; the key event is still passed on to
            // super.onKeyDown afterwards.
            GameSdkManager.defaultSDK().exitGame(this, keyCode, event, new CallBackListener() {
                @Override
                public void callBack(int requestCode, String result) {
                    MyActivity.this.finish();
                }
            });
            Log.i("AdapterFactory","exitGame 需要cp杀掉游戏进程，关闭游戏000");
            return super.onKeyDown(keyCode, event);
        }
    }
}
