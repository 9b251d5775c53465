/*
 * Shows a full-screen sound board: a row of action buttons along the bottom, a horizontal slider
 * of 15 sound icons, an optional settings popup with vibration and sound toggles, and a short
 * random frame animation after each sound. Touch input goes straight to the buttons, the
 * HSliderContainer and the ad area. Key input instead moves a row and column cursor over rows 1 to
 * 5, and drawingForKeyPad paints its highlight. Buttons report to buttonClicked through the
 * Button.Callback this class implements, and slider picks reach hItemPressed, which plays
 * sounds/N.mp3 and may start a vibration thread. FileEndReachOfMedia, the PlayAudioSound callback,
 * stops playback and runs the cartoon thread; mVibrationOnStatus, mVibrationThread and
 * mCartoonImage are shared with those background threads.
 */
package com.syradex.main;

import com.syradex.general.AppProperty;
import com.syradex.general.GeneralFunction;
import com.syradex.utilities.Button;
import com.syradex.utilities.PlayAudioSound;
import com.syradex.utilities.SaveAudio;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CartoonCanvas extends Canvas implements Button.Callback,
		PlayAudioSound.CallBack, HSliderContainer.CallBack,
		HSliderItem.CallBack {

	/**
	 * Set to the newest instance by the constructor.
	 */
	static CartoonCanvas mThis;
	Image mBackGround = GeneralFunction.CreateImage("general/bg.png");
	private Image mCartoonImage;

	// Buttons
	Button mFileToSave;
	Button mMoreApp;
	Button mLikeButton;
	Button mSettingsButton;
	Button mBackButton;

	
	private Random mRandom ;

	
	/**
	 * Added only on Asha 501, where no on-screen back button is built; it always returns to the
	 * main menu.
	 */
	Command BACK = new Command("Back", Command.BACK, 2);

	// Variables And Arrays

	// ButtonIds
	public final int BUTTON_SAVE = 0;
	/**
	 * Ids 0 to 4 equal the positions in BUTTONS_UPPER, so keyPressed can pass the column index
	 * straight to buttonClicked. Ids 5 and 6 belong to the settings popup and are outside that
	 * row.
	 */
	public final int BUTTON_MORE_APPS = 1;
	public final int BUTTON_LIKE = 2;
	public final int BUTTON_BACK = 4;
	public final int BUTTON_SETTINGS = 3;
	public final int BUTTON_VIBRATION_STATUS = 5;
	public final int BUTTON_SOUND_STATUS = 6;

	// Back Key
	public int mBackXpos = 0;
	public int mBackYpos = 0;

	// Horizontal Slider
	HSliderContainer mHSliderContainer;
	/**
	 * Fifteen icons, loaded as icon/1.png to icon/15.png. Keypad navigation on the slider is
	 * bounded by SOUND_NAMES.length, not by this array.
	 */
	HSliderItem mHSliderItem[] = new HSliderItem[15];

	Image mSoundOn = GeneralFunction.CreateImage("setting/soundon.png"),
			mVibrationOn = GeneralFunction
					.CreateImage("setting/vibrationon.png"),
			mSoundOff = GeneralFunction.CreateImage("setting/soundoff.png"),
			mVibrationOff = GeneralFunction
					.CreateImage("setting/vibrationoff.png"),
			mBStrip = GeneralFunction.CreateImage("button/bstrip.png");

	private PlayAudioSound mPlayAudioSound = new PlayAudioSound(this);

	Button mSettingVib, mSettingSound;
	/**
	 * Both entries are null when the object is built, because the fields they copy are still
	 * unset. The BUTTON_SETTINGS case of buttonClicked fills them, and drawingForKeyPad reads them
	 * for rows 4 and 5.
	 */
	Button BUTTON_SETTING[] = { mSettingVib, mSettingSound };
	/**
	 * rowOneLength reads the length 5 from this array at field initialisation, before the
	 * constructor replaces it with a five-element array of the real buttons.
	 */
	Button BUTTONS_UPPER[] = new Button[5];
	
	

	// Keypad variables
	private boolean mSettingStatus;
	/**
	 * Static, so the user's vibration and sound choices outlast this canvas. hItemPressed plays a
	 * sound only when mSoundStatus is true, and vibrates only when both flags are true.
	 */
	public static boolean mVibrationStatus = true;
	public static boolean mSoundStatus = true;
	int mCurrentSound;
	/**
	 * Loop condition of the vibration thread. Clearing it in stopAll, hideNotify or the vibration
	 * toggle ends vibration within about 100 ms.
	 */
	private boolean mVibrationOnStatus;
	private boolean mAnimationStatus;
	/**
	 * Only the thread stored here keeps vibrating; an older thread sees it has been replaced and
	 * exits its loop.
	 */
	private Thread mVibrationThread;

	// Keypad variables
	int rowOneLength = BUTTONS_UPPER.length;
	int sliderRowLength  = AppProperty.SOUND_NAMES.length;
	/**
	 * Cursor rows: 1 is the bottom button row, 2 the slider, 3 the ad strip, 4 the vibration
	 * toggle and 5 the sound toggle.
	 */
	int mCurrentRowSelected =1;
	public int mCurrentColumnSelected =0;
	/**
	 * Remembers the slider position so that returning to row 2 restores it, whatever column
	 * another row left behind.
	 */
	int mCurrentSliderItemSelected;
	/**
	 * Stays -1 until an icon is picked; the save button does nothing while it is negative.
	 */
	int mCurrentFileNo=-1;

	
	
	public CartoonCanvas() {
		setFullScreenMode(true);
		mThis = this;
		mRandom = new Random();
		mHSliderContainer = new HSliderContainer(
				AppProperty.SLIDER_START_X_POS, AppProperty.SLIDER_START_Y_POS,
				this);

		// Each icon index i becomes the item number passed back in hItemPressed, which maps to
		// sounds/i.mp3.
		for (int i = 0; i < mHSliderItem.length; i++) {
			mHSliderItem[i] = new HSliderItem(GeneralFunction.CreateImage("icon/"
					+ (i + 1) + ".png"), i, this);
			mHSliderContainer.addItem(mHSliderItem[i]);
		}

		if (!AppProperty.IS_IT_ASHA_501) {
			// Buttons sit at 5, 23, 41, 59 and 77 percent of the width, 35 pixels above the bottom
			// edge.
			mFileToSave = new Button(
					GeneralFunction.CreateImage("button/download.png"), (getWidth() * 5) / 100,
					AppProperty.SCREEN_HEIGHT - 35, BUTTON_SAVE, this);
			mMoreApp = new Button(
					GeneralFunction.CreateImage("button/moreapps.png"), (getWidth() * 23) / 100,
					AppProperty.SCREEN_HEIGHT - 35, BUTTON_MORE_APPS, this);
			mLikeButton = new Button(
					GeneralFunction.CreateImage("button/rate.png"), (getWidth() * 41) / 100,
					AppProperty.SCREEN_HEIGHT - 35, BUTTON_LIKE, this);
			mSettingsButton = new Button(
					GeneralFunction.CreateImage("button/settings.png"),(getWidth() * 59) / 100,
					AppProperty.SCREEN_HEIGHT - 35, BUTTON_SETTINGS, this);
			mBackButton = new Button(
					GeneralFunction.CreateImage("button/back.png"), (getWidth() * 77) / 100,
					AppProperty.SCREEN_HEIGHT - 35, BUTTON_BACK, this);
			

		} else {
			// On Asha 501 the back button is replaced by a BACK command, so mBackButton stays null
			// and paint and pointerPressed skip it.
			addCommand(BACK);
			setCommandListener(new CommandListener() {
				public void commandAction(Command c, Displayable d) {
					MainMidlet.mMainMidlet.StartMainMenu();
				}
			});
			mFileToSave = new Button(
					GeneralFunction.CreateImage( "button/download.png"),(getWidth() * 5) / 100,
					AppProperty.SCREEN_HEIGHT - 35, BUTTON_SAVE, this);
			mMoreApp = new Button(
					GeneralFunction.CreateImage( "button/moreapps.png"),(getWidth() * 23) / 100,
					AppProperty.SCREEN_HEIGHT - 35, BUTTON_MORE_APPS, this);
			mLikeButton = new Button(
					GeneralFunction.CreateImage( "button/rate.png"),(getWidth() * 41) / 100,
					AppProperty.SCREEN_HEIGHT - 35, BUTTON_LIKE, this);
			mSettingsButton = new Button(
					GeneralFunction.CreateImage( "button/settings.png"),(getWidth() * 59) / 100,
					AppProperty.SCREEN_HEIGHT - 35, BUTTON_SETTINGS, this);
		}
		BUTTONS_UPPER = new Button[] { mFileToSave, mMoreApp, mLikeButton,
				mSettingsButton, mBackButton };

	}

	
	
	public void showNotify() {
		super.showNotify();
		// Replaces the midlet's previous registration with a callback that repaints only the
		// requested region of this canvas.
		MainMidlet.mMainMidlet.unregisterDown();
		MainMidlet.mMainMidlet.registerForUP(new MainMidlet.Callback() {
			public void callRepaint(int x, int y, int width, int height) {
				repaint(x, y, width, height);
			}
		});

	}

	protected void hideNotify() {
		super.hideNotify();
		// Clearing the flag ends any running vibration loop, and the catch stops a playback error
		// from escaping while the canvas is hidden.
		mVibrationOnStatus = false;
		try {
			mPlayAudioSound.stopAll();
		} catch (Exception e) {

		}
	}

	
	

	// **********************************************************DRAWINGS***************************************************//

	/**
	 * Drawing For KeyPad.
	 */
	private void drawingForKeyPad(Graphics g) {
		switch (mCurrentRowSelected) {
		case 1:

			// Two nested full ellipses (a 360 degree sweep) outline the selected bottom button;
			// the second is one pixel smaller on each side, which thickens the ring.
			g.drawArc(BUTTONS_UPPER[mCurrentColumnSelected].getX() - 1,
					BUTTONS_UPPER[mCurrentColumnSelected].getY(),
					BUTTONS_UPPER[mCurrentColumnSelected].getWidth() + 1, BUTTONS_UPPER[mCurrentColumnSelected].getHeight() - 1, 22,
					360);
			g.drawArc(BUTTONS_UPPER[mCurrentColumnSelected].getX(),
					(BUTTONS_UPPER[mCurrentColumnSelected].getY() + 1),
					BUTTONS_UPPER[mCurrentColumnSelected].getWidth() - 1, BUTTONS_UPPER[mCurrentColumnSelected].getHeight() - 3, 22,
					360);

			break;
		case 2:
			// The slider highlight uses mCurrentColumnSelected. After row 5 sends the cursor down,
			// that value is 0 until the next key press restores the remembered item.
			g.drawRect(mHSliderItem[mCurrentColumnSelected].getX() - 3,
					mHSliderItem[mCurrentColumnSelected].getY() - 1,
					(mHSliderItem[mCurrentColumnSelected].getWidth() + 3),
					(mHSliderItem[mCurrentColumnSelected].getHeight() + 3));
			break;
		case 3:
			// The ad row is outlined as the bottom 40 pixels, and only while the midlet has an ad
			// image.
			if(MainMidlet.mAdDownImage!=null)
				g.drawRect(0,getHeight()- 40,getWidth() ,40);
		break;
		case 4:
			if (mSettingStatus)
				g.drawRect(BUTTON_SETTING[0].getX(), BUTTON_SETTING[0].getY(),
						BUTTON_SETTING[0].getWidth(),
						BUTTON_SETTING[0].getHeight());
			// Painting row 4 or 5 while the popup is closed moves the selection back to the
			// settings button in row 1, so the next key press is handled as row 1.
			else {
			mCurrentColumnSelected=BUTTON_SETTINGS;
		mCurrentRowSelected=1;
		g.drawArc(BUTTONS_UPPER[BUTTON_SETTINGS].getX() - 1,
				BUTTONS_UPPER[BUTTON_SETTINGS].getY(),
				BUTTONS_UPPER[BUTTON_SETTINGS].getWidth() + 1, BUTTONS_UPPER[BUTTON_SETTINGS].getHeight() - 1, 22,
				360);
		g.drawArc(BUTTONS_UPPER[BUTTON_SETTINGS].getX(),
				(BUTTONS_UPPER[BUTTON_SETTINGS].getY() + 1),
				BUTTONS_UPPER[BUTTON_SETTINGS].getWidth() - 1, BUTTONS_UPPER[BUTTON_SETTINGS].getHeight() - 3, 22,
				360);
			}
		
			break;
		case 5:
			if (mSettingStatus)
				g.drawRect(BUTTON_SETTING[1].getX(), BUTTON_SETTING[1].getY(),
						BUTTON_SETTING[1].getWidth(),
						BUTTON_SETTING[1].getHeight());
			else {
			mCurrentColumnSelected=BUTTON_SETTINGS;
			mCurrentRowSelected=1;
			g.drawArc(BUTTONS_UPPER[BUTTON_SETTINGS].getX() - 1,
					BUTTONS_UPPER[BUTTON_SETTINGS].getY(),
					BUTTONS_UPPER[BUTTON_SETTINGS].getWidth() + 1, BUTTONS_UPPER[BUTTON_SETTINGS].getHeight() - 1, 22,
					360);
			g.drawArc(BUTTONS_UPPER[BUTTON_SETTINGS].getX(),
					(BUTTONS_UPPER[BUTTON_SETTINGS].getY() + 1),
					BUTTONS_UPPER[BUTTON_SETTINGS].getWidth() - 1, BUTTONS_UPPER[BUTTON_SETTINGS].getHeight() - 3, 22,
					360);
			}
				break;
		}
		// Requesting a repaint from inside paint means the canvas keeps redrawing while key mode
		// is active.
		repaint();
	}

	/**
	 * Paint
	 */

	protected void paint(Graphics g) {

		g.drawImage(mBackGround, 0, 0, 0);
		// The strip is aligned to the bottom edge by subtracting its own height from the screen
		// height.
		g.drawImage(mBStrip, 0, AppProperty.SCREEN_HEIGHT
				- mBStrip.getHeight(), 0);
		
		// Read once: the cartoon thread may clear the field while this paints.
		Image cartoon = mCartoonImage;
		if (cartoon != null)
			g.drawImage(cartoon, 30, 60, 0);

		mFileToSave.paint(g);
		mMoreApp.paint(g);
		mLikeButton.paint(g);
		mSettingsButton.paint(g);
if (!AppProperty.IS_IT_ASHA_501){
			
			mBackButton.paint(g);
		}


		mHSliderContainer.paint(g);

		if (mSettingStatus) {
			// The popup buttons are drawn after the slider so they sit on top of it. The ad is
			// drawn last, over everything.
			mSettingSound.paint(g);
			mSettingVib.paint(g);
		}

		if (AppProperty.KEY_PRESS_ACTIVE) {
			drawingForKeyPad(g);
		}
		MainMidlet.mMainMidlet.paintAd(g);
	}

	// **************************************************EVENTS*******************************************************//

	/**
	 * Touch Events
	 */
	protected void pointerPressed(int x, int y) {
		super.pointerPressed(x, y);
		// The settings button always receives presses so it can close the popup. While the popup
		// is open, only its two toggles and the ad area react.
		mSettingsButton.pointerPressed(x, y);
		if (mSettingStatus) {
			mSettingSound.pointerPressed(x, y);
			mSettingVib.pointerPressed(x, y);
		} else {
			if (!AppProperty.IS_IT_ASHA_501){
				mBackButton.pointerPressed(x, y);
			}
			mFileToSave.pointerPressed(x, y);
			mMoreApp.pointerPressed(x, y);
			mLikeButton.pointerPressed(x, y);
			
			mHSliderContainer.pointerPressed(x, y);
		
			
		}
		MainMidlet.mMainMidlet.adClicked(x, y);

	}

	/**
	 * KeyPad Events
	 */
	protected void keyPressed(int keyCode) {

		switch (mCurrentRowSelected) {
		// Upper Row
		case 1:

			// Key code -5 and the 5 key both act as select in every row; -3, -4, -2 and -1 are
			// treated as left, right, down and up, with 8 and 2 as extra down and up keys.
			if (keyCode == -5 || keyCode == KEY_NUM5) {
				buttonClicked(mCurrentColumnSelected);
			}

			// Left KeyPressed
			else if (keyCode == -3) {
				if (mCurrentColumnSelected > 0) {
					mCurrentColumnSelected--;
				} else {
					// Moving left from column 0 wraps to the last button. For example, with
					// rowOneLength 5 the cursor moves from 0 to 4.
					mCurrentColumnSelected = rowOneLength - 1;
				}
			}
			// Right Key Pressed
			else if (keyCode == -4) {
				if (mCurrentColumnSelected < rowOneLength - 1) {
					mCurrentColumnSelected++;
				} else {
					mCurrentColumnSelected = 0;
				}
			}
			// Down KeyPressed
			else if (keyCode == -2 || keyCode == KEY_NUM8) {
				if (mSettingStatus) {
					mCurrentRowSelected = 4;
					mCurrentColumnSelected = mCurrentSliderItemSelected;
				} else {
					mCurrentRowSelected = 2;
				}

				// This overrides the assignment above, so both branches land on the remembered
				// slider item.
				mCurrentColumnSelected = mCurrentSliderItemSelected;
			}

			// UP key Pressed
			else if (keyCode == -1 || keyCode == KEY_NUM2) {
				mCurrentRowSelected = 3;
				mCurrentColumnSelected = mCurrentSliderItemSelected;
			}
			break;

		// Slider Row
		case 2:
			mCurrentColumnSelected = mCurrentSliderItemSelected;
			if (keyCode == -5 || keyCode == KEY_NUM5) {
				// Selecting by key fakes a touch: the item is marked as pressed and released at
				// the container's stored pointer position, and then the sound is started directly.
				mHSliderContainer.mItemPressed = mHSliderItem[mCurrentColumnSelected];
				mHSliderContainer.pointerReleased(HSliderContainer.POINTER_PRESSED_X, HSliderContainer.POINTER_PRESSED_Y);
				hItemPressed(mCurrentColumnSelected);
			}
			// LEFT KEY PRESSED
			else if (keyCode == -3) {
				if (mCurrentColumnSelected > 0) {
					mCurrentColumnSelected--;
				} else {
					mCurrentColumnSelected = sliderRowLength - 1;
					// Wrapping from the first item to the last item also scrolls the slider to its
					// end position.
					mHSliderContainer.resetToFinal();
				}
				// When the newly selected item lies within the left 20 percent of the screen, setX
				// is given the item width to bring it into view. The right key below does the same
				// with the negative width.
				if (mHSliderItem[mCurrentColumnSelected].getX() < AppProperty.SCREEN_WIDTH * 20 / 100) {
					mHSliderContainer
							.setX(mHSliderItem[mCurrentColumnSelected]
									.getWidth());
				}
				mCurrentSliderItemSelected = mCurrentColumnSelected;
			}
			// Right KEY
			else if (keyCode == -4) {
				if (mCurrentColumnSelected < sliderRowLength - 1) {
					mCurrentColumnSelected++;
				} else {
					mCurrentColumnSelected = 0;
					mHSliderContainer.resetToInitial();
				}
				if ((mHSliderItem[mCurrentColumnSelected].getX() - mHSliderContainer
						.getX()) > mHSliderItem[mCurrentColumnSelected]
						.getWidth()) {
					mHSliderContainer
							.setX(-mHSliderItem[mCurrentColumnSelected]
									.getWidth());
				}
				mCurrentSliderItemSelected = mCurrentColumnSelected;
			}
			// Down KEY
			else if (keyCode == -2 || keyCode == KEY_NUM8) {
				mCurrentRowSelected = 3;
			}
			// Up KEY
			else if (keyCode == -1 || keyCode == KEY_NUM2) {
					mCurrentRowSelected = 1;
					mCurrentColumnSelected = 0;
			}
			break;
		// Addvertising Row
		case 3:
			if (keyCode == -5 || keyCode == KEY_NUM5) {
				// The ad row only forwards the select key to the midlet.
				MainMidlet.mMainMidlet.adDownClicked();
			} else if (keyCode == -2 || keyCode == KEY_NUM8) {
				mCurrentRowSelected = 1;
				mCurrentColumnSelected = 0;
			} else if (keyCode == -1 || keyCode == KEY_NUM2) {
				mCurrentRowSelected = 2;
				mCurrentColumnSelected = mCurrentSliderItemSelected;
			}
			
			break;
		
		//*************************************SETTINGS************************************************
		case 4:
			if (keyCode == -5 || keyCode == KEY_NUM5) {
				// Rows 4 and 5 are only reachable while the popup is open. Select toggles the
				// matching setting through buttonClicked, which leaves the popup open.
				buttonClicked(BUTTON_VIBRATION_STATUS);
			} else if (keyCode == -2 || keyCode == KEY_NUM8) {
				mCurrentRowSelected = 5;
				mCurrentColumnSelected = 0;
			} else if (keyCode == -1 || keyCode == KEY_NUM2) {
				mCurrentRowSelected = 1;
				mCurrentColumnSelected = 0;
			}
			
			break;
		// *************************************SOUND***************************************************

		case 5:
			if (keyCode == -5 || keyCode == KEY_NUM5) {
				buttonClicked(BUTTON_SOUND_STATUS);
			} else if (keyCode == -2 || keyCode == KEY_NUM8) {
				// Column 0 here is temporary, because row 2 reloads mCurrentSliderItemSelected on
				// its next key press.
				mCurrentRowSelected = 2;
				mCurrentColumnSelected = 0;
			} else if (keyCode == -1 || keyCode == KEY_NUM2) {
				mCurrentRowSelected = 4;
				mCurrentColumnSelected = 0;
			}
			
			break;

		}
		repaint();
	}

	protected void pointerReleased(int x, int y) {
		super.pointerReleased(x, y);
		// Releases go only to the slider, which needs them to finish a tap or a drag.
		mHSliderContainer.pointerReleased(x, y);
	}

	protected void pointerDragged(int x, int y) {
		super.pointerDragged(x, y);
		mHSliderContainer.pointerDragged(x, y);
		repaint();
	}

	// *****************************CALLBACKS****************************************************//

	public void hItemPressed(int itemNo) {
		
		// The stop happens first, so a new pick always cuts off the previous sound and its
		// vibration. The file number is kept even when sound is off, so it can still be saved.
		mCurrentFileNo=itemNo;
		stopAll();

		if (mSoundStatus) {
			String filename = "sounds/" + itemNo + ".mp3";
			mPlayAudioSound.PlaySample(filename, false, 1,"audio/mpeg");
			// The flag is set even when vibration is disabled; it matters only to a thread started
			// below.
			mVibrationOnStatus = true;
			if (mVibrationStatus) {
				startVibrationThread();
			}
		}
	}

	private void startVibrationThread() {
		// A new thread is made for every sample. It vibrates 100 ms, sleeps 100 ms, and repeats
		// until mVibrationOnStatus is cleared or a newer sample replaces the thread.
		mVibrationThread = new Thread(new Runnable(){
			public void run() {
				try {
					while(mVibrationOnStatus && mVibrationThread==Thread.currentThread()){
					GeneralFunction.startVibrate(100);
					GeneralFunction.sleepThread(100);
					}
				} catch (Exception e) {
				}
			}
		});
		mVibrationThread.start();
	}

	public void areaToRepaint(int xcordi, int ycordi, int width, int height) {
		// The region arguments are ignored and the whole canvas is repainted.
		repaint();

	}

	public void buttonClicked(int buttonId) {
		// Any button other than settings and back closes the settings popup before it is
		// handled; back closes an open popup itself.
		if(buttonId!=BUTTON_SETTINGS && buttonId!=BUTTON_BACK){
			mSettingStatus=false;
		}

		switch (buttonId) {
		case BUTTON_SAVE:
			// Nothing has been selected yet, so there is no sound to save
			if (mCurrentFileNo < 0) {
				break;
			}
			// The resource is read from the jar and saved under its display name from SOUND_NAMES.
			// For example, item 3 reads /sounds/3.mp3 and saves it as SOUND_NAMES[3] + ".mp3".
			saveFile("/sounds/" + mCurrentFileNo + ".mp3", AppProperty.SOUND_NAMES[mCurrentFileNo]+".mp3");
			break;
		case BUTTON_MORE_APPS:
			try {
				MainMidlet.mMainMidlet.platformRequest(AppProperty.MORE_APP_LINK);
			} catch (ConnectionNotFoundException e) {
				e.printStackTrace();
			}
			break;
		case BUTTON_LIKE:
			try {
				MainMidlet.mMainMidlet.platformRequest("https://www.facebook.com/pages/SampleStudio/100000000000000");
				
			} catch (ConnectionNotFoundException e) {
				e.printStackTrace();
			}
			break;
		case BUTTON_SETTINGS:
			// Every press toggles the popup and rebuilds both toggle buttons, so their icons
			// always match the static flags. The vibration button is placed 80 pixels above the
			// settings button's getLastY(), and the sound button takes its y from the vibration
			// button's getLastY().
			mSettingStatus=!mSettingStatus;
			if(mVibrationStatus){
				mSettingVib = new Button(mVibrationOn, mSettingsButton.getX()-mSoundOn.getWidth()/2-10,
						mSettingsButton.getLastY()-80, BUTTON_VIBRATION_STATUS, this);
			}
			else{
				mSettingVib = new Button(mVibrationOff, mSettingsButton.getX()-mSoundOn.getWidth()/2-10,
						mSettingsButton.getLastY()-80, BUTTON_VIBRATION_STATUS, this);
			}
			BUTTON_SETTING[0] = mSettingVib;
			
			if(mSoundStatus){
				mSettingSound = new Button(mSoundOn, mSettingsButton.getX()-mSoundOn.getWidth()/2-10,
					mSettingVib.getLastY(), BUTTON_SOUND_STATUS, this);
			}
			else{
				mSettingSound = new Button(mSoundOff, mSettingsButton.getX()-mSoundOn.getWidth()/2-10,
						mSettingVib.getLastY(), BUTTON_SOUND_STATUS, this);
			}
			BUTTON_SETTING[1] = mSettingSound;
			break;
		case BUTTON_VIBRATION_STATUS:
			// The current icon is the state being read here: the image reference is compared with
			// mVibrationOff. Turning vibration back on does not start a thread; that happens with
			// the next sound.
			if(mSettingVib.getImage()==mVibrationOff){
				mVibrationStatus=true;
				mVibrationOnStatus = true;
				mSettingVib.setImage(mVibrationOn);
			}
			else{
				mVibrationStatus=false;
				mVibrationOnStatus = false;
				mSettingVib.setImage(mVibrationOff);
			}
			break;
		case BUTTON_SOUND_STATUS:
			// Turning sound off only blocks future samples; a sound that is already playing
			// continues.
			if(mSettingSound.getImage()==mSoundOff){
				mSoundStatus=true;
				mSettingSound.setImage(mSoundOn);
			}
			else{
				mSoundStatus=false;
				mSettingSound.setImage(mSoundOff);
			}
			break;
		case BUTTON_BACK:
			// On Asha 501 this id is never produced, since no back button exists there.
			if(!AppProperty.IS_IT_ASHA_501){
				if(!mSettingStatus){
					MainMidlet.mMainMidlet.StartMainMenu();
				}
				else{
					mSettingStatus=false;
				}
			}
			break;
		}
		repaint();
	}

	public void FileEndReachOfMedia(int fileno) {
		// The next tap on an icon plays again, as HSliderItem alternates play and stop.
		HSliderItem.mCount++;
		stopAll();
		// Playback and vibration end first, and then one of three animations plays.
		startCartoonThread();
	}

	/**
	 * Called by PlayAudioSound when a repaint is required.
	 */
	public void callRepaint() {
		repaint();
	}

	public void callRepaint(int x, int y, int width, int height) {

		// The requested region is widened and heightened by 10 pixels, so it reaches 10 pixels
		// further right and down.
		repaint(x, y, width + 10, height + 10);

	}

	public void startCartoonThread() {
		// nextInt(3) + 1 picks animation folder 1, 2 or 3.
		final int folder = mRandom.nextInt(3)+1;
		new Thread(new Runnable() {
			public void run() {
				// Sixteen frames, each loaded as it is shown and held for 100 ms, so an animation
				// lasts about 1.6 seconds. Setting the image to null at the end lets paint hide
				// it.
				for (int i = 0; i < 16; i++) {
					mCartoonImage = GeneralFunction.CreateImage("/animation/" + folder + "/"
							+ (i + 1) + ".png");
					repaint();
					GeneralFunction.sleepThread(100);
				}
				mCartoonImage = null;
				repaint();
			}
		}).start();

	}

	
	
	
	public  void saveFile(String filepath,String filename){
		
		InputStream audioStream = getClass().getResourceAsStream(filepath);
		try {
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			// The whole file is copied into memory in 1024-byte reads before it is handed to
			// SaveAudio in one call.
			for (int n; (n = audioStream.read(buffer)) != -1;)
				b.write(buffer, 0, n);
			new SaveAudio().writeToFile(b.toByteArray(),"",filename);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				// The close runs whether or not the copy or the write failed.
				audioStream.close();
			} catch (IOException e) {
			}
		}
		

	}
	
	// *************************************************OTHER*****************************************//
			void stopAll() {
				// If no vibration thread exists yet, the interrupt throws and the catch absorbs
				// it. If the audio stop throws, the interrupt is skipped, but the cleared flag
				// still ends the vibration loop.
				mVibrationOnStatus = false;
				try {
					mPlayAudioSound.stopAll();
					mVibrationThread.interrupt();
				} catch (Exception e) {
				}
			}

}
