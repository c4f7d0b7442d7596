/*
 * Holds the app's persisted settings and session, loads them from a JSON file in the app's files
 * directory, and publishes values as global macros. Fields tagged with JsonName carry JSON paths,
 * and the whole object is passed to JsonHelper to save and load. loadSettings must run first,
 * after SoftApplication.softApplication is assigned. It creates the file with defaults on first
 * run or reads it otherwise, pushes the sid, uid, BaseUrl and RandKey macros, gives HttpHelper the
 * base URL, then reads static EventEntry fields of a fixed list of activity classes. SaveSession
 * later swaps the session macros but writes nothing to disk.
 */
package com.lorbedex.ddb.util;

import android.os.Debug;
import android.util.Log;

import com.lorbedex.ddb.activity.ActApplyPermit;
import com.lorbedex.ddb.activity.ActDealBirthCard;
import com.lorbedex.ddb.activity.ActDictCity;
import com.lorbedex.ddb.activity.ActHealthRecord;
import com.lorbedex.ddb.activity.ActLocation;
import com.lorbedex.ddb.activity.ActNewMessageCard;
import com.lorbedex.ddb.activity.ActNewMessageGride;
import com.lorbedex.ddb.activity.ActNotifyMessage;
import com.lorbedex.ddb.activity.ActParentingKnowledge;
import com.lorbedex.ddb.activity.ActPca;
import com.lorbedex.ddb.activity.ActPickUpDetail;
import com.lorbedex.ddb.activity.ActVaccin;
import com.lorbedex.ddb.activity.ActVaccinationAddress;
import com.lorbedex.ddb.activity.ActVaccineAll;
import com.lorbedex.ddb.activity.ActVaccinePlanItem;
import com.lorbedex.ddb.activity.ActWebView;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;

public final class SystemSettings {
	private HashMap<String, Class> RegisteredClasses = new HashMap<String, Class>();

	/**
	 * 会话标识(持久化)
	 */
	@JsonName("/Session/Id")
	public String RealSid = "";
	/**
	 * 当前会话标识
	 */
	public String Id = "";
	/**
	 * 用户名
	 */
	@JsonName("/Session/Name")
	public String Name = "";
	/**
	 * 基础服务URL
	 */
	@JsonName("/Settings/BaseUrl")
	public String BaseUrl = "";
	/**
	 * 设备号
	 */
	@JsonName("/Session/DevId")
	public String DevId;

	/**
	 * getCustomSettings returns this same node, so callers that change it change these settings.
	 */
	@JsonName("/CustomSettings")
	public JsonHelper.JsonNode CustomSettings=new JsonHelper.JsonNode();

	/**
	 * Set only by loadSettings. It is true when the settings file was absent at load time.
	 */
	private boolean isFirstRun;

	public SystemSettings() {
		CustomSettings = new JsonHelper.JsonNode();
	}

	private String fileName;
	/**
	 * Builds the path once and caches it. It throws if SoftApplication.softApplication is still
	 * null, so every load and save fails before that is set.
	 */
	private String getFileName() throws Exception {
		if (Miscs.isNullOrEmpty(fileName))
			if (SoftApplication.softApplication != null)
				fileName = SoftApplication.softApplication.getFilesDir() + "/settings.cfg";
			else throw new Exception("调用配置相关函数之前,必须初始化MainActivity成员的值。");
		return fileName;

	}

	public void loadSettings() throws Exception {
		// First run is decided by the file's absence. The file is written just below, so the next
		// load takes the other branch.
		isFirstRun = !FileHelper.isExists(getFileName());
		if (isFirstRun) {
			if (Debug.isDebuggerConnected()) {
				BaseUrl = HttpHelper.ddbUrl;
			} else {
				BaseUrl = HttpHelper.ddbUrl;
			}

			// Writes the defaults, including the base URL just set. saveSetings only logs
			// failures.
			saveSetings();
			// No saved session exists yet, so sid and uid start empty.
			Globals.Macros.Push("sid","");
			Globals.Macros.Push("uid","");
		}
		else {
			// Fills this object's fields from the file, then exposes the stored session as macros.
			JsonHelper.fromFile(getFileName(), this);
			Globals.Macros.Push("sid",RealSid);
			Globals.Macros.Push("uid",Name);
		}
		// The current session starts as the persisted one.
		Id = RealSid;
		// Pushed before the slash is appended, so the macro holds the value exactly as stored.
		Globals.Macros.Push("BaseUrl", BaseUrl);

		//初始化服务URL地址
		if (!BaseUrl.endsWith("/")) BaseUrl += "/";
		// HttpHelper always receives a URL ending in '/'.
		HttpHelper.setBaseUrl(BaseUrl);

		// The value is set inside the fetch callback: floor of random times 100000 gives 0 to
		// 99999. Formatting from a double gives text like "42317.0".
		Globals.Macros.Push("RandKey", new MacrosManager.ValueFetchEvent() {
			@Override
			public void OnFetch(MacrosManager.MacroItem macrosItem, char nextSignChar) {
				macrosItem.Value.Value=String.valueOf(Math.floor(Math.random() * 100000));
			}
		});
		// Runs last, after all macros are in place.
		RegisterClasses();
	}

	public void saveSetings() {
		try {
			// Serializes this whole object. Exceptions, including the missing-application error
			// from getFileName, are logged instead of thrown.
			JsonHelper.toFile(this, getFileName());
		}
		catch (Exception ex) {
			Log.e("Settings", ex.getMessage());
		}
	}

	public String getUserName() {
		return Name;
	}

	public String getDevId() {
		return DevId;
	}

	public String getBaseUrl() {
		return BaseUrl;
	}

	public void SaveSession(String userName, String sessionId) {
		// Acts only when the id differs. Old sid and uid macros are popped before new ones are
		// pushed, and an empty id pushes none, which clears them. Call saveSetings to persist the
		// change.
		if (Id != sessionId) {
			Id = sessionId;
			Name = userName;
			RealSid = sessionId;
			Globals.Macros.Pop("sid");
			Globals.Macros.Pop("uid");
			if (Id.length() > 0) {
				Globals.Macros.Push("sid", Id);
				Globals.Macros.Push("uid", Name);
			}
		}
	}

	public void setBaseUrl(String baseUrl) {
		// Normalizes to a trailing slash, but neither updates HttpHelper nor saves.
		if (baseUrl.endsWith("/")) BaseUrl = baseUrl;
		else BaseUrl = baseUrl + "/";
	}

	public JsonHelper.JsonNode getCustomSettings() {
		return CustomSettings;
	}

	public boolean isFirstRun() {
		return isFirstRun;
	}

	@Override
	public String toString() {
		try {
			// Any serialization failure yields an empty string.
			return new JsonHelper().toStr(this);
		}
		catch (Exception ex) {
			return "";
		}
	}


	/**
	 * Reading each static field annotated EventEntry initializes its class and runs that field's
	 * initializer; the value is discarded. An exception is printed and skips that class's
	 * remaining fields.
	 */
	private void RegisterClass(Class classType) {
		try {
			for (Field field : classType.getDeclaredFields()) {
				EventEntry entity = (EventEntry) field.getAnnotation(EventEntry.class);
				if (entity != null && Modifier.isStatic(field.getModifiers())) {
					if (!field.isAccessible()) field.setAccessible(true);
					field.get(null);
				}
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	private void RegisterClasses() throws Exception
	{
		// The scanned classes are a fixed list, so an activity with EventEntry fields takes effect
		// only if listed here.
		RegisterClass(ActDictCity.class);
		RegisterClass(ActWebView.class);
		RegisterClass(ActApplyPermit.class);
		RegisterClass(ActVaccinationAddress.class);
		RegisterClass(ActVaccinePlanItem.class);
		RegisterClass(ActVaccineAll.class);
		RegisterClass(ActNotifyMessage.class);
		RegisterClass(ActParentingKnowledge.class);
		RegisterClass(ActPickUpDetail.class);
		RegisterClass(ActLocation.class);
		RegisterClass(ActPca.class);
		RegisterClass(ActHealthRecord.class);
		RegisterClass(ActVaccin.class);
		RegisterClass(ActNewMessageGride.class);
		RegisterClass(ActNewMessageCard.class);
		RegisterClass(ActDealBirthCard.class);

	}
}
