/*
 * Reads the stored module list and picks out its section titles. The JSON is parsed again on every
 * call, so the returned items are new objects, and changing them does not alter what is stored.
 */
package com.lorbedex.ddb.scy;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.restructure.main.entity.FunctionItem;
import com.lorbedex.ddb.util.SharedPreferenceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The module list of the all-modules screen as kept in the app's settings (JSON under
 * KEY_ALL_FUNCTION): section titles, each followed by its modules.
 */
public class SFUtils {
    public static final String KEY_ALL_FUNCTION = "sf_all_function";
    private final Context context;

    public SFUtils(Context context) {
        this.context = context;
    }

    /**
     * The section titles of the stored list, in order, each with subItemCount set to the
     * position of the title in the whole list (where its section starts). Empty when no list is
     * stored.
     */
    public List<FunctionItem> getTabNames() {
        List<FunctionItem> tabs = new ArrayList<>();
        String json = SharedPreferenceHelper.getString(context, KEY_ALL_FUNCTION, "");
        if (TextUtils.isEmpty(json)) {
            return tabs;
        }
        // The anonymous TypeToken keeps the element type at runtime, so the JSON array becomes
        // FunctionItem objects.
        List<FunctionItem> all = new Gson().fromJson(json, new TypeToken<List<FunctionItem>>() {
        }.getType());
        if (all == null) {
            return tabs;
        }
        for (int i = 0; i < all.size(); i++) {
            FunctionItem item = all.get(i);
            if (item.isTitle) {
                // subItemCount is reused for the start position: with [title A, m1, m2, title B,
                // m3], A gets 0 and B gets 3.
                item.subItemCount = i;
                tabs.add(item);
            }
        }
        return tabs;
    }
}
