package com.syradex.general;

import com.syradex.main.WMidlet;

/**
 * AppProperty is used to declare all app properties
 *
 */
public class AppProperty {

    /**
     * Screen width 
     */
    public static int SCREEN_WIDTH = 360;
    /**
     * Screen height 
     */
    public static int SCREEN_HEIGHT = 640;
    /**
     * More app download link
     */
    public static String MORE_APP_LINK = "http://store.ovi.com/publisher/SamplePublisher";
    /**
     * Constant of App facebook page link 
     */
    public static final String FACEBOOK_LINK = "https://www.facebook.com/pages/SamplePage/000000000000000";
    /**
     * about image text color 
     */
    public static int ABOUT_TEXT_COLOR = 0x000;
    /**
     * Application vendor name 
     */
    public static String VENDOR_NAME = WMidlet.mWMidlet.getAppProperty("MIDlet-Vendor");
    

    /**
     * Key press is active or not
     */
    public static boolean KEY_PRESS_ACTIVE = true;
   

    /**
     * Number of images of each list item
     */
    public static int[] IMAGE_LENGHT = {7, 7, 7, 10, 6, 6, 5};
    
    /**
     * Height of a list item
     */
    public static int LIST_ITEM_HEIGHT = 115;
    
    /**
     * Number of list items
     */
    public static int LIST_ITEM_NO = 7;
    /**
     * List item titles
     */
    public static String[] LIST_ITEM = {"Anime Cat", "Brown Cat", "Cartoon Cat",
        "Kitten Babby", "Kitty", "Sleeping Cat", "Sweet Cat"};

    /**
     * Animals Items Heading
     */
    public static String[] Animal_Heading = {"Anime Cat", "Brown Cat", "Cartoon Cat",
        "Kitten Babby", "Kitty", "Sleeping Cat", "Sweet Cat"};

}
