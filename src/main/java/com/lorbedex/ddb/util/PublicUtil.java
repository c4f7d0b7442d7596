/*
 * Static helpers for form input: checks for phone numbers, ID numbers, names and remarks, a lookup
 * from ID-type labels to code strings, MD5 hex hashing, space and symbol stripping, and a day
 * count between two formatted dates. The methods share no state. The two library-name checks call
 * readAssetsTxt to load the character list from the app's assets. Most checks assume a non-null
 * string and throw NullPointerException on null.
 */
package com.lorbedex.ddb.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PublicUtil {

    /**
     * 判断是否是合法的手机号
     *
     * @param mobiles
     * @return boolean
     */
    public static boolean isMobileNO(String mobiles) {
        // An optional prefix 0, 86 or 17951 comes first, then 1, a digit from 3 to 9 and eight
        // more digits, so the core number is always 11 digits; any space or dash inside makes it
        // fail.
        String telRegex = "^(0|86|17951)?(13[0-9]|15[0-9]|16[0-9]|19[0-9]|17[0-9]|18[0-9]|14[0-9])[0-9]{8}$";
        if (mobiles == null || "".equals(mobiles.trim())) {
            return false;
        } else {
            return mobiles.matches(telRegex);
        }
    }

    /**
     * 对字符串str 进行加密，MD5"
     *
     * @param str
     * @return
     */
    public static String md5(String str) {
        String result = "";
        if (str != null && !str.equals("")) {
            MessageDigest md = null;
            try {
                md = MessageDigest.getInstance("MD5");
                // getBytes() uses the platform default charset, so non-ASCII input is hashed in
                // that encoding.
                byte[] digest = md.digest(str.getBytes());

                for (byte d : digest) {
                    // Masking with 0xFF turns the signed byte into 0..255, e.g. byte -1 becomes
                    // 255 and prints "ff" instead of a negative value.
                    String num = Integer.toHexString(d & 0xFF);
                    // Single-digit values are padded so each byte gives two characters, e.g. 10
                    // gives "0a", which makes the result always 32 characters.
                    if (num.length() == 1) {
                        num = "0" + num;
                    }
                    result += num;
                }
                return result.toLowerCase();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                return "";
            }
        } else {
            return "";
        }

    }

    //  判断证件类型
    public static String getTypeCode(final String tickettype) {
        String type = "";
        // An empty or null label, or any label not matched below, returns "".
        if (!TextUtils.isEmpty(tickettype)) {
            switch (tickettype) {
                case "其他":
                    type = "8";
                    break;
                case "大陆居民二代身份证":
                    type = "0";
                    break;
                case "护照":
                    type = "7";
                    break;
                case "港澳居民来往内地通行证":
                    type = "9";
                    break;
                case "台湾居民来往内地通行证":
                    type = "10";
                    break;
            }
        }
        return type;
    }


    /**
     * 判断名字是否合法
     *
     * @param name
     * @return
     */
    public static boolean isName(final String name, boolean bool) { // 名字必须为2-50个汉字情况下
        boolean isRight = false;
        // With bool true only CJK ideographs in the two listed ranges pass; otherwise letters and
        // space characters pass, and Character.isLetter also accepts CJK and other scripts.
        if (bool) {
            String regex = "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$"; // 汉字的正则
            // Length must be 2 to 49 characters, or isRight stays false.
            if (name.length() > 1 && name.length() < 50) {
                isRight = Pattern.compile(regex).matcher(name).matches();
            }
        } else {
            if (name.length() > 1 && name.length() < 50) {
                // isRight ends true only if every character passes; the first failure sets it
                // false and stops the loop.
                for (int x = 0; x < name.length(); x++) {
                    if (Character.isLetter(name.charAt(x)) || Character.isSpaceChar(name.charAt(x))) {
                        isRight = true;
                    } else {
                        isRight = false;
                        break;
                    }
                }
            }
        }
        return isRight;
    }

    /**
     * 判断证件是否存在正确
     *
     * @param timing
     * @param sex
     * @param sf
     * @return
     */

    public static boolean isCorrectCard(final int timing, final int sex, final String sf) {
        // Any timing other than 1, 2 or 3, or an sf of one character or fewer, returns false.
        boolean isRight = false;
        // This guard also protects the parity read below, which indexes sf.length() - 2 and so
        // needs at least two characters.
        if (sf.length() > 1) {
            //身份证验证
            String Ai = "";
            String regex = "^[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$"; //大陆身份证的正则
            String[] ValCodeArr = {"1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2"};
            int[] Wi = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
            // Digit character codes start at 48, so this equals the parity of the second-to-last
            // digit, which is then compared with sex.
            int validate = sf.charAt(sf.length() - 2) % 2; //奇数和偶数
            // 大陆身份证验证
            if (timing == 1) {
                if (sf.length() >= 18 && sf.length() <= 18) {
                    if (validate == sex && Pattern.compile(regex).matcher(sf).matches()) {
                        char[] Arr = sf.toCharArray();
                        int TotalmulAiWi = 0;
                        // Each of the first 17 digits is multiplied by the weight at the same
                        // index in Wi and the products are summed; the last character is the check
                        // character and is left out.
                        for (int x = 0; x < Arr.length - 1; x++) {
                            TotalmulAiWi = TotalmulAiWi + Integer.parseInt(Arr[x] + "") * Wi[x];
                        }
                        // The sum modulo 11 (0..10) indexes ValCodeArr, e.g. remainder 2 expects
                        // "X" and remainder 0 expects "1"; the comparison ignores case, so "x"
                        // also passes.
                        int modValue = TotalmulAiWi % 11;
                        String strVerifyCode = ValCodeArr[modValue];
                        Ai = Arr[Arr.length - 1] + "";
                        if (strVerifyCode.toUpperCase().equals(Ai.toUpperCase())) {
                            isRight = true;
                        }
                    }
                }
            } else if (timing == 2) { //  护照验证
                // Exactly 9 characters: a letter first, then eight digits.
                if (sf.length() == 9 && Character.isLetter(sf.charAt(0))) {
                    for (int x = 1; x < sf.length(); x++) {
                        if (Character.isDigit(sf.charAt(x))) {
                            isRight = true;
                        } else {
                            isRight = false;
                            break;
                        }
                    }
                }
            } else if (timing == 3) { //  军官证验证
                if (sf.length() == 8) {
                    for (int x = 0; x < sf.length(); x++) {
                        if (Character.isDigit(sf.charAt(x))) {
                            isRight = true;
                        } else {
                            isRight = false;
                            break;
                        }
                    }
                }
            }
        }
        //无证类型不验证

        return isRight;
    }

    /**
     * 验证备注是否符合规则
     *
     * @param content
     * @param num
     * @return
     */
    public static boolean isCorrectContent(final String content, final int num) {
        boolean isRight = false;
        // Forbidden characters, ASCII and full-width, including the lowercase letter "x".
        String[] base = {"]", "[", "\"", "!", "%", "x", "*", "'", "$", "^", "(", ")", ">", "<", "?", "/", "＼", "／", "！", "％", "＊", "＇", "＄", "）", "（", "〉", "〈", "？", "\ufe3f", "｝", "｛", "［", "］"};
        if (!content.equals("")) {
            // Length must be 1 to num - 1, so content of num characters or more returns false, and
            // a num of 1 or less rejects everything.
            if (content.length() > 0 && content.length() < num) {
                for (int y = 0; y < content.length(); y++) {
                    // Each character is compared with every entry and the first forbidden one
                    // returns false at once, so true means every character was checked.
                    for (int x = 0; x < base.length; x++) {
                        String mContent = base[x];
                        if (String.valueOf(content.charAt(y)).equals(mContent)) {
                            isRight = false;
                            return isRight;
                        } else {
                            isRight = true;
                        }
                    }
                }
            }
        }

        return isRight;
    }

    /**
     * 判断宝宝名字是否合法 --只能为字母和汉字
     *
     * @param name
     * @param language
     * @param bool
     * @return
     */
    public static boolean isBabyName(final String name, boolean language, boolean bool) { // 名字必须为2-50个汉字情况下
        boolean isRight = false;
        // Names are limited to CJK ideographs only when both flags are true; any other combination
        // takes the letters-only branch.
        if (language && bool) {//中文
            String regex = "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$"; // 汉字的正则
            if (name.length() > 1 && name.length() < 50) {
                isRight = Pattern.compile(regex).matcher(name).matches();
            }
        } else {

            // Letters only, 2 to 49 characters, with no spaces, unlike isName.
            if (name.length() > 1 && name.length() < 50) {
                for (int x = 0; x < name.length(); x++) {
                    if (Character.isLetter(name.charAt(x))) {
                        isRight = true;
                    } else {
                        isRight = false;
                        return isRight;
                    }

                }
            }
        }
        return isRight;
    }

    /**
     * 判断宝宝名字是否合法，汉字只能包含汉字库里有的汉字，以逗号分隔可以输入多个名字，
     *
     * @param context
     * @param name
     * @param language
     * @param isbefore
     * @return
     */
    public static boolean isBabyNameAndExistInLibrary(Context context, String name, boolean language, boolean isbefore) {
        boolean isRight = false;
        boolean isEnglish = false;
        String regEx = "[a-zA-Z]";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher;
        // With both flags true, every character must appear in the chinese_characters asset text,
        // and the name returns true once its last character is found.
        if (language && isbefore) {//中文
//                判断之前名字是否存在 存在的情况下判断是否合法

            if (name.length() > 1 && name.length() < 50) {

                //获取中文字库
                for (int i = 0; i < name.length(); i++) {
                    // The asset is reloaded for every character; if loading fails, the characters
                    // of readAssetsTxt's fallback message serve as the library.
                    String mCcharacters = readAssetsTxt(context, "chinese_characters");
                    // contains() searches the whole file text, so a character found anywhere in it
                    // counts as present.
                    if (!mCcharacters.contains(name.substring(i, i + 1))) {
                        return isRight = false;
                    } else if (i == name.length() - 1) {
                        return isRight = true;
                    }
                }
            }
        } else if (name.length() > 1 && name.length() < 50) {
            // A name made entirely of library characters is accepted first; isEnglish becomes true
            // only when this scan reaches the last character.
            for (int i = 0; i < name.length(); i++) {
                String mCcharacters = readAssetsTxt(context, "chinese_characters");
                if (!mCcharacters.contains(name.substring(i, i + 1))) {
                    isEnglish = false;
                    break;
                } else if (i == name.length() - 1) {
                    isEnglish = true;
                }
            }

            if (isEnglish) {
                return isRight = true;
            } else {
                for (int x = 0; x < name.length(); x++) {
                    String mName = String.valueOf(name.charAt(x));
                    matcher = pattern.matcher(mName);

                    // Otherwise each character must be an ASCII letter, comma, period or space,
                    // and the first other character returns false.
                    if (matcher.matches() || mName.equals(",") || mName.equals(".") || mName.equals(" ")) {
                        if (x == name.length() - 1) {
                            return isRight = true;
                        }
                    } else {
                        return isRight = false;
                    }

                }
            }
        }
        return isRight;
    }

    /*
    * 单姓名
    * **/
    public static boolean isBabyNameAndExistInLibrarySingle(Context context, final String name, boolean language, boolean isbefore) {
        // Same checks as isBabyNameAndExistInLibrary, except that one character is long enough and
        // the fallback allows no space.
        boolean isRight = false;
        boolean isEnglish = false;
        String regEx = "[a-zA-Z]";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher;
        if (language && isbefore) {//中文
//                判断之前名字是否存在 存在的情况下判断是否合法
            if (name.length() >= 1 && name.length() < 50) {
                //获取中文字库
                for (int i = 0; i < name.length(); i++) {
                    String mCcharacters = readAssetsTxt(context, "chinese_characters");
                    if (!mCcharacters.contains(name.substring(i, i + 1))) {
                        return isRight = false;
                    } else if (i == name.length() - 1) {
                        return isRight = true;
                    }
                }
            }
        } else if (name.length() >= 1 && name.length() < 50) {
            for (int i = 0; i < name.length(); i++) {
                String mCcharacters = readAssetsTxt(context, "chinese_characters");
                if (!mCcharacters.contains(name.substring(i, i + 1))) {
                    isEnglish = false;
                    break;
                } else if (i == name.length() - 1) {
                    isEnglish = true;
                }
            }

            if (isEnglish) {
                return isRight = true;
            } else {
                for (int x = 0; x < name.length(); x++) {
                    String mName = String.valueOf(name.charAt(x));
                    matcher = pattern.matcher(mName);

                    if (matcher.matches() || mName.equals(",") || mName.equals(".")) {
                        if (x == name.length() - 1) {
                            return isRight = true;
                        }
                    } else {
                        return isRight = false;
                    }

                }
            }
        }
        return isRight;

    }

    public static String readAssetsTxt(Context context, String fileName) {
        try {
            //Return an AssetManager instance for your application's package
            InputStream is = context.getAssets().open(fileName + ".txt");
            // available() is taken as the whole asset size and filled by a single read; the bytes
            // are decoded as UTF-8.
            int size = is.available();
            // Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // Convert the buffer into a string.
            return new String(buffer, "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // On IOException a fixed message string is returned instead of null, so callers always get
        // text.
        return "读取错误，请检查文件名";
    }

    /*去除所有空格*/
    public static String DelCenTrim(final String str) {
        // Removes only the ASCII space U+0020; tabs and full-width spaces stay.
        return str.replaceAll(" ", "");
    }

    /**
     * 去除所有首尾空格
     */
    public static String DelAllTrim(final String str) {
        String mStr = "";
        // trim() strips leading and trailing characters up to U+0020, then every remaining ASCII
        // space is removed.
        mStr = str.trim();
        mStr = mStr.replaceAll(" ", "");
        return mStr;
    }

    /*去除所有首尾空格，中间空格，特殊符号*/
    public static String DelAllTrimAndSymbol(final String str) {
        String mStr = "";
        mStr = str.trim();
//        去除空格 中文逗号 顿号 特殊符号
        String[] base = {"，", "、", ",", "]", "\\[", "\"", "!", "%", "x", "\\*", "'", "\\$", "\\^", "\\(", "\\)", ">", "<", "\\?", "/", "＼", "／", "！", "％", "＊", "＇", "＄", "）", "（", "〉", "〈", "？", "\ufe3f", "｝", "｛", "［", "］"};
        for (int x = 0; x < base.length; x++) {
            String mBase = base[x];
            mStr = mStr.replaceAll(mBase, "");
        }
        return mStr;
    }

    /**
     * 计算两个日期之间相差的天数
     *
     * @param smdate 较小的时间
     * @param bdate  较大的时间
     * @return 相差天数
     */
    public static int dateDiff(String smdate, String bdate, String time) {
        // time is the SimpleDateFormat pattern used for both strings; a parse failure of either
        // string returns 0.
        SimpleDateFormat sdf = new SimpleDateFormat(time);
        int days = 0;
        try {
            long diff = sdf.parse(bdate).getTime() - sdf.parse(smdate).getTime();

                // Integer division truncates toward zero, e.g. a 36-hour gap gives day 1 and hour
                // 12, and a 23-hour gap gives day 0.
                long day = diff / (24 * 60 * 60 * 1000);
                long hour = (diff / (60 * 60 * 1000) - day * 24);
                long min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
                long s = (diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
                System.out.println("时间相差：" + day + "天" + hour + "小时" + min + "分钟" + s + "秒。");
                days = (int) day;

        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }

        // A gap of one day or more returns the day count, a gap under 24 hours either way (equal
        // dates too) returns 1, and a bdate a full day or more before smdate returns 0.
        if (days >= 1) {
            return days;
        } else if (days == 0) {
            return 1;
        } else {
            return 0;
        }
    }
}
