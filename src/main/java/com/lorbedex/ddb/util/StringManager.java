/*
 * Checks names and addresses one character at a time against a bitmask of allowed character
 * classes, and pulls image addresses out of HTML-escaped markup strings. IsHumanName does the real
 * work, and the four wrappers only choose a mask and a length range. Before judging, IsHumanName
 * passes the input through CnFullToHalf, so full-width letters, digits and spaces are judged as
 * their ASCII counterparts. An optional callback can claim a character before the built-in classes
 * are checked. The two image helpers are separate string splitters that share no state with the
 * name checks.
 */
package com.lorbedex.ddb.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 中文名字处理类
 */
public class StringManager {
	/**
	 * Mutable pair with public fields. IsHumanName hands one instance to the callback, so the
	 * callback can write both its verdict and whether it handled the character.
	 */
	public static class MultiObject<T1, T2> {
		public T1 first;
		public T2 second;

		public MultiObject(T1 first, T2 second) {
			this.first=first;
			this.second=second;
		}
	}

	/**
	 * Runs before the built-in class checks for each character. Setting second to true makes
	 * IsHumanName keep first as the verdict for that character and skip the class checks.
	 */
	interface CustomNameCharTest {
		/// <summary>
		/// 判断是否是人名的事件
		/// </summary>
		/// <param name="c">要判断的字或者符号</param>
		/// <param name="multiObject">first: 是否为满足条件的人名; second: 是否对这个字进行了改写。</param>
		void onCustomNameCharTest(int c, StringManager.MultiObject<Boolean, Boolean> multiObject);
	}

	/**
	 * Bit flags combined with | into allowFlag, and each character's class must have its bit set.
	 * For example, nctChinese|nctDot accepts a name with a middle dot but rejects one containing a
	 * digit.
	 */
	public static final int nctChinese = 0x0001; ///< 中文
	public static final int nctAlpha = 0x0002; ///< 字母
	public static final int nctNum = 0x0004; ///< 数字
	public static final int nctSymbol = 0x0008; ///< 符号
	public static final int nctSpace = 0x0010; ///< 空格
	public static final int nctDot = 0x0020; ///< 圆点
	public static final int nctCustom = 0x0040; ///< 自定义
	public static final int nctOther = 0x0080; ///< 其他

	//全角半角转换的常量
	static final char SBC_CHAR_START=65281;                // 全角！
	static final char SBC_CHAR_END=65374;                  // 全角～
	/**
	 * Full-width U+FF01..U+FF5E maps to ASCII 33..126 by subtracting this step, e.g. 65281 - 65248
	 * = 33, which is '!'.
	 */
	static final int CONVERT_STEP=65248;                // 全角半角转换间隔
	static final char SBC_SPACE=12288;                     // 全角空格 12288
	static final char DBC_SPACE=' ';                        // 半角空格
	static final char DBC_CHAR_START=33;                   // 半角!
	static final char DBC_CHAR_END=126;                    // 半角~

	/**
	 * 判断是否是人名
	 * @param name 要判断的人名
	 * @param allowFlag 允许的字符标志
	 * @param minLength 最小长度
	 * @param maxLength 最大长度
	 * @param charTest 自定义测试(可以为null)
	 * @return true:是 false:否
	 */
	public static boolean IsHumanName(String name, int allowFlag, int minLength,
									int maxLength, CustomNameCharTest charTest) {
		// first holds the running verdict. Sharing the object with charTest lets the callback
		// overwrite it.
		MultiObject<Boolean, Boolean> multiObject=new MultiObject<Boolean, Boolean>(false, false);

		// Folds and trims before measuring, so a trailing full-width space becomes ASCII, is
		// trimmed and does not count toward the length. A null name throws here, because trim is
		// called on the null result.
		name=CnFullToHalf(name).trim();
		int length=name.length();
		// Length counts UTF-16 units, so a character stored as a surrogate pair counts as two.
		multiObject.first=length>=minLength&&length<=maxLength;

		if (!multiObject.first)
			return false;

		char[] chs=name.toCharArray();
		multiObject.first=true;

		// The condition tests first, so the scan stops at the first rejected character. The index
		// is advanced inside the body, and an embedded NUL char also ends the scan.
		for (int i=0; multiObject.first&&chs[i]!='\0'; ) {
			if (charTest!=null) {
				multiObject.second=false;
				charTest.onCustomNameCharTest(chs[i], multiObject);
				// When the callback marks the character handled, its verdict stands and all
				// built-in class tests are skipped.
				if (multiObject.second) {
					if (++i==length)
						return multiObject.first;
					continue;
				}
			}
			// Classes are tested in order and the first match wins. ASCII digits, letters, space
			// and the middle dot each get their own bit before the general ASCII range below falls
			// to nctSymbol.
			if (chs[i]>='0'&&chs[i]<='9') { //半角数字
				multiObject.first=(allowFlag&nctNum)!=0;
			}
			else if (chs[i]>='a'&&chs[i]<='z'||chs[i]>='A'&&chs[i]<='Z') { //英文
				multiObject.first=(allowFlag&nctAlpha)!=0;
			}
			else if (chs[i]==' ') { //半角空格
				multiObject.first=(allowFlag&nctSpace)!=0;
			}
			else if (chs[i]=='·') { //圆点
				multiObject.first=(allowFlag&nctDot)!=0;
			}
			else if (chs[i]<'\200') //半角ASCII码字符
			{
				// Any other character below 128, e.g. '-' or '#', is judged as a symbol.
				multiObject.first=(allowFlag&nctSymbol)!=0;
			}
			else if (chs[i]>='\u2400'&&chs[i]<='\u4dff') { //紧凑ASCII，数学符号等
				multiObject.first=(allowFlag&nctSymbol)!=0;
			}
			else if (chs[i]>='\u4e00'&&chs[i]<='\u9fa5') { //普通的中文Unicode字符测试
				multiObject.first=(allowFlag&nctChinese)!=0; //中文字符判断
			}
			else if (chs[i]>='\ue000'&&chs[i]<='\uf8ff') { //用户自定义区1
				multiObject.first=(allowFlag&nctCustom)!=0;
			}
			else if (chs[i]>='\ud800'&&chs[i]<='\udbff') //代理对(扩展区汉字)，跳过低位
			{
				// A high surrogate is judged as Chinese. This increment plus the one at the loop's
				// end steps over the low surrogate, e.g. a pair at indexes 0 and 1 moves i from 0
				// to 2.
				multiObject.first=(allowFlag&nctChinese)!=0;
				i++;
			}
			else if (chs[i]>='\uf900'&&chs[i]<='\ufaff') { //紧凑汉字
				multiObject.first=(allowFlag&nctChinese)!=0;
			}
			else {
				// Anything unmatched above, such as accented Latin letters like 'é', needs
				// nctOther.
				multiObject.first=(allowFlag&nctOther)!=0;
			}
			// Reaching length is the normal end of the scan and returns the verdict of the last
			// character.
			if (++i==length)
				return multiObject.first;
		}
		return multiObject.first;
	}

	/**
	 * 判断是否是中文名字
	 * @param name 名字
	 * @return true:是 false:不是
	 */
	public static boolean IsChineseName(String name) {
		// Chinese names allow 2 to 50 characters of ideographs and the middle dot only. For
		// example, "张三" passes and "张 三" fails on the space.
		return IsHumanName(name, nctChinese|nctDot, 2, 50, null);
	}

	/**
	 * 判断是否是非中文名字
	 * @param name 名字
	 * @return true:是 false:不是
	 */
	public static boolean IsNoChineseName(String name) {
		// Non-Chinese names allow 3 to 50 characters of ASCII letters, spaces and middle dots. For
		// example, "Li Na" passes and "Li3" fails on the digit.
		return IsHumanName(name, nctAlpha|nctSpace|nctDot, 3, 50, null);
	}

	/**
	 * 判断是否是中文地址
	 * @param addr 地址
	 * @return true:是 false:不是
	 */
	public static boolean IsChineseAddr(String addr) {
		// Addresses also allow digits, symbols and spaces, with a length of 3 to 128 after
		// trimming.
		return IsHumanName(addr, nctChinese|nctAlpha|nctNum|nctSymbol|nctSpace, 3, 128, null);
	}

	public static boolean IsNoChineseAddr(String addr) {
		// Same mask as IsChineseAddr minus nctChinese, so any ideograph rejects the address.
		return IsHumanName(addr, nctAlpha|nctNum|nctSymbol|nctSpace, 3, 128, null);
	}

	/**
	 * 全角转半角
	 * @param input 输入串
	 * @return 半角串
	 */
	public static String CnFullToHalf(String input) {
		// Null passes straight through. Other characters outside the full-width block and the
		// ideographic space are copied unchanged, so the output length equals the input length.
		if(input==null) return input;
		StringBuilder sb=new StringBuilder(input.length());
		char c;
		char[] chars=input.toCharArray();
		for(int i=0;i<input.length();i++){
			c=chars[i];
			if(c>=SBC_CHAR_START&&c<=SBC_CHAR_END){
				sb.append((char)(c-CONVERT_STEP));
			}
			else if(c==SBC_SPACE){
				// The ideographic space U+3000 lies outside the contiguous block and needs its own
				// mapping to ASCII space.
				sb.append(DBC_SPACE);
			}
			else{
				sb.append(c);
			}
		}
		return sb.toString();
	}
	/**
	 * 按转义后的图片标签分割，取出各图片地址(去掉第一段非图片内容)
	 */
	public static List<String> HandleImagesString2(String images){
		List<String> strings=new ArrayList<>();
		// Splits on an escaped paragraph-plus-image opening, so each piece after the first begins
		// with an image address. A null images throws here.
		String argStrings[]=images.split("&lt;p&gt;&lt;img src=&quot;");
		// Without any marker the split yields one piece, and an empty list is returned.
		if(argStrings!=null&&argStrings.length>1){
			for(int i=0;i< argStrings.length;i++){
				// Keeps each piece up to its first '&', which cuts the address at the escaped
				// closing quote.
				String strValue = argStrings[i].split("&")[0];
				argStrings[i]=strValue;
			}
			Collections.addAll(strings, argStrings);
			// Drops the leading piece, which is the text before the first image tag.
			strings.remove(0);
		}
		return strings;
	}

	public static List<String> HandleImagesString3(String images){
		List<String> strings=new ArrayList<>();
		images = images.replace("&lt;p&gt;&lt;","");
		images = images.replace("&gt;&lt;p&gt;&lt;","");
		images = images.replace("/p&gt","");
		// Splitting on escaped quotes leaves attribute values, such as the src address, as
		// separate pieces.
		String argStrings[]=images.split("&quot;");
		for (String str : argStrings){
			// Keeps every piece containing http, in order. Input with no such piece gives an empty
			// list.
			if (str.contains("http")){
				strings.add(str);
			}
		}
		return strings;
	}

}
