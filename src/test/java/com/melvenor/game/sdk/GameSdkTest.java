package com.melvenor.game.sdk;

import static com.wellavan.x5yx.ShellTest.bridge;
import static com.wellavan.x5yx.ShellTest.lastUrl;
import static com.wellavan.x5yx.ShellTest.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.garroto.djsd.MyActivity;
import com.melvenor.game.sdk.platform.PayData;
import com.quicksdk.Payment;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.wellavan.sdk.SDKMgs;
import com.wellavan.x5yx.R;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import loginserver.LoginCheckServer;

/**
 * The game SDK's jobs, from where the app starts them, through the channel stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class GameSdkTest {

    @Test
    public void initEndsInSuccessAndShowsTheLoginImage() throws Exception {
        MyActivity activity = startGame();
        // Init success reaches the page as a javascript: URL with an empty argument.
        assertEquals("javascript:_initSuccess(\"\")", lastUrl(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loginImage).getVisibility());
    }

    @Test
    public void initWaitsForThePermissionAnswer() throws Exception {
        // Built without startGame, so no consent marker and no storage permission: the consent
        // screen shows and Agree asks for permission.
        MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
        activity.findViewById(R.id.AgreeBtn).performClick();
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(View.GONE, activity.findViewById(R.id.loginImage).getVisibility());
        // Even a denied answer lets init finish and show the login image.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loginImage).getVisibility());
    }

    private static AlertDialog enterAccount(String account) {
        // Runs posted work so the dialog that was just requested is actually created.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(account);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    /** Runs the main looper while the login check's answer is awaited, for at most 5 s. */
    private static void waitForTheLoginCheckWhile(BooleanSupplier waiting) throws InterruptedException {
        // 100 rounds of 50 ms give the 5 s limit; the sleep lets the server reply on its thread,
        // and idle runs whatever the reply posted to the main looper.
        for (int i = 0; i < 100 && waiting.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void loginIsCheckedByTheServerAndToldToThePage() throws Exception {
        LoginCheckServer.start();
        MyActivity activity = startGame();
        View login = activity.findViewById(R.id.loginImage);
        login.performClick();
        assertTrue(lastUrl(activity).startsWith("javascript:_startLoading("));

        // An empty account is not sent; a new dialog asks again, which the next two lines check.
        AlertDialog empty = enterAccount("");
        AlertDialog asked = enterAccount("alice");
        assertNotSame(empty, asked);
        // The login image turns invisible only after the server accepts the login.
        waitForTheLoginCheckWhile(() -> login.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, login.getVisibility());
        String token = User.getInstance().getUserInfo(activity).getToken();
        // The user id is the channel from quick.ini, 9001, joined to the account: "9001_alice".
        assertTrue(lastUrl(activity).contains("9001_alice"));
        assertTrue(lastUrl(activity).contains(token));
    }

    @Test
    public void aLoginCheckThatFailsAsksForTheAccountAgain() throws Exception {
        // With the server down the check fails, and the test expects a fresh account dialog.
        LoginCheckServer.stop();
        MyActivity activity = startGame();
        activity.findViewById(R.id.loginImage).performClick();
        AlertDialog asked = enterAccount("alice");
        waitForTheLoginCheckWhile(() -> ShadowAlertDialog.getLatestAlertDialog() == asked);
        assertNotSame(asked, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loginImage).getVisibility());
    }

    @Test
    public void roleReportsReachTheChannelByType() throws Exception {
        MyActivity activity = startGame();
        SDKMgs bridge = bridge(activity);
        // Type "1" is reported to the channel as a created role.
        bridge.SubmitInfo("{\"type\":\"1\",\"roleId\":\"r1\",\"roleName\":\"Hero\",\"serverName\":\"S1\"}");
        GameRoleInfo reported = User.getInstance().getGameRoleInfo();
        assertTrue(User.getInstance().isCreateRole());
        assertEquals("r1", reported.getGameRoleID());
        assertEquals("Hero", reported.getGameRoleName());
        // Types "2" and "3" are reported but not as role creation.
        for (String type : new String[]{"2", "3"}) {
            bridge.SubmitInfo("{\"type\":\"" + type + "\"}");
            assertFalse(User.getInstance().isCreateRole());
        }
        reported = User.getInstance().getGameRoleInfo();
        // A "login" report is not passed on, so the channel keeps the very same role object.
        bridge.SubmitInfo("{\"type\":\"login\"}");
        assertSame(reported, User.getInstance().getGameRoleInfo());
    }

    @Test
    public void payReachesTheChannelAndIsAnsweredUnpaid() throws Exception {
        MyActivity activity = startGame();
        SDKMgs bridge = bridge(activity);
        bridge.SubmitInfo("{\"type\":\"1\",\"roleId\":\"r1\",\"roleName\":\"Hero\",\"roleCreateTime\":1765800000}");
        // Count 2 and an empty desc are sent, yet the order carries count 1 and the fixed
        // description and order id strings asserted below.
        bridge.Pay("{\"amount\":6,\"subject\":\"Gems\",\"goodsId\":\"g60\",\"desc\":\"\",\"count\":2}");
        OrderInfo order = Payment.getInstance().getOrderInfo();
        assertEquals(6.0, order.getAmount(), 0);
        assertEquals("Gems", order.getGoodsName());
        assertEquals("g60", order.getGoodsID());
        assertEquals(1, order.getCount());
        assertEquals("getProductDec", order.getGoodsDesc());
        assertEquals("getBoRanOrderNum", order.getCpOrderID());
        assertEquals("Hero", Payment.getInstance().getRoleInfo().getGameRoleName());
        // The numeric roleCreateTime reaches the channel as its decimal string.
        assertEquals("1765800000", Payment.getInstance().getRoleInfo().getRoleCreateTime());

        PayData data = new PayData();
        data.setMoney(6.129f);
        final int[] code = {0};
        // Calls the SDK directly rather than through the bridge; the callback stores the result
        // code it receives.
        GameSdkManager.defaultSDK().pay(activity, data, (c, msg) -> code[0] = c);
        assertEquals(8, code[0]);
        // The float 6.129 reaches the order rounded to two decimals, 6.13.
        assertEquals(6.13, Payment.getInstance().getOrderInfo().getAmount(), 0);
    }

    @Test
    public void channelLogoutReloadsThePage() throws Exception {
        MyActivity activity = startGame();
        User.getInstance().logout(activity);
        ShadowLooper.idleMainLooper();
        assertEquals("\u6ce8\u9500\u6210\u529f\uff0c\u8bf7\u9000\u51fa\u6e38\u620f\u518d\u8fdb", ShadowToast.getTextOfLatestToast());
        // A channel logout shows a toast and reloads the game page exactly once.
        assertEquals(1, shadowOf(activity.mX5WebView).getReloadInvocations());
    }

    @Test
    public void secondBackWithinASecondAsksTheChannelToExit() throws Exception {
        MyActivity activity = startGame();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出游戏", ShadowToast.getTextOfLatestToast());
        // The first back press only shows a toast; no dialog exists yet.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        // The looper clock has not moved, so this press falls within the second and the channel's
        // exit dialog shows.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
