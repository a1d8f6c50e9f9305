package com.norlero.visualizerpro;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
