package com.tormelix.star.utils;

/**
 * desc   : 加解密工具类.
 */
public class CyptoUtils {

    /**
     * Deliberately not implemented. Its only caller (FlashActivity.getM, a private method that
     * nothing calls) decodes a string hidden in the code; the project does not decode hidden
     * strings, so this method exists only so that its caller compiles, and no decoder is written.
     */
    public static String decode(String key, String hexCipher) {
        throw new UnsupportedOperationException("CyptoUtils.decode is not implemented");
    }
}
