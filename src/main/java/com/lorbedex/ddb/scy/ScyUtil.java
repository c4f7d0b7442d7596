/*
 * Collects static helpers for screens on top of the parent class, whose one-argument status-bar
 * methods and getStatusBarHeight are called here. The two-argument status-bar methods first call
 * the parent's form and then pad the title bar, with a weak map remembering which views are
 * already done. The other helpers stand alone: the jump delegation, file size and MD5, the cache
 * directory, BigDecimal number formats, text and phone checks, installed-package lookups and a
 * storage permission request.
 */
package com.lorbedex.ddb.scy;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.lorbedex.ddb.bean.JumpBean;
import com.lorbedex.ddb.util.Globals;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Pattern;

/**
 * The current screens' helpers. It keeps everything of the older util.ScyUtil and adds what the
 * current version needs: status-bar handling that pads a title bar, the class-name jump, file
 * size and MD5, number formats, phone-number and installed-app checks.
 */
public class ScyUtil extends com.lorbedex.ddb.util.ScyUtil {

    /** Title bars already moved below the status bar. */
    private static final Map<View, Boolean> PADDED = new WeakHashMap<>();

    private static final String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int REQUEST_EXTERNAL_STORAGE = 1;

    /**
     * Transparent status bar with dark icons over a light title bar. The title bar (may be null)
     * is moved down by the status-bar height once, however often this is called.
     */
    public static void transportStatusAn(Activity activity, View titleBar) {
        transportStatusAn(activity);
        padTitleBar(activity, titleBar);
    }

    /**
     * Transparent status bar with light icons over a coloured title bar; titleBar as in
     * transportStatusAn.
     */
    public static void transportStatus(Activity activity, View titleBar) {
        transportStatus(activity);
        padTitleBar(activity, titleBar);
    }

    private static void padTitleBar(Activity activity, View titleBar) {
        // Below Lollipop nothing is padded, and a null view or activity is skipped without error.
        if (titleBar == null || activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // Without this check, each call would add the status-bar height again and push the content
        // down further every time.
        if (PADDED.containsKey(titleBar)) {
            return;
        }
        int statusHeight = getStatusBarHeight(activity);
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + statusHeight,
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        ViewGroup.LayoutParams lp = titleBar.getLayoutParams();
        // A fixed height grows with the padding so the bar keeps its room: 144 px with a 72 px
        // status bar becomes 216 px. MATCH_PARENT and WRAP_CONTENT are negative and are left
        // alone.
        if (lp != null && lp.height > 0) {
            lp.height += statusHeight;
            titleBar.setLayoutParams(lp);
        }
        // The keys are weak, so a title bar that is no longer referenced can still be collected,
        // and its entry then drops out.
        PADDED.put(titleBar, Boolean.TRUE);
    }

    /**
     * Opens the screen that a server-sent jump names ("com.lorbedex.ddb." + class name), with its
     * extras; the same jump as Globals.allJump.
     */
    public static void allJump(Context context, JumpBean jumpBean) {
        Globals.allJump(context, jumpBean);
    }

    /** Size of the file in bytes (0 when it does not exist). */
    public static long getFileSize(File file) throws Exception {
        // A null or missing file counts as 0 bytes instead of failing.
        if (file == null || !file.exists()) {
            return 0;
        }
        return file.length();
    }

    /** Hex MD5 of the file's bytes (32 lower-case digits), or "" when it cannot be read. */
    public static String getFileMD5s(String path) {
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(path);
            // Reads in 8 KB chunks, so the whole file is never held in memory at once.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            // Signum 1 keeps the value positive. toString(16) drops leading zeros, so a digest
            // starting with byte 0x0a gives 31 digits, and the loop adds the missing zero.
            String hex = new BigInteger(1, digest.digest()).toString(16);
            while (hex.length() < 32) {
                hex = "0" + hex;
            }
            return hex;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /** A writable directory for the app's temporary files (external cache, else internal cache). */
    public static String getDefaultSDPath(Context context) {
        File dir = context.getExternalCacheDir();
        // The external cache is null when shared storage is not available, so the internal cache
        // is used instead.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** One decimal place, rounded half up: 4.25 gives "4.3". */
    public static String m1(double d) {
        // Goes through String.valueOf, so the written decimal is rounded rather than the binary
        // double. 0.15 gives "0.2", where new BigDecimal(0.15) would hold 0.1499... and give
        // "0.1". The value already has one decimal, so DecimalFormat only prints it and keeps the
        // leading zero.
        return new DecimalFormat("#0.0").format(new BigDecimal(String.valueOf(d)).setScale(1, BigDecimal.ROUND_HALF_UP));
    }

    /** One decimal place, as m1. */
    public static String formatOneDecimal(double d) {
        return m1(d);
    }

    /**
     * A length for display: whole numbers without a decimal part ("50.0" gives "50"), others with
     * at most two decimals and no trailing zeros ("50.50" gives "50.5").
     */
    public static String zs(double d) {
        // stripTrailingZeros can leave a negative scale, as when 50.00 becomes 5E+1, so whole
        // values are printed through toBigInteger to get "50". 50.505 first rounds to 50.51.
        BigDecimal value = new BigDecimal(String.valueOf(d)).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
        return value.scale() <= 0 ? value.toBigInteger().toString() : value.toPlainString();
    }

    /** Null, empty or only blanks. */
    public static boolean isNullOrEmpty(String s) {
        // The text "null" counts as empty too, but only when it matches exactly: " null" is not
        // trimmed for this check and returns false.
        return s == null || s.trim().length() == 0 || "null".equals(s);
    }

    /** An 11-digit mainland mobile number starting with 1 and a second digit 3-9. */
    public static boolean isMobileNO(String mobile) {
        // Blanks around the number are trimmed before matching. Twelve digits, a second digit from
        // 0 to 2, or any non-digit character fail.
        return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile.trim());
    }

    /** Whether WeChat (com.tencent.mm) is installed. */
    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    /** Whether Alipay is installed: its package is present or its URL scheme resolves. */
    public static boolean isAliPayInstalled(Context context) {
        if (isInstalled(context, "com.eg.android.AlipayGphone")) {
            return true;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"));
        // Otherwise, any app that handles the alipays: scheme counts, whatever its package name.
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    /** Whether the package is installed. */
    public static boolean isInstalled(Context context, String packageName) {
        // Scans the whole installed-package list for an exact name match, so each call costs one
        // system query; a null list counts as not installed.
        List<PackageInfo> infos = context.getPackageManager().getInstalledPackages(0);
        if (infos != null) {
            for (PackageInfo info : infos) {
                if (packageName.equals(info.packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Asks for storage read/write permission when it is not granted yet. */
    public static void verifyStoragePermissions(Activity activity) {
        // Only the write permission is checked. When it is missing, read and write are both
        // requested, and the answer arrives at the activity's permission callback with request
        // code 1.
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }
}
