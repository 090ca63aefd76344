/*
 * Holds the current account, role and order state as public fields and fills them from JSON text
 * sent by the game. SetPayUser reads one payment request and returns the parsed object. SetSubUser
 * reads a role report whose type selects which fields change, then applies overrides that hold for
 * every type. Both go through helper getters that catch lookup errors, log them and return a
 * default, so a missing or mistyped key never aborts a parse; only malformed JSON text reaches the
 * catch blocks. Fields persist between calls, so anything a call does not touch keeps its earlier
 * value.
 */
package com.wellavan.plugs;

import com.wellavan.tools.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class RoleInfo {

    public String username;//账号
    public String uid;//用户id
    public String sign;//签名
    public String opTime;//操作时间
    public String subType;//操作类型
    /**
     * Starts at 1; SetSubUser falls back to 1 when serverId is missing or not numeric, while
     * SetPayUser falls back to 0.
     */
    public int serverId = 1;//区服id

    public String serverName;//区服名称
    public int roleLevel = 1;//角色等级
    public String roleId;//角色id
    public String roleName;//角色名称
    public int totalYB = 0;//元宝
    public long power = 1;//角色战力
    public int sex = 0;//角色性别
    public int job = 1;//职业
    public long crTime = 0;//角色创建时间
    public int guildId = 0;//公会ID
    /**
     * SetSubUser restores this starting value whenever guildName ends up empty.
     */
    public String guildName = "\u65e0";//公会名称
    public String goodId = "";    //商品的id
    public String goodName = "";    //商品名称
    public String extras = "";    //扩展参数
    public String cpOrderNo = "";    //cp订单号
    public String desc = "";    //商品描述
    /**
     * Starts at 1, but SetPayUser always overwrites it and sets 0 when count is absent.
     */
    public int count = 1;//商品总数量
    public String quantifier = "\u4e2a";//商品数量单位
    public int vipLevel;//vip等级
    public long upTime;//最后创建/升级时间
    /**
     * Scratch slot for the key-list lookups in SetSubUser; after that call it holds the last
     * roleName lookup result.
     */
    public String value = "";

    public double amount;  //充值的金额
    /**
     * Integer form of the same amount key, truncated by JSONObject.getInt, e.g. 6.5 gives amount
     * 6.5 and amountInt 6.
     */
    public int amountInt;//充值的金额
    /**
     * Read from the cpNo key, separately from cpOrderNo.
     */
    public String cpNp;
    public String callbackUrl;

    //充值信息
    public JSONObject SetPayUser(final String jsonstr) {
        // Stays null if jsonstr is not valid JSON; in that case no field changes, but print still
        // runs and null is returned.
        JSONObject json = null;
        try {
            Logger.e("Pay: " + jsonstr + "\n");
            json = new JSONObject(jsonstr);
            // These keys are read on every call whether present or not, so an absent string key
            // sets "" and an absent number sets 0, replacing earlier values.
            cpNp = getString(json, "cpNo");
            amount = getDouble(json, "amount");
            amountInt = getInt(json, "amount");
            goodName = getString(json, "subject");
            goodId = getString(json, "goodsId");
            extras = getString(json, "extrasParams");
            cpOrderNo = getString(json, "cpOrderNo");
            desc = getString(json, "desc");
            count = getInt(json, "count");
            quantifier = getString(json, "quantifier");
            callbackUrl = getString(json, "callbackUrl");
            if (hasValue(json, "uid")) {
                uid = getString(json, "uid");
            }
            if (hasValue(json, "username")) {
                username = getString(json, "username");
            }

            if (hasValue(json, "sign")) {
                sign = getString(json, "sign");
            }
            // Checked after sign, so signature wins when both keys are sent.
            if (hasValue(json, "signature")) {
                sign = getString(json, "signature");
            }
            if (hasValue(json, "time")) {
                opTime = getString(json, "time");
            }
            // userRoleId takes priority over roleId; values are taken as text, so a numeric id 7
            // becomes "7".
            if (hasValue(json, "userRoleId")) {
                roleId = getValue(json, "userRoleId");
            } else if (hasValue(json, "roleId")) {
                roleId = getValue(json, "roleId");
            }
            if (hasValue(json, "userRoleName")) {
                roleName = getString(json, "userRoleName");
            } else if (hasValue(json, "roleName")) {
                roleName = getString(json, "roleName");
            }
            // From here on the keys are optional: an absent key leaves the field as it was, and a
            // present but non-numeric one gives 0.
            if (hasValue(json, "vipLevel")) {
                vipLevel = getInt(json, "vipLevel", 0);
            }
            if (hasValue(json, "totalYB")) {
                totalYB = getInt(json, "totalYB", 0);
            }
            if (hasValue(json, "serverId")) {
                serverId = getInt(json, "serverId", 0);
            }
            if (hasValue(json, "serverName")) {
                serverName = getString(json, "serverName");
            }
        } catch (JSONException e) {
            Logger.e("charge failed - JSONException: " + e.toString() + "\n");
        }
        print();
        return json;
    }

    /**
     * Applies one role report: type is stored in subType and selects a case. A type with no case,
     * including a missing one read as "", changes nothing in the switch, but the shared overrides
     * after it still apply.
     */
    public void SetSubUser(final String jsonstr) {

        try {
            Logger.e("SubmitInfo: " + jsonstr + "\n");
            JSONObject json = new JSONObject(jsonstr);
            subType = getString(json, "type");
            switch (subType) {
                case "token":
                    uid = getString(json, "gameUid");
                    break;
                // "server" and "conn_server" do the same thing; serverId falls back to 1.
                case "server":
                    //选择区服
                    serverId = getInt(json, "serverId", 1);
                    serverName = getString(json, "serverName");
                    break;
                case "conn_server":
                    //当前区服
                    serverId = getInt(json, "serverId", 1);
                    serverName = getString(json, "serverName");
                    break;
                case "create":
                    //创建角色
                    crTime = getLong(json, "time", System.currentTimeMillis());
                    roleId = getValue(json, "roleId");
                    if (hasValue(json, "roleName")) {
                        roleName = getString(json, "roleName", "\u65e0\u89d2\u8272");
                    }
                    if (hasValue(json, "roleLevel")) {
                        roleLevel = getInt(json, "roleLevel", 1);
                    }
                    upTime = System.currentTimeMillis();
                    break;
                case "upLv":
                    //角色等级提升
                    if (hasValue(json, "roleName")) {
                        roleName = getString(json, "roleName");
                    }
                    // roleLevel is required here: a missing or non-numeric value sets 0.
                    roleLevel = getInt(json, "roleLevel");
                    upTime = System.currentTimeMillis();
                    guildId = getInt(json, "guildId", 0);
                    if (hasValue(json, "guildName")) {
                        guildName = getString(json, "guildName", "\u65e0");
                    }
                    break;
                case "login":
                    //进入游戏
                    roleId = getValue(json, "roleId");
                    roleName = getString(json, "roleName");
                    roleLevel = getInt(json, "roleLevel");
                    vipLevel = getInt(json, "vipLevel");
                    totalYB = getInt(json, "totalYB");
                    power = getLong(json, "power");
                    sex = getInt(json, "sex");
                    job = getInt(json, "job");
                    crTime = getLong(json, "time");
                    guildId = getInt(json, "guildId", 0);
                    if (hasValue(json, "guildName")) {
                        guildName = getString(json, "guildName");
                    }
                    upTime = System.currentTimeMillis();
                    break;
            }
            // The overrides below run for every type and after the case, so their keys win over
            // anything the case set.
            if (hasValue(json, "partyRoleName")) {
                guildName = getString(json, "partyRoleName");
            }
            // An empty guild name, from either source, goes back to the field's starting value.
            if (guildName.isEmpty()) {
                guildName = "\u65e0";
            }
            if (hasValue(json, "userRoleLevel")) {
                roleLevel = getInt(json, "userRoleLevel");
            }
            if (hasValue(json, "partyId")) {
                guildId = getInt(json, "partyId");
            }
            if (hasValue(json, "gameRolePower")) {
                power = getLong(json, "gameRolePower");
            }
            // The first present key wins: userRoleId before roleId here, but roleName before
            // userRoleName in the next lookup; an empty result keeps the current field. Example:
            // {"type":"login","roleId":7,"userRoleId":"u9"} sets roleId to "7" in the case and
            // then to "u9" here.
            value = getValue(json, new String[]{"userRoleId", "roleId"});
            if (!value.isEmpty()) {
                roleId = value;
            }
            value = getValue(json, new String[]{"roleName", "userRoleName"});
            if (!value.isEmpty()) {
                roleName = value;
            }
            if (hasValue(json, "roleCreateTime")) {
                crTime = getLong(json, "roleCreateTime");
            }
            if (hasValue(json, "uid")) {
                uid = getString(json, "uid");
            }
            if (hasValue(json, "serverId")) {
                serverId = getInt(json, "serverId", 1);
            }
            if (hasValue(json, "serverName")) {
                serverName = getString(json, "serverName");
            }
        } catch (JSONException e) {
            Logger.e("SubmitInfo failed - JSONException: " + e.toString() + "\n");
        }
        print();
    }

    /**
     * Tests only that the key exists, not the type of its value.
     */
    public final boolean hasValue(JSONObject jb, String name) {
        return jb.has(name);
    }

    public final String getString(JSONObject jb, String name, String defaultValue) {
        return getValue(jb, name, defaultValue);
    }

    /**
     * Defaults to null, unlike getString whose default is "".
     */
    public final String getValue(JSONObject jb, String name) {
        return getValue(jb, name, null);
    }

    /**
     * Tries the names in order and returns the text of the first present one; returns "" when none
     * is present or the array is empty.
     */
    public final String getValue(JSONObject jb, String[] name) {

        for (int i = 0; i < name.length; i++) {
            if (hasValue(jb, name[i])) {
                return getValue(jb, name[i]);
            }
        }

        return "";
    }

    /**
     * Turns any JSON value into text through toString; on a missing key the error is logged and
     * defaultValue is returned.
     */
    public final String getValue(JSONObject jb, String name, String defaultValue) {
        try {
            return jb.get(name).toString();
        } catch (Exception e) {
            Logger.e("Not find Json value  key is " + name + " " + e.getMessage());
            return defaultValue;
        }
    }

    public final String getString(JSONObject jb, String name) {
        return getString(jb, name, "");
    }

    /**
     * JSONObject.getInt also accepts numeric strings and truncates fractions, e.g. "12" or 12.9
     * both give 12; anything else logs and returns defaultValue.
     */
    public final int getInt(JSONObject jb, String name, int defaultValue) {
        try {
            return jb.getInt(name);
        } catch (Exception e) {
            Logger.e("Not find Json value  key is " + name + " " + e.getMessage());
            return defaultValue;
        }
    }

    public final int getInt(JSONObject jb, String name) {
        return getInt(jb, name, 0);
    }

    /**
     * Same fallback for long values; the two-argument form uses 0.
     */
    public final long getLong(JSONObject jb, String name, long defaultValue) {
        try {
            return jb.getLong(name);
        } catch (Exception e) {
            Logger.e("Not find Json value  key is " + name + " " + e.getMessage());
            return defaultValue;
        }
    }

    public final long getLong(JSONObject jb, String name) {
        return getLong(jb, name, 0);
    }

    /**
     * defaultValue is a float, widened to double on return.
     */
    public final double getDoubleV(JSONObject jb, String name, float defaultValue) {
        try {
            return jb.getDouble(name);
        } catch (Exception e) {
            Logger.e("Not find Json value  key is " + name + " " + e.getMessage());
            return defaultValue;
        }
    }

    public final double getDouble(JSONObject jb, String name) {
        return getDoubleV(jb, name, 0);
    }

    /**
     * Passes this object and a fixed label to Logger.Print; both parse methods call it after
     * parsing, whether or not parsing succeeded.
     */
    public void print() {
        Logger.Print(this, "\u89d2\u8272\u57fa\u672c\u4fe1\u606f");
    }
}
