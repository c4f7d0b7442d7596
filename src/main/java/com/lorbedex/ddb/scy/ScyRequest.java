/*
 * Sends requests to the server at HttpHelper.ddb_url_r_e through xUtils, each carrying the stored
 * sid and, optionally, a bean serialized to JSON and AES-encrypted. Each static method builds
 * RequestParams, creates a DialogNew (shown always or on a flag), and hands a CommonCallback to
 * x.http(); onFinished dismisses that dialog. Replies are parsed as Result<String>: code 0 with a
 * non-empty result is decrypted with the same AES_KEY and passed, with the caller's type tag, to
 * the UnifiedSync's onSuccessGet or onSuccessPost. Other codes and transport errors go to onFail,
 * so callers learn the outcome only through these callbacks.
 */
package com.lorbedex.ddb.scy;

import android.content.Context;

import com.google.gson.Gson;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.diary.entity.PrechunkBean;
import com.lorbedex.ddb.util.CXAESUtil;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.io.File;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Holds only static helpers and no instance state; AES_KEY is the one shared value, used both to
 * encrypt outgoing beans and to decrypt incoming results.
 */
public class ScyRequest {
    // AES key shared with the server for request and response payloads
    private static final String AES_KEY = "AES_KEY_16_BYTES";

    /**
     * Sends a GET request. Code 0 from onSuccess goes to onSuccessGet, and any other code or a
     * transport error goes to onFail.
     */
    public static void getProgramme(Context mContext, String URL, UnifiedBean bean, UnifiedSync activity, int type) {
        try {
            // The dialog is created with an empty message and shown before the request is built;
            // onFinished is the only place it is dismissed.
            DialogNew dialogNew = new DialogNew(mContext, "");
            dialogNew.show();
            // URL is appended directly to the base address, so it must be a path suffix that fits
            // that base.
            RequestParams params = new RequestParams(HttpHelper.ddb_url_r_e + URL);
            // A missing sid is read as the empty-string default, so the parameter is still sent,
            // only empty.
            params.addBodyParameter("sid", SharedPreferenceHelper.getString(mContext, "sid", ""));
            // With a null bean the request carries sid alone and no encrypt_data field.
            if (bean != null) {
                Gson gson = new Gson();
                String json = gson.toJson(bean);
                // The bean goes out as JSON encrypted with AES_KEY, so the server must decrypt it
                // with the same key before reading any field.
                String data = CXAESUtil.encrypt(AES_KEY, json);
                params.addBodyParameter("encrypt_data", data);
                Miscs.log("Http Get completeUrl:", json, 4);
                Miscs.log("Http Get completeUrl:", data, 4);
            }
            Miscs.log("Http Get completeUrl:", params.toString(), 4);
            x.http().get(params, new Callback.CommonCallback<Result<String>>() {
                @Override
                public void onSuccess(Result<String> s) {
                    Miscs.log("Http Get completeUrl:", s.getResult(), 4);
                    try {
                        // Only code 0 counts as success; the code and message of any other reply
                        // are handed to onFail unchanged.
                        if (s.getCode() == 0) {
                            // An empty result skips decryption and reaches onSuccessGet as "", so
                            // callers must accept an empty payload; a null result would throw
                            // here, land in the catch below, and produce no callback at all.
                            if (!s.getResult().equals("")) {
                                String decrypted = CXAESUtil.decrypt(AES_KEY, s.getResult());
                                // type is passed back untouched, letting one UnifiedSync tell
                                // apart several requests it started.
                                activity.onSuccessGet(decrypted, type);
                            } else {
                                activity.onSuccessGet("", type);
                            }
                        } else
                            activity.onFail(s.getCode(), s.getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    String str = throwable.toString();
                    // Transport errors are reported as code -1 with a fixed message; the
                    // throwable's text is kept only in a local and not passed on.
                    activity.onFail(-1,"失败");
                }

                @Override
                public void onCancelled(CancelledException e) {
                    // In this GET path cancellation calls no UnifiedSync method; the POST variants
                    // below report it through onFail instead.
                    String str = e.toString();
                }

                @Override
                public void onFinished() {
                    dialogNew.dismiss();
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Posts the optional encrypted bean as a multipart form and reports through onSuccessPost
     * instead of onSuccessGet; the dialog is always shown.
     */
    public static void postProgramme(Context mContext, String URL, UnifiedBean bean, UnifiedSync activity, int type) {
        try {
            DialogNew dialogNew = new DialogNew(mContext, "");
            dialogNew.show();
            RequestParams params = new RequestParams(HttpHelper.ddb_url_r_e + URL);
            // Each field is added with a multipart/form-data content type to match the multipart
            // body set further down.
            params.addBodyParameter("sid", SharedPreferenceHelper.getString(mContext, "sid", ""), "multipart/form-data");

            if (bean != null) {
                Gson gson = new Gson();
                String json = gson.toJson(bean);
                String data = CXAESUtil.encrypt(AES_KEY, json);
                params.addBodyParameter("encrypt_data", data, "multipart/form-data");
                Miscs.log("Http Get completeUrl:", json, 4);
                Miscs.log("Http Get completeUrl:", data, 4);
            }
            // Switches the body to multipart encoding; without it the fields would not be sent as
            // form parts.
            params.setMultipart(true);
            Miscs.log("Http Get completeUrl:", params.toString(), 4);
            x.http().post(params, new Callback.CommonCallback<Result<String>>() {
                @Override
                public void onSuccess(Result<String> s) {
                    try {
                        Miscs.log("Http Get completeUrl:", s.toString(), 4);
                        if (s.getCode() == 0) {
                            if (s.getCode() == 0) {
                                Miscs.log("Http Get completeUrl:", s.getResult(), 4);
                                // As in the GET path, an empty result bypasses decryption and is
                                // delivered as "", while a non-empty one must be valid ciphertext
                                // for AES_KEY or the catch below swallows the failure.
                                if (!s.getResult().equals("")) {
                                    String decrypted = CXAESUtil.decrypt(AES_KEY, s.getResult());
                                    activity.onSuccessPost(decrypted, type);
                                } else {
                                    activity.onSuccessPost("", type);
                                }
                            } else {
                                activity.onFail(s.getCode(), s.getMessage());
                                Miscs.log("Http Get completeUrl:", s.getMessage(), 4);
                            }
                        } else {
                            activity.onFail(s.getCode(), s.getMessage());
                            Miscs.log("Http Get completeUrl:", s.getMessage(), 4);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Miscs.log("Http Get completeUrl:", e.toString(), 4);
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    activity.onFail(-1,"失败");
                    Miscs.log("Http Get completeUrl:", throwable.toString(), 4);
                }

                @Override
                public void onCancelled(CancelledException e) {
                    // Cancellation is reported like a transport error, code -1 with the fixed
                    // message, so callers cannot tell the two apart by code.
                    activity.onFail(-1,"失败");
                    Miscs.log("Http Get completeUrl:", e.toString(), 4);
                }

                @Override
                public void onFinished() {
                    dialogNew.dismiss();
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same request as the five-argument postProgramme, except that b decides whether the dialog is
     * shown; onFinished still calls dismiss on it either way.
     */
    public static void postProgramme(Context mContext, String URL, UnifiedBean bean, UnifiedSync activity, int type, boolean b) {
        try {
            DialogNew dialogNew = new DialogNew(mContext, "");
            if (b) dialogNew.show();
            RequestParams params = new RequestParams(HttpHelper.ddb_url_r_e + URL);
            params.addBodyParameter("sid", SharedPreferenceHelper.getString(mContext, "sid", ""), "multipart/form-data");

            if (bean != null) {
                Gson gson = new Gson();
                String json = gson.toJson(bean);
                String data = CXAESUtil.encrypt(AES_KEY, json);
                params.addBodyParameter("encrypt_data", data, "multipart/form-data");
                Miscs.log("Http Get completeUrl:", json, 4);
                Miscs.log("Http Get completeUrl:", data, 4);
            }
            params.setMultipart(true);
            Miscs.log("Http Get completeUrl:", params.toString(), 4);
            x.http().post(params, new Callback.CommonCallback<Result<String>>() {
                @Override
                public void onSuccess(Result<String> s) {
                    try {
                        Miscs.log("Http Get completeUrl:", s.toString(), 4);
                        if (s.getCode() == 0) {
                            if (s.getCode() == 0) {
                                Miscs.log("Http Get completeUrl:", s.getResult(), 4);
                                if (!s.getResult().equals("")) {
                                    String decrypted = CXAESUtil.decrypt(AES_KEY, s.getResult());
                                    activity.onSuccessPost(decrypted, type);
                                } else {
                                    activity.onSuccessPost("", type);
                                }
                            } else {
                                activity.onFail(s.getCode(), s.getMessage());
                                Miscs.log("Http Get completeUrl:", s.getMessage(), 4);
                            }
                        } else {
                            activity.onFail(s.getCode(), s.getMessage());
                            Miscs.log("Http Get completeUrl:", s.getMessage(), 4);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Miscs.log("Http Get completeUrl:", e.toString(), 4);
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    activity.onFail(-1,"失败");
                    Miscs.log("Http Get completeUrl:", throwable.toString(), 4);
                }

                @Override
                public void onCancelled(CancelledException e) {
                    activity.onFail(-1,"失败");
                    Miscs.log("Http Get completeUrl:", e.toString(), 4);
                }

                @Override
                public void onFinished() {
                    dialogNew.dismiss();
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Posts the optional encrypted bean together with files given as path strings, all inside one
     * multipart request.
     */
    public static void postProgrammeFile(Context mContext, String URL, UnifiedBean bean, UnifiedSync activity, int type, List<String> files, String fileKey) {
        try {
            DialogNew dialogNew = new DialogNew(mContext, "");
            dialogNew.show();
            RequestParams params = new RequestParams(HttpHelper.ddb_url_r_e + URL);
            params.addBodyParameter("sid", SharedPreferenceHelper.getString(mContext, "sid", ""), "multipart/form-data");
            if (bean != null) {
                Gson gson = new Gson();
                String json = gson.toJson(bean);
                String data = CXAESUtil.encrypt(AES_KEY, json);
                params.addBodyParameter("encrypt_data", data, "multipart/form-data");
                Miscs.log("Http Get completeUrl:", json, 4);
            }

            // Every path is added under the same fileKey, so several files become repeated parts
            // of one name; an empty list sends no file parts, and a null list throws here, is
            // caught by the outer handler, and no request is sent.
            for (int i = 0; i < files.size(); i++) {
                params.addBodyParameter(fileKey, new File(files.get(i)), "multipart/form-data");
            }
            params.setMultipart(true);
            Miscs.log("Http Get completeUrl:", params.toString(), 4);
            x.http().post(params, new Callback.CommonCallback<Result<String>>() {
                @Override
                public void onSuccess(Result<String> s) {
                    // This variant logs the reply's message rather than its result before checking
                    // the code.
                    Miscs.log("Http Get completeUrl:", s.getMessage(), 4);
                    try {
                        if (s.getCode() == 0) {
                            if (s.getCode() == 0) {
                                if (!s.getResult().equals("")) {
                                    String decrypted = CXAESUtil.decrypt(AES_KEY, s.getResult());
                                    activity.onSuccessPost(decrypted, type);
                                } else {
                                    activity.onSuccessPost("", type);
                                }
                            } else {
                                activity.onFail(s.getCode(), s.getMessage());
                            }
                        } else {
                            activity.onFail(s.getCode(), s.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    activity.onFail(-1,"失败");
                }

                @Override
                public void onCancelled(CancelledException e) {
                    activity.onFail(-1,"失败");
                }

                @Override
                public void onFinished() {
                    dialogNew.dismiss();
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Uploads one chunk from a PrechunkBean.SingleBean with no bean encryption: the body holds
     * sid, the chunk's file, valueKey under code, and its chunk value, while replies are still
     * decrypted with AES_KEY; dia controls whether the dialog is shown.
     */
    public static void postProgrammeFileUpload(Context mContext, String URL, PrechunkBean.SingleBean single, String valueKey, UnifiedSync activity, int type, boolean dia) {
        try {
            DialogNew dialogNew = new DialogNew(mContext, "");
            if (dia) dialogNew.show();
            RequestParams params = new RequestParams(HttpHelper.ddb_url_r_e + URL);
            params.addBodyParameter("sid", SharedPreferenceHelper.getString(mContext, "sid", ""), "multipart/form-data");
            // Whatever single.getFile() returns is added as the file part; its type decides how
            // xUtils encodes it.
            params.addBodyParameter("file", single.getFile(), "multipart/form-data");
            // valueKey is sent in plain text under code, unlike the bean-based methods, which
            // encrypt their data.
            params.addBodyParameter("code", valueKey, "multipart/form-data");
            params.addBodyParameter("chunk", single.getChunk(), "multipart/form-data");
            // 120 * 1000 milliseconds gives a two-minute connect timeout for this upload only; the
            // other methods keep the library's default.
            params.setConnectTimeout(120 * 1000);

            params.setMultipart(true);
            Miscs.log("Http Get completeUrl:", params.toString(), 4);
            x.http().post(params, new Callback.CommonCallback<Result<String>>() {
                @Override
                public void onSuccess(Result<String> s) {
                    Miscs.log("Http Get completeUrl:", s.getMessage(), 4);
                    try {
                        if (s.getCode() == 0) {
                            if (s.getCode() == 0) {
                                if (!s.getResult().equals("")) {
                                    String decrypted = CXAESUtil.decrypt(AES_KEY, s.getResult());
                                    activity.onSuccessPost(decrypted, type);
                                } else {
                                    activity.onSuccessPost("", type);
                                }
                            } else {
                                activity.onFail(s.getCode(), s.getMessage());
                            }
                        } else {
                            activity.onFail(s.getCode(), s.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    activity.onFail(-1,"失败");
                }

                @Override
                public void onCancelled(CancelledException e) {
                    activity.onFail(-1,"失败");
                }

                @Override
                public void onFinished() {
                    dialogNew.dismiss();
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
