/*
 * Holds the name of the custom permission used for push messages.
 */
package com.dralelix.android.ycpai;

public final class Manifest {
  public static final class permission {
    public static final String jpushMessagePermission="com.dralelix.android.ycpai.permission.JPUSH_MESSAGE";
  }
}
