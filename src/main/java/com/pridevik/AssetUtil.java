/*
 * Reads asset files through the application context, either as raw bytes or decoded as UTF-8 text,
 * plain or from a zip archive. Both string readers start from readFromAssets. I/O errors are
 * printed and swallowed rather than thrown. Callers therefore see null bytes, or an empty or
 * partial string, instead of an exception.
 */
package com.pridevik;

import android.content.Context;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipInputStream;

public class AssetUtil {
    // 字节数组资源
    public static byte[] readFromAssets(Context context, String fileName) {
        byte[] result = null;
        InputStream inputStream = null;
        try {
            inputStream = context.getApplicationContext().getAssets().open(fileName);
            // The buffer is sized from available() and then filled by a single read call.
            int length = inputStream.available();
            result = new byte[length];
            inputStream.read(result);
        } catch (IOException ex) {
            // When the open fails, result stays null. When the read fails after allocation, the
            // array is still returned.
            ex.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return result;
    }

    //读取文件转换为字符串
    public static String readStringFromAssets(Context context, String name) {
        byte[] result = AssetUtil.readFromAssets(context, name);
        // A failed read gives "", the same as an empty file, so callers cannot tell the two apart.
        return result == null ? "" : new String(result, StandardCharsets.UTF_8);
    }

    // 读取压缩文件转换为字符串
    public static String readStringFromAssetsZipFile(Context context, String fileName) {
        byte[] data = AssetUtil.readFromAssets(context, fileName);
        // Null or empty data returns "" without building a zip stream.
        if ((data == null ? 0 : data.length) < 1) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        BufferedReader br = null;
        try {
            ZipInputStream zis = new ZipInputStream(new ByteArrayInputStream(data));
            br = new BufferedReader(new InputStreamReader(zis, StandardCharsets.UTF_8));
            while (zis.getNextEntry() != null) {
                String line;
                while ((line = br.readLine()) != null) {
                    // Lines are rejoined with "\n", so "\r\n" endings become "\n" and a last line
                    // without a newline gains one.
                    result.append(line).append("\n");
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    // Closing the reader also closes the zip stream and the byte stream it wraps.
                    br.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        // After an IOException partway through, the text read up to that point is returned.
        return result.toString();
    }
}
