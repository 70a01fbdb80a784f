package ir.tapsell.mediation.adapter.legacy;

public final class R {

  public static final class layout {

    public static int native_layout = 0x7f0d0030;
  }

  public static final class id {

    public static int legacy_native_ad_banner = 0x7f0a0110;

    public static int legacy_native_ad_cta = 0x7f0a0111;

    public static int legacy_native_ad_description = 0x7f0a0112;

    public static int legacy_native_ad_logo = 0x7f0a0113;

    public static int legacy_native_ad_sponsored = 0x7f0a0114;

    public static int legacy_native_ad_title = 0x7f0a0115;

    public static int legacy_native_ad_video = 0x7f0a0116;
  }
}
