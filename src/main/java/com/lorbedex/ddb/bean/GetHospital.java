/*
 * Response type exposing its Hospital list through getAllhospital; no method here assigns the
 * list.
 */
package com.lorbedex.ddb.bean;

import com.lorbedex.ddb.util.net.response.BaseResponse;

import java.util.List;

public class GetHospital extends BaseResponse {
    private List<Hospital> result;

    public List<Hospital> getAllhospital() {
        return result;
    }
}
