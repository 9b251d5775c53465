/*
 * Holds mutable static settings for the application: screen size, outbound links, a vendor name, a
 * key-press flag and two parallel nine-entry name lists.
 */
package com.syradex.general;

import com.syradex.main.WMidlet;

/**
 *  AppProperty contains application variables
 */
public class AppProperty {
    public static int SCREEN_WIDTH = 240;
    public static int SCREEN_HEIGHT = 320;
    
    public static String MORE_APP_LINK = "http://store.example/publisher/app-vendor";
    public static final String FACEBOOK_LINK = "https://social.example/pages/app-vendor";

    public static int ABOUT_TEXT_COLOR = 0;
    /**
     * Read once during class initialization, so WMidlet.mWMidlet must already be set when
     * AppProperty is first used; otherwise the call throws NullPointerException.
     */
    public static String VENDOR_NAME = WMidlet.mWMidlet.getAppProperty("MIDlet-Vendor");
    
    public static boolean KEY_PRESS_ACTIVE = false;   

    /**
     * Has nine entries, the same count as LIST_ITEM.
     */
    public static int[] IMAGE_LENGHT = { 16, 7, 8, 6, 6, 15, 8, 11, 8 };
    
    //like add more item in this array for multitudes item
    public static int LIST_ITEM_HEIGHT = 70;
    /**
     * Equals the length of LIST_ITEM, so both must change together when items are added.
     */
    public static int LIST_ITEM_NO = 9;
    public static String LIST_ITEM[] = {
                    	"Ben 10",
                    	"Blade",
                    	"Ghost Rider",
                    	"Hulk",
                        "Iron Man",
                        "Joker",
                        "Spider Man",
                        "Super Man",
                        "Wolverine"
                    	};
    
    /**
     * Repeats LIST_ITEM's nine names in the same order, so an index selects the same entry in
     * either array.
     */
    public static String Animal_Heading[] = { 
    	                           "Ben 10",
	                               "Blade",
	                               "Ghost Rider",
	                               "Hulk",
                                   "Iron Man",
                                   "Joker",
                                   "Spider Man",
                                   "Super Man",
                                   "Wolverine"
                                   };
    
}
