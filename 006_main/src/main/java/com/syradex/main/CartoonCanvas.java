/*
 * Shows the chosen cartoon over a background, with a strip of buttons along the bottom, and reacts
 * to touches inside a hit zone that is different for each cartoon. hItemPressed picks the cartoon,
 * centres it, starts a background animation thread and loops that cartoon's sound. A touch in the
 * zone calls setCord, which sets bloodstatus, mVibrationOnStatus and the touch point. The
 * animation thread and the vibration thread read these flags in their loops, so clearing a flag
 * ends that effect. hideNotify clears the animation flag and showNotify sets it again. The
 * settings button toggles a pop-up pair of sound and vibration buttons, which switch the static
 * status flags.
 */
package com.syradex.main;

import com.syradex.general.AppProperty;
import com.syradex.general.GeneralFunction;
import com.syradex.utilities.Button;
import com.syradex.utilities.PlayAudioSound;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CartoonCanvas extends Canvas implements Button.Callback, PlayAudioSound.CallBack {

	Image mBackGround = GeneralFunction.CreateImage("general/bg.png");
	private Image mCartoonImage;
	private Image mBloodimage;
	
	/* All Upper Buttons */
	Button mMoreApp;
	Button mLikeButton;
	Button mSettingsButton;
	Button mBackButton;
 
	Command BACK = new Command("Back", Command.BACK, 2);

	/**
	 * Ids passed to each Button and matched in buttonClicked; BUTTON_BACK is 4 even though it is
	 * declared beside BUTTON_LIKE.
	 */
	public final int BUTTON_SAVE = 0;
	public final int BUTTON_MORE_APPS = 1;
	public final int BUTTON_LIKE = 2, BUTTON_BACK = 4;
	public final int BUTTON_SETTINGS = 3;
	public final int BUTTON_VIBRATION_STATUS = 5;
	public final int BUTTON_SOUND_STATUS = 6;
	
	/* Setting Button */
	Image mSoundOn = GeneralFunction.CreateImage("setting/soundon.png");
	Image mVibrationOn = GeneralFunction.CreateImage("setting/vibrationon.png");
	Image mSoundOff = GeneralFunction.CreateImage("setting/soundoff.png");
	Image mVibrationOff = GeneralFunction.CreateImage("setting/vibrationoff.png");
	Image mBStrip = GeneralFunction.CreateImage("button/bstrip.png");
	private PlayAudioSound mPlayAudioSound = new PlayAudioSound(this);
	Button mSettingVib;
	Button mSettingSound;
	Button BUTTON_SETTING[] = {mSettingVib, mSettingSound};
	Button BUTTONS_UPPER[] = new Button[5]; 
	
	private boolean mSettingStatus;
	/**
	 * Static, so both settings outlive this canvas; the pointer handlers read them before playing
	 * sound or starting vibration.
	 */
	public static boolean mVibrationStatus = true;
	public static boolean mSoundStatus = true;
	int mCurrentSound;
	
	/**
	 * Loop condition of the vibration thread; set by setCord, and cleared on release, on a miss in
	 * setanimation and in hideNotify.
	 */
	private boolean mVibrationOnStatus;
	private boolean mAnimationStatus;
	
	/* Threads */
	private Thread mVibrationThread;

	/* All Index Values */
	int mCurrentFileNo = 0;
	private int mPointerpressedX;
	private int mPointerpressedY;
	/**
	 * True only while the current touch is inside the cartoon's hit zone; gates the scream sound
	 * and the blood frames.
	 */
	private boolean bloodstatus;
	
	/*Cutter Cord*/
	int CutterX;
	/**
	 * Top-left corner of the cartoon image; centred in hItemPressed and nudged by the animation
	 * thread for cartoons 1 and 2.
	 */
	int CutterY;
	public CartoonCanvas() {
		
		setFullScreenMode(true);
		// When AppProperty's device flag is set, a Back command replaces the on-screen back button
		// and three buttons spread at 12/44/76 % of the width instead of four at 11/33/55/77 %;
		// with width 240 the four x values are 26, 79, 132 and 184, all 35 px above the bottom.
		if (!AppProperty.IS_IT_ASHA_501) {
			mMoreApp = new Button(
					GeneralFunction.CreateImage("button/moreapps.png"), getWidth() * 11 / 100,
					AppProperty.SCREEN_HEIGHT - 35, BUTTON_MORE_APPS,
					this);

			mLikeButton = new Button(
					GeneralFunction.CreateImage("button/rate.png"), getWidth() * 33 / 100,
					AppProperty.SCREEN_HEIGHT - 35, BUTTON_LIKE, this);

			mSettingsButton = new Button(
					GeneralFunction.CreateImage("button/settings.png"), getWidth() * 55 / 100,
					AppProperty.SCREEN_HEIGHT - 35, BUTTON_SETTINGS,
					this);

			mBackButton = new Button(
					GeneralFunction.CreateImage("button/back.png"), getWidth() * 77 / 100,
					AppProperty.SCREEN_HEIGHT - 35, BUTTON_BACK, this);
		} else {
			addCommand(BACK);
			setCommandListener(new CommandListener() {

				public void commandAction(Command c, Displayable d) {
					MainMidlet.mMainMidlet.StartMainMenu();
				}
			});

			mMoreApp = new Button(
					GeneralFunction.CreateImage("button/moreapps.png"), getWidth() * 12 / 100,
					AppProperty.SCREEN_HEIGHT - 35, BUTTON_MORE_APPS,
					this);

			mLikeButton = new Button(
					GeneralFunction.CreateImage("button/rate.png"), getWidth() * 44 / 100,
					AppProperty.SCREEN_HEIGHT - 35, BUTTON_LIKE, this);

			mSettingsButton = new Button(
					GeneralFunction.CreateImage("button/settings.png"), getWidth() * 76 / 100,
					AppProperty.SCREEN_HEIGHT - 35, BUTTON_SETTINGS,
					this);
		}
		
		/* Adding all the buttons */
		BUTTONS_UPPER = new Button[] {mMoreApp, mLikeButton, mSettingsButton, mBackButton};
		
	}
	public void showNotify(){
		super.showNotify();
		// Swaps the midlet's registration so its region repaint requests now reach this canvas.
		MainMidlet.mMainMidlet.unregisterDown();
		MainMidlet.mMainMidlet.registerForUP(new MainMidlet.Callback() {
			public void callRepaint(int xcordi, int ycordi, int width,
					int height) {
				repaint(xcordi, ycordi, width, height);
			}
		});
		// hideNotify ended the animation; the cartoon animates again when the screen comes back.
		if(!mAnimationStatus){
			mAnimationStatus=true;
			startCartoonThread();
		}
	}
	protected void hideNotify() {
		super.hideNotify();
		// Clearing both flags ends the animation and vibration loops at their next check.
		mAnimationStatus=false;
		mVibrationOnStatus = false;
		stopAll();
	}
	protected void paint(Graphics g) {
		g.drawImage(mBackGround, 0, 0, Graphics.TOP | Graphics.LEFT);
		g.drawImage(mBStrip, 0, (AppProperty.SCREEN_HEIGHT) - mBStrip.getHeight(), Graphics.TOP | Graphics.LEFT);
		if (mCartoonImage != null)
			g.drawImage(mCartoonImage, CutterX, CutterY, Graphics.TOP | Graphics.LEFT);
		// The blood image sits 45 px left of the touch, with its bottom edge 10 px below the touch
		// point.
		// Read once: the animation thread may clear the field while this paints.
		Image blood = mBloodimage;
		if (blood != null)
			g.drawImage(blood, mPointerpressedX - 45,mPointerpressedY - blood.getHeight() + 10,
					Graphics.TOP | Graphics.LEFT);
		// Buttons are drawn after the cartoon and the blood so they stay on top, and the pop-up is
		// drawn over the strip.
		mMoreApp.paint(g);
		mLikeButton.paint(g);
		mSettingsButton.paint(g);
		if(AppProperty.IS_IT_ASHA_501==false)
			mBackButton.paint(g);
		// mSettingSound and mSettingVib are built in the BUTTON_SETTINGS case, which is also the
		// only place that sets mSettingStatus true.
		if (mSettingStatus) {
			mSettingSound.paint(g);
			mSettingVib.paint(g);
		}
			MainMidlet.mMainMidlet.paintAd(g);
	}

	protected void pointerPressed(int x, int y) {
		super.pointerPressed(x, y);
		// Hit-tests the cartoon first, so bloodstatus is already current when the scream check
		// below runs.
		setanimation(x, y);
		// The settings button always receives the press; while the pop-up is open, only its two
		// buttons respond besides it.
		mSettingsButton.pointerPressed(x, y);
		if (mSettingStatus){
			mSettingSound.pointerPressed(x, y);
			mSettingVib.pointerPressed(x, y);
		}

		else {
			if(AppProperty.IS_IT_ASHA_501==false)mBackButton.pointerPressed(x, y);
			mMoreApp.pointerPressed(x, y);
			mLikeButton.pointerPressed(x, y);
		}
		if(mSoundStatus==true && bloodstatus==true){
			stopAll();
				String filename = "sounds/scream.amr";
				mPlayAudioSound.PlaySample(filename, true, 1, "audio/mpeg");
		}
		if(mVibrationStatus==true){
			// Starts a new thread on each press; if the press missed the zone, mVibrationOnStatus
			// is false and the loop exits at once.
			startVibrationThread();
		}
			MainMidlet.mMainMidlet.adClicked(x, y);
	}

	protected void pointerReleased(int x, int y) {
		super.pointerReleased(x, y);
		// Release ends blood and vibration and switches back to the cartoon's looping sound for
		// the current file.
		bloodstatus=false;
		mVibrationOnStatus = false;
		if(mSoundStatus==true){
			stopAll();
				String filename = "sounds/" + mCurrentFileNo + ".amr";
				mPlayAudioSound.PlaySample(filename, true, 1, "audio/mpeg");
		}
	}

	protected void pointerDragged(int x, int y) {
		super.pointerDragged(x, y);
		// Each drag position is tested again, so dragging out of the zone stops the blood and the
		// vibration.
		setanimation(x, y);
		repaint();
	}

	/**
	 * Zones use fixed pixel coordinates. Cartoons 0 and 4: a ring around (120,160), distance 56 to
	 * 94, e.g. (200,160) gives 80, a hit. Cartoon 1: 1.13x−y from 16 to 41, e.g. (100,85) gives
	 * 28. Cartoon 2: y−0.78x from 4 to 24, e.g. (100,90) gives 12. Other cartoons: two bands.
	 * Outside a cartoon's bounding box, and on any miss for cartoon 5, the flags keep their
	 * values.
	 */
	private void setanimation(int x, int y) {
		int diff = 0;
		int diff1 = 0;
		if (mCurrentFileNo == 0 || mCurrentFileNo == 4) {
			int diffX=x-120;
			int diffY=y-160;
			diff=(int) Math.sqrt(diffX*diffX+diffY*diffY);
			if (diff>55 && diff<95){
				setCord(x, y);
			} else {
				bloodstatus=false;
				mVibrationOnStatus = false;
			}
		} else if (mCurrentFileNo == 1) {
			if (x>70 && y>55 && x<205 && y<206){
			 diff = (int) (-y + 1.13 * x);
			 if (diff > 15 && diff < 42) {
				setCord(x, y);
				} else {
				 mVibrationOnStatus = false;
				 bloodstatus = false;
				}
			}
			
		}
		
		else if (mCurrentFileNo == 2) {
			if(x>50 && y>50 && x<230 && y<200){
			 diff = (int) (y - 0.78 * x);
			 if (diff > 3 && diff < 25) {
				setCord(x, y);
				} else {
				mVibrationOnStatus = false;
				bloodstatus = false;
			}
			 
			}
		} else if (mCurrentFileNo == 5) {

			if(x>60 && x<93 && y>35 && y<75){
				setCord(x, y);
			}
			
		}else {	
			if(x>20 && y>35 && x<215 && y<190){
			 diff = (int) (y - 0.72 * x);
			 diff1 = (int) (y - 0.65 * x);
			 if ( (diff > 36 && diff < 60) || (diff1>0 && diff1<25) ) {
				setCord(x, y);
				} else {
				mVibrationOnStatus = false;
				bloodstatus = false;
			}
			}
		}
	}

	/**
	 * Stores the point that paint uses to anchor the blood image.
	 */
	private void setCord(int x, int y) {
		bloodstatus = true;
		mVibrationOnStatus = true;
		mPointerpressedX = x;
		mPointerpressedY = y;

	}

	/**
	 * Folder numbers are one above the item index: item 0 loads "/animation/1/1.png" and loops
	 * "sounds/0.amr". With width 240 and an image 200 px wide, CutterX is 20.
	 */
	public void hItemPressed(int itemNo) {
		this.mCurrentFileNo = itemNo;
			mCartoonImage = GeneralFunction.CreateImage("/animation/" + (mCurrentFileNo + 1) + "/1.png");
		CutterX=(getWidth()-mCartoonImage.getWidth())/2;
		CutterY=(getHeight()-mCartoonImage.getHeight())/2;
		mAnimationStatus=true;
		// Each call starts another animation thread, which runs while mAnimationStatus stays true.
		startCartoonThread();
		if(mSoundStatus==true){
			stopAll();
				String filename = "sounds/" + itemNo + ".amr";
				mPlayAudioSound.PlaySample(filename, true, 1, "audio/mpeg");
		}
	}

	/* Thread for vibration and animation */
	
	private void startVibrationThread() {
		// Vibrates for 100 and sleeps for 100 on each pass until the flag clears; any exception,
		// such as one raised by the interrupt in stopAll, ends the loop silently.
		mVibrationThread = new Thread(new Runnable() {
			public void run() {
				try {
					while (mVibrationOnStatus) {
						GeneralFunction.startVibrate(100);
						GeneralFunction.sleepThread(100);
					}
				} catch (Exception e) {
				}
			}
		});
		mVibrationThread.start();
	}

	public void startCartoonThread() {
		// Each pass shows blood frames 1–2, then either shifts cartoons 1 and 2 by 10 px down and
		// right or shows image 2, then blood frames 3–4, then moves back 10 px or restores image
		// 1, then blood frames 5–6. The net shift per pass is zero.
		new Thread(new Runnable() {
			public void run() {
				while (mAnimationStatus) {
				if(bloodstatus){
				mBloodimage = GeneralFunction.CreateImage("/animation/blood/1.png");
					repaint();
					GeneralFunction.sleepThread(10);
				mBloodimage = GeneralFunction.CreateImage("/animation/blood/2.png");
				repaint();
				GeneralFunction.sleepThread(10);
				}else mBloodimage=null;
				
					if (mCurrentFileNo + 1 == 2 || mCurrentFileNo + 1 == 3 ) {
						GeneralFunction.sleepThread(30);
						CutterX=CutterX+5;
						CutterY=CutterY+5;
						GeneralFunction.sleepThread(30);
						CutterX=CutterX+5;
						CutterY=CutterY+5;
					}else{
					mCartoonImage = GeneralFunction.CreateImage("/animation/"
							+ (mCurrentFileNo + 1) + "/2.png");			
					}
					if(bloodstatus){
					mBloodimage = GeneralFunction.CreateImage("/animation/blood/3.png");
					repaint();
					GeneralFunction.sleepThread(10);
					mBloodimage = GeneralFunction.CreateImage("/animation/blood/4.png");
					}
					repaint();
					GeneralFunction.sleepThread(20);
					if (mCurrentFileNo + 1 == 2 || mCurrentFileNo + 1 == 3) {
						GeneralFunction.sleepThread(30);
						CutterX=CutterX-5;
						CutterY=CutterY-5;
						GeneralFunction.sleepThread(30);
						CutterX=CutterX-5;
						CutterY=CutterY-5;
					}else{
					mCartoonImage = GeneralFunction.CreateImage("/animation/"
							+ (mCurrentFileNo + 1) + "/1.png");
					}
					repaint();
					GeneralFunction.sleepThread(30);
					
					
				if(bloodstatus){
				mBloodimage = GeneralFunction.CreateImage("/animation/blood/5.png");
					GeneralFunction.sleepThread(15);
				repaint();
					mBloodimage = GeneralFunction.CreateImage("/animation/blood/6.png");
				}else mBloodimage=null;
				repaint();
				GeneralFunction.sleepThread(10);
				}
			}
		}).start();
	}

	public void buttonClicked(int buttonId) {
		// Any button other than settings closes the pop-up first.
		if (buttonId != BUTTON_SETTINGS) {
			mSettingStatus = false;
		}
		switch (buttonId) {

		case BUTTON_MORE_APPS:
			try {
				MainMidlet.mMainMidlet.platformRequest(AppProperty.MORE_APP_LINK);
			} catch (ConnectionNotFoundException e) {
				e.printStackTrace();
			} 
			break;


		case BUTTON_LIKE:
			try {
				MainMidlet.mMainMidlet.platformRequest("https://www.facebook.com/pages/ExampleStudio/100000000000000");
			} catch (ConnectionNotFoundException e) {
				e.printStackTrace();
			}
			break;

		case BUTTON_SETTINGS:

			// Both pop-up buttons are rebuilt on each toggle with images that match the current
			// static flags; vibration sits 80 px above the settings button's getLastY and sound at
			// vibration's getLastY.
			mSettingStatus = !mSettingStatus;

			if (mVibrationStatus) {
				mSettingVib = new Button(mVibrationOn, (mSettingsButton.getX())
						- (mSoundOn.getWidth() / 2) - 10,
						(mSettingsButton.getLastY()) - 80, BUTTON_VIBRATION_STATUS,
						this);
			} else {
				mSettingVib = new Button(mVibrationOff, (mSettingsButton.getX())
						- (mSoundOn.getWidth() / 2) - 10,
						(mSettingsButton.getLastY()) - 80,BUTTON_VIBRATION_STATUS,
						this);
			}
			BUTTON_SETTING[0] = mSettingVib;

			if (mSoundStatus) {
				mSettingSound = new Button(mSoundOn, (mSettingsButton.getX())
						- (mSoundOn.getWidth() / 2) - 10, mSettingVib
						.getLastY(), BUTTON_SOUND_STATUS, this);
			} else {
				mSettingSound = new Button(mSoundOff, (mSettingsButton.getX())
						- (mSoundOn.getWidth() / 2) - 10, mSettingVib
						.getLastY(), BUTTON_SOUND_STATUS, this);
			}
			BUTTON_SETTING[1] = mSettingSound;
			break;

		case BUTTON_BACK:
			if(AppProperty.IS_IT_ASHA_501==false){
			stopAll();
			mVibrationOnStatus = false;
			mAnimationStatus = false;
			if (!mSettingStatus)
				MainMidlet.mMainMidlet.StartHsliderContainer();
			else
				mSettingStatus = false;
			}break;
		case BUTTON_VIBRATION_STATUS:
			// The state is read from the image on show, so each toggle flips the image and the
			// flag together.
			if (mSettingVib.getImage() == mVibrationOff) {
				mVibrationStatus = true;
				mVibrationOnStatus = true;
				mSettingVib.setImage(mVibrationOn);
			} else {
				mVibrationStatus = false;
				mVibrationOnStatus=false;
				mSettingVib.setImage(mVibrationOff);
			}
			break;

		case BUTTON_SOUND_STATUS:
			if (mSettingSound.getImage() == mSoundOff) {
				mSoundStatus = true;
				mSettingSound.setImage(mSoundOn);
			} else {
				mSoundStatus = false;
				mSettingSound.setImage(mSoundOff);
			}
			break;
		}
		repaint();
	}
	void stopAll(){
		// Exceptions from either call are ignored, so stopping with nothing to stop never throws.
		try {
			mPlayAudioSound.stopAll();
			mVibrationThread.interrupt();
		} catch (Exception e) { }
	}
	/**
	 * Region requests repaint the whole canvas.
	 */
	public void areaToRepaint(int xcordi, int ycordi, int width, int height) {
		repaint();
	}
	public void callRepaint() {
		repaint();
	}
	public void FileEndReachOfMedia(int fileno) {		
	}

}
