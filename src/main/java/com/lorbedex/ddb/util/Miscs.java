/*
 * Static helpers used across the app: a password scorer, logging behind a static switch, string,
 * email and mobile-number checks, MD5 hex, intents that open files and URLs, clipboard access, a
 * parameter registry for starting screens, and local-time date arithmetic. PasswordScale walks the
 * password with a MultiObject holding the char array and a cursor, which the run-counting helpers
 * read, and PasswordLevel maps that score to a level. StartActivity and popParams share the static
 * ActivityStack and LastCallId: each start records its params under a fresh id sent as the
 * "callId" extra, and popParams with that id takes them back out. Intent and clipboard helpers act
 * on whatever activity SoftApplication.getTopActivity() returns. Each date helper builds its own
 * GregorianCalendar in the default time zone.
 */
package com.lorbedex.ddb.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.lorbedex.ddb.base.SoftApplication;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Miscs
{
	/**
	 * 三元类型
	 */
	public static class TripeObject<T1, T2, T3>
	{
		public T1 first;
		public T2 second;
		public T3 third;

		public TripeObject(T1 t1, T2 t2, T3 t3)
		{
			first = t1;
			second = t2;
			third = t3;
		}
	}

	/**
	 * 包装简单类型，方便引用传递
	 *
	 * @param <T>
	 */
	public static class SimpleObject<T>
	{
		/**
		 * Public and mutable, so a method handed the wrapper can replace Value and the caller sees
		 * the new value after the call returns.
		 */
		public T Value;

		public SimpleObject(T value)
		{
			Value = value;
		}
	}

	/**
	 * 包装多类型，方便引用传递
	 *
	 * @param <T1>
	 * @param <T2>
	 */
	public static class MultiObject<T1, T2>
	{
		/**
		 * PasswordScale uses this pair as (password chars, cursor index): first stays fixed while
		 * second is advanced, and the run-counting helpers read the cursor from it.
		 */
		public T1 first;
		public T2 second;

		public MultiObject(T1 first, T2 second)
		{
			this.first = first;
			this.second = second;
		}
	}

	/**
	 * 定义密码强度
	 */
	public enum PasswordStrongLevel
	{
		Lowest,         //最不安全
		Lower,          //较差
		Normal,         //一般
		Higher,         //强
		Highest  		//最安全
	}


	//-----------  定义密码使用字符种类的标识 ------------------
	public static final int PSWD_INC_NUMBER = 0x1;
	public static final int PSWD_INC_LOWERCASE = 0x2;
	public static final int PSWD_INC_UPPERCASE = 0x4;
	public static final int PSWD_INC_CHART = 0x8;
	public static final int PSWD_INC_UNICODE = 0x10;

	//-----------  定义密码使用字符方式的标识 ------------------
	public static final int PSWD_INC_REPEAT = 0x20;
	public static final int PSWD_INC_SIMPLEORDER = 0x40;
	public static final int PSWD_INC_KEYBOARDORDER = 0x80;

	//----------- 定义密码长度的标识 ----------------------------
	private static final int PR_LENGTH = 10;

	//----------- 定义密码重复程度的标识 ------------------------
	private static final int PR_REPEAT = 5;

	//-------------定义密码字符种类数和重复度的标识-----------------
	private static final int PR_CHARTYPE = 20;

	//-------------定义密码字符种类的标识----------------------------
	private static final int PR_CHART = 20;

	//-------------定义密码是否有序的标识 ----------------------------
	private static final int PR_ORDERED = 9;

	//------------定义密码是否有unicode字符的标识---------------------
	private static final int PR_UNICODE = 40;

	/**
	 * 计算密码重复部分的字符数
	 *
	 * @param data
	 * @return
	 */
	private static int PaswordRepeatCount(MultiObject<char[], Integer> data)
	{
		// Counts equal characters starting at the cursor, the cursor's own included, without
		// moving the cursor. Example: chars "!!!a" with cursor 0 gives c='!', i runs through 0, 1
		// and 2 and stops at 'a', returning 3. A cursor at or past the end returns 0.
		int i = data.second;
		if (i < data.first.length)
		{
			final char c = data.first[data.second];
			while (i < data.first.length && c == data.first[i]) ++i;
		}
		return i - data.second;
	}

	/**
	 * 返回有序的字符的数量
	 *
	 * @param data
	 * @return
	 */
	private static int PasswordOrderCount(MultiObject<char[], Integer> data)
	{
		// Counts steps of an arithmetic run from the cursor, extending while each new difference
		// equals the previous one. Any step size counts, zero included, so repeated characters
		// also rank as ordered. Example "#$%&" with cursor 0: the differences are 1, 1, 1, so i
		// ends at 3 and 3 is returned. Any two-character tail gives 1, and the last character or
		// an empty array gives 0.
		int i = 0;
		if (data.second < data.first.length - 1)
		{
			i = data.second + 1;

			while (i + 1 < data.first.length && data.first[i + 1] - data.first[i] == data.first[i] - data.first[i - 1]) ++i;
			i -= data.second;
		}
		return i;
	}

	/**
	 * 基于键盘排序的密码强度计算
	 */
	private static int PasswordKeyboardOrder(MultiObject<char[], Integer> data)
	{
		String[] keyboard = new String[]{
			"~!@#$%^&*()_+",
			"`1234567890-=",
			"QWERTYUIOP{}\uff5c",
			"qwertyuiop[]\\",
			"ASDFGHJKL:\"",
			"asdfghjkl;'",
			"ZXCVBNM<>?",
			"zxcvbnm,./"
		};
		return 0;
	}

	/**
	 * 密码评分--返回密码强度
	 *
	 * @param password
	 * @return
	 */
	public static int PasswordScale(String password)
	{
		//排除一些简单密码
		if (password.toLowerCase().equals("password")) return 0;

		// Score is 10 per character. If an ordered run exceeds 2, 9 per step of the longest run is
		// subtracted. If a repeat exceeds 2, 5 per character of the longest repeat is subtracted.
		// Symbols and non-ASCII each add 20, and each class beyond the first adds 20. The result
		// is floored at 0. Example "ab!": 30 + 20 (symbol) + 20 (two classes) = 70, level Lower. A
		// null password throws NullPointerException above.
		int score = 0;
		// Bit set of PSWD_INC_* flags gathered during the scan. Each class sets its flag once,
		// however often it occurs.
		int tscore = 0;

		//密码长度得分
		score = PR_LENGTH * password.length();

		// The cursor starts at 0 and is advanced only at the loop's end, so the helpers called
		// inside the loop see the index of the current character.
		MultiObject<char[], Integer> pc = new MultiObject<>(password.toCharArray(), 0);
		int tmp = 0;
		// Only the longest repeat and the longest order run seen enter the penalties, not every
		// run.
		int maxr = 0;
		int maxo = 0;
		while (pc.second < pc.first.length)
		{
			final char c = pc.first[pc.second];
			// Tests run in this order, so each character falls into exactly one class: digits,
			// a-z, A-Z, code 0x7f or above, and everything else, which counts as a symbol.
			if (c >= '0' && c <= '9')
				tscore |= PSWD_INC_NUMBER;

			else if (c >= 'a' && c <= 'z')
				tscore |= PSWD_INC_LOWERCASE;

			else if (c >= 'A' && c <= 'Z')
				tscore |= PSWD_INC_UPPERCASE;

			else if (c >= 0x7f)
				tscore |= PSWD_INC_UNICODE;

			else
			{
				// Repeat and order runs are measured only from characters that land in this symbol
				// branch. Runs starting on letters, digits or non-ASCII characters are not
				// counted, though a run that starts on a symbol may continue into them.
				tscore |= PSWD_INC_CHART;

				//判断重复度
				tmp = PaswordRepeatCount(pc);
				// A run must reach 3 to set the flag, yet maxr tracks every run, so once any run
				// of 3 or more exists the penalty uses the longest one.
				if (tmp > 2) tscore |= PSWD_INC_REPEAT;
				if (tmp > maxr) maxr = tmp;

				//判断顺序度
				tmp = PasswordOrderCount(pc);
				if (tmp > 2) tscore |= PSWD_INC_SIMPLEORDER;
				if (tmp > maxo) maxo = tmp;
			}
			++pc.second;
		}

		//按照顺序调整得分
		if ((tscore & PSWD_INC_SIMPLEORDER) != 0) score -= maxo * PR_ORDERED;

		//按照重复减分
		if ((tscore & PSWD_INC_REPEAT) != 0) score -= maxr * PR_REPEAT;

		//加上字符种类得分
		tmp = 0;
		// tmp now counts the distinct classes found, from 0 to 5.
		if ((tscore & PSWD_INC_NUMBER) != 0) ++tmp;
		if ((tscore & PSWD_INC_LOWERCASE) != 0) ++tmp;
		if ((tscore & PSWD_INC_UPPERCASE) != 0) ++tmp;
		if ((tscore & PSWD_INC_CHART) != 0)
		{
			++tmp;
			score += PR_CHART;
		}
		if ((tscore & PSWD_INC_UNICODE) != 0)
		{
			++tmp;
			// Non-ASCII characters add PR_UNICODE, which is 40.
			score += PR_UNICODE;
		}
		// For an empty password no class is found, so tmp is 0 and this subtracts 20, and the
		// floor below then returns 0.
		score += PR_CHARTYPE * (tmp - 1);

		return score >= 0 ? score : 0;
	}

	/**
	 * 判断密码安全等级
	 *
	 * @param password
	 * @return
	 */
	public static PasswordStrongLevel PasswordLevel(String password)
	{
		// The thresholds are half-open: 59 is Lowest, 60 to 99 Lower, 100 to 149 Normal, 150 to
		// 199 Higher, and 200 and above Highest. The word "password" in any letter case scores 0
		// and so is Lowest.
		int score = PasswordScale(password);
		if (score < 60) return PasswordStrongLevel.Lowest;
		if (score < 100) return PasswordStrongLevel.Lower;
		if (score < 150) return PasswordStrongLevel.Normal;
		if (score < 200) return PasswordStrongLevel.Higher;
		return PasswordStrongLevel.Highest;
	}

	/**
	 * 控制是否显示日志输出的标识
	 */
	public static boolean flag;


	//-------------- 定义日志级别 -------------------------
	public static final int LOG_LEVEL_V = 0;
	public static final int LOG_LEVEL_D = 1;
	public static final int LOG_LEVEL_I = 2;
	public static final int LOG_LEVEL_W = 3;
	public static final int LOG_LEVEL_E = 4;


	/**
	 * 不同等级的日志输出
	 *
	 * @param tag
	 * @param log
	 * @param level
	 */
	public static void log(String tag, String log, int level)
	{
		// Nothing is written while flag is false, which is its default until some code sets it.
		if (flag)
		{
			switch (level)
			{
				case LOG_LEVEL_V://verbose
					Log.v(tag, log);
					break;
				case LOG_LEVEL_D://debug
					Log.d(tag, log);
					break;
				case LOG_LEVEL_I://info
					Log.i(tag, log);
					break;
				case LOG_LEVEL_W://warn
					Log.w(tag, log);
					break;
				case LOG_LEVEL_E://error
					Log.e(tag, log);
					break;
				// Unknown level values are logged at error level, the same as LOG_LEVEL_E.
				default:
					Log.e(tag, log);
					break;
			}
		}

	}

	/**
	 * 判断电子邮箱合法性
	 *
	 * @param strEmail
	 * @return
	 */
	public static boolean isEmail(String strEmail)
	{
		// Local part: runs of letters or digits, each optionally followed by one separator from
		// the class [-|.], ending in a letter or digit, so at least two characters come before
		// '@'. Domain: labels with at most one hyphenated piece, each ending in a dot, then two or
		// more letters. Example: "a.b@x-y.com" matches. The pattern is compiled on every call, and
		// a null argument throws NullPointerException from matcher.
		String strPattern = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
		Pattern p = Pattern.compile(strPattern);
		Matcher m = p.matcher(strEmail);
		return m.matches();
	}

	/**
	 * 判断字符串是否为null、空字符串或"null"
	 *
	 * @param str
	 * @return
	 */
	public static boolean isNullOrEmpty(String str)
	{
		// Trims before comparing, so "  " and " null " count as empty. The literal comparison is
		// case-sensitive, so "NULL" does not.
		return (str == null || "".equals(str.trim()) || "null".equals(str.trim()));
	}

	/**
	 * 判断对象不为null且不为空字符串
	 */
	public static boolean isNotNull(String str)
	{
		// Exact negation of isNullOrEmpty for every input, null included.
		return str != null && !"".equals(str.trim()) && !"null".equals(str.trim());
	}


	/**
	 * 判断是否为中国大陆手机号码
	 *
	 * @param mobiles
	 * @return
	 */
	public static boolean isMobileNO(String mobiles)
	{
		//判断空字符串
		if (mobiles == null || "".equals(mobiles.trim())) return false;
		// An optional prefix 0, 86 or 17951, then a block 13x, 14x, 15x, 17x or 18x, then eight
		// digits. Example: "8613812345678" passes. The regex sees the untrimmed string, so a
		// number with surrounding spaces fails.
		Pattern p = Pattern.compile("^(0|86|17951)?(13[0-9]|15[0-9]|17[0-9]|18[0-9]|14[0-9])[0-9]{8}$");
		Matcher m = p.matcher(mobiles);
		return m.matches();

	}

	/**
	 * 字符串的MD5加密
	 *
	 * @return
	 */
	public static String MD5hash(String text)
	{
		StringBuilder builder = new StringBuilder();
		try
		{
			MessageDigest digest = MessageDigest.getInstance("MD5");
			// getBytes() uses the platform default charset, so the hash of non-ASCII text depends
			// on that charset.
			byte[] result = digest.digest(text.getBytes());

			for (byte b : result)
			{
				// Masking to 0-255 keeps negative bytes from printing as ffffff... A single hex
				// digit gets a leading zero (byte 0x0a becomes "0a"), giving 32 lowercase hex
				// characters in all.
				int number = b & 0xff;
				String hex = Integer.toHexString(number);
				if (hex.length() == 1)
				{
					builder.append("0" + hex);
				} else
				{
					builder.append(hex);
				}
			}
		} catch (NoSuchAlgorithmException e)
		{
			// The builder is still empty here, so an empty string is returned.
			e.printStackTrace();
		}

		return builder.toString();
	}

	/**
	 * Pairs a call id with the parameter node stored for one StartActivity call.
	 */
	private static class LocalParams
	{
		private int CallId;
		private JsonHelper.JsonNode Params;

		public LocalParams(int callId, JsonHelper.JsonNode params)
		{
			CallId = callId;
			Params = params;
		}
	}

	/**
	 * Shared static registry: StartActivity appends to it and popParams removes entries by id.
	 * Entries whose id is never popped stay in the list.
	 */
	private static List<LocalParams> ActivityStack = new LinkedList<>();
	/**
	 * Incremented once per StartActivity, so ids in the list stay distinct until the int wraps.
	 */
	private static int LastCallId = 0;

	/**
	 * 按照指定参数，启动新的Activity
	 * 如果已指定参数，在参数中记录调用标识
	 * 如果未指定参数，启动时将 自动创建一个空的JsonNode
	 *
	 * @param cls
	 * @param params
	 */
	public static void StartActivity(Class<? extends Activity> cls, JsonHelper.JsonNode params)
	{
		Activity activity = SoftApplication.getTopActivity();
		Intent intent = new Intent(activity, cls);
		// A null params still gets an empty JsonNode stored, so popParams for this id returns a
		// node rather than null.
		LocalParams ps = (params != null) ? new LocalParams(LastCallId++, params) : new LocalParams(LastCallId++, new JsonHelper.JsonNode());
		//加入参数列表
		ActivityStack.add(ps);
		//添加调用标识
		intent.putExtra("callId", ps.CallId);

		//启动目标画面
		activity.startActivity(intent);
	}

	/**
	 * 根据callId 弹出 上次调用对应的Activity时传入的参数
	 *
	 * @param callId
	 * @return
	 */
	public static JsonHelper.JsonNode popParams(int callId)
	{
		JsonHelper.JsonNode node = null;
		int last = ActivityStack.size() - 1;
		// Scans from the end and keeps going after a match, removing every entry with callId.
		// Removing index i leaves the lower indices unchanged, so the backward loop stays valid.
		// With no match null is returned; with several, the one nearest the front wins.
		for (int i = last; i >= 0; --i)
		{
			LocalParams params = ActivityStack.get(i);
			if (params.CallId == callId)
			{
				node = params.Params;
				ActivityStack.remove(i);
			}
		}
		return node;
	}

	/**
	 * 复制字符串
	 *
	 * @param data
	 * @param times
	 * @return
	 */
	public static String Replicate(String data, int times)
	{
		// Capacity times*data.length() preallocates the result. times 0 gives "", and a negative
		// times with non-empty data makes the StringBuilder constructor throw
		// NegativeArraySizeException. Example: ("ab", 3) gives "ababab".
		StringBuilder sb = new StringBuilder(times * data.length());
		for (int i = 0; i < times; ++i) sb.append(data);
		return sb.toString();
	}

	/**
	 * Asks the system to view the file at fileName as an Android package archive. NEW_TASK lets a
	 * non-activity context start it.
	 */
	public static void OpenUrlForResult(Context context, String fileName)
	{
		//Android7以上会有权限问题
		Intent intent = new Intent(Intent.ACTION_VIEW);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)//如果 SDK 版本>=24，活动调用 Uri.fromFile 报错
		{
			//7.0以上 需要申请FileProvider
			intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			// setFlags replaced every flag on the line above, so NEW_TASK has to be added here
			// rather than set.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Uri uri = MyFileProvider.getUriForFile(context, "com.lorbedex.ddb.provider", new File(fileName));
			intent.setDataAndType(uri, "application/vnd.android.package-archive");
		} else
		{
			Uri uri = Uri.parse("file://" + fileName);
			intent.setDataAndType(uri, "application/vnd.android.package-archive");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * 调用系统打开URL响应的页面
	 *
	 * @param url
	 * @param types
	 */
	public static void OpenUrl(String url, String types)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// A types value that is null, blank or "null" falls back to setData, which leaves the
		// intent without an explicit MIME type.
		if (isNotNull(types))
			intent.setDataAndType(Uri.parse(url), types);
		else
			intent.setData(Uri.parse(url));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		SoftApplication.getTopActivity().startActivity(intent);
	}

	/**
	 * Opens the URI of the given type from the screen on top, which gets the answer under
	 * requestCode (an installer, say, returning after the update was installed).
	 */
	public static void OpenUrlForResult(Uri uri, String type, int requestCode)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, type);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		SoftApplication.getTopActivity().startActivityForResult(intent, requestCode);
	}

	/**
	 * 调用系统打开URL响应的页面
	 *
	 * @param url
	 */
	public static void OpenUrl(String url)
	{
		// A null types value takes the setData branch of the two-argument form.
		Miscs.OpenUrl(url, null);
	}


	/**
	 * 16进制Color编码
	 *
	 * @param color
	 * @return
	 */
	public static String EncodeColor(int color)
	{
		// Formats as lowercase #aarrggbb with alpha first. Example: 0xFFFF0000 gives "#ffff0000".
		return String.format("#%02x%02x%02x%02x", Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color));
	}


	/**
	 * 获取剪贴板内容
	 *
	 * @return
	 */
	public static String PasteFromClipboard()
	{
		String content = "";
		Object clipboard = SoftApplication.getTopActivity().getSystemService(Context.CLIPBOARD_SERVICE);
		// Proceeds only when the service object's class is ClipboardManager or one of its
		// supertypes; otherwise "" is returned.
		if (clipboard.getClass().isAssignableFrom(ClipboardManager.class))
		{
			ClipboardManager manager = (ClipboardManager) clipboard;
			ClipData data = manager.getPrimaryClip();
			if (data != null && data.getItemCount() > 0)
			{
				ClipData.Item item = data.getItemAt(0);
				// String.valueOf on a null getText() yields the four letters "null", as with a
				// clip that holds no text. isNullOrEmpty treats that as empty.
				content = String.valueOf(item.getText());
			}
		}
		return content;
	}

	/**
	 * 写内容到剪贴板
	 *
	 * @param content
	 */
	public static void CopyToClipboard(String content)
	{
		Object clipboard = SoftApplication.getTopActivity().getSystemService(Context.CLIPBOARD_SERVICE);
		if (clipboard.getClass().isAssignableFrom(ClipboardManager.class))
		{
			ClipboardManager manager = (ClipboardManager) clipboard;
			//noinspection ConstantConditions
			ClipData data = ClipData.newPlainText("", content);
			// Replaces the clipboard's current clip with content as plain text under an empty
			// label.
			manager.setPrimaryClip(data);
		}
	}

	public static long daysBewteen(Date date1, Date date2)
	{
		// Null dates become delphiZeroDate(). The millisecond difference is divided by 86400000,
		// truncating toward zero, and is positive when date1 is later. 36 hours apart gives 1 or
		// -1, and a 23-hour day across a clock change gives 0.
		if (date1 == null) date1 = Miscs.delphiZeroDate();
		if (date2 == null) date2 = Miscs.delphiZeroDate();
		return (date1.getTime() - date2.getTime()) / 86400000;
	}

	public static long monthBetween(Date date1, Date date2)
	{
		// Divides the whole-day count by 30.4375 (365.25/12) and truncates: 60 days gives 1.97, so
		// 1, and 61 days gives 2.004, so 2. The sign follows daysBewteen.
		return (long) (daysBewteen(date1, date2) / 30.4375);
	}

	public static long monthBetweenPositive(Date date1, Date date2)
	{
		if (date1 == null) date1 = Miscs.delphiZeroDate();
		if (date2 == null) date2 = Miscs.delphiZeroDate();
		long t1 = date1.getTime();
		long t2 = date2.getTime();
		// The integer division runs before the double conversion, so partial days are dropped
		// first, and the result is never negative. Example: 100 days gives 3.28, so 3.
		double days = (t1 > t2) ? (t1 - t2) / 86400000 : (t2 - t1) / 86400000;
		return (long) (days / 30.4375);
	}


	//---------------------------------------------------------------
	//
	//日期时间部分
	//
	//---------------------------------------------------------------

	public static Date Now()
	{
		return new Date(System.currentTimeMillis());
	}

	public static boolean isLeapYear(int year)
	{
		// GregorianCalendar applies the Julian leap rule to years before its Gregorian cutover, so
		// century years there count as leap.
		return new GregorianCalendar().isLeapYear(year);
	}

	public static Date encodeDate(int year, int month, int day)
	{
		// month is 1-12 here and is shifted to Calendar's 0-based month. The calendar is lenient,
		// so month 13 or day 0 rolls into the neighbouring year or month. The time is local
		// midnight.
		return new GregorianCalendar(year, month - 1, day).getTime();
	}

	public static int yearOf(Date date)
	{
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		return gc.get(Calendar.YEAR);
	}

	public static int monthOf(Date date)
	{
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		// The +1 turns Calendar's 0-based month into 1-12, matching encodeDate.
		return gc.get(Calendar.MONTH) + 1;
	}

	public static int dayOf(Date date)
	{
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		return gc.get(Calendar.DAY_OF_MONTH);
	}

	public static int hourOf(Date date)
	{
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		// HOUR_OF_DAY runs 0-23 in the default time zone.
		return gc.get(Calendar.HOUR_OF_DAY);
	}

	public static int minuteOf(Date date)
	{
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		return gc.get(Calendar.MINUTE);
	}

	public static int secondOf(Date date)
	{
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		return gc.get(Calendar.SECOND);
	}

	public static int millsecondOf(Date date)
	{
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		return gc.get(Calendar.MILLISECOND);
	}

	public static class DateFields
	{
		public int year;
		/**
		 * 1-12, unlike Calendar.MONTH.
		 */
		public int month;
		public int day;
		public int hour;
		public int minute;
		public int second;
		public int millsecond;
		/**
		 * Calendar numbering: 1 is Sunday and 7 is Saturday.
		 */
		public int dayofweek;
	}

	public static DateFields decodeDate(Date date)
	{
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		DateFields fields = new DateFields();
		fields.year = gc.get(Calendar.YEAR);
		fields.month = gc.get(Calendar.MONTH) + 1;
		fields.day = gc.get(Calendar.DAY_OF_MONTH);
		fields.hour = gc.get(Calendar.HOUR_OF_DAY);
		fields.minute = gc.get(Calendar.MINUTE);
		fields.second = gc.get(Calendar.SECOND);
		fields.millsecond = gc.get(Calendar.MILLISECOND);
		fields.dayofweek = gc.get(Calendar.DAY_OF_WEEK);
		return fields;
	}

	public static Date incYear(Date date, int offset)
	{
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		gc.add(Calendar.YEAR, offset);
		return gc.getTime();
	}

	public static Date incMonth(Date date, int offset)
	{
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		// Calendar.add clamps the day when the target month is shorter: the 31st plus one month
		// into a 30-day month lands on the 30th. Negative offsets go back.
		gc.add(Calendar.MONTH, offset);
		return gc.getTime();
	}

	public static Date incDay(Date date, int offset)
	{
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		gc.add(Calendar.DAY_OF_MONTH, offset);
		return gc.getTime();
	}

	public static Date incHour(Date date, int offset)
	{
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		gc.add(Calendar.HOUR_OF_DAY, offset);
		return gc.getTime();
	}

	public static Date incMinute(Date date, int offset)
	{
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		gc.add(Calendar.MINUTE, offset);
		return gc.getTime();
	}

	public static Date incSecond(Date date, int offset)
	{
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		gc.add(Calendar.SECOND, offset);
		return gc.getTime();
	}

	public static String formatDateTime(String format, Date date)
	{
		// Builds a new formatter on each call, in the default locale and time zone. A bad pattern
		// throws IllegalArgumentException.
		return new SimpleDateFormat(format).format(date);
	}

	public static Date firstDay(int year)
	{
		// Local midnight at the start of the year.
		return firstDay(year, 1);
	}

	public static Date firstDay(int year, int month)
	{
		return new GregorianCalendar(year, month - 1, 1).getTime();
	}

	public static Date monthFirstDay(Date date)
	{
		// Drops the day and the time, so any date maps to midnight on the first of its month.
		return firstDay(yearOf(date), monthOf(date));
	}

	public static Date delphiZeroDate()
	{
		// Fixed base date built by encodeDate at local midnight. The between methods substitute it
		// for null arguments.
		return encodeDate(1899, 12, 30);
	}

	//定义每月的天数
	public static byte[][] montDays = {
		{31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31},
		{31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31}
	};

	public static int daysInMonth(boolean leapYear, int month)
	{
		// Row 1 is used for leap years. month must be 1-12 or the array index throws. Example:
		// (true, 2) gives 29.
		return (leapYear) ? montDays[1][month - 1] : montDays[0][month - 1];
	}

	public static int daysInMonth(int year, int month)
	{
		// The leap test goes through isLeapYear, so it follows GregorianCalendar's rule.
		return daysInMonth(isLeapYear(year), month);
	}


	public static boolean isBitSet(long value, int bit)
	{
		// Java masks a long shift count to its low 6 bits, so bit 64 tests bit 0. Example:
		// isBitSet(0x20, 5) is true.
		return (value & (1L << bit)) != 0;
	}
}
