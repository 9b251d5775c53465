package com.syradex.main;

import com.syradex.general.AppProperty;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

/**
 * The gallery apps' MIDlet: it shows AppProperty's list titles under the vendor's name.
 */
public class WMidlet extends MIDlet {

	public static WMidlet mWMidlet;

	public WMidlet() {
		// Set before AppProperty loads, since its VENDOR_NAME reads it.
		mWMidlet = this;
	}

	protected void startApp() {
		Display.getDisplay(this).setCurrent(new List(AppProperty.VENDOR_NAME, Choice.IMPLICIT, AppProperty.LIST_ITEM, null));
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}
}
