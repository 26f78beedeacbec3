package com.velriro.matematicaquiz;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the question files from res/raw and reads and writes the users file.
 */
public class Utility {

    /**
     * The text of the raw resource of that name, with line breaks dropped so each record may
     * stand on its own line. Null when there is no such resource or it can't be read.
     */
    public static String readFromResource(Context context, String name) {

        int id = context.getResources().getIdentifier(name, "raw", context.getPackageName());
        if (id == 0)
            return null;
        try {
            return readAll(context.getResources().openRawResource(id)).replace("\r", "").replace("\n", "");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The file's text, or null when it is missing or can't be read.
     */
    public static String read(String path) {

        try {
            return readAll(new FileInputStream(path));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Replaces the file's content. True when written.
     */
    public static boolean write(String path, String text) {

        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(text.getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static String readAll(InputStream in) throws IOException {

        try (InputStream input = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) > 0)
                bytes.write(buffer, 0, n);
            return bytes.toString("UTF-8");
        }
    }
}
