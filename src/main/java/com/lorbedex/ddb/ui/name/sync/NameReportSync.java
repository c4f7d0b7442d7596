/*
 * View callbacks for refreshing and for receiving a Result that wraps a list of ReportBean
 * records.
 */
package com.lorbedex.ddb.ui.name.sync;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.ui.name.enitity.ReportBean;

import java.util.List;

/**
 * 取名
 */
public interface NameReportSync {
    void refresh();
    void showListDatas(Result<List<ReportBean>> resultList);
}
