/*
 * Calls the master-evaluation endpoint through xUtils and reports back to a NameReportSync.
 * initDatas posts the user's evaluation and calls refresh when it succeeds. getReportList fetches
 * the evaluations and always passes a result to showListDatas. Replies are parsed with Gson into
 * Result, and a reply that fails to parse is handled the same way as an error reply. Messages are
 * toasted only when the sync object is itself a Context.
 */
package com.lorbedex.ddb.ui.name.persenter.imp;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.ui.name.enitity.ReportBean;
import com.lorbedex.ddb.ui.name.persenter.NameReportPersenter;
import com.lorbedex.ddb.ui.name.sync.NameReportSync;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The evaluations of a naming master (babyname/v2/dsappraise.php): a GET with sid and dsid lists
 * them, a POST with sid, dsid, starnum and content adds the user's own. Replies use the usual
 * envelope, code 0 for success.
 */
public class NameReportPersenterImp implements NameReportPersenter {
    /**
     * Both calls use this path; only the HTTP method, POST or GET, tells adding from listing.
     */
    private static final String PATH = "babyname/v2/dsappraise.php";
    private final NameReportSync sync;

    public NameReportPersenterImp(NameReportSync sync) {
        this.sync = sync;
    }

    /**
     * Sends the user's evaluation; a success closes the screen through sync.refresh.
     *
     * @param dsid    the master
     * @param starnum stars given
     * @param content the text
     * @param sid     the user's session id
     */
    @Override
    public void initDatas(String dsid, int starnum, String content, String sid) {
        // Checked before any request is built, so empty text never reaches the server.
        if (TextUtils.isEmpty(content)) {
            tell("请输入评价内容");
            return;
        }
        RequestParams params = new RequestParams(HttpHelper.ddbUrl + PATH);
        // Sent as form body fields of the POST. starnum goes as its decimal text, for example 4
        // becomes "4".
        params.addBodyParameter("sid", sid);
        params.addBodyParameter("dsid", dsid);
        params.addBodyParameter("starnum", String.valueOf(starnum));
        params.addBodyParameter("content", content);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Result<Object> r = null;
                try {
                    // Gson throws on invalid JSON and returns null for an empty body. Either way r
                    // stays null and the code below shows the failure toast.
                    r = new Gson().fromJson(result, new TypeToken<Result<Object>>() {}.getType());
                } catch (RuntimeException e) {
                }
                if (r != null && r.getCode() == 0) {
                    sync.refresh();
                } else {
                    // The server's own message is preferred; a missing or empty one falls back to
                    // 评价失败.
                    tell(r != null && !TextUtils.isEmpty(r.getMessage()) ? r.getMessage() : "评价失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network and HTTP errors all get the same generic text.
                tell("评价失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Loads the master's evaluations. The list handed on is never null: a failed load shows as no
     * evaluations.
     *
     * @param sid  the user's session id
     * @param dsid the master
     */
    @Override
    public void getReportList(String sid, String dsid) {
        RequestParams params = new RequestParams(HttpHelper.ddbUrl + PATH);
        // These are query parameters because the list is read with GET.
        params.addQueryStringParameter("sid", sid);
        params.addQueryStringParameter("dsid", dsid);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Result<List<ReportBean>> r = null;
                try {
                    r = new Gson().fromJson(result, new TypeToken<Result<List<ReportBean>>>() {}.getType());
                } catch (RuntimeException e) {
                }
                // A reply that cannot be parsed becomes code -1, so the check below and the sync
                // see a failure code rather than null.
                if (r == null) {
                    r = new Result<>();
                    r.setCode(-1);
                }
                // A failure code or a missing list both get an empty list, so showListDatas never
                // receives a null result list. The code itself is left as received.
                if (r.getCode() != 0 || r.getResult() == null) {
                    r.setResult(new ArrayList<ReportBean>());
                }
                sync.showListDatas(r);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Same shape as an unparsable reply: code -1 with an empty list.
                Result<List<ReportBean>> r = new Result<>();
                r.setCode(-1);
                r.setResult(new ArrayList<ReportBean>());
                sync.showListDatas(r);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void tell(String message) {
        // A message is shown only when the sync is also a Context; otherwise it is dropped without
        // notice.
        if (sync instanceof Context) {
            Toast.makeText((Context) sync, message, Toast.LENGTH_SHORT).show();
        }
    }
}
