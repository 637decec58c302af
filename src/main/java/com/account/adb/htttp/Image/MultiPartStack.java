/*
 * Sends Volley requests through Apache HttpClient and builds a multipart body when the request
 * implements MultiPartRequest; every other request goes to HurlStack unchanged. performRequest
 * picks the path, and performMultiPartRequest then asks createMultiPartRequest for an HttpClient
 * request of the matching method, copies both header maps onto it, applies the read timeout and
 * executes it on a fresh DefaultHttpClient. For POST, PUT and PATCH, setMultiPartBody fills the
 * body with the file parts first and then UTF-8 text parts. No state is shared between calls.
 */
package com.account.adb.htttp.Image;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.HurlStack;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPatch;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class MultiPartStack extends HurlStack {
    private static final String TAG = MultiPartStack.class.getSimpleName();
    /**
     * Name of the header added in createMultiPartRequest; addHeaders later overwrites it if either
     * header map carries the same name, because it uses setHeader.
     */
    private static final String HEADER_CONTENT_TYPE = "Content-Type";

    @Override
    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        // Only MultiPartRequest instances take the HttpClient path; all others keep HurlStack's
        // normal behaviour.
        if (!(request instanceof MultiPartRequest)) {
            return super.performRequest(request, additionalHeaders);
        }
        return performMultiPartRequest(request, additionalHeaders);
    }

    private static void addHeaders(HttpUriRequest httpRequest, Map<String, String> headers) {
        // setHeader replaces an existing header of the same name, so when keys clash the last map
        // applied wins.
        for (String key : headers.keySet()) {
            httpRequest.setHeader(key, headers.get(key));
        }
    }
    public HttpResponse performMultiPartRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        HttpUriRequest httpRequest = createMultiPartRequest(request, additionalHeaders);
        // The order matters: request.getHeaders() runs after additionalHeaders, so for a key in
        // both maps, such as Accept, the request's own value is sent.
        addHeaders(httpRequest, additionalHeaders);
        addHeaders(httpRequest, request.getHeaders());
        HttpParams httpParams = httpRequest.getParams();
        int timeoutMs = request.getTimeoutMs();
        // A value of -1 skips the timeout, and only the socket read timeout is set. For example,
        // 2500 makes a stalled read fail after 2.5 s with an IOException.
        if (timeoutMs != -1) {
            HttpConnectionParams.setSoTimeout(httpParams, timeoutMs);
        }
        // A new client is built from this request's params on every call, so no client state
        // carries over between requests.
        return new DefaultHttpClient(httpParams).execute(httpRequest);
    }
    static HttpUriRequest createMultiPartRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws AuthFailureError {
        switch (request.getMethod()) {
            // This legacy code becomes a POST with the raw body bytes when getBody() is non-null,
            // and a plain GET otherwise; no multipart parts are built on this path.
            case Request.Method.DEPRECATED_GET_OR_POST:
                byte[] postBody = request.getBody();
                if (postBody != null) {
                    HttpPost postRequest = new HttpPost(request.getUrl());
                    if ( request.getBodyContentType() != null ) {
                        postRequest.addHeader(HEADER_CONTENT_TYPE, request.getBodyContentType());
                    }
                    ByteArrayEntity entity = new ByteArrayEntity(postBody);
                    postRequest.setEntity(entity);
                    return postRequest;
                } else {
                    return new HttpGet(request.getUrl());
                }
            case Request.Method.GET:
                return new HttpGet(request.getUrl());
            case Request.Method.DELETE:
                return new HttpDelete(request.getUrl());
            // POST, PUT and PATCH all take the same route: an optional Content-Type from
            // getBodyContentType, then setMultiPartBody.
            case Request.Method.POST:
                HttpPost httpPost = new HttpPost(request.getUrl());
                if ( request.getBodyContentType() != null ) {
                    httpPost.addHeader(HEADER_CONTENT_TYPE, request.getBodyContentType());
                }
                setMultiPartBody(httpPost, request);
                return httpPost;
            case Request.Method.PUT:
                HttpPut putRequest = new HttpPut(request.getUrl());
                if ( request.getBodyContentType() != null ) {
                    putRequest.addHeader(HEADER_CONTENT_TYPE, request.getBodyContentType());
                }
                setMultiPartBody(putRequest, request);
                return putRequest;
            case Request.Method.PATCH:
                HttpPatch patchRequest = new HttpPatch(request.getUrl());
                if ( request.getBodyContentType() != null ) {
                    patchRequest.addHeader(HEADER_CONTENT_TYPE, request.getBodyContentType());
                }
                setMultiPartBody(patchRequest, request);
                return patchRequest;
            // HEAD, OPTIONS, TRACE and any other method code end here with IllegalStateException.
            default:
                throw new IllegalStateException("Unknown request method.");
        }
    }
    private static void setMultiPartBody(HttpEntityEnclosingRequestBase httpRequest, Request<?> request)
            throws AuthFailureError {
        // A request that is not a MultiPartRequest leaves with no entity set at all.
        if (!(request instanceof MultiPartRequest)) {
            return;
        }
        MultipartEntityBuilder builder = MultipartEntityBuilder.create();
        builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);

        MultiPartRequest multiPartRequest = (MultiPartRequest)request;
        // Both maps must be non-null, and an empty map adds no parts. With files {avatar: a.jpg}
        // and strings {id: 5}, the body holds avatar first and then id.
        Map<String, File> pictures = multiPartRequest.getFileUploads();
        for (Map.Entry<String, File> entry: pictures.entrySet()) {
            FileBody fileBody = new FileBody(entry.getValue());
            builder.addPart(entry.getKey(), fileBody);
        }
        // Every text part is sent as text/plain in UTF-8, so non-ASCII values are encoded the same
        // way.
        ContentType contentType = ContentType.create("text/plain", "UTF-8");
        Map<String, String> strings = multiPartRequest.getStringUploads();
        for (Map.Entry<String, String> entry: strings.entrySet()){
            try {
                StringBody stringBody = new StringBody(entry.getValue(), contentType);
                builder.addPart(entry.getKey(), stringBody);
            } catch (Exception  ex) {
                ex.printStackTrace();
            }

        }

        // build() runs after all parts are added, so the entity and its boundary cover every file
        // and text part.
        httpRequest.setEntity(builder.build());
    }
}
