package pl.weldevo.entertainment;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "pl.weldevo.bestsnakes";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "snake";
  public static final int VERSION_CODE = 20;
  public static final String VERSION_NAME = "2.0";
}
