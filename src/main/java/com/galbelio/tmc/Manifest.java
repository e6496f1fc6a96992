/*
 * Declares one custom permission name as a string constant for code to reference.
 */
package com.galbelio.tmc;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.galbelio.tmc.permission.JPUSH_MESSAGE";
  }
}
