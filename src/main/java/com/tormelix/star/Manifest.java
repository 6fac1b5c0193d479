package com.tormelix.star;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    /**
     * Custom permission name scoped under the app's package name.
     */
    public static final String MIPUSH_RECEIVE = "com.tormelix.star.permission.MIPUSH_RECEIVE";
  }
}
