/*
 * Starts the device-identifier SDK and receives its answer through OnSupport, which the SDK calls
 * on this object after InitSdk. The callback keeps a non-empty OAID in the static OAID field,
 * where other code can read it later. It then passes a text summary and the raw OAID to the
 * AppIdsUpdater given to the constructor.
 */
package com.melvenor.game.sdk.platform.oaid;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * 客户端包含此类，调用getDeviceIds方法来获取OAID
 */
public class MiitHelper implements IIdentifierListener {

	public static String OAID;
	private MiitHelper.AppIdsUpdater _listener;

	public MiitHelper(MiitHelper.AppIdsUpdater callback) {
		_listener = callback;
	}

	/**
	 * Only logs the error code that DirectCall returns; the identifiers themselves arrive later
	 * through OnSupport.
	 */
	public void getDeviceIds(Context cxt) {
		int errCode = DirectCall(cxt);
		Log.d(getClass().getSimpleName(), "return value: " + errCode);
	}

	/**
	 * 调用MdidSdkHelper初始化SDK，出现异常时返回0
	 * @param cxt App context
	 * @return errCode 错误码
	 */
	public int CallFromReflect(Context cxt) {
		try {
			return MdidSdkHelper.InitSdk(cxt, true, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 直接调用MdidSdkHelper初始化SDK
	 * @param cxt App context
	 * @return errCode 错误码
	 */
	public int DirectCall(Context cxt) {
		return MdidSdkHelper.InitSdk(cxt, true, this);
	}

	/**
	 * 此方法从SDK数据回调结果中提取oaid标示与其他数据
	 * @param isSupport 是否支持
	 * @param _supplier supplier
	 */
	@Override
	public void OnSupport(boolean isSupport, IdSupplier _supplier) {
		if (_supplier == null) {
			return;
		}
		String oaid = _supplier.getOAID();
		// An empty or null OAID leaves the static field as it was, so an earlier value is kept,
		// while the listener still receives the empty one.
		if(!TextUtils.isEmpty(oaid)){
			OAID = oaid;
		}
		String vaid = _supplier.getVAID();
		String aaid = _supplier.getAAID();
		StringBuilder builder = new StringBuilder();
		builder.append("support: ").append(isSupport ? "true" : "false").append("\n");
		builder.append("OAID: ").append(oaid).append("\n");
		builder.append("VAID: ").append(vaid).append("\n");
		builder.append("AAID: ").append(aaid).append("\n");

		String idstext = builder.toString();
		Log.e("msa","OnSupport:"+idstext);

		if (_listener != null) {
			_listener.OnIdsAvailable(idstext);
			_listener.onOAID(isSupport,oaid);
		}
	}

	public interface AppIdsUpdater {

		void OnIdsAvailable(String ids);

		void onOAID(boolean isSupport, String oaid);
	}
}
