/*
 * Bridges the game's generic SDK layer to the GameSdkManager platform SDK: it initializes the
 * platform, runs its login, payment and role-report calls, and reads the game URL from an asset.
 * InitSDK stores this adapter on MyActivity, then either defers to the activity or calls nzw_init
 * directly. The init callback reports success to SDKFactory and wires up the web view and login
 * listener. Login and payment results come back through CallBackListener callbacks. Pay and
 * SubmitInfo read order and role data from the inherited role object, so those fields must be
 * filled before they are called.
 */
package com.wellavan.garroto;

import android.content.res.Configuration;
import android.util.Log;
import android.widget.Toast;

import com.wellavan.sdk.SDKBase;
import com.wellavan.sdk.SDKFactory;
import com.garroto.djsd.MyActivity;
import com.garroto.djsd.MyApplication;
import com.melvenor.game.common.code.impl.JsonObjectCoder;
import com.melvenor.game.sdk.CallBackListener;
import com.melvenor.game.sdk.GameSdkManager;
import com.melvenor.game.sdk.GameSdkSetting;
import com.melvenor.game.sdk.SDKCallbackListenerNullException;
import com.melvenor.game.sdk.data.bean.GameRoleInfo;
import com.melvenor.game.sdk.platform.PayData;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * sdk接口创建类
 */
public class AdapterFactory extends SDKBase {

    /**
     * Filled by GetUrl from the channel asset; when a later read fails, whatever value was stored
     * before is returned instead.
     */
    private String gameUrl = "";//游戏地址

    // 初始化SDK
    @Override
    public void InitSDK() {
        ((MyActivity) activity).adapterFactory = this;
        // The back-reference is stored before this check, so the activity holds this adapter on
        // both paths; only an activity that already reports initialization skips the permission
        // request.
        if (!((MyActivity) activity).isSdkInitialized) {
            ((MyActivity) activity).requestPermissionAndInitSdk(); // 没有初始化过则先申请权限再初始化
        } else {//己经初始化过，则直接初始化SDK
            nzw_init();
        }
    }

    /**
     * Configures the platform SDK with app credentials, debug logging off and portrait
     * orientation, then starts initialization; the outcome arrives through the callback codes
     * below rather than as a return value.
     */
    public void nzw_init() {
        try {
            Log.i("AdapterFactory", "init");
            GameSdkSetting setting = new GameSdkSetting();
            setting.setAppid("YOUR_APP_ID");
            setting.setAppkey("YOUR_APP_KEY");
            setting.setDEBUG(false);//关闭log
            setting.setOrientation(Configuration.ORIENTATION_PORTRAIT);//竖屏
            GameSdkManager.defaultSDK().initSDK(activity, setting, new CallBackListener() {
                @Override
                public void callBack(int i, String s) {
                    switch (i) {
                        // Code 101 is success: SDKFactory is told first, then the X5 web view core
                        // is started and the activity's login listener is added, so login handling
                        // is only wired up after a successful init.
                        case 101:
                            //成功
                            SDKFactory.GetSDK().initSuccess();
                            Log.i(GameSdkManager.SboRanSdkTag, "\u521d\u59cb\u5316\u6210\u529f");
                            Log.i(GameSdkManager.SboRanSdkTag, "\u5f53\u524d\u6e20\u9053\u4e3a\uff1a" + GameSdkManager.getChannel());
                            ((MyApplication) activity.getApplication()).x5App.initX5WebViewCore();
                            ((MyActivity) activity).addLoginListener();
                            break;
                        // Code 103 only logs the current channel; no success is reported, so the
                        // game is not told initialization finished.
                        case 103:
                            Log.i(GameSdkManager.SboRanSdkTag, "\u5f53\u524d\u6e20\u9053\u4e3a\uff1a" + GameSdkManager.getChannel());
                            break;
                        // Any other code is treated as failure and only logged with its code and
                        // message; nothing retries the init.
                        default:
                            String msg = String.format(Locale.getDefault(),
                                    "\u521d\u59cb\u5316\u5931\u8d25\uff08\u5176\u5b83\uff09\uff1acode=%d _ msg=%s", i, s);
                            Log.i(GameSdkManager.SboRanSdkTag, msg);
                            break;
                    }
                }
            });
        } catch (SDKCallbackListenerNullException e) {
            e.printStackTrace();
        }
        // Registered after the init call and outside its try, so the logout listener is set even
        // when initSDK throws; on logout it shows a short toast and reloads the activity's web
        // content.
        GameSdkManager.defaultSDK().setOnLogoutListener(new CallBackListener() {
            @Override
            public void callBack(int i, String s) {
                Toast.makeText(activity, "\u6ce8\u9500\u6210\u529f\uff0c\u8bf7\u9000\u51fa\u6e38\u620f\u518d\u8fdb", Toast.LENGTH_SHORT).show();
                ((MyActivity) activity).webReload();
            }
        });
    }

    //登录接口
    @Override
    public void Login() {
        doLogin();
    }

    //登入流程
    private void doLogin() {
        // Opens the platform login and handles its result codes; code 212 and any unlisted code
        // call doLogin again, so login is started anew from the callback until code 210 arrives.
        try {
            GameSdkManager.defaultSDK().login(activity, new CallBackListener() {
                @Override
                public void callBack(int i, String s) {
                    switch (i) {
                        case 210:
                            //登录成功
                            Log.i(GameSdkManager.SboRanSdkTag, "\u767b\u5f55\u6210\u529f\uff1amsg=" + s);
                            // The success message is JSON text; its token and userId entries are
                            // decoded into a map and passed on as strings, with an empty string as
                            // the middle argument of loginSuccess.
                            Map<String, Object> tMap = new JsonObjectCoder().decode(s, null);
                            String token = tMap.get("token").toString();
                            String userid = tMap.get("userId").toString();
                            ((MyActivity) activity).onLoginSuccess();//登入成功
                            SDKFactory.GetSDK().loginSuccess(userid, "", token);//登入成功
                            // The floating button is shown only after both the activity and
                            // SDKFactory have been told of the login.
                            GameSdkManager.defaultSDK().showFloatingButton(activity);

                            break;
                        case 212:
                            //重新登录
                            doLogin();
                            break;
                        default:

                            String msg = String.format(Locale.getDefault(),
                                    "\u767b\u5f55\u5931\u8d25\uff1acode=%d _ msg=%s", i, s);
                            Log.i(GameSdkManager.SboRanSdkTag, msg);
                            doLogin();
                            break;


                    }
                }
            });
        } catch (SDKCallbackListenerNullException e) {
            e.printStackTrace();
        }
    }

    //退出游戏或登入其他账号
    @Override
    public void Logout() {
        // Logout only writes a log line; it makes no call to the platform SDK.
        Log.i("AdapterFactory", ".\u9000\u51fa\u6e38\u620f\u767b\u5f55..");
    }

    @Override
    public JSONObject Pay(String productid) {
        super.Pay(productid);
        //支付信息
        PayData mPayData = new PayData();
        // Money and product fields come from role as it stands at this call; amount is narrowed
        // from double to float.
        mPayData.setMoney((float) role.amount);//价格
        mPayData.setProductName(role.goodName);//商品名称
        mPayData.setProductDec(role.desc);//商品描述
        mPayData.setProductId(role.goodId);//商品ID
        mPayData.setProductCount(role.count);//商品数量
        mPayData.setCurrencyName("\u5143\u5b9d");//货币名称
        mPayData.setExchangeRate(10000);//货币兑换比例
        mPayData.setExtInfo(role.extras);//扩展信息

        //用户游戏角色信息
        mPayData.setServerId(role.serverId+"");//游戏服务器Id
        mPayData.setServerName(role.serverName);//游戏服务器名称
        mPayData.setRoleId(role.roleId);//游戏角色Id
        mPayData.setRoleName(role.roleName);//游戏角色名称
        // Integer ids and levels become strings by concatenation with an empty string, e.g.
        // roleLevel 12 becomes "12".
        mPayData.setRoleLevel(role.roleLevel+"");//游戏角色等级
        mPayData.setBalance(role.totalYB);//游戏角色平台币
        mPayData.setRoleVip(role.vipLevel+"");//游戏角色vip等级
        mPayData.setPartyName("\u65e0\u5e2e\u6d3e");//游戏帮派
        Log.i("AdapterFactory", "mPayData==" + mPayData.toString());
        try {
            // The pay callback ignores every result code, so no payment outcome is reported from
            // here.
            GameSdkManager.defaultSDK().pay(activity, mPayData, new CallBackListener() {

                @Override
                public void callBack(int i, String s) {


                }
            });
        } catch (SDKCallbackListenerNullException e) {
            e.printStackTrace();
        }
        return super.Pay(productid);
    }

    //数据上传
    @Override
    public void SubmitInfo(String info) {
        super.SubmitInfo(info);
        // The starting 2 is overwritten by the mapping below: subType "1" gives 3, "2" gives 2,
        // "3" gives 4, and any other value returns before anything is reported.
        int uploadType = 2;
        if (role.subType.equals("2"))//升级
            uploadType = 2;
        else if (role.subType.equals("1"))//登录
            uploadType = 3;
        else if (role.subType.equals("3"))//创建角色
            uploadType = 4;
        else {
            return;
        }
        // Role data comes from the same role fields as in Pay; reincarnation and fighting capacity
        // are sent as "-1" on every report.
        GameRoleInfo mGameRoleInfo = new GameRoleInfo();
        mGameRoleInfo.setServerId(role.serverId+"");//游戏服务器Id
        mGameRoleInfo.setServerName(role.serverName);//游戏服务器名称
        mGameRoleInfo.setRoleId(role.roleId);//游戏角色Id
        mGameRoleInfo.setRoleName(role.roleName);//游戏角色名称
        mGameRoleInfo.setRoleLevel(role.roleLevel+"");//游戏角色等级
        mGameRoleInfo.setRoleCTime(role.crTime);//游戏角色创建时间
        mGameRoleInfo.setBalance(role.totalYB);//游戏角色平台币
        mGameRoleInfo.setRoleVip(role.vipLevel+"");//游戏角色vip等级
        mGameRoleInfo.setReincarnation("-1");//游戏角色转生次数
        mGameRoleInfo.setFightingCapacity("-1");//游戏角色战斗力
        mGameRoleInfo.setPartyName("\u65e0\u5e2e\u6d3e");//游戏帮派

        mGameRoleInfo.setUploadType(uploadType);//上传数据类型
        try {
            // The result of the role report is ignored.
            GameSdkManager.defaultSDK().reportGameRole(activity, mGameRoleInfo, new CallBackListener() {

                @Override
                public void callBack(int i, String s) {

                }

            });
        } catch (SDKCallbackListenerNullException ex) {
            ex.printStackTrace();
        }
    }

    //从channel.json读取游戏地址
    @Override
    public String GetUrl() {
        try {
            // Reads the channel.json asset into one buffer, decodes it as UTF-8, parses it as a
            // JSON object and takes its gameUrl string.
            InputStream in = activity.getAssets().open("channel.json");
            int size = in.available();
            byte[] buffer = new byte[size];
            in.read(buffer);
            String json = new String(buffer, "UTF-8");
            JSONObject jsonObject = new JSONObject(json);
            gameUrl = jsonObject.getString("gameUrl");
            in.close();
        } catch (IOException | JSONException e) {
            // IO or JSON errors are printed, and the method still returns the current gameUrl.
            e.printStackTrace();
        }
        return gameUrl;
    }

    //游戏退出
    @Override
    public boolean HasExit() {
        // Reports false on every call.
        return false;
    }
}
