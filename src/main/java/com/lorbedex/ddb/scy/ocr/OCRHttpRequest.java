/*
 * Sends an ID-card photo for recognition and reports the outcome through OCRCallBack on the
 * calling thread. readIdCardImg reads the whole file, wraps it with buildBody, posts it over
 * HttpURLConnection and parses the answer with Gson. Each failing stage calls onFail with its own
 * message: reading the file, a non-200 status, an answer without a first output value, or any
 * other exception.
 */
package com.lorbedex.ddb.scy.ocr;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorbedex.ddb.scy.ocr.bean.OCRIdCardResultJson;
import com.lorbedex.ddb.scy.ocr.constant.HttpMethod;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * ID-card recognition. The photo goes base64-encoded, with the card side ("face" or "back"), to
 * the OCR endpoint in the cloud-API request format ({"inputs":[{"image":...,"configure":...}]}),
 * and the answer is parsed into OCRIdCardResultJson. The endpoint lies under the app's backend
 * base URL. The call blocks: run it off the main thread.
 */
public class OCRHttpRequest {
    /** Path of the OCR service under HttpHelper.ddb_url_r_e. */
    public static final String OCR_PATH = "ocr/ocr_idcard.json";
    /**
     * Used as the dataType of both the image entry and the configure entry in the body.
     */
    private static final int DATA_TYPE_STRING = 50;

    public interface OCRCallBack<T> {
        void onSuccess(T result);

        void onFail(String reason);
    }

    public static void readIdCardImg(File image, String side, OCRCallBack<OCRIdCardResultJson> callBack) {
        String body;
        try {
            // The file is read whole into memory and then base64-encoded, so the body is about
            // four thirds the size of the file.
            body = buildBody(readFile(image), side);
        } catch (IOException e) {
            callBack.onFail("读取图片失败");
            return;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(HttpHelper.ddb_url_r_e + OCR_PATH).openConnection();
            conn.setRequestMethod(HttpMethod.CLOUDAPI_POST);
            // Allows up to 15 s to connect and 30 s between reads; a timeout lands in the general
            // catch below.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            // Encoded as UTF-8 bytes to match the charset named in the Content-Type header.
            byte[] data = body.getBytes("UTF-8");
            OutputStream out = conn.getOutputStream();
            try {
                out.write(data);
            } finally {
                out.close();
            }
            int code = conn.getResponseCode();
            // Any status other than 200, including other 2xx codes, fails with the code included
            // in the message.
            if (code != HttpURLConnection.HTTP_OK) {
                callBack.onFail("识别失败(" + code + ")，请稍后重试");
                return;
            }
            String answer = new String(readAll(conn.getInputStream()), "UTF-8");
            OCRIdCardResultJson result = new Gson().fromJson(answer, OCRIdCardResultJson.class);
            // An answer that parses but lacks outputs[0].outputValue fails here instead of being
            // passed on, so onSuccess can rely on that first value.
            if (result == null || result.getOutputs() == null || result.getOutputs().isEmpty()
                    || result.getOutputs().get(0).getOutputValue() == null) {
                callBack.onFail("识别失败，请重新拍摄");
                return;
            }
            callBack.onSuccess(result);
        } catch (Exception e) {
            callBack.onFail("识别失败，请检查网络");
        } finally {
            // Runs on every path once a connection object exists, including the early returns
            // above.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Builds {"inputs":[{"image":{...},"configure":{...}}]}. The configure value is the JSON
     * object {"side":...} turned into a string, so side "face" travels as the text {"side":"face"}
     * inside dataValue, not as a nested object.
     */
    private static String buildBody(byte[] image, String side) {
        JsonObject imageValue = new JsonObject();
        imageValue.addProperty("dataType", DATA_TYPE_STRING);
        // NO_WRAP leaves out line breaks, so the base64 text stays one unbroken JSON string.
        imageValue.addProperty("dataValue", Base64.encodeToString(image, Base64.NO_WRAP));
        JsonObject config = new JsonObject();
        config.addProperty("side", side);
        JsonObject configure = new JsonObject();
        configure.addProperty("dataType", DATA_TYPE_STRING);
        configure.addProperty("dataValue", config.toString());
        JsonObject input = new JsonObject();
        input.add("image", imageValue);
        input.add("configure", configure);
        JsonArray inputs = new JsonArray();
        inputs.add(input);
        JsonObject body = new JsonObject();
        body.add("inputs", inputs);
        return body.toString();
    }

    private static byte[] readFile(File file) throws IOException {
        return readAll(new FileInputStream(file));
    }

    /**
     * Closes the stream it is given, so readFile and the response read need no close of their own.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
