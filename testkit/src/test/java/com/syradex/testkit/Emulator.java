package com.syradex.testkit;

import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.BindException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.Line;
import javax.sound.sampled.Mixer;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.MicroEmulator;
import org.microemu.RecordStoreManager;
import org.microemu.app.Headless;
import org.microemu.app.launcher.Launcher;
import org.microemu.device.Device;
import org.microemu.device.DeviceFactory;

import com.syradex.stubs.AdServer;

/**
 * Starts a part's MIDlet in MicroEmulator as the emulator does (its jad, the 240x320 device, the
 * JSR-75 file system) and stands between the MIDlet and the emulator to record the links it asks
 * the phone to open, its vibrations and how often it quit.
 */
public class Emulator implements MicroEmulator {

	public static final List<String> REQUESTS = new CopyOnWriteArrayList<>();
	public static final AtomicInteger VIBRATIONS = new AtomicInteger();
	public static final AtomicInteger DESTROYED = new AtomicInteger();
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
		Device device = DeviceFactory.getDevice();
		DeviceFactory.setDevice((Device) Proxy.newProxyInstance(Device.class.getClassLoader(), new Class<?>[] { Device.class },
				(proxy, method, args) -> {
					if (method.getName().equals("vibrate"))
						VIBRATIONS.incrementAndGet();
					return method.invoke(device, args);
				}));
		waitUntil(() -> current() != null);
		return current();
	}

	public static Displayable current() {
		return Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
	}

	private static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	/** Gives the current screen a command, as its soft key does. */
	public static void command(Command command) {
		display().commandAction(command, current());
	}

	/** Picks entry index of the current List, as a press on it does. */
	public static void select(int index) {
		javax.microedition.lcdui.List list = (javax.microedition.lcdui.List) current();
		list.setSelectedIndex(index, true);
		command(javax.microedition.lcdui.List.SELECT_COMMAND);
	}

	/** A tap as the emulator's window gives it: the press, then the release, each to the screen current when it arrives. */
	public static void tap(int x, int y) throws InterruptedException {
		display().pointerPressed(x, y);
		handled();
		display().pointerReleased(x, y);
		handled();
	}

	/** Waits until the display has handled every event given to it so far. */
	private static void handled() throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		display().getDisplay().callSerially(done::countDown);
		done.await();
	}

	/** How many pixels of the current screen, painted now, have the colour rgb. */
	public static int pixels(int rgb) {
		Image screen = Image.createImage(240, 320);
		display().paint(screen.getGraphics());
		int[] argb = new int[240 * 320];
		screen.getRGB(argb, 0, 240, 0, 0, 240, 320);
		int count = 0;
		for (int pixel : argb)
			if ((pixel & 0xffffff) == rgb)
				count++;
		return count;
	}

	/** How many sounds play now. */
	public static int playing() {
		return playingLengths().size();
	}

	/** How long, in milliseconds, each sound playing now lasts. */
	public static List<Long> playingLengths() {
		List<Long> lengths = new java.util.ArrayList<>();
		for (Mixer.Info info : AudioSystem.getMixerInfo())
			for (Line line : AudioSystem.getMixer(info).getSourceLines())
				if (line instanceof Clip && ((Clip) line).isRunning())
					lengths.add(((Clip) line).getMicrosecondLength() / 1000);
		return lengths;
	}

	/** A file the MIDlet saved on the phone, in any file system root. */
	public static File saved(String name) {
		File[] roots = new File(System.getProperty("user.home"), ".microemulator/filesystem").listFiles();
		for (int i = 0; roots != null && i < roots.length; i++)
			if (new File(roots[i], name).exists())
				return new File(roots[i], name);
		return null;
	}

	/** Waits up to five seconds for the condition, then fails. */
	public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean(); Thread.sleep(10))
			assertTrue("timed out", System.currentTimeMillis() < end);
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
		DESTROYED.incrementAndGet();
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
