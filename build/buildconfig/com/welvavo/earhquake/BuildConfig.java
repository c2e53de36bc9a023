package com.welvavo.earhquake;

/**
 * Generated at build time from the pom's properties (build/buildconfig is its template). Each base URL
 * is a setting: the system property of the same name points it elsewhere (the stand-in server).
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.fenvevo.sismos_v2";
  public static final String VERSION_NAME = "${project.version}";
  public static final String EARTHQUAKES_BASE_URL = System.getProperty("earthquakes.base.url", "${earthquakes.base.url}");
  public static final String SEISMIC_BASE_URL = System.getProperty("seismic.base.url", "${seismic.base.url}");
  public static final String PURCHASE_BASE_URL = System.getProperty("purchase.base.url", "${purchase.base.url}");
}
