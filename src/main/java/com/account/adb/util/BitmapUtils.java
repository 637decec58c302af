package com.account.adb.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * 图片压缩工具: a compressed JPEG copy for upload, kept in the cache folder until deleteCacheFile.
 */
public class BitmapUtils {

    /** longest side of the uploaded copy, in pixels */
    private static final int MAX_SIDE = 1280;

    /** the copies not yet deleted, oldest first: uploads answer in the order they were sent */
    private static final Deque<File> cacheFiles = new ArrayDeque<>();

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
        synchronized (cacheFiles) {
            cacheFiles.add(file);
        }
        return file.getPath();
    }

    /**
     * Deletes the oldest copy made by compressImageUpload; an upload's answer calls it, so a copy
     * that a later photo's upload is still sending stays.
     */
    public static void deleteCacheFile() {
        synchronized (cacheFiles) {
            File oldest = cacheFiles.poll();
            if (oldest != null) {
                oldest.delete();
            }
        }
    }
}
