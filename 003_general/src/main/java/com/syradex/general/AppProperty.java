/*
 * Static application-wide settings: screen size, links, text colour, vendor name, a key-press flag
 * and list layout with its nine labels.
 */
package com.syradex.general;

import com.syradex.main.WMidlet;

public class AppProperty {
    public static int SCREEN_WIDTH = 240;
    public static int SCREEN_HEIGHT = 320;
    public static String MORE_APP_LINK = "http://store.example/publisher/sample";
    public static final String FACEBOOK_LINK = "https://social.example/pages/sample";
    public static int ABOUT_TEXT_COLOR = 0;
    /**
     * Read once at class initialization, so WMidlet.mWMidlet must be set before any field here is
     * first used.
     */
    public static String VENDOR_NAME = WMidlet.mWMidlet.getAppProperty("MIDlet-Vendor");
    public static boolean KEY_PRESS_ACTIVE;

    public static int[] IMAGE_LENGHT = {14,12,9,10,15,9,8,12,13};

    //LIST
    public static int LIST_ITEM_HEIGHT = 70;
    /**
     * Matches the nine entries in LIST_ITEM, Animal_Heading and IMAGE_LENGHT.
     */
    public static int LIST_ITEM_NO = 9;
    public static String[] LIST_ITEM = {"Batman","Donald Duck","Goofy","Jerry","Mickey Mouse","Minnie Mouse","Popeye","Tinker bell","Tweety"};
    public static String[] Animal_Heading = {"Batman","Donald Duck","Goofy","Jerry","Mickey Mouse","Minnie Mouse","Popeye","Tinker bell","Tweety"};
   
}
