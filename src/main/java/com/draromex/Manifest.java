/*
 * Exposes a custom permission name string as a nested constant.
 */
package com.draromex;

public final class Manifest {

  public static final class permission {
    public static final String JPUSH_MESSAGE_PERMISSION = "com.draromex.permission.JPUSH_MESSAGE";
  }
}
