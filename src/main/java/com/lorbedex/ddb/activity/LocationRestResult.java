/*
 * Parses a location response into ActDictCity's static location fields, with fixed defaults for
 * missing values. It derives the province and city codes from the adcode, logs the results and
 * reports "province-city" to onReady.
 */
package com.lorbedex.ddb.activity;

import android.util.Log;

import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import okhttp3.Request;

class LocationRestResult implements HttpHelper.RestResult {
    final ActDictCity.SelectAreaEvent onReady;
    final Object tag;

    LocationRestResult(ActDictCity.SelectAreaEvent onReady, Object tag) {
        this.onReady = onReady;
        this.tag = tag;
    }

    @Override
    public void doReady(Request request, JsonHelper.JsonNode responseNode) {
        if (!HttpHelper.DefaultRestHandler(responseNode)) {
            try {
                responseNode = responseNode.byPath("result", true);
                ActDictCity.loc_provice = responseNode.toString("province", "吉林省");
                ActDictCity.loc_city = responseNode.toString("city", "长春市");
                ActDictCity.loc_county = responseNode.toString("district", "朝阳区");
                ActDictCity.loc_street = responseNode.toString("street", "华光街");
                ActDictCity.CurrentCityCode = responseNode.toString("adcode", "220104");
                // Worked example: adcode "220104" gives proviceNo "22000000" and cityNo
                // "22010000". An adcode shorter than 4 characters makes substring throw into the
                // catch below.
                ActDictCity.proviceNo = ActDictCity.CurrentCityCode.substring(0, 2) + "000000";
                ActDictCity.cityNo = ActDictCity.CurrentCityCode.substring(0, 4) + "0000";
                Log.i("GetLocation", "省:" + ActDictCity.loc_provice);
                Log.i("GetLocation", "市:" + ActDictCity.loc_city);
                Log.i("GetLocation", "区:" + ActDictCity.loc_county);
                Log.i("GetLocation", "街:" + ActDictCity.loc_street);
                Log.i("GetLocation", "adcode:" + ActDictCity.CurrentCityCode);
                if (onReady != null) {
                    ActDictCity.areaItem.name = ActDictCity.loc_provice + "-" + ActDictCity.loc_city;
                    ActDictCity.areaItem.cityCode = ActDictCity.cityNo;
                    // areaItem is the shared static instance, so the callback receives the same
                    // object that other lookups overwrite.
                    onReady.doSelected(ActDictCity.areaItem, false, tag);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
