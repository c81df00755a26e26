/*
 * Holds the app's C2D_MESSAGE permission name as a constant.
 */
package br.com.evlebex.copadobrasil2013;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="br.com.evlebex.copadobrasil2013.permission.C2D_MESSAGE";
    }
}
