/*
 * Stand-in for the TakePhoto library (not served by any registry here): takes or picks a photo.
 */
package com.jph.takephoto.app;

import android.net.Uri;

public interface TakePhoto {
    void onPickFromCapture(Uri outPutUri);

    void onPickFromGallery();
}
