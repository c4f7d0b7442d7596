/*
 * Stateless Android helpers: two-decimal formatting, dp/px conversion, hiding the keyboard,
 * status-bar height and transparency, opening the dialer, a weekday calculation and a small file
 * cache. The cache methods work as a set: saveObject writes one Serializable to an app-private
 * file, readObject restores it after checking isExistDataCache, and delCacheFile removes it.
 */
package com.lorbedex.ddb.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ScyUtil {
    /**
     * 四舍五入保留两位小数
     *
     * @param d
     * @return
     */
    public static String m2(double d) {
        // Locale.US forces "." as the decimal separator; DecimalFormat rounds half-even by
        // default, e.g. 3.14159 gives "3.14" and 5 gives "5.00".
        DecimalFormat decimalFormat = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
        return decimalFormat.format(d);
    }

    public static int dip2px(Context context, float dpValue) {

        final float scale = context.getResources().getDisplayMetrics().density;

        // Adding 0.5 before the int cast rounds positive results to the nearest value, e.g. 3dp at
        // density 1.5 is 4.5 + 0.5, giving 5px.
        return (int) (dpValue * scale + 0.5f);

    }


    public static int px2dip(Context context, float pxValue) {

        final float scale = context.getResources().getDisplayMetrics().density;

        // Same rounding, e.g. 5px at density 1.5 is 3.33 + 0.5, giving 3dp.
        return (int) (pxValue / scale + 0.5f);

    }

    /**
     * 收起输入法
     *
     * @param activity
     */
    public static void hideKeyboard(Activity activity) {

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Nothing is hidden when no view has focus; HIDE_NOT_ALWAYS leaves open a keyboard that
        // was shown with SHOW_FORCED.
        if (imm.isActive() && activity.getCurrentFocus() != null) {

            if (activity.getCurrentFocus().getWindowToken() != null) {

                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),

                        InputMethodManager.HIDE_NOT_ALWAYS);

            }

        }

    }

    /**
     * 获取系统状态栏的高度
     *
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Reads the platform "status_bar_height" dimension, or returns 0 when its resource id is
        // not found.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static void transportStatus(Activity mActivity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets content draw under the status bar and makes the bar transparent; below Lollipop
            // nothing changes.
            mActivity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            mActivity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public static void transportStatusAn(Activity mActivity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Like transportStatus, but adds the light-status-bar flag and drops LAYOUT_STABLE.
            mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            mActivity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * 获取系统历手机电话
     */
    public static void call(final String phone, final Context context) {
        // ACTION_DIAL fills in the number without placing the call; NEW_TASK lets a non-Activity
        // context start it.
        Intent localIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(localIntent);
    }

    //    根据时间获取星期几
    public static int getWeek(int year, int month, final int day) {
        // January and February count as months 13 and 14 of the previous year, so the month term
        // runs evenly.
        if (month < 3) {
            month += 12;
            --year;
        }
        // year >> 2 equals year / 4 for non-negative years; the result is always 0 to 6 for
        // positive inputs.
        int w = (day + 1 + 2 * month + 3 * (month + 1) / 5 + year + (year >> 2) - year
                / 100 + year / 400) % 7;
        return w;
    }

    public static boolean saveObject(Context context, Serializable ser, String file) {
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            // MODE_PRIVATE replaces any existing file of this name in the app's files directory.
            fos = context.openFileOutput(file, Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(ser);
            oos.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // If opening failed, oos or fos is still null, and the exception from close() is
            // swallowed here.
            try {
                oos.close();
            } catch (Exception e) {
            }
            try {
                fos.close();
            } catch (Exception e) {
            }
        }
    }

    public static Serializable readObject(Context context, String file) {
        // A missing file returns null without trying to open it.
        if (!isExistDataCache(context, file))
            return null;
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        try {
            fis = context.openFileInput(file);
            ois = new ObjectInputStream(fis);
            return (Serializable) ois.readObject();
        } catch (FileNotFoundException e) {
        } catch (Exception e) {
            e.printStackTrace();
            // A class-version mismatch deletes the file so that later reads do not fail on the
            // same data; every failure returns null.
            if (e instanceof InvalidClassException) {
                File data = context.getFileStreamPath(file);
                data.delete();
            }
        } finally {
            try {
                ois.close();
            } catch (Exception e) {
            }
            try {
                fis.close();
            } catch (Exception e) {
            }
        }
        return null;
    }

    public static boolean isExistDataCache(Context context, String cachefile) {
        boolean exist = false;
        if (context == null)
            return false;
        File data = context.getFileStreamPath(cachefile);
        if (data.exists())
            exist = true;
        return exist;
    }

    public static void delCacheFile(Context context, String cachefile) {
        File data = context.getFileStreamPath(cachefile);
        data.delete();
    }
}
