/*
 * Holds the C2D_MESSAGE permission name, prefixed with this app's application id.
 */
package pl.weldevo.entertainment;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "pl.weldevo.bestsnakes.permission.C2D_MESSAGE";
    }
}
