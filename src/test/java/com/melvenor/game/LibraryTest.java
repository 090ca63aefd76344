package com.melvenor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.melvenor.game.common.download.DownLoadDAOImpl;
import com.melvenor.game.common.download.ThreadInfo;
import com.melvenor.game.common.download.ThreadInfoImpl;
import com.melvenor.game.common.util.GetJsonDataUtil;
import com.melvenor.game.common.util.SIMCardInfo;
import com.melvenor.game.sdk.platform.oaid.OaidHelper;
import com.melvenor.game.sdk.platform.quick.QKGameData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The game SDK's library helpers and its download store.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    /**
     * Robolectric builds a fresh application per test, so rows, settings and ids do not carry from
     * one test to the next.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void downloadStoreKeepsRowsByUrlAndState() {
        DownLoadDAOImpl dao = new DownLoadDAOImpl(app);
        // true here means no row exists yet for the URL, and it becomes false once one is saved.
        assertEquals(true, dao.getApkInfo("u1"));
        // The seventh argument is the state, as the later counts show: rows u1 and u2 start in
        // state 1, u3 in state 2.
        dao.saveApkInfo(new ThreadInfoImpl("i1", "u1", 1, 0, 100, 10, 1, "a.apk", 100));
        dao.saveApkInfo(new ThreadInfoImpl("i2", "u2", 2, 0, 200, 20, 1, "b.apk", 200));
        dao.saveApkInfo(new ThreadInfoImpl("i3", "u3", 3, 0, 300, 30, 2, "c.apk", 300));
        assertEquals(false, dao.getApkInfo("u1"));

        // Sets thread id 5, downloaded size 60 and state 2 on row u1 only; the icon URL, apk name
        // and end position stay as they were saved.
        dao.updateInfo(5, 60, 2, "u1");
        ThreadInfo row = dao.getThreadInfos("u1");
        assertEquals(5, row.getThread_id());
        assertEquals(60, row.getBeforedownload_size());
        assertEquals(2, row.getState());
        assertEquals("i1", row.getIconUrl());
        assertEquals("a.apk", row.getApkName());
        assertEquals(100, row.getEnd_position());
        assertNull(dao.getThreadInfos("none"));

        List<ThreadInfo> done = dao.getThreadInfoList(2);
        // u1, just moved to state 2, plus u3.
        assertEquals(2, done.size());
        // A state with no rows gives null, not an empty list.
        assertNull(dao.getThreadInfoList(9));

        dao.delete("u1");
        assertEquals(true, dao.getApkInfo("u1"));
        // Removes u2, the only row still in state 1, since u1 was already deleted.
        dao.delApkinfoByState(1);
        assertNull(dao.getThreadInfoList(1));
        assertEquals(1, dao.getThreadInfoList(2).size());
        dao.deleteAll();
        assertNull(dao.getThreadInfoList(2));
    }

    @Test
    public void quickIniIsRead() throws Exception {
        QKGameData.initData(app);
        assertEquals("80520001", QKGameData.productCode);
        assertEquals("5c1e7a90b3d24f61", QKGameData.productKey);
        assertEquals("1", QKGameData.isLandscape);
        assertEquals("9001", QKGameData.channel);
    }

    @Test
    public void simCardInfo() {
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        SIMCardInfo sim = new SIMCardInfo(app);
        // A null line number must come back as "", not null.
        shadowOf(tm).setLine1Number(null);
        assertEquals("", sim.getNativePhoneNumber());
        shadowOf(tm).setLine1Number("+8613800138000");
        // The "+86" country prefix is stripped, leaving the 11-digit number.
        assertEquals("13800138000", sim.getNativePhoneNumber());
        // Pairs of subscriber id and expected provider code: prefixes 46000 and 46002 give 2,
        // 46001 gives 3, 46003 gives 1, and the foreign 310 prefix gives 0.
        String[][] providers = {{"460001234567890", "2"}, {"460021234567890", "2"}, {"460011234567890", "3"},
                {"460031234567890", "1"}, {"310150123456789", "0"}};
        for (String[] p : providers) {
            shadowOf(tm).setSubscriberId(p[0]);
            assertEquals(Integer.parseInt(p[1]), sim.getProvidersName());
        }
        shadowOf(tm).setSubscriberId(null);
        // A missing subscriber id falls back to 0, like an unknown prefix.
        assertEquals(0, sim.getProvidersName());
    }

    @Test
    public void jsonAssetValues() {
        String json = GetJsonDataUtil.getJson(app, "channel.json");
        assertEquals("https://game.example/index.html", GetJsonDataUtil.getValue(json, "gameUrl"));
        // A missing key and text that is not JSON both give null instead of throwing.
        assertNull(GetJsonDataUtil.getValue(json, "missing"));
        assertNull(GetJsonDataUtil.getValue("not json", "gameUrl"));
        // An asset that cannot be opened gives an empty string.
        assertEquals("", GetJsonDataUtil.getJson(app, "missing.json"));
    }

    @Test
    public void sdkOaidHelperRetriesUntilItHasAnId() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "");
        OaidHelper.init(app);
        // No id yet, so the helper stays unset and a later init can still fill it.
        assertNull(OaidHelper.getOaid());
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "first");
        OaidHelper.init(app);
        assertEquals("first", OaidHelper.getOaid());
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "second");
        // Once an id is held it is kept: the new ANDROID_ID "second" is not picked up.
        OaidHelper.checkAndTryToInit(app);
        assertEquals("first", OaidHelper.getOaid());
    }
}
