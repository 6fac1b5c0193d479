package com.tormelix.star.utils.device;

import android.os.Debug;

import java.lang.reflect.Field;

/**
 * desc   : 反调试与反 Xposed.
 */
public class EasyProtectorLib {

    private static final String XPOSED_BRIDGE = "de.robv.android.xposed.XposedBridge";

    /**
     * Whether the app waits for a JDWP debugger; FlashActivity checks a connected debugger and
     * TracerPid itself.
     */
    public static boolean checkIsBeingTracedByJava() {
        return Debug.waitingForDebugger();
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
