/*
 * Shared strings for the web module: log tags and flag strings of the form name=0 or name=1. Each
 * flag has both forms, so callers can use the exact text for either value.
 */
package com.ixvelia.welmevel.web;

public final class WebConstants {
    /**
     * Built once in the static block; the class holds only constants, so the instance carries no
     * state.
     */
    public static final WebConstants INSTANCE;
    public static final String TAG = "HHH_WWW";
    public static final String TAG_TEST = "PPPPW";
    public static final String TAG_PRE_LOAD = "PreLoadTag";
   public static final String needLoading_0 = "needLoading=0";
   public static final String needLoading_1 = "needLoading=1";
   public static final String needTitleBar_1 = "needTitleBar=1";
   public static final String needTitleBar_0 = "needTitleBar=0";
   public static final String autoHideLoading_0 = "autoHideLoading=0";
   public static final String autoHideLoading_1 = "autoHideLoading=1";
   public static final String disableBack_0 = "disableBack=0";
   public static final String disableBack_1 = "disableBack=1";
    private WebConstants() {
    }

    static {

         INSTANCE = new WebConstants();
    }



}
