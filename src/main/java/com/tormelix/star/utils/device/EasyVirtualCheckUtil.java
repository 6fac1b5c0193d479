package com.tormelix.star.utils.device;

import android.content.Context;
import android.os.Process;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

/**
 * desc   : 多开/虚拟环境检测. A virtual-app container (VirtualApp, Parallel Space and the like)
 * runs the apps it hosts under its own single uid, so a process of another app that shares this
 * app's uid betrays one.
 */
public class EasyVirtualCheckUtil {

    private static final EasyVirtualCheckUtil INSTANCE = new EasyVirtualCheckUtil();

    public static EasyVirtualCheckUtil getInstance() {
        return INSTANCE;
    }

    /**
     * True when another package is installed under this app's uid, or when a running process
     * with this uid belongs to another app (its name does not start with this package name).
     */
    public boolean checkByHasSameUid(Context context) {
        int uid = Process.myUid();
        String packageName = context.getPackageName();
        String[] packages = context.getPackageManager().getPackagesForUid(uid);
        if (packages != null) {
            for (String name : packages) {
                if (!packageName.equals(name)) {
                    return true;
                }
            }
        }
        File[] processes = new File("/proc").listFiles();
        if (processes == null) {
            return false;
        }
        for (File dir : processes) {
            if (!isNumber(dir.getName()) || readUid(dir) != uid) {
                continue;
            }
            String command = readCmdline(dir);
            if (!command.isEmpty() && command.contains(".") && !command.startsWith(packageName)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isNumber(String name) {
        if (name.isEmpty()) {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            if (!Character.isDigit(name.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * The real uid from the process's status file, or -1 when it cannot be read.
     */
    private static int readUid(File processDir) {
        try (BufferedReader reader = new BufferedReader(new FileReader(new File(processDir, "status")))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("Uid:")) {
                    String[] fields = line.substring(4).trim().split("\\s+");
                    return Integer.parseInt(fields[0]);
                }
            }
        } catch (IOException | NumberFormatException e) {
            return -1;
        }
        return -1;
    }

    /**
     * The process name (first NUL-terminated part of cmdline), or "".
     */
    private static String readCmdline(File processDir) {
        try (InputStream in = new FileInputStream(new File(processDir, "cmdline"))) {
            byte[] buffer = new byte[256];
            int length = in.read(buffer);
            if (length <= 0) {
                return "";
            }
            int end = 0;
            while (end < length && buffer[end] != 0) {
                end++;
            }
            return new String(buffer, 0, end).trim();
        } catch (IOException e) {
            return "";
        }
    }
}
