/*
 * A default adapter that channel adapters extend: every SDK action does nothing and every feature
 * flag is false until overridden. It keeps the host activity and handler from InitInfo, plus one
 * RoleInfo. Pay and SubmitInfo fill that role from the page's JSON, and initSuccess and
 * loginSuccess report back to the page through SDKMgs.SendJS.
 */
package com.wellavan.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;

import com.wellavan.plugs.RoleInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parent of a channel adapter. The activity events are hooks that an adapter may override.
 */
public class SDKBase {

    public Activity activity;
    public Handler handler;
    /**
     * One RoleInfo per adapter, reused for every pay call and role report; loginSuccess also
     * writes uid and username into it.
     */
    public RoleInfo role = new RoleInfo();

    /**
     * Must run before any code that uses activity or handler, which stay null until then.
     */
    public void InitInfo(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void InitSDK() {
    }

    public void Login() {
    }

    public void Logout() {
    }

    public void Exit() {
    }

    public boolean HasExit() {
        return false;
    }

    public boolean HasSplash() {
        return false;
    }

    public int getSplashImageId() {
        return 0;
    }

    public String GetSDKSplashLayout() {
        return null;
    }

    public String GetSDKSplashImgName() {
        return null;
    }

    /**
     * Returns an empty string rather than null when no adapter overrides it.
     */
    public String GetUrl() {
        return "";
    }

    /**
     * Reads the page's pay JSON into role.
     */
    public JSONObject Pay(String json) {
        return role.SetPayUser(json);
    }

    /**
     * Reads a role report from the page into role.
     */
    public void SubmitInfo(String json) {
        role.SetSubUser(json);
    }

    public void initSuccess() {
        SDKMgs.GetIns().SendJS("_initSuccess", "");
    }

    public void loginSuccess(String uid, String username, String token) {
        role.uid = uid;
        role.username = username;
        JSONObject json = new JSONObject();
        try {
            json.put("uid", uid);
            json.put("username", username);
            json.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Example: uid "7", username "a" and token "t" send
        // {"uid":"7","username":"a","token":"t"}, escaped by SendJS.
        SDKMgs.GetIns().SendJS("_loginSuccess", json.toString());
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onBackPressed() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void attachBaseContext(Context newBase) {
    }

    public void onAttachedToWindow() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }
}
