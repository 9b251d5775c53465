/*
 * Static settings shared across the app: screen size, link strings, text colour, list row height
 * and count, and parallel name arrays. VENDOR_NAME is read from the MIDlet-Vendor attribute when
 * the class loads, so WMidlet.mWMidlet must be set before AppProperty is first used.
 */
package com.syradex.general;

import com.syradex.main.WMidlet;

public class AppProperty {

    public static int SCREEN_WIDTH = 240, SCREEN_HEIGHT = 320;
    public static String MORE_APP_LINK = "http://apps.example/publisher/SamplePublisher";
    public static final String FACEBOOK_LINK = "https://social.example/pages/SamplePage/000000000000000";
    public static int ABOUT_TEXT_COLOR = 0X000000;

    public static String VENDOR_NAME = WMidlet.mWMidlet.getAppProperty("MIDlet-Vendor");
    public static boolean KEY_PRESS_ACTIVE = true;
     /**
      * Twelve entries, matching LIST_ITEM_NO.
      */
     public static int[] IMAGE_LENGHT = {10, 7, 5, 7,11,7,5,7,5,11,8,8};

    public static  int LIST_ITEM_HEIGHT = 70;
    public static int LIST_ITEM_NO = 12;
    /**
     * Twelve names, equal to LIST_ITEM_NO.
     */
    public static String LIST_ITEM[] = {"Blue Rose", "Bouquet", "Calla Lily", "Daphne Flower", "Frangipani Plumeria Flower",
        "Lily", "Lotus", "Magnolia", "Red Rose", "Rose", "Roses","Sun Flower"};
    /**
     * Same twelve names as LIST_ITEM, held in a separate array.
     */
    public static String Animal_Heading[] = {"Blue Rose", "Bouquet", "Calla Lily", "Daphne Flower", "Frangipani Plumeria Flower",
        "Lily", "Lotus", "Magnolia", "Red Rose", "Rose", "Roses","Sun Flower"};
}
