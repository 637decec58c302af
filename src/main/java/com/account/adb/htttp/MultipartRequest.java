/*
 * Volley request that posts one file and some text fields as a multipart body, built once in the
 * constructor with Apache HttpMime. Volley then asks for headers, content type and body, and
 * parses the reply as text that goes to the listener. Errors reach the error listener through the
 * base Request.
 */
package com.account.adb.htttp;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * 单个文件上传: a POST whose body is a multipart form with one file part and the text fields,
 * built here, so it goes through any Volley queue. A token goes as "Authorization: Bearer <token>".
 */
public class MultipartRequest extends Request<String> {

    private final Response.Listener<String> listener;
    private final String token;
    private final HttpEntity entity;

    public MultipartRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener,
                            String filePartName, File file, Map<String, String> params, String token) {
        super(Method.POST, url, errorListener);
        this.listener = listener;
        this.token = token;
        MultipartEntityBuilder builder = MultipartEntityBuilder.create();
        builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
        // The part takes the file's own name and a generic binary content type.
        builder.addBinaryBody(filePartName, file);
        // params must be non-null, though it may be empty; each value is sent as UTF-8 text/plain
        // so that non-ASCII text arrives intact.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addTextBody(entry.getKey(), entry.getValue(), ContentType.create("text/plain", "UTF-8"));
        }
        entity = builder.build();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return VolleyHttpHelper.bearer(token);
    }

    @Override
    public String getBodyContentType() {
        // Carries the boundary generated by the builder, which the server needs to split the
        // parts.
        return entity.getContentType().getValue();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // The whole body, file included, is copied into memory each time Volley asks for it; if
        // writing fails, whatever was written before the error is sent.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            entity.writeTo(out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the reply's Content-Type header, ISO-8859-1 when the header
            // names none; an unsupported charset falls back to the platform default.
            return Response.success(new String(response.data, HttpHeaderParser.parseCharset(response.headers)),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.success(new String(response.data), HttpHeaderParser.parseCacheHeaders(response));
        }
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }
}
