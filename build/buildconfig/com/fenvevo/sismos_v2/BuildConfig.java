package com.fenvevo.sismos_v2;

/**
 * Generated at build time from the pom's properties (build/buildconfig is its template). The base URL
 * is a setting: the system property of the same name points it elsewhere (the stand-in server).
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.fenvevo.sismos_v2";
  public static final String VERSION_NAME = "${project.version}";
  public static final String CONTROLLER_BASE_URL = System.getProperty("controller.base.url", "${controller.base.url}");
}
