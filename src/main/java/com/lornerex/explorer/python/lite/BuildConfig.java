package com.lornerex.explorer.python.lite;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
