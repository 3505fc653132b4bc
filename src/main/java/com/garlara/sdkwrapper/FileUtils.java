/*
 * Reads an asset file into a string for the wrapper; SDKWrapperConfig uses it to load
 * wrapper.json.
 */
package com.garlara.sdkwrapper;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class FileUtils {

    /**
     * The text of an asset, "" when it cannot be read.
     */
    public static String getFromAssets(Context context, String fileName) {
        try {
            InputStream in = context.getAssets().open(fileName);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Reads in 4096-byte chunks and decodes only once all bytes are in, so a multi-byte
            // UTF-8 character split across two chunks still decodes correctly.
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return bytes.toString("UTF-8");
        } catch (Exception e) {
            LogUtils.e(e);
            return "";
        }
    }
}
