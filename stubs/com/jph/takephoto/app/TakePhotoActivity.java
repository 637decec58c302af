/*
 * Stand-in for the TakePhoto library's TakePhotoActivity (not served by any registry here): takes
 * a photo with the camera or picks one from the gallery through the system's intents, and hands
 * the result back through takeSuccess / takeFail / takeCancel.
 */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.jph.takephoto.model.TResult;

public class TakePhotoActivity extends Activity implements TakePhoto {

    private static final int REQUEST_CAPTURE = 1001;
    private static final int REQUEST_GALLERY = 1002;

    private Uri captureUri;

    public TakePhoto getTakePhoto() {
        return this;
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        captureUri = outPutUri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    public void onPickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_GALLERY) {
            return;
        }
        if (resultCode == RESULT_CANCELED) {
            takeCancel();
            return;
        }
        Uri uri = requestCode == REQUEST_CAPTURE ? captureUri : (data == null ? null : data.getData());
        if (resultCode == RESULT_OK && uri != null) {
            takeSuccess(new TResult(uri));
        } else {
            takeFail(new TResult(uri), "no photo");
        }
    }

    public void takeSuccess(TResult result) {
    }

    public void takeFail(TResult result, String msg) {
    }

    public void takeCancel() {
    }
}
