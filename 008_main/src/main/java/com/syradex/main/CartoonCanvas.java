/*
 * Runs a full-screen sound-board screen. It draws a background, a bottom strip of buttons, a
 * slider of twelve icons, an optional settings popup and any dead insects, with the ad bar drawn
 * last. Pressing an icon, by touch or by the keypad's fire key on the slider row, stops current
 * playback and plays that icon's sound. It also starts a looping cartoon animation and, if
 * enabled, a vibration pulse thread. When the media reports its end, a spray animation runs and a
 * DeadInsect is created over mDeadVector. The flags mAnimationStatus and mVibrationOnStatus, and
 * the current-thread identity checks, are what let stopAll and a newer press end the worker
 * threads.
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
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Listens as a button, audio, slider-container and slider-item callback, so its buttonClicked,
 * FileEndReachOfMedia, callRepaint and hItemPressed are the entry points those helpers can reach.
 */
public class CartoonCanvas extends Canvas implements Button.Callback,
		PlayAudioSound.CallBack, HSliderContainer.CallBack,HSliderItem.CallBack {

	/**
	 * Set to the most recently constructed instance.
	 */
	static CartoonCanvas mThis;
	/* background */
	Image mBackGround = GeneralFunction.CreateImage("general/bg.png");
	/**
	 * Swapped by the cartoon and spray threads and read by paint; null means nothing is drawn in
	 * the cartoon area.
	 */
	private Image mCartoonImage;
	/**
	 * mBackButton stays null on the Asha 501 layout, which is why paint and pointerPressed guard
	 * it with IS_IT_ASHA_501.
	 */
	Button mFileToSave, mMoreApp, mLikeButton, mSettingsButton, mBackButton;
	Command BACK=new Command("Back", Command.BACK, 2);
	/**
	 * The first five IDs equal the indexes of their buttons in BUTTONS_UPPER, so keyPressed can
	 * pass the focused column straight to buttonClicked; 5 and 6 only come from the settings
	 * popup.
	 */
	public final int BUTTON_SAVE = 0, BUTTON_MORE_APPS = 1, BUTTON_LIKE = 2,
			BUTTON_BACK = 4, BUTTON_SETTINGS = 3, BUTTON_VIBRATION_STATUS = 5,
			BUTTON_SOUND_STATUS = 6;
	public int mBackXpos=0,mBackYpos=0;
	HSliderContainer mHSliderContainer;
	/**
	 * Index i holds icon/(i+1)a.png and is created with item number i, so item numbers run 0 to
	 * 11.
	 */
	HSliderItem[] mHSliderItem = new HSliderItem[12];
	/*  Setting */
	Image mSoundOn = GeneralFunction.CreateImage("setting/soundon.png"),
			mVibrationOn = GeneralFunction
					.CreateImage("setting/vibrationon.png"),
			mSoundOff = GeneralFunction.CreateImage("setting/soundoff.png"),
			mVibrationOff = GeneralFunction
					.CreateImage("setting/vibrationoff.png");
	Image mBStrip=GeneralFunction.CreateImage("button/bstrip.png");
	/** audio playback facility */
	private PlayAudioSound mPlayAudioSound = new PlayAudioSound(this);
	Button mSettingVib;
	Button mSettingSound;
	/**
	 * Both fields are still null when this array is built, so it holds nulls until
	 * buttonClicked(BUTTON_SETTINGS) fills it. Keypad rows 4 and 5 read it only while
	 * mSettingStatus is true, and that flag is first set by that same case.
	 */
	Button[] BUTTON_SETTING = { mSettingVib, mSettingSound };
	Button[] BUTTONS_UPPER = new Button[5];
	/** Setting Button Status */
	private boolean mSettingStatus;
	/** keep the status of the vibration and Sound */
	public static boolean mVibrationStatus = true, mSoundStatus = true;
	int mCurrentSound;
	/**
	 * Per-playback loop flag for the vibration thread, distinct from the static user preference
	 * mVibrationStatus.
	 */
	private boolean mVibrationOnStatus;

	/**
	 * Inverted sense: false keeps the cartoon loop running, true stops it and lets the
	 * end-of-media spray loop run.
	 */
	private boolean mAnimationStatus;
	private Thread mVibrationThread;
	private Thread mCartoonThread;

	int rowOneLength = 5;
	/**
	 * Bounds keypad wrapping on the slider row, so it must not exceed mHSliderItem.length.
	 */
	int sliderRowLength = AppProperty.SOUND_NAMES.length;
	/**
	 * Keypad focus row: 1 upper buttons, 2 slider, 3 ad bar, 4 vibration toggle, 5 sound toggle.
	 */
	int mCurrentRowSelected = 1;
	public int mCurrentColumnSelected = 0;
	/**
	 * Remembers the slider column across row changes so returning to row 2 restores it.
	 */
	int mCurrentSliderItemSelected;
	/**
	 * Stays -1 until the first icon press, which BUTTON_SAVE checks before saving.
	 */
	int mCurrentFileNo = -1;

		/**
		 * Holds animation/12.png to 14.png at indexes 0 to 2; paint indexes it with each
		 * DeadInsect's getmImageCount, which must stay in 0..2.
		 */
		private Image[] mDead=new Image[3];
		private Vector mDeadVector = new Vector();
		private Image mSprayImage;
		
	/** Constructor */
	public CartoonCanvas() {
		// i runs 12, 13, 14, so i-12 fills indexes 0, 1, 2.
		for(int i=12;i<15;i++){
			mDead[i-12]=GeneralFunction.CreateImage("animation/"+i+".png");
		}
		
		/** close the font screen*/
		setFullScreenMode(true);
		mThis = this;
		/** Creating the HSliderContaniner */
		mHSliderContainer = new HSliderContainer(
				AppProperty.SLIDER_START_X_POS,
				AppProperty.SLIDER_START_Y_POS, this);
		// Each item is added to the container in index order, matching the item number passed to
		// its constructor.
		for (int i = 0; i < mHSliderItem.length; i++) {
			mHSliderItem[i] = new HSliderItem(GeneralFunction
					.CreateImage("icon/" + (i + 1) + "a.png"), i, this);
			mHSliderContainer.addItem(mHSliderItem[i]);
		}

		/**
		 * 
		 * create the button for non 501
		 * */
		/** now loading all the button and their position. */
		if (!AppProperty.IS_IT_ASHA_501) {
			// Five buttons at 5, 23, 41, 59 and 77 percent of the width, all 35 pixels above the
			// screen bottom; on a 240-wide screen x is 12, 55, 98, 141 and 184.
			mFileToSave = new Button(GeneralFunction
					.CreateImage("button/download.png"), getWidth() * 5 / 100,
					AppProperty.SCREEN_HEIGHT - 35, BUTTON_SAVE, this);
			mMoreApp = new Button(GeneralFunction
					.CreateImage("button/moreapps.png"), getWidth() * 23 / 100,
					AppProperty.SCREEN_HEIGHT - 35, BUTTON_MORE_APPS, this);
			mLikeButton = new Button(GeneralFunction
					.CreateImage("button/rate.png"), getWidth() * 41 / 100,
					AppProperty.SCREEN_HEIGHT - 35, BUTTON_LIKE, this);
			mSettingsButton = new Button(GeneralFunction
					.CreateImage("button/settings.png"), getWidth() * 59 / 100,
					AppProperty.SCREEN_HEIGHT - 35, BUTTON_SETTINGS, this);
			mBackButton = new Button(GeneralFunction
					.CreateImage("button/back.png"), getWidth() * 77 / 100,
					AppProperty.SCREEN_HEIGHT - 35, BUTTON_BACK, this);
		} else {
			/* here BACK for asha is enabled */
			addCommand(BACK);
			// On this layout the Back command replaces the on-screen back button and returns
			// straight to the main menu.
			setCommandListener(new CommandListener(){

				public void commandAction(Command c, Displayable d) {
					MainMidlet.mMainMidlet.StartMainMenu();
				}});
			
			// Four buttons at 8, 33, 58 and 83 percent of the width; on 360 pixels x is 28, 118,
			// 208 and 298.
			mFileToSave = new Button(GeneralFunction
					.CreateImage("button/download.png"), getWidth() * 8 / 100,
					AppProperty.SCREEN_HEIGHT - 35, BUTTON_SAVE, this);
			mMoreApp = new Button(GeneralFunction
					.CreateImage("button/moreapps.png"), getWidth() * 33 / 100,
					AppProperty.SCREEN_HEIGHT - 35, BUTTON_MORE_APPS, this);
			mLikeButton = new Button(GeneralFunction
					.CreateImage("button/rate.png"), getWidth() * 58 / 100,
					AppProperty.SCREEN_HEIGHT - 35, BUTTON_LIKE, this);
			mSettingsButton = new Button(GeneralFunction
					.CreateImage("button/settings.png"), getWidth() * 83 / 100,
					AppProperty.SCREEN_HEIGHT - 35, BUTTON_SETTINGS, this);
		}
		// Built after the branches, so on the Asha layout the last slot holds the null
		// mBackButton.
		BUTTONS_UPPER = new Button[] { mFileToSave, mMoreApp, mLikeButton,
				mSettingsButton, mBackButton };

	}

	/** called just before the start of the canvas */
	public void showNotify() {
		// Each time the canvas is shown, the key-down registration is dropped and a key-up
		// callback is registered that repaints only the region it is given.
		super.showNotify();
		/** unregister thed Key_Down Event */
		MainMidlet.mMainMidlet.unregisterDown();
		/**
		 * here we register for very pressing the UP key and binding here
		 * CartoonCanvas is calling repaint
		 */
		MainMidlet.mMainMidlet.registerForUP(new MainMidlet.Callback() {

			public void callRepaint(int xcordi, int ycordi, int width,
					int height) {
				CartoonCanvas.this.repaint(xcordi,ycordi,width,height);
			}
		});
	}
/** calls when the application goes to back ground */
	protected void hideNotify() {
		super.hideNotify();
		// Leaving the screen stops audio, vibration and the cartoon loop.
		stopAll();
	}

	/**
	 * This method helps to draw the boundery for the GameMenu canvas when key
	 * is pressed the important changes
	 * 
	 * @param g
	 *            -- Graphics
	 */
	private void drawingForKeyPad(Graphics g) {
		switch (mCurrentRowSelected) {
		case 1:/* upper Buttons */
			// Two full 360-degree ellipses offset by one pixel give a two-pixel focus ring around
			// the selected upper button.
			g.drawArc(
					BUTTONS_UPPER[mCurrentColumnSelected].getX() - 1,
					BUTTONS_UPPER[mCurrentColumnSelected].getY(),
					BUTTONS_UPPER[mCurrentColumnSelected].getWidth() + 1,
					BUTTONS_UPPER[mCurrentColumnSelected].getHeight() - 1, 22,
					360);
			g.drawArc(
					BUTTONS_UPPER[mCurrentColumnSelected].getX(),
					BUTTONS_UPPER[mCurrentColumnSelected].getY() + 1,
					BUTTONS_UPPER[mCurrentColumnSelected].getWidth() - 1,
					BUTTONS_UPPER[mCurrentColumnSelected].getHeight() - 3, 22,
					360);
			break;
		case 2:/* slider item */
			// Left and top edges sit 3 pixels outside the item, but width+3 puts the right edge at
			// x+width; for an item at x=50, width 40, the rect spans 47 to 90.
			g.drawRect(mHSliderItem[mCurrentColumnSelected].getX() - 3,
					mHSliderItem[mCurrentColumnSelected].getY() - 3,
					mHSliderItem[mCurrentColumnSelected].getWidth() + 3,
					mHSliderItem[mCurrentColumnSelected].getHeight() + 3);
			break;
		case 3:/* ad bar */
			// The ad outline is drawn only when an ad image exists.
			if (MainMidlet.mAdUpImage != null) {
				g.drawRect(0, 0, getWidth(),
						MainMidlet.mAdUpImage.getHeight() + 3);
			}
			break;
		case 4:/* Settings Option For Vibration */
			if (mSettingStatus) {
				g.drawRect(BUTTON_SETTING[0].getX(),
						BUTTON_SETTING[0].getY(),
						BUTTON_SETTING[0].getWidth(),
						BUTTON_SETTING[0].getHeight());
			} else {
				// With the popup closed, focus on rows 4 or 5 snaps back to the settings button on
				// row 1.
				mCurrentColumnSelected = BUTTON_SETTINGS;
				mCurrentRowSelected = 1;
				g.drawArc(
						BUTTONS_UPPER[BUTTON_SETTINGS].getX() - 1,
						BUTTONS_UPPER[BUTTON_SETTINGS].getY(),
						BUTTONS_UPPER[BUTTON_SETTINGS].getWidth() + 1,
						BUTTONS_UPPER[BUTTON_SETTINGS].getHeight() - 1, 22, 360);
				g.drawArc(BUTTONS_UPPER[BUTTON_SETTINGS].getX(),
						BUTTONS_UPPER[BUTTON_SETTINGS].getY() + 1,
						BUTTONS_UPPER[BUTTON_SETTINGS].getWidth() - 1,
						BUTTONS_UPPER[BUTTON_SETTINGS].getHeight() - 3, 22, 360);
			}

			break;
		case 5:/* Setting Option for Sound */
			if (mSettingStatus) {
				g.drawRect(BUTTON_SETTING[1].getX(),
						BUTTON_SETTING[1].getY(),
						BUTTON_SETTING[1].getWidth(),
						BUTTON_SETTING[1].getHeight());
			} else {
				mCurrentColumnSelected = BUTTON_SETTINGS;
				mCurrentRowSelected = 1;
				g.drawArc(
						BUTTONS_UPPER[BUTTON_SETTINGS].getX() - 1,
						BUTTONS_UPPER[BUTTON_SETTINGS].getY(),
						BUTTONS_UPPER[BUTTON_SETTINGS].getWidth() + 1,
						BUTTONS_UPPER[BUTTON_SETTINGS].getHeight() - 1, 22, 360);
				g.drawArc(BUTTONS_UPPER[BUTTON_SETTINGS].getX(),
						BUTTONS_UPPER[BUTTON_SETTINGS].getY() + 1,
						BUTTONS_UPPER[BUTTON_SETTINGS].getWidth() - 1,
						BUTTONS_UPPER[BUTTON_SETTINGS].getHeight() - 3, 22, 360);
			}
			break;

		default:
			break;
		}
		repaint();
	}
	
	/** Override */
	protected void paint(Graphics g) {
		// Layers in order: background, bottom strip flush with the screen bottom, cartoon, spray,
		// buttons, slider, popup, focus mark, dead insects, then the ad on top.
		g.drawImage(mBackGround, 0, 0, 0);
		g.drawImage(mBStrip, 0, AppProperty.SCREEN_HEIGHT-mBStrip.getHeight(), 0);
		// The animation threads can null these fields between the check and the draw; the catch
		// keeps the rest of the frame painting.
		try {
			// Centred then shifted 5 pixels left, at 39 percent of the height; a 100-wide image on
			// a 240-wide screen lands at x=65.
			if(mCartoonImage!=null)
			g.drawImage(mCartoonImage, (getWidth() - mCartoonImage.getWidth())/2-5,
					getHeight() * 39 / 100, 0);
			
			if(mSprayImage!=null)
				g.drawImage(mSprayImage,0,getHeight()*38/100, 0);
		} catch (Exception e) {
		}
		/** paint button upper Strip */
		mFileToSave.paint(g);
		mMoreApp.paint(g);
		mLikeButton.paint(g);
		mSettingsButton.paint(g);
		if(!AppProperty.IS_IT_ASHA_501){
			mBackButton.paint(g);
		}
		mHSliderContainer.paint(g);

		// The popup buttons exist only after BUTTON_SETTINGS has run, the first case that sets
		// this flag.
		if (mSettingStatus) {
			mSettingSound.paint(g);
			mSettingVib.paint(g);
		}
		if (AppProperty.KEY_PRESS_ACTIVE) {
			drawingForKeyPad(g);
		}
		DeadInsect deadInsect = null;
		// Each DeadInsect supplies its own position and frame index.
		for (int i = 0; i < mDeadVector.size(); i++) {
			deadInsect = (DeadInsect) mDeadVector.elementAt(i);
			g.drawImage(mDead[deadInsect.getmImageCount()], deadInsect.getX(), deadInsect.getY(), 0);
		}
		/* paint the ad bar */
		MainMidlet.mMainMidlet.paintAd(g);
	}

	/**
	 * override the pointerpressed
	 * */
	protected void pointerPressed(int x, int y) {
		super.pointerPressed(x, y);
		// The settings button always receives taps so the popup can be closed again; while it is
		// open, the other buttons and the slider ignore taps.
		mSettingsButton.pointerPressed(x, y);
		if (mSettingStatus) {
			mSettingSound.pointerPressed(x, y);
			mSettingVib.pointerPressed(x, y);
		} else {
			if(!AppProperty.IS_IT_ASHA_501)mBackButton.pointerPressed(x, y);
			mFileToSave.pointerPressed(x, y);
			mMoreApp.pointerPressed(x, y);
			mLikeButton.pointerPressed(x, y);
			mHSliderContainer.pointerPressed(x, y);
		}
		// Ad taps are checked on every press, regardless of the popup.
		MainMidlet.mMainMidlet.adClicked(x, y);
	}
	/** override the keyPressed; raw key codes: -5 fire, -3 left, -4 right, -1/-2 vertical */
	protected void keyPressed(int keyno) {
		// Key handling depends on the focused row; each branch changes focus or fires an action,
		// and the final repaint shows the new focus.
		switch (mCurrentRowSelected) {
		case 1:/* upper Buttons */
			// Column 0 to 4 maps directly onto a button ID, as BUTTONS_UPPER is ordered by ID.
			if (keyno == -5 || keyno == '5') {
				buttonClicked(mCurrentColumnSelected);
			} else if (keyno == -3) {
				if (mCurrentColumnSelected > 0) {
					mCurrentColumnSelected--;
				} else {
					// Left from column 0 wraps to column 4, and right from 4 wraps to 0.
					mCurrentColumnSelected = rowOneLength - 1;
				}
			} else if (keyno == -4) {
				if (mCurrentColumnSelected < rowOneLength - 1) {
					mCurrentColumnSelected++;
				} else {
					mCurrentColumnSelected = 0;
				}
			} else if (keyno == -2 || keyno=='8') {
				// Moves to the ad bar, carrying the last slider column.
				mCurrentRowSelected = 3;
				mCurrentColumnSelected=mCurrentSliderItemSelected;
			} else if (keyno == -1 || keyno=='2') {
				// With the popup open this key goes to the sound toggle instead of the slider.
				if (mSettingStatus) {
					mCurrentRowSelected = 5;
					mCurrentColumnSelected=mCurrentSliderItemSelected;
				} else {
					mCurrentRowSelected = 2;
				}
				mCurrentColumnSelected=mCurrentSliderItemSelected;
			}
			break;
		case 2:/* slider items */
			// Restores the remembered slider column, since other rows reuse
			// mCurrentColumnSelected.
			mCurrentColumnSelected = mCurrentSliderItemSelected;
			if (keyno == '5' || keyno == -5) {
				// This simulates a tap on the focused icon, then plays it. Sound numbers are
				// 0-based like the slider's items, so column 0 plays sounds/0.mp3.
				mHSliderContainer.mItemPressed = mHSliderItem[mCurrentColumnSelected];
				// Setting mItemPressed first makes the container's release handler treat the press
				// as a tap on that item.
				mHSliderContainer.pointerReleased(HSliderContainer.POINTER_PRESSED_X, HSliderContainer.POINTER_PRESSED_Y);
				hItemPressed(mCurrentColumnSelected);
			} else if (keyno == -3) {
				if (mCurrentColumnSelected > 0) {
					mCurrentColumnSelected--;
					
				} else {
					
					// Wrapping left jumps to the last item and resets the slider to its final
					// position.
					mCurrentColumnSelected = (sliderRowLength-1);
					mHSliderContainer.resetToFinal();
				}
				/**
				 * Save Here The mCurrentColumnSelected selection which will
				 * help job deciding if 1'st Row is selected which button is
				 * previous selected
				 * */
				if(mHSliderItem[mCurrentColumnSelected].getX()<AppProperty.SCREEN_WIDTH*20/100)
					mHSliderContainer.setX(mHSliderItem[mCurrentColumnSelected].getWidth());
				// Stored only after left or right so rows 1 and 3 can come back to this item.
				mCurrentSliderItemSelected = mCurrentColumnSelected;

			} else if (keyno == -4) {
				if (mCurrentColumnSelected < sliderRowLength-1) {
					mCurrentColumnSelected++;
				} else {
					mCurrentColumnSelected = 0;
					mHSliderContainer.resetToInitial();
				}
				// Compares the item's x relative to the container's x against one item width; for
				// x=130, container x=20 and width 40, 110 > 40 so the container's x is set from
				// the negative item width.
				if(mHSliderItem[mCurrentColumnSelected].getX()-mHSliderContainer.getX()>mHSliderItem[mCurrentColumnSelected].getWidth())
					mHSliderContainer.setX(-mHSliderItem[mCurrentColumnSelected].getWidth());
				mCurrentSliderItemSelected = mCurrentColumnSelected;

			} else if (keyno == -2 || keyno == '8') {/* 1'st Item */
				mCurrentRowSelected = 1;
				mCurrentColumnSelected = 0;
			} else if (keyno == -1 || keyno == '2') {
				mCurrentRowSelected = 3;
			}
			break;
		case 3:/* ad bar */
			if (keyno == '5' || keyno == -5) {
				MainMidlet.mMainMidlet.adUpClicked();
			} else if (keyno == -2 || keyno == '8') {
				mCurrentRowSelected = 2;
				mCurrentColumnSelected = 0;
			} else if (keyno == -1 || keyno == '2') {
				mCurrentRowSelected = 1;
				// Clamped to a valid button column; slider item 7 becomes column 4.
				mCurrentColumnSelected=Math.min(mCurrentSliderItemSelected, rowOneLength-1);
			}
			break;
		case 4:/* vibration setting */
			if (keyno == '5' || keyno == -5) {
				buttonClicked(BUTTON_VIBRATION_STATUS);
			} else if (keyno == -2 || keyno == '8') {
				mCurrentRowSelected = 5;
				mCurrentColumnSelected = 0;
			} else if (keyno == -1 || keyno == '2') {
				mCurrentRowSelected = 2;
				mCurrentColumnSelected = 0;
				// Moving up from the vibration toggle also closes the popup.
				mSettingStatus=false;
			}
			break;
		case 5:/* sound setting */
			if (keyno == '5' || keyno == -5) {
				buttonClicked(BUTTON_SOUND_STATUS);
			} else if (keyno == -2 || keyno == '8') {
				// Leaving the sound toggle returns focus to the settings button that opened it.
				mCurrentRowSelected = 1;
				mCurrentColumnSelected = BUTTON_SETTINGS;
			} else if (keyno == -1 || keyno == '2') {
				mCurrentRowSelected = 4;
				mCurrentColumnSelected = 0;
			}
			break;
		default:
			break;
		}
		repaint();
	}
	/** override the pointerReleased */
	protected void pointerReleased(int x, int y) {
		super.pointerReleased(x, y);
		mHSliderContainer.pointerReleased(x, y);
	}
	/** button pointerDragged */
	protected void pointerDragged(int x, int y) {
		super.pointerDragged(x, y);
		mHSliderContainer.pointerDragged(x, y);
		repaint();
	}
	
	
	/**
	 * itemno is 0-based, as HSliderItem counts. It is recorded before the sound check, so saving works even with sound
	 * off. When sound is off, nothing plays or animates.
	 */
	public void hItemPressed(int itemno){
		// The previous sound, animation and vibration are stopped before the new one starts.
		mCurrentFileNo=  itemno;
		stopAll();
		if(mSoundStatus){
			// Must be reset after stopAll set it, or the new cartoon loop would exit at once; the
			// old cartoon thread still exits because mCartoonThread no longer refers to it.
			mAnimationStatus=false;
			startCartoonThread();
			// The relative path sounds/N.mp3 is handed to PlaySample; saving uses the absolute
			// /sounds/N.mp3 instead.
			String filename = "sounds/" + itemno + ".mp3";
			mPlayAudioSound.PlaySample(filename, false, 1, "audio/mpeg");
			// Set even with vibration disabled, so the flag stays true until stopAll clears it.
			mVibrationOnStatus=true;
			if(mVibrationStatus)startVibrationThread();
		}
	
	}
	
	  
	/**
	 * Each call starts a new thread and overwrites mVibrationThread, which ends any earlier loop
	 * through its identity check.
	 */
	private void startVibrationThread() {
		
			mVibrationThread=new Thread(new Runnable() {
				public void run() {
					try {
						// Pulses 100 ms of vibration, then 100 ms of pause, until stopAll or the
						// vibration toggle clears the flag, or a newer press replaces this thread.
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

	/**
	 * Ignores the given region and repaints the whole canvas.
	 */
	public void areaToRepaint(int x, int y, int width, int height) {
		repaint();
	}

	/**
	 * Handles every button ID from the upper strip and the settings popup, then repaints.
	 */
	public void buttonClicked(int inputID) {
		// Any button other than the settings toggle and back closes the settings popup first;
		// back closes an open popup itself.
		if (inputID != BUTTON_SETTINGS && inputID != BUTTON_BACK)
			mSettingStatus = false;
		switch (inputID) {
		case BUTTON_BACK:
			// On the Asha layout this ID does nothing here, since the Back command handles
			// leaving.
			if(!AppProperty.IS_IT_ASHA_501){
				if (!mSettingStatus) {
					MainMidlet.mMainMidlet.StartMainMenu();
				} else {
					mSettingStatus = false;
				}
			}
			
			break;
		case BUTTON_MORE_APPS:
			try {
				MainMidlet.mMainMidlet
						.platformRequest(AppProperty.MORE_APP_LINK);
			} catch (ConnectionNotFoundException e) {
				e.printStackTrace();
			}
			break;

		// SOUND_NAMES is indexed by the same 0-based number, so it needs an entry for every item
		// that can be pressed.
		case BUTTON_SAVE:
			/* nothing to save until a sound has been chosen */
			if (mCurrentFileNo >= 0)
				saveFile("/sounds/" + mCurrentFileNo + ".mp3",AppProperty.SOUND_NAMES[mCurrentFileNo]+".mp3"	);
			break;
		case BUTTON_LIKE:
			try {
				MainMidlet.mMainMidlet.platformRequest("https://social.example/pages/studio/0000000000");
			} catch (ConnectionNotFoundException e) {
				e.printStackTrace();
			}
			break;
		case BUTTON_VIBRATION_STATUS:/*******vibrate Button *******/
		
			// Image references decide the current state, so the toggle flips both the static
			// preference and the live loop flag.
			if (mSettingVib.getImage() == mVibrationOff) {
				mVibrationStatus = true;
				// Turning vibration on does not start a thread; pulses resume with the next icon
				// press.
				mVibrationOnStatus=true;
				mSettingVib.setImage(mVibrationOn);
			} else {
				mVibrationStatus = false;
				mVibrationOnStatus=false;
				mSettingVib.setImage(mVibrationOff);
			}
		
				break;

		case BUTTON_SOUND_STATUS:/*********** Sound Buton *****/
		
			// Clearing mSoundStatus makes later icon presses skip playback, animation and
			// vibration.
			if (mSettingSound.getImage() == mSoundOff) {
				mSoundStatus = true;
				mSettingSound.setImage(mSoundOn);
			} else {
				mSoundStatus = false;
				mSettingSound.setImage(mSoundOff);
			}
		
			break;
		case BUTTON_SETTINGS:/*********** opens or closes the Vibrate and Sound buttons *********/
			// Both popup buttons are rebuilt on every toggle, with images taken from the static
			// flags, so they reflect settings kept across canvas instances.
			mSettingStatus = !mSettingStatus;
			if (mVibrationStatus) {
				// x is the settings button's x minus half the sound icon width minus 10; with
				// x=141 and a 40-wide icon that is 111.
				mSettingVib = new Button(mVibrationOn, mSettingsButton.getX()
						- mSoundOn.getWidth() / 2 - 10,
						mSettingsButton.getLastY() - 80, BUTTON_VIBRATION_STATUS,
						this);
			} else {
				mSettingVib = new Button(mVibrationOff, mSettingsButton.getX()
						- mSoundOn.getWidth() / 2 - 10,
						mSettingsButton.getLastY() - 80, BUTTON_VIBRATION_STATUS,
						this);
			}
			/**  1st */
			BUTTON_SETTING[0] = mSettingVib;
			if (mSoundStatus) {
				// Placed at the vibration button's getLastY, so the sound toggle sits directly
				// after it.
				mSettingSound = new Button(mSoundOn, mSettingsButton.getX()
						- mSoundOn.getWidth() / 2 - 10,
						mSettingVib.getLastY(), BUTTON_SOUND_STATUS, this);
			} else {
				mSettingSound = new Button(mSoundOff, mSettingsButton.getX()
						- mSoundOn.getWidth() / 2 - 10,
						mSettingVib.getLastY(), BUTTON_SOUND_STATUS, this);
			}
			/** 2nd */
			BUTTON_SETTING[1] = mSettingSound;
		
			break;
			
		}
		repaint();
	}
	/**
	 * Stops playback state, increments the shared HSliderItem.mCount, calls the slider's setDown,
	 * then starts the spray sequence.
	 */
	public void FileEndReachOfMedia(int startReached) {
		stopAll();
		HSliderItem.mCount++;
		mHSliderContainer.setDown();
		// Runs after stopAll has set mAnimationStatus to true, which the spray loop needs to run.
		FileEndThread();
		
	}
	
	public void callRepaint() {
		repaint();
	}

	public void callRepaint(int x, int y, int width, int height) {
		// Grows the region by 10 pixels each way; (20, 30, 40, 40) repaints a 50 by 50 area at
		// (20, 30).
		repaint(x, y, width+10, height+10);
	}

	public void startCartoonThread() {
		// The field is reassigned before start, so the loop's identity check sees this new thread
		// as current.
		mCartoonThread = new Thread(new Runnable() {

			public void run() {
				int frame = 0 ;
				// Runs until stopAll sets mAnimationStatus or a newer press replaces this thread.
				// (frame + 1) % 9 cycles through frames 1..8 and then 0, so frame 8 loads 0.png.
				while (!mAnimationStatus && mCartoonThread == Thread.currentThread()) {
					mCartoonImage = GeneralFunction
							.CreateImage("/animation/" + ((frame+1) % 9)
									+ ".png");
					repaint();
					GeneralFunction.sleepThread(100);
					frame++;
				}
				// Clears the cartoon when the loop ends so paint stops drawing it.
				mCartoonImage= null;
				repaint();
			}
		});
		mCartoonThread.start();
	}

	/**
	 * Copies a bundled resource's bytes into memory and passes them, with an empty first path
	 * argument, to SaveAudio under the given file name.
	 */
	public void saveFile(String filepath, String filename) {
		InputStream audioStream = getClass().getResourceAsStream(filepath);
		try {

			// Read until the end of the stream: available() and a single read may both fall short.
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			for (int n; (n = audioStream.read(buffer)) != -1;)
				b.write(buffer, 0, n);

			// Read and save errors are printed and otherwise ignored.
			new SaveAudio().writeToFile(b.toByteArray(), "", filename);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				// Closing is attempted whether or not the read succeeded.
				audioStream.close();
			} catch (IOException e) {
			}
		}

	}

	void stopAll() {
		// Clearing the flag ends the vibration loop; setting mAnimationStatus ends the cartoon
		// loop.
		mVibrationOnStatus = false;
		mAnimationStatus = true;
		// Any exception is ignored here, including the NullPointerException from interrupting when
		// no vibration thread has been started yet.
		try{
			mPlayAudioSound.stopAll();
			mVibrationThread.interrupt();
		}
		catch(Exception ex){}
	}
	/*
	 Spray animation using frames 1-9 with 10 and 11 png
	*/
	public void FileEndThread() {
		// Each call starts an unnamed thread; nothing keeps a reference to it.
		new Thread(new Runnable() {
			
			public void run() {
				// Runs at most nine steps of about 200 ms; an icon press clears mAnimationStatus
				// and cuts the sequence short.
				for (int frame = 0; frame < 9 && mAnimationStatus; frame++) {
					try{
						// Alternates the spray between 11.png and 10.png while the cartoon steps
						// through frames 1 to 9.
						mSprayImage=GeneralFunction.CreateImage("/animation/11.png");
						mCartoonImage = GeneralFunction
								.CreateImage("animation/" + (frame+1) + ".png");
						repaint();
						GeneralFunction.sleepThread(100);
						mSprayImage=GeneralFunction.CreateImage("animation/10.png");
						GeneralFunction.sleepThread(100);
						repaint();
					}catch(Exception ex){
						ex.printStackTrace();
					}
				}
				
				// A DeadInsect is created even when the sequence was cut short, and it is given
				// mDeadVector, the list paint draws from.
				new DeadInsect(mDeadVector);
				mSprayImage = null;
				mCartoonImage = null;
			
				// Final repaint removes the spray and cartoon and shows the vector's current
				// contents.
				repaint();
			}
		}).start();
	}
	

}
