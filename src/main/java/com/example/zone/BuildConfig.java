package com.example.zone;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
