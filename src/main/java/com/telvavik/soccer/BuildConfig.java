package com.telvavik.soccer;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "com.telvavik.inter";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "inter";
    public static final int VERSION_CODE = 13;
    public static final String VERSION_NAME = "13.0";
}
