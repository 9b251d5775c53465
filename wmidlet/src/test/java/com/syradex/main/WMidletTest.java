package com.syradex.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.List;

import org.junit.Test;

import com.syradex.general.AppProperty;
import com.syradex.testkit.Emulator;

/** Compiled into each gallery part (002 to 005) and run there against that part's own jad. */
public class WMidletTest {

	@Test
	public void startShowsTheListTitledWithTheJadsVendor() throws Exception {
		List list = (List) Emulator.start("com.syradex.main.WMidlet");
		assertEquals(Emulator.jad("MIDlet-Vendor"), list.getTitle());
		String[] shown = new String[list.size()];
		for (int i = 0; i < shown.length; i++)
			shown[i] = list.getString(i);
		assertArrayEquals(AppProperty.LIST_ITEM, shown);
	}
}
