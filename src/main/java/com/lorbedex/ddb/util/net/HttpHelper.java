package com.lorbedex.ddb.util.net;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.util.FileHelper;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.net.listener.HttpResponseListener;
import com.lorbedex.ddb.util.net.progress.DownloadProgressHandler;
import com.lorbedex.ddb.util.net.response.BaseResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * The app's HTTP helper over OkHttp (and Retrofit for raw bodies). Replies of the app's services
 * are JSON {"code":0,"message":"...","result":...}; RestResult gets them as a JsonNode, on the main
 * thread. A failure that never reached the service (network, HTTP status, a reply that is no JSON)
 * is delivered the same way, as a node whose code is one of Globals.ERROR_REST_*.
 * <p>
 * Every service address derives from one base, set with setBaseUrl (SystemSettings.BaseUrl holds
 * it for the app): ddbUrl is the base itself and the others sit below it. Relative URLs are taken
 * against ddbUrl (Globals.MergedUrl).
 */
public class HttpHelper {

    /** Flag for Get(url, TypedResult, flags): replace the <macro> parts of the URL first. */
    public static final int URL_NEED_REPLACE = 1;

    /** Base of the app's services (user/, babyname/, shopping/ ... *.php), also config/API's. */
    public static String ddbUrl;
    /** Doctor, GMS, personal and music services (module/controller/action paths). */
    public static String ddbUrlCB;
    /** The api/* services with AES-encrypted data (scy.ScyRequest and the presenters). */
    public static String ddb_url_r_e;
    /** Entry that picks the route from the "s" parameter (xUtils requests). */
    public static String ddbUrlWB;
    /** The same application addressed by path (samename/, news/, coupon/ ...). */
    public static String ddbUrlWB_New;
    /** The activity and reservation api/* services. */
    public static String ddbUrlLx;

    static {
        setBaseUrl("https://www.backend.example/app_ddb/v41/");
    }

    /**
     * Points every service address at baseUrl (a '/' is added when missing).
     */
    public static void setBaseUrl(String baseUrl) {
        if (!baseUrl.endsWith("/")) baseUrl += "/";
        ddbUrl = baseUrl;
        ddbUrlCB = baseUrl + "cb/";
        ddb_url_r_e = baseUrl + "re/";
        ddbUrlWB = baseUrl + "wb/index.php";
        ddbUrlWB_New = baseUrl + "wb/index.php/";
        ddbUrlLx = baseUrl + "lx/";
    }

    public enum RequestMethod {
        /** parameters in the query string */
        GET,
        /** parameters as an application/x-www-form-urlencoded body */
        POST7
    }

    /**
     * Receives the reply (or the failure node) of Get, Post and the uploads, on the main thread.
     */
    public interface RestResult {
        void doReady(Request request, JsonHelper.JsonNode response);
    }

    /**
     * A RestResult whose "result" is parsed (Gson) into T, the subclass's type argument. A reply
     * with a code other than 0, or one that does not parse, goes to onFailure, which by default
     * shows the message as DefaultRestHandler does.
     */
    public static abstract class TypedResult<T> implements RestResult {

        public abstract void onSuccess(Request request, T object);

        public void onFailure(Request request, JsonHelper.JsonNode errNode) {
            onFailure(request, errNode, true);
        }

        public void onFailure(Request request, JsonHelper.JsonNode errNode, boolean showMessage) {
            DefaultRestHandler(errNode, showMessage);
        }

        @Override
        public void doReady(Request request, JsonHelper.JsonNode response) {
            if (response.toInt("code", Globals.ERROR_REST_EXCEPTION) != Globals.SUCCESS_BASE) {
                onFailure(request, response);
                return;
            }
            T object;
            try {
                Type type = typeArgument(getClass(), TypedResult.class, Object.class);
                JsonHelper.JsonNode result = response.byPath("result", true);
                object = result == null ? null : new Gson().<T>fromJson(result.toString(), type);
            } catch (Exception e) {
                onFailure(request, errorNode(Globals.ERROR_REST_EXCEPTION, Globals.MSG_UNKNOWN_REPLY_FORMAT));
                return;
            }
            onSuccess(request, object);
        }
    }

    /*================================ requests ================================*/

    public static void Get(String url, RestResult result) {
        Get(url, (JsonHelper.JsonNode) null, result);
    }

    /**
     * GET; the members of params (an object node, may be null) are added to the query string.
     */
    public static void Get(String url, JsonHelper.JsonNode params, RestResult result) {
        Request request;
        try {
            request = new Request.Builder().url(withQuery(Globals.MergedUrl(url, false), params)).get().build();
        } catch (Exception e) {
            fail(null, result, Globals.ERROR_REST_EXCEPTION, Globals.MSG_NOT_FOUND);
            return;
        }
        send(request, result);
    }

    /**
     * GET with flags; URL_NEED_REPLACE replaces the URL's macros (<sid> ...) first.
     */
    public static <T> void Get(String url, TypedResult<T> result, int flags) {
        Get(Globals.MergedUrl(url, (flags & URL_NEED_REPLACE) != 0), (JsonHelper.JsonNode) null, result);
    }

    /**
     * GET of a raw body (files, pictures) through Retrofit; the callback runs on the main thread.
     */
    public static void Get(String url, JsonHelper.JsonNode params, final retrofit2.Callback<ResponseBody> callback) {
        final retrofit2.Call<ResponseBody> call;
        try {
            String full = withQuery(Globals.MergedUrl(url, false), params);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ddbUrl)
                    .client(client())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            mainHandler().post(command);
                        }
                    })
                    .build();
            call = retrofit.create(RawService.class).get(full);
        } catch (final Exception e) {
            mainHandler().post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(null, e);
                }
            });
            return;
        }
        call.enqueue(callback);
    }

    /**
     * POST of data as a JSON body: an object or array node is sent as its JSON, a string node as
     * its text (callers put ready-made JSON there).
     */
    public static void Post(String url, JsonHelper.JsonNode data, RestResult result) {
        Request request;
        try {
            String body = data == null || data.isNull() ? "" : data.toString();
            request = new Request.Builder().url(Globals.MergedUrl(url, false))
                    .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body))
                    .build();
        } catch (Exception e) {
            fail(null, result, Globals.ERROR_REST_EXCEPTION, Globals.MSG_NOT_FOUND);
            return;
        }
        send(request, result);
    }

    /**
     * POST of one file as the multipart/form-data part "file". Large files (videos) take time: the
     * upload may write for writeTimeoutMinutes and wait readTimeoutMinutes for the reply.
     */
    public static void uploadFile(String url, String mimeType, File file, RestResult result,
                                  int writeTimeoutMinutes, int readTimeoutMinutes) {
        OkHttpClient client = client().newBuilder()
                .writeTimeout(writeTimeoutMinutes, TimeUnit.MINUTES)
                .readTimeout(readTimeoutMinutes, TimeUnit.MINUTES)
                .build();
        upload(client, url, mimeType, file, result);
    }

    private static void upload(OkHttpClient client, String url, String mimeType, File file, RestResult result) {
        Request request;
        try {
            RequestBody body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse(mimeType), file))
                    .build();
            request = new Request.Builder().url(Globals.MergedUrl(url, false)).post(body).build();
        } catch (Exception e) {
            fail(null, result, Globals.ERROR_REST_EXCEPTION, Globals.MSG_NOT_FOUND);
            return;
        }
        send(client, request, result);
    }

    /**
     * uploadFile with the picture type taken from the file's extension.
     */
    public static void uploadImage(String url, File file, RestResult result) {
        String name = file.getName().toLowerCase();
        String ext = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.') + 1) : "png";
        if (ext.equals("jpg")) ext = "jpeg";
        upload(client(), url, "image/" + ext, file, result);
    }

    /**
     * Downloads url to FileHelper.getDefaultSDPath()/fileName, reporting progress to
     * progressHandler (may be null); then listener.onResponse with a code-0 BaseResponse whose
     * result is the file path, or onFailure. onMainThread delivers the listener calls on the main
     * thread.
     */
    public static void downloadFile(String url, final String fileName, final DownloadProgressHandler progressHandler,
                                    final HttpResponseListener<BaseResponse> listener, final boolean onMainThread) {
        final String dir = FileHelper.getDefaultSDPath();
        Request request;
        try {
            request = new Request.Builder().url(Globals.MergedUrl(url, false)).get().build();
        } catch (Exception e) {
            deliverFailure(listener, Globals.ERROR_REST_EXCEPTION, Globals.MSG_DOWNLOAD_FAIL, onMainThread);
            return;
        }
        if (dir == null) {
            deliverFailure(listener, Globals.ERROR_REST_EXCEPTION, Globals.MSG_DOWNLOAD_FAIL, onMainThread);
            return;
        }
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailure(listener, Globals.ERROR_REST_EXCEPTION, Globals.MSG_DOWNLOAD_FAIL, onMainThread);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful() || response.body() == null) {
                        deliverFailure(listener, Globals.ERROR_REST_HTTPCODE, Globals.MSG_DOWNLOAD_FAIL, onMainThread);
                        return;
                    }
                    File file = new File(dir, fileName);
                    long total = response.body().contentLength();
                    long read = 0;
                    InputStream in = response.body().byteStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            read += n;
                            if (progressHandler != null) progressHandler.update(read, total, false);
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    if (progressHandler != null) progressHandler.update(read, total < 0 ? read : total, true);
                    final BaseResponse<String> done = new BaseResponse<>();
                    done.setCode(Globals.SUCCESS_BASE);
                    done.setMessage("");
                    done.setResult(file.getAbsolutePath());
                    run(new Runnable() {
                        @Override
                        public void run() {
                            listener.onResponse(done);
                        }
                    }, onMainThread);
                } catch (Exception e) {
                    deliverFailure(listener, Globals.ERROR_REST_EXCEPTION, Globals.MSG_DOWNLOAD_FAIL, onMainThread);
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * Sends params (may be null) as the query (GET) or a form body (POST7) and parses the reply
     * with Gson into the listener's type argument (a BaseResponse). code 0 goes to onResponse,
     * anything else to onFailure.
     */
    public static <T> void sendAsync(RequestMethod method, String url, Map<String, ?> params,
                                     final HttpResponseListener<T> listener, final boolean onMainThread) {
        Request request;
        try {
            String full = Globals.MergedUrl(url, false);
            if (method == RequestMethod.GET) {
                HttpUrl.Builder builder = HttpUrl.get(full).newBuilder();
                if (params != null) {
                    for (Map.Entry<String, ?> e : params.entrySet()) {
                        builder.addQueryParameter(e.getKey(), e.getValue() == null ? null : e.getValue().toString());
                    }
                }
                request = new Request.Builder().url(builder.build()).get().build();
            } else {
                FormBody.Builder form = new FormBody.Builder();
                if (params != null) {
                    for (Map.Entry<String, ?> e : params.entrySet()) {
                        form.add(e.getKey(), e.getValue() == null ? "" : e.getValue().toString());
                    }
                }
                request = new Request.Builder().url(full).post(form.build()).build();
            }
        } catch (Exception e) {
            deliverFailure(listener, Globals.ERROR_REST_EXCEPTION, Globals.MSG_NOT_FOUND, onMainThread);
            return;
        }
        Miscs.log("Http sendAsync completeUrl:", request.url().toString(), 4);
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailure(listener, Globals.ERROR_REST_EXCEPTION,
                        e instanceof SocketTimeoutException ? Globals.MSG_TIME_OUT : Globals.MSG_NO_INTENET, onMainThread);
            }

            @Override
            public void onResponse(Call call, Response response) {
                final T parsed;
                try {
                    if (!response.isSuccessful()) {
                        deliverFailure(listener, Globals.ERROR_REST_HTTPCODE, httpMessage(response.code()), onMainThread);
                        return;
                    }
                    String body = response.body() == null ? "" : response.body().string();
                    Type type = typeArgument(listener.getClass(), HttpResponseListener.class, BaseResponse.class);
                    parsed = new Gson().fromJson(body, type);
                } catch (Exception e) {
                    deliverFailure(listener, Globals.ERROR_REST_EXCEPTION, Globals.MSG_UNKNOWN_REPLY_FORMAT, onMainThread);
                    return;
                } finally {
                    response.close();
                }
                if (parsed == null) {
                    deliverFailure(listener, Globals.ERROR_REST_EXCEPTION, Globals.MSG_REPLY_NULL, onMainThread);
                } else if (parsed instanceof BaseResponse && ((BaseResponse) parsed).getCode() != Globals.SUCCESS_BASE) {
                    BaseResponse r = (BaseResponse) parsed;
                    deliverFailure(listener, r.getCode(), r.getMessage(), onMainThread);
                } else {
                    run(new Runnable() {
                        @Override
                        public void run() {
                            listener.onResponse(parsed);
                        }
                    }, onMainThread);
                }
            }
        });
    }

    /*=========================== default reply handling ===========================*/

    public static boolean DefaultRestHandler(JsonHelper.JsonNode response) {
        return DefaultRestHandler(response, true);
    }

    /**
     * Returns false for a reply with code 0, which the caller then reads. Otherwise it handles the
     * error and returns true: the message is shown when showMessage is set, and a lost session
     * (Globals.ERROR_SESSION_NOT_EXISTS / ERROR_SESSION_TIMEOUT) opens the login.
     */
    public static boolean DefaultRestHandler(JsonHelper.JsonNode response, boolean showMessage) {
        return handleError(response, SoftApplication.getContext(), showMessage);
    }

    /**
     * DefaultRestHandler that shows its message over the given activity.
     */
    public static boolean DefaultRestHandler2(JsonHelper.JsonNode response, Activity activity, boolean showMessage) {
        return handleError(response, activity != null ? activity : SoftApplication.getContext(), showMessage);
    }

    private static boolean handleError(JsonHelper.JsonNode response, Context context, boolean showMessage) {
        String message;
        if (response == null || response.isNull()) {
            message = Globals.MSG_REPLY_NULL;
        } else {
            long code = response.toInt("code", Long.MIN_VALUE);
            if (code == Globals.SUCCESS_BASE) return false;
            if (code == Long.MIN_VALUE) {
                message = Globals.MSG_UNKNOWN_REPLY_FORMAT;
            } else if (code == Globals.ERROR_SESSION_NOT_EXISTS || code == Globals.ERROR_SESSION_TIMEOUT) {
                if (showMessage) showMessage(context, Globals.MSG_RELOGIN);
                SoftApplication.reLogin(true);
                return true;
            } else {
                message = response.toString("message", "");
            }
        }
        if (showMessage) showMessage(context, message);
        return true;
    }

    private static void showMessage(Context context, String message) {
        Log.w("HttpHelper", message);
        if (context != null && message != null && message.length() > 0
                && Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /*================================ internals ================================*/

    private interface RawService {
        @GET
        retrofit2.Call<ResponseBody> get(@Url String url);
    }

    private static OkHttpClient sClient;
    private static Handler sMainHandler;

    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return sClient;
    }

    private static synchronized Handler mainHandler() {
        if (sMainHandler == null) sMainHandler = new Handler(Looper.getMainLooper());
        return sMainHandler;
    }

    private static void run(Runnable runnable, boolean onMainThread) {
        if (onMainThread) mainHandler().post(runnable);
        else runnable.run();
    }

    private static String withQuery(String url, JsonHelper.JsonNode params) {
        if (params == null || !params.isObject() || params.getCount() == 0) return url;
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (int i = 0; i < params.getCount(); i++) {
            try {
                JsonHelper.JsonNode node = params.get(i);
                builder.addQueryParameter(node.getName(), node.toString());
            } catch (Exception ignored) {
            }
        }
        return builder.build().toString();
    }

    private static void send(Request request, RestResult result) {
        send(client(), request, result);
    }

    private static void send(OkHttpClient client, final Request request, final RestResult result) {
        Miscs.log("Http completeUrl:", request.url().toString(), 4);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(request, result, Globals.ERROR_REST_EXCEPTION,
                        e instanceof SocketTimeoutException ? Globals.MSG_TIME_OUT : Globals.MSG_NO_INTENET);
            }

            @Override
            public void onResponse(Call call, Response response) {
                JsonHelper.JsonNode node;
                try {
                    if (!response.isSuccessful()) {
                        node = errorNode(Globals.ERROR_REST_HTTPCODE, httpMessage(response.code()));
                    } else {
                        String body = response.body() == null ? "" : response.body().string().trim();
                        if (body.length() == 0) {
                            node = errorNode(Globals.ERROR_REST_EXCEPTION, Globals.MSG_REPLY_NULL);
                        } else if (!body.startsWith("{") && !body.startsWith("[")) {
                            node = errorNode(Globals.ERROR_REST_EXCEPTION, Globals.MSG_UNKNOWN_REPLY_FORMAT);
                        } else {
                            node = new JsonHelper.JsonNode();
                            node.fromJson(body);
                        }
                    }
                } catch (Exception e) {
                    node = errorNode(Globals.ERROR_REST_EXCEPTION, Globals.MSG_UNKNOWN_REPLY_FORMAT);
                } finally {
                    response.close();
                }
                deliver(request, result, node);
            }
        });
    }

    private static void fail(Request request, RestResult result, int code, String message) {
        deliver(request, result, errorNode(code, message));
    }

    private static void deliver(final Request request, final RestResult result, final JsonHelper.JsonNode node) {
        if (result == null) return;
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                result.doReady(request, node);
            }
        });
    }

    private static <T> void deliverFailure(final HttpResponseListener<T> listener, final int code, final String message,
                                           boolean onMainThread) {
        if (listener == null) return;
        run(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(code, message);
            }
        }, onMainThread);
    }

    private static JsonHelper.JsonNode errorNode(int code, String message) {
        JsonHelper.JsonNode node = new JsonHelper.JsonNode();
        try {
            node.add("code", (long) code);
            node.add("message", message);
        } catch (Exception ignored) {
        }
        return node;
    }

    private static String httpMessage(int status) {
        if (status == 404) return Globals.MSG_NOT_FOUND;
        if (status >= 500) return Globals.MSG_SERVER_INTERNAL_ERROR;
        return "HTTP " + status;
    }

    /**
     * The type argument that clazz (an anonymous or named subclass) gives to base, or fallback.
     */
    private static Type typeArgument(Class<?> clazz, Class<?> base, Type fallback) {
        while (clazz != null && clazz != Object.class) {
            Type sup = clazz.getGenericSuperclass();
            if (sup instanceof ParameterizedType && ((ParameterizedType) sup).getRawType() == base) {
                return ((ParameterizedType) sup).getActualTypeArguments()[0];
            }
            if (clazz.getSuperclass() == base) return fallback;
            clazz = clazz.getSuperclass();
        }
        return fallback;
    }
}
