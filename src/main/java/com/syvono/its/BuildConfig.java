package com.syvono.its;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
