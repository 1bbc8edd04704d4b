package com.elrero.statbo;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
