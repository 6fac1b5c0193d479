package com.tormelix.star.global;

/**
 * desc   : 全局常量. The upload bucket's addresses come from the "api.host" system property when
 * set (the server there keeps uploads path-style as BUCKET/KEY), else from placeholders.
 */
public class Constants {

    /**
     * OSS bucket that uploads go to.
     */
    public static final String BUCKET_NAME = "tormelix-star";

    /**
     * OSS endpoint handed to the upload client, without a trailing "/".
     */
    public static final String OSS_ENDPOINT = ossEndpoint();

    /**
     * Public URL prefix of the bucket, ending in "/". The saved remote URL of an upload is
     * IMAGE_PATH + AppUtils.getUpLoadPath() + fileName, which is the object key under the bucket.
     */
    public static final String IMAGE_PATH = imagePath();

    /**
     * Upload credentials handed to the OSS client, from the "oss.accessKeyId" and
     * "oss.accessKeySecret" system properties.
     */
    public static final String OSS_ACCESS_KEY_ID = System.getProperty("oss.accessKeyId", "");
    public static final String OSS_ACCESS_KEY_SECRET = System.getProperty("oss.accessKeySecret", "");

    private static String apiHost() {
        String host = System.getProperty("api.host");
        if (host == null || host.isEmpty()) {
            return null;
        }
        return host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
    }

    private static String ossEndpoint() {
        String host = apiHost();
        return host != null ? host : "https://oss.example";
    }

    private static String imagePath() {
        String host = apiHost();
        return host != null ? host + "/" + BUCKET_NAME + "/" : "https://" + BUCKET_NAME + ".oss.example/";
    }
}
