/*
 * Stand-in for the TakePhoto library (not served by any registry here): the photo taken or picked.
 */
package com.jph.takephoto.model;

import android.net.Uri;

public class TResult {
    public final Uri uri;

    public TResult(Uri uri) {
        this.uri = uri;
    }
}
