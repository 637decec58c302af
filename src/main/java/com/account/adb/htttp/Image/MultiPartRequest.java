/*
 * Contract letting a request expose named text fields and files for a multipart upload.
 */
package com.account.adb.htttp.Image;

import java.io.File;
import java.util.Map;

public interface MultiPartRequest {
    Map<String, String> getStringUploads();
    void addStringUpload(String param, String value);

    Map<String, File> getFileUploads();
    void addFileUpload(String param, File file);
}
