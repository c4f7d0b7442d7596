/*
 * Keeps a static map from a type string to a callback that builds a View from a JSON node, so view
 * factories registered once can be looked up by type later.
 */
package com.lorbedex.ddb.util;

import android.content.Context;
import android.view.View;

import java.util.HashMap;

public class FlowItemView {

    public interface FlowItemViewCallback {
        View createView(JsonHelper.JsonNode data, Context Parent);
    }


    static private HashMap<String, FlowItemViewCallback> registeredView = new HashMap<String, FlowItemViewCallback>();

    public static void RegisterFlowItem(String type, FlowItemViewCallback callback) {
        // A second registration for the same type replaces the first.
        registeredView.put(type, callback);
    }

    public static FlowItemViewCallback FindItems(String type) {
        if (registeredView.containsKey(type))
            return registeredView.get(type);
        else
            return null;
    }


}
