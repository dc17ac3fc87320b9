/*
 * Holds the app-specific C2D_MESSAGE permission name as a constant for code to reference.
 */
package com.melvilio.anizone;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.melvilio.anizone.permission.C2D_MESSAGE";
  }
}
