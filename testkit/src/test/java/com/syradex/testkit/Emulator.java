package com.syradex.testkit;

import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.MicroEmulator;
import org.microemu.RecordStoreManager;
import org.microemu.app.Headless;
import org.microemu.app.launcher.Launcher;

import com.syradex.stubs.AdServer;

/**
 * Starts a part's MIDlet in MicroEmulator as the emulator does (its jad, the 240x320 device, the
 * JSR-75 file system) and stands between the MIDlet and the emulator to record the links it asks
 * the phone to open and whether it quit.
 */
public class Emulator implements MicroEmulator {

	public static final List<String> REQUESTS = new CopyOnWriteArrayList<>();
	public static volatile boolean sDestroyed;
	private final MicroEmulator mEmulator;

	private Emulator(MicroEmulator emulator) {
		mEmulator = emulator;
	}

	/** Starts the MIDlet with the ad stand-in running and returns its first screen. */
	public static Displayable start(String midletClass) throws Exception {
		try {
			AdServer.start(8765);
		} catch (BindException alreadyRunning) {
		}
		Headless.main(new String[] { "--appclassloader", "system", "-d", "device/device.xml", "--propertiesjad",
				"target/suite.jad", "--impl", "org.microemu.cldc.file.FileSystem", midletClass });
		MIDletBridge.setMicroEmulator(new Emulator(MIDletBridge.getMicroEmulator()));
		waitUntil(() -> current() != null);
		return current();
	}

	public static Displayable current() {
		return Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
	}

	/** Waits up to five seconds for the condition, then fails. */
	public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++)
			Thread.sleep(50);
		assertTrue("timed out", condition.getAsBoolean());
	}

	/** An attribute of this part's jad. */
	public static String jad(String name) throws IOException {
		try (BufferedReader in = new BufferedReader(new FileReader("target/suite.jad"))) {
			for (String line; (line = in.readLine()) != null;)
				if (line.startsWith(name + ":"))
					return line.substring(name.length() + 1).trim();
		}
		return null;
	}

	public boolean platformRequest(String url) {
		REQUESTS.add(url);
		return mEmulator.platformRequest(url);
	}

	public void notifyDestroyed(MIDletContext context) {
		sDestroyed = true;
	}

	public RecordStoreManager getRecordStoreManager() {
		return mEmulator.getRecordStoreManager();
	}

	public Launcher getLauncher() {
		return mEmulator.getLauncher();
	}

	public String getAppProperty(String key) {
		return mEmulator.getAppProperty(key);
	}

	public InputStream getResourceAsStream(String name) {
		return mEmulator.getResourceAsStream(name);
	}

	public void destroyMIDletContext(MIDletContext context) {
		mEmulator.destroyMIDletContext(context);
	}

	public int checkPermission(String permission) {
		return mEmulator.checkPermission(permission);
	}
}
