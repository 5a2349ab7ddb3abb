package com.zenrevo.mavi;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
