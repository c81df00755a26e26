package br.com.evlebex.copadobrasil2013;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
