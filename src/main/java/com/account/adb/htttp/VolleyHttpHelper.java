package com.account.adb.htttp;

import com.account.adb.AdbAppction;
import com.account.adb.util.HCLogUtil;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Volley 网络请求. Every request goes into the app's queue (BaseAppication.addToRequestQueue).
 * The body is the JSON of the caller's map (values may be numbers as well as strings); a token
 * goes as "Authorization: Bearer <token>". onSuccess gets the raw reply text on the main thread,
 * onFailure the error.
 */
public class VolleyHttpHelper {
    private static final String TAG = "VolleyHttpHelper";

    private static VolleyHttpHelper instance;

    public static synchronized VolleyHttpHelper getInstance() {
        if (instance == null) {
            instance = new VolleyHttpHelper();
        }
        return instance;
    }

    /** 不带token的JSON请求 */
    public void JsonPostRequst(int method, String url, Map<String, String> params,
                               VolleyHttpCallback<String> callback) {
        request(method, url, null, params, callback);
    }

    /** 带token的JSON请求 (POST or PUT) */
    public void JsonPostRequstBearer(int method, String url, String token, Map<String, String> params,
                                     VolleyHttpCallback<String> callback) {
        request(method, url, token, params, callback);
    }

    /** 登录/退出: the credential is in the URL's query, the posted map is empty */
    public void LoginRequestWithHeader(int method, String url, Map<String, String> params,
                                       VolleyHttpCallback<String> callback) {
        request(method, url, null, params, callback);
    }

    /** 带token的GET, the reply is a JSON object */
    public void getJSONObjectRequst(int method, String url, String token, VolleyHttpCallback<String> callback) {
        request(method, url, token, null, callback);
    }

    /** 不带token的GET, the reply is a JSON array */
    public void getjsonArrayRequst(int method, String url, VolleyHttpCallback<String> callback) {
        request(method, url, null, null, callback);
    }

    /** 带token的GET, the reply is a JSON array */
    public void getjsonArrayRequst(int method, String url, String token, VolleyHttpCallback<String> callback) {
        request(method, url, token, null, callback);
    }

    /** 带token的请求, the reply is plain text */
    public void stringRequest(int method, String url, String token, Map<String, String> params,
                              VolleyHttpCallback<String> callback) {
        request(method, url, token, params, callback);
    }

    private void request(int method, String url, final String token, Map params,
                         final VolleyHttpCallback<String> callback) {
        final String body = params == null ? null : new JSONObject(params).toString();
        HCLogUtil.d(TAG, url + " " + body);
        StringRequest request = new StringRequest(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                callback.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFailure(String.valueOf(error));
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return bearer(token);
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                try {
                    return body == null ? null : body.getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    return null;
                }
            }
        };
        // Not cached, and sent once: a repeated POST would file a report or a cash-out twice.
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));
        AdbAppction.getInstance().addToRequestQueue(request);
    }

    /** The headers of a request: "Authorization: Bearer <token>", none without a token. */
    static Map<String, String> bearer(String token) {
        Map<String, String> headers = new HashMap<>();
        if (token != null) {
            headers.put("Authorization", "Bearer " + token);
        }
        return headers;
    }
}
