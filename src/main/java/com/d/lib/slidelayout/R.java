package com.d.lib.slidelayout;

public final class R {
  private R() {
  }

  public static final class attr {
    public static final int sl_duration = 2130969600;

    public static final int sl_enable = 2130969601;

    public static final int sl_slideSlop = 2130969602;

    private attr() {
    }
  }

  public static final class styleable {
    public static final int[] SlideLayout = new int[] {attr.sl_duration, attr.sl_enable, attr.sl_slideSlop};

    /**
     * @attr name com.d.lib.slidelayout:sl_duration
     */
    public static final int SlideLayout_sl_duration = 0;

    /**
     * @attr name com.d.lib.slidelayout:sl_enable
     */
    public static final int SlideLayout_sl_enable = 1;

    /**
     * @attr name com.d.lib.slidelayout:sl_slideSlop
     */
    public static final int SlideLayout_sl_slideSlop = 2;

    private styleable() {
    }
  }
}
