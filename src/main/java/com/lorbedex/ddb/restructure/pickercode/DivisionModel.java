package com.lorbedex.ddb.restructure.pickercode;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorbedex.ddb.restructure.pickerview.Division;
import com.lorbedex.ddb.util.AssetsDatabaseManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A division with its area code, as the division pickers offer them. The tree comes from the
 * table dict_cities(code, name) of the bundled ddb.db: eight-digit codes where a province is
 * PP000000, a city PPCC0000 and a district PPCCDD00 (the nation 00000000 is left out).
 */
public class DivisionModel implements Division {
    private static List<DivisionModel> provinces;

    private final String id;
    private final String text;
    private DivisionModel parent;
    private final List<DivisionModel> children = new ArrayList<>();

    public DivisionModel(String id, String text) {
        this.id = id;
        this.text = text;
    }

    /** The area code. */
    public String getId() {
        return id;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public DivisionModel getParent() {
        return parent;
    }

    @Override
    public List<DivisionModel> getChildren() {
        return children;
    }

    @Override
    public String toString() {
        return text;
    }

    /** The provinces, each with its cities and their districts; loaded once. */
    public static synchronized List<DivisionModel> getProvinces(Context context) {
        if (provinces == null) {
            provinces = Collections.unmodifiableList(load(context));
        }
        return provinces;
    }

    private static List<DivisionModel> load(Context context) {
        List<DivisionModel> roots = new ArrayList<>();
        AssetsDatabaseManager.initManager(context);
        SQLiteDatabase db = AssetsDatabaseManager.getManager().getDatabase("ddb.db");
        if (db == null) {
            return roots;
        }
        Map<String, DivisionModel> byCode = new HashMap<>();
        Cursor cursor = db.rawQuery("select code, name from dict_cities where code <> ? order by code",
                new String[]{"00000000"});
        try {
            while (cursor.moveToNext()) {
                DivisionModel model = new DivisionModel(cursor.getString(0), cursor.getString(1));
                byCode.put(model.id, model);
                DivisionModel parent = findParent(byCode, model.id);
                if (parent == null) {
                    roots.add(model);
                } else {
                    model.parent = parent;
                    parent.children.add(model);
                }
            }
        } finally {
            cursor.close();
        }
        return roots;
    }

    /** The nearest listed ancestor: the city of a district, the province of a city. */
    private static DivisionModel findParent(Map<String, DivisionModel> byCode, String code) {
        if (code == null || code.length() != 8) {
            return null;
        }
        String province = code.substring(0, 2) + "000000";
        String city = code.substring(0, 4) + "0000";
        if (code.equals(province)) {
            return null;
        }
        if (!code.equals(city) && byCode.containsKey(city)) {
            return byCode.get(city);
        }
        return byCode.get(province);
    }
}
