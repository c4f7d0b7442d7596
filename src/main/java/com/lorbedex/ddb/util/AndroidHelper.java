/*
 * Static helpers with no state. Screen values come from the context's DisplayMetrics, device
 * values from Build and Settings.Secure, the version from PackageManager and the network from
 * ConnectivityManager's active network. getPix, getScreenSize, getDeviceID and getAppVersionName
 * return "" for a null context, while getWidth, getHeight, dip2px and the two network methods
 * dereference it and need a real one.
 */
package com.lorbedex.ddb.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Facts about the device and the app: screen size, density, OS, model, CPU, app version and the
 * kind of network the device is on.
 */
public class AndroidHelper {

    /**
     * NONE means no connected active network; UNKNOWN means connected, but of a type or mobile
     * subtype not mapped below.
     */
    public enum NetworkType {
        NONE, WIFI, TWO_G, THREE_G, FOUR_G, UNKNOWN
    }

    private static DisplayMetrics getMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /** Screen width in pixels. */
    public static int getWidth(Context context) {
        return getMetrics(context).widthPixels;
    }

    /** Screen height in pixels. */
    public static int getHeight(Context context) {
        return getMetrics(context).heightPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = getMetrics(context).density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 15dp at density 1.5 is 22.5,
        // plus 0.5 is 23.0, so 23.
        return (int) (dpValue * scale + 0.5f);
    }

    /** "widthxheight" in pixels, or "" without a context. */
    public static String getPix(Context context) {
        if (context == null) {
            return "";
        }
        DisplayMetrics dm = getMetrics(context);
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    /** The screen diagonal in inches, one decimal, or "" without a context. */
    public static String getScreenSize(Context context) {
        if (context == null) {
            return "";
        }
        DisplayMetrics dm = getMetrics(context);
        // Each side in inches is its pixels over that axis's reported dpi: 1080x1920 at 401 dpi
        // gives about 2.69 and 4.79, a diagonal of about 5.49, printed as "5.5". Locale.US keeps
        // '.' as the decimal mark whatever the device language.
        double w = dm.widthPixels / (double) dm.xdpi;
        double h = dm.heightPixels / (double) dm.ydpi;
        return String.format(Locale.US, "%.1f", Math.sqrt(w * w + h * h));
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getOSModel() {
        return Build.MODEL;
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getCpuType() {
        // The first entry is the ABI the device prefers; Build.SUPPORTED_ABIS needs API 21.
        String[] abis = Build.SUPPORTED_ABIS;
        return abis != null && abis.length > 0 ? abis[0] : "";
    }

    /** The Android id of this device, or "" without a context. */
    public static String getDeviceID(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Secure.getString can return null, which is mapped to "" so this method returns a String
        // in every case.
        return id == null ? "" : id;
    }

    /** versionName from the package manager, or "" when it cannot be read. */
    public static String getAppVersionName(Context context) {
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The checked exception becomes "", just like a null versionName.
            return "";
        }
    }

    public static boolean isNetAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Connected means the active network has a link, not that any server answers.
        return info != null && info.isConnected();
    }

    public static NetworkType getNetType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkType.NONE;
        }
        // Ethernet is reported as WIFI too, so WIFI stands for either of these non-mobile links.
        if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return NetworkType.WIFI;
        }
        // Any other connected kind, such as Bluetooth or VPN, is UNKNOWN.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NetworkType.UNKNOWN;
        }
        // Subtypes are grouped by generation; anything unlisted, including types newer than LTE,
        // falls to UNKNOWN.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetworkType.TWO_G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return NetworkType.THREE_G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetworkType.FOUR_G;
            default:
                return NetworkType.UNKNOWN;
        }
    }

    /**
     * A past moment as people say it: 刚刚 under a minute, then minutes, hours and days ago up to
     * a month, after that the date itself (yyyy-MM-dd).
     */
    public static String format(Date date) {
        // A future date gives a negative diff, which is under a minute and so prints 刚刚. A null
        // date throws here.
        long diff = System.currentTimeMillis() - date.getTime();
        long minute = 60 * 1000L;
        long hour = 60 * minute;
        long day = 24 * hour;
        if (diff < minute) {
            return "刚刚";
        } else if (diff < hour) {
            return diff / minute + "分钟前";
        } else if (diff < day) {
            // Integer division truncates: 90 minutes is 5,400,000 ms, and 5,400,000 / 3,600,000 is
            // 1, so this prints "1小时前".
            return diff / hour + "小时前";
        } else if (diff < 30 * day) {
            // The cut is 30 days: 29.9 days ago prints "29天前", and 30 days ago prints the date.
            return diff / day + "天前";
        }
        // A new SimpleDateFormat per call means no instance of that non-thread-safe class is
        // shared. The date uses the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }
}
