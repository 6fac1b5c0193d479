package com.tormelix.star.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.UUID;

/**
 * desc   : 设备唯一标识. A random UUID made once per device, kept in the preferences and in a file
 * on the shared external storage, so that it survives a reinstall while that file stays
 * readable. It is sent as XYDeviceKey / DeviceNumber.
 */
public class CustomIdUtil {

    private static final String KEY = "CustomDeviceId";
    private static final String DIR = ".tormelix";
    private static final String FILE = "device_id";

    /**
     * Makes sure an id exists: the saved one, else the one in the external file, else a new one.
     * It is then written to both places (the file only when storage can be written).
     */
    public static void write(Context context) {
        String id = SpUtils.getString(context, KEY, "");
        if (TextUtils.isEmpty(id)) {
            id = readFile();
        }
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
        }
        SpUtils.putString(context, KEY, id);
        if (!id.equals(readFile())) {
            writeFile(id);
        }
    }

    public static String readId(Context context) {
        String id = SpUtils.getString(context, KEY, "");
        if (TextUtils.isEmpty(id)) {
            write(context);
            id = SpUtils.getString(context, KEY, "");
        }
        return id;
    }

    private static File idFile() {
        return new File(new File(Environment.getExternalStorageDirectory(), DIR), FILE);
    }

    private static String readFile() {
        File file = idFile();
        if (!file.canRead()) {
            return "";
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line = reader.readLine();
            return line == null ? "" : line.trim();
        } catch (IOException e) {
            LogUtil.e("CustomIdUtil read: " + e.getMessage());
            return "";
        }
    }

    private static void writeFile(String id) {
        File file = idFile();
        File dir = file.getParentFile();
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            return;
        }
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(id);
        } catch (IOException e) {
            LogUtil.e("CustomIdUtil write: " + e.getMessage());
        }
    }
}
