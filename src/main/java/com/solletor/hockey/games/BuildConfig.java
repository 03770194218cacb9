package com.solletor.hockey.games;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
