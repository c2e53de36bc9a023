package com.welvavo.sosmex.emergencysdk;

/**
 * Generated at build time from the pom's properties (build/buildconfig is its template). Each base URL
 * is a setting: the system property of the same name points it elsewhere (the stand-in server).
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String EMERGENCY_BASE_URL = System.getProperty("emergency.base.url", "${emergency.base.url}");
  public static final String EMERGENCY_DEV_BASE_URL = System.getProperty("emergency.dev.base.url", "${emergency.dev.base.url}");
}
