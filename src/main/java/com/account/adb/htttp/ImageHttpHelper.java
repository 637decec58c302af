/*
 * Process-wide singleton that sends multipart uploads through its own Volley queue, created on
 * first use with MultiPartStack rather than the app's shared queue. JsonPostRequst wraps the
 * caller's callback in an UploadRequest, copies the file and text maps into it, and queues it; the
 * stack reads the parts back through the MultiPartRequest getters. getInstance and JsonPostRequst
 * are both synchronized, so the instance and the queue are each created once.
 */
package com.account.adb.htttp;

import com.account.adb.AdbAppction;
import com.account.adb.htttp.Image.MultiPartRequest;
import com.account.adb.htttp.Image.MultiPartStack;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 图片上传: a multipart form (the files, then the text fields) sent through MultiPartStack.
 * A token goes as "Authorization: Bearer <token>"; onSuccess gets the raw reply text.
 */
public class ImageHttpHelper {

    private static ImageHttpHelper instance;

    /**
     * Built on the first upload and reused for all later ones.
     */
    private RequestQueue queue;

    public static synchronized ImageHttpHelper getInstance() {
        if (instance == null) {
            instance = new ImageHttpHelper();
        }
        return instance;
    }

    public synchronized void JsonPostRequst(int method, String url, Map<String, File> files, final String token,
                                            Map<String, String> params, final VolleyHttpCallback<String> callback) {
        if (queue == null) {
            queue = Volley.newRequestQueue(AdbAppction.getInstance(), new MultiPartStack());
        }
        // Volley delivers both listeners on the main thread; a failure reaches the callback as the
        // error's toString text, not as the VolleyError itself.
        UploadRequest request = new UploadRequest(method, url, token, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                callback.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFailure(String.valueOf(error));
            }
        });
        // Either map may be null; that part of the form is then left out.
        if (files != null) {
            for (Map.Entry<String, File> entry : files.entrySet()) {
                request.addFileUpload(entry.getKey(), entry.getValue());
            }
        }
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // String.valueOf turns a null value into the text "null" instead of failing.
                request.addStringUpload(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        request.setShouldCache(false);
        // 10 s timeout, 0 retries and backoff 1, so an upload is sent once.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));
        queue.add(request);
    }

    private static class UploadRequest extends StringRequest implements MultiPartRequest {
        private final String token;
        /**
         * LinkedHashMap keeps parts in the order the caller's maps yielded them; a repeated key
         * keeps its first position but takes the last value.
         */
        private final Map<String, File> files = new LinkedHashMap<>();
        private final Map<String, String> strings = new LinkedHashMap<>();

        UploadRequest(int method, String url, String token, Response.Listener<String> listener,
                      Response.ErrorListener errorListener) {
            super(method, url, listener, errorListener);
            this.token = token;
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            // A null token adds no header.
            return VolleyHttpHelper.bearer(token);
        }

        /** None: MultiPartStack then leaves the multipart body's own Content-Type in place. */
        @Override
        public String getBodyContentType() {
            return null;
        }

        @Override
        public Map<String, String> getStringUploads() {
            return strings;
        }

        @Override
        public void addStringUpload(String param, String value) {
            strings.put(param, value);
        }

        @Override
        public Map<String, File> getFileUploads() {
            return files;
        }

        @Override
        public void addFileUpload(String param, File file) {
            files.put(param, file);
        }
    }
}
