package com.tormelix.star.utils.device;

import android.os.Debug;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;

/**
 * desc   : 反调试与反 Xposed.
 */
public class EasyProtectorLib {

    private static final String XPOSED_BRIDGE = "de.robv.android.xposed.XposedBridge";

    /**
     * Whether a debugger or tracer is attached, seen from Java: a JDWP debugger connected or
     * awaited, or a non-zero TracerPid (ptrace) in /proc/self/status.
     */
    public static boolean checkIsBeingTracedByJava() {
        if (Debug.isDebuggerConnected() || Debug.waitingForDebugger()) {
            return true;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/status"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("TracerPid:")) {
                    return Integer.parseInt(line.substring("TracerPid:".length()).trim()) != 0;
                }
            }
        } catch (IOException | NumberFormatException e) {
            return false;
        }
        return false;
    }

    /**
     * When the Xposed framework is loaded in this process, turns its hooks off by setting
     * XposedBridge's static "disableHooks" flag through reflection. Without Xposed it does
     * nothing.
     */
    public static void checkXposedExistAndDisableIt() {
        Class<?> bridge;
        try {
            bridge = ClassLoader.getSystemClassLoader().loadClass(XPOSED_BRIDGE);
        } catch (ClassNotFoundException e) {
            return;
        }
        try {
            Field field = bridge.getDeclaredField("disableHooks");
            field.setAccessible(true);
            field.setBoolean(null, true);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // An Xposed build without that flag: nothing more can be done from here.
        }
    }
}
