package com.obrivio.zzig.bce;

/**
 * Build constants; the Android build would generate this class. relyVersion is the base library
 * version shown on the About page.
 */
public final class BuildConfig {
    public static final String relyVersion = "1.0.0";
}
