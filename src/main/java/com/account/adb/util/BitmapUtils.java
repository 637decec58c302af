package com.account.adb.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片压缩工具: a compressed JPEG copy for upload, kept in the cache folder until deleteCacheFile.
 */
public class BitmapUtils {

    /** longest side of the uploaded copy, in pixels */
    private static final int MAX_SIDE = 1280;

    private static File cacheFile;

    /**
     * Returns the path of the compressed copy of picPath, or null when it cannot be read or written.
     */
    public static String compressImageUpload(String picPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picPath, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(picPath, options);
        if (bitmap == null) {
            return null;
        }
        // Android points java.io.tmpdir at the app's cache folder
        File file = new File(System.getProperty("java.io.tmpdir"), "upload_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (Exception e) {
            return null;
        } finally {
            bitmap.recycle();
        }
        deleteCacheFile();
        cacheFile = file;
        return file.getPath();
    }

    /**
     * Deletes the last copy made by compressImageUpload.
     */
    public static void deleteCacheFile() {
        if (cacheFile != null) {
            cacheFile.delete();
            cacheFile = null;
        }
    }
}
