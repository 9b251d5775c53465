package com.syradex.main;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

/**
 * What every sound app's MainMidlet does alike: the main menu (Start and Exit) and the ad banner,
 * which a background thread loads from the ad server named by the jad's Ad-URL. The banner's
 * click link comes in the answer's Ad-Link header.
 */
public abstract class BaseMidlet extends MIDlet implements CommandListener, Runnable {

	public static Display mDisplay;
	public static Image mAdUpImage;
	private String mAdLink;
	private Callback mCallback;
	private List mMainMenu;

	/** What the menu's Start shows. */
	protected abstract void start();

	protected void startApp() {
		// startApp runs again after a pause; the menu and the ad are set up once.
		if (mDisplay == null) {
			mDisplay = Display.getDisplay(this);
			new Thread(this).start();
			StartMainMenu();
		}
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}

	public void StartMainMenu() {
		if (mMainMenu == null) {
			mMainMenu = new List(getAppProperty("MIDlet-Name"), Choice.IMPLICIT, new String[] { "Start", "Exit" }, null);
			mMainMenu.setCommandListener(this);
		}
		mDisplay.setCurrent(mMainMenu);
	}

	public void commandAction(Command c, Displayable d) {
		if (mMainMenu.getSelectedIndex() == 0)
			start();
		else
			exit();
	}

	/** What the menu's Exit does. */
	protected void exit() {
		exitMIDlet();
	}

	public void exitMIDlet() {
		destroyApp(true);
		notifyDestroyed();
	}

	/** Loads the banner and its link, then has the registered screen repaint it. */
	public void run() {
		HttpConnection connection = null;
		try {
			connection = (HttpConnection) Connector.open(getAppProperty("Ad-URL"));
			InputStream in = connection.openInputStream();
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			for (int n; (n = in.read(buffer)) > 0;)
				data.write(buffer, 0, n);
			in.close();
			mAdLink = connection.getHeaderField("Ad-Link");
			setAdImage(Image.createImage(data.toByteArray(), 0, data.size()));
			if (mCallback != null)
				mCallback.callRepaint(0, getAdY(), getAdImage().getWidth(), getAdImage().getHeight());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				connection.close();
			} catch (Exception e) {
			}
		}
	}

	protected Image getAdImage() {
		return mAdUpImage;
	}

	protected void setAdImage(Image banner) {
		mAdUpImage = banner;
	}

	/** Where the banner's top is: the top of the screen. */
	protected int getAdY() {
		return 0;
	}

	public void paintAd(Graphics g) {
		if (getAdImage() != null)
			g.drawImage(getAdImage(), 0, getAdY(), Graphics.TOP | Graphics.LEFT);
	}

	/** Opens the ad's link when the press at (x, y) is on the banner. */
	public void adClicked(int x, int y) {
		Image banner = getAdImage();
		if (banner != null && x < banner.getWidth() && y >= getAdY() && y < getAdY() + banner.getHeight())
			openAdLink();
	}

	public void adUpClicked() {
		openAdLink();
	}

	protected void openAdLink() {
		if (mAdLink != null) {
			try {
				platformRequest(mAdLink);
			} catch (ConnectionNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	/** The screen shown now registers here to be repainted when the banner arrives. */
	public void registerForUP(Callback callback) {
		mCallback = callback;
	}

	/** These apps register no screen for a banner at the bottom, so there is none to drop. */
	public void unregisterDown() {
	}

	public interface Callback {
		void callRepaint(int xcordi, int ycordi, int width, int height);
	}
}
