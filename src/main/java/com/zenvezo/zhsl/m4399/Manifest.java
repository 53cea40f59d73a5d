/*
 * Holds two custom permission name strings as compile-time constants in a nested class.
 */
package com.zenvezo.zhsl.m4399;

public final class Manifest {

    public static final class permission {
        public static final String KW_SDK_BROADCAST = "com.zenvezo.zhsl.m4399.permission.KW_SDK_BROADCAST";
        public static final String TT_PANGOLIN = "com.zenvezo.zhsl.m4399.openadsdk.permission.TT_PANGOLIN";
    }
}
