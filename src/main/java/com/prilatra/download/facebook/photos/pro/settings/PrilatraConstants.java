/*
 * Shared names and values: the table names used by the managers, the theme color keys and font
 * sizes that UIRenderer compares against stored settings, menu text settings and an ad unit id.
 */
package com.prilatra.download.facebook.photos.pro.settings;

public class PrilatraConstants {

    /* Table Names */
    public static final String TABLE_PHOTOS = "photos";
    /**
     * Table read by UserSettingManager, whose cursor indexes fix the column order this table must
     * have.
     */
    public static final String TABLE_USER_SETTING_TABLE = "user_setting";

    /* Colors */
    public static final String COLOR_RED="RED";
    public static final String COLOR_PINK="PINK";
    public static final String COLOR_PURPLE="PURPLE";
    public static final String COLOR_DEEP_PURPLE="DEEP_PURPLE";
    public static final String COLOR_GREEN="GREEN";
    public static final String COLOR_CYAN="CYAN";
    public static final String COLOR_GREY="GREY";
    public static final String COLOR_BROWN="BROWN";
    public static final String COLOR_LIME="LIME";
    /**
     * Theme key UIRenderer falls back to when no setting row exists; keys are matched ignoring
     * case, so a stored "red" selects COLOR_RED.
     */
    public static final String DEFAULT_BG_COLOR="DEFAULT";

    /* Fonts Size */
    public static final int FONT_15=15;
    /**
     * Sizes run from 15 to 25 in steps of one, and DEFAULT_FONT_SIZE below (22) lies inside that
     * range; UIRenderer passes the stored value to setTextSize, which reads it as scaled pixels.
     */
    public static final int FONT_16=16;
    public static final int FONT_17=17;
    public static final int FONT_18=18;
    public static final int FONT_19=19;
    public static final int FONT_20=20;
    public static final int FONT_21=21;
    public static final int FONT_22=22;
    public static final int FONT_23=23;
    public static final int FONT_24=24;
    public static final int FONT_25=25;


    /*SETTING CONSTANTS*/
    public static final int DEFAULT_FONT_SIZE=22;
    public static final int MAIN_MENU_TEXT_SIZE=20;
    public static final int MAIN_MENU_TEXT_COLOR=-1;


    // Unit Id
    public static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
}
