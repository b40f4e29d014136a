package xg.com.xnoption;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "xg.haixin.com.permission.MIPUSH_RECEIVE";
  }
}
