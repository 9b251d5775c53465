/*
 * Shows one cartoon chosen by index, animates it on a background thread, and reacts to touches on
 * a per-cartoon hit zone by overlaying a blood sequence, playing a scream and vibrating. Touches
 * go from pointerPressed or pointerDragged through setanimation into setCord, which sets
 * bloodstatus, mVibrationOnStatus and the touch point. The animation thread reads these flags on
 * each cycle, and the vibration thread loops while mVibrationOnStatus holds. A settings panel of
 * two extra buttons flips the static sound and vibration flags, which every instance shares.
 */
package com.syradex.main;

import com.syradex.general.AppProperty;
import com.syradex.general.GeneralFunction;
import com.syradex.utilities.Button;
import com.syradex.utilities.PlayAudioSound;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CartoonCanvas extends Canvas implements Button.Callback, PlayAudioSound.CallBack {
	Image mBackGround = GeneralFunction.CreateImage("general/bg.png");
	private Image mCartoonImage;
	private Image mBloodimage;
	Button mMoreApp;
	Button mLikeButton;
	Button mSettingsButton;
	Button mBackButton;
	/**
	 * Ids handed to each Button and matched in buttonClicked's switch, so they must stay distinct.
	 */
	public final int BUTTON_SAVE = 0;
	public final int BUTTON_MORE_APPS = 1;
	public final int BUTTON_LIKE = 2;
	public final int BUTTON_BACK =4;
	public final int BUTTON_SETTINGS = 3;
	public final int BUTTON_VIBRATION_STATUS = 5;
	public final int BUTTON_SOUND_STATUS = 6;
	//settings images
	Image mSoundOn = GeneralFunction.CreateImage("setting/soundon.png");
	Image mVibrationOn = GeneralFunction.CreateImage("setting/vibrationon.png");
	Image mSoundOff = GeneralFunction.CreateImage("setting/soundoff.png");
	Image mVibrationOff = GeneralFunction.CreateImage("setting/vibrationoff.png");
	Image mBStrip =GeneralFunction.CreateImage("button/bstrip.png");
		
	private PlayAudioSound mPlayAudioSound = new PlayAudioSound(this);
	Button mSettingVib;
	Button mSettingSound; 	
	Button[] BUTTON_SETTING = {mSettingVib,mSettingSound};
	Button[] BUTTONS_UPPER = new Button[5]; 
	private boolean mSettingStatus;
	/**
	 * Static, so the user's sound and vibration choices outlive any single canvas.
	 */
	public static boolean mVibrationStatus = true;
	public static boolean mSoundStatus = true;
	int mCurrentSound;
	/**
	 * Loop condition of the vibration thread; cleared on a miss, on release, on hide and on back.
	 */
	private boolean mVibrationOnStatus;
	/**
	 * Loop condition of the cartoon thread; clearing it ends the loop after the current cycle.
	 */
	private boolean mAnimationStatus;
	private Thread mVibrationThread; 
	/**
	 * Zero-based cartoon index: images live in folder index+1, but sounds use the index itself, so
	 * index 2 loads /animation/3/1.png and sounds/2.mp3.
	 */
	int mCurrentFileNo =0 ;
	private int mPointerpressedX;
	private int mPointerpressedY;
	/**
	 * True only while the latest press or drag landed inside the current cartoon's hit zone.
	 */
	private boolean bloodstatus;
	/**
	 * Top-left of the cartoon image: centred in hItemPressed, then shifted 10 px during animation
	 * for indices 1 and 2.
	 */
	int CutterX;
	int CutterY;

	public CartoonCanvas() {
		this.setFullScreenMode( true );
		// The four buttons sit at 11%, 33%, 55% and 77% of the width, 35 px above
		// AppProperty.SCREEN_HEIGHT; a 240 px width gives x = 26, 79, 132 and 184.
		mMoreApp = new Button(
				GeneralFunction.CreateImage("button/moreapps.png"),
				this.getWidth() * 11 / 100, AppProperty.SCREEN_HEIGHT - 35,
				BUTTON_MORE_APPS, this);
		mLikeButton = new Button(
				GeneralFunction.CreateImage("button/rate.png"), this
						.getWidth() * 33 / 100, AppProperty.SCREEN_HEIGHT - 35,
				BUTTON_LIKE, this);
		mSettingsButton = new Button(
				GeneralFunction.CreateImage("button/settings.png"), this
						.getWidth() * 55 / 100, AppProperty.SCREEN_HEIGHT - 35,
				BUTTON_SETTINGS, this);
		mBackButton = new Button(
				GeneralFunction.CreateImage("button/back.png"),this
						.getWidth() * 77 / 100, AppProperty.SCREEN_HEIGHT - 35,
				BUTTON_BACK, this);
		BUTTONS_UPPER = new Button[] {mMoreApp, mLikeButton, mSettingsButton,mBackButton};
	}

	public void showNotify(){
		super.showNotify();
		MainMidlet.mMainMidlet.unregisterDown();
		// The callback repaints exactly the region it is given.
		MainMidlet.mMainMidlet.registerForUP(new MainMidlet.Callback() {
			
			public void callRepaint(int x, int y, int width, int height) {
				CartoonCanvas.this.repaint(x, y, width, height);
				
			}
		});
		// hideNotify ended the animation; the cartoon animates again when the screen comes back.
		if(!mAnimationStatus){
			mAnimationStatus = true;
			startCartoonThread();
		}
	}
	
	protected void hideNotify() {
		super.hideNotify();
		// Clearing both flags lets both worker loops end; stopAll then stops audio and interrupts
		// the vibration thread.
		mAnimationStatus = false;
		mVibrationOnStatus = false;
		stopAll();
	}

	protected void paint(Graphics g) {
		g.drawImage(mBackGround, 0, 0, 0);
		// Anchors the strip to the bottom of AppProperty.SCREEN_HEIGHT.
		g.drawImage(mBStrip, 0,AppProperty.SCREEN_HEIGHT-mBStrip.getHeight(), 0);
		
		if(mCartoonImage!=null)
			g.drawImage(mCartoonImage,CutterX,CutterY, 0);
		// Read once: the animation thread may clear the field while this paints.
		Image blood = mBloodimage;
		if(blood!=null)
			g.drawImage(blood,mPointerpressedX-40,mPointerpressedY-blood.getHeight()+10, 0);
		for (int i = 0; i< BUTTONS_UPPER.length ; i++) {
			BUTTONS_UPPER[i].paint(g);

		}
		// mSettingStatus only turns true in the BUTTON_SETTINGS case, which also creates both
		// settings buttons, so they are never null here.
		if(mSettingStatus){
			mSettingSound.paint(g);
			mSettingVib.paint(g);
		}
		// Drawn last so the ad sits above everything else.
		MainMidlet.mMainMidlet.paintAd(g);
	}

	protected void pointerPressed(int x, int y) {
		super.pointerPressed(x, y);
		// Runs the hit test first, so bloodstatus already reflects this touch when the scream
		// check below reads it.
		setanimation(x,y);
		
		// The settings button always gets the press so it can close the panel; the other buttons
		// get it only while the panel is hidden.
		mSettingsButton.pointerPressed(x,y);
		
		if(mSettingStatus){
			mSettingSound.pointerPressed(x,y);
			mSettingVib.pointerPressed(x,y);
		}
		else
		{
			mBackButton.pointerPressed(x,y);
			mMoreApp.pointerPressed(x, y);
			mLikeButton.pointerPressed(x, y);
		}
		if(mSoundStatus && bloodstatus)
		{	
			// Stops the current audio so the scream does not play over the cartoon's sound.
			stopAll();
			String filename = "sounds/scream.mp3";
			mPlayAudioSound.PlaySample(filename, true, 1, "audio/mpeg");
			
		}
		// Starts a new vibration thread on every press, even a miss; on a miss mVibrationOnStatus
		// is false and the loop exits at once.
		if(mVibrationStatus)
			startVibrationThread();
		MainMidlet.mMainMidlet.adClicked(x, y);
	}

	/**
	 * Picks a hit zone by mCurrentFileNo: a ring for 0 and 4, diagonal bands inside a box for 1, 2
	 * and the scissor case, and a 30 px square for 5. For 1, 2 and the scissor case, touches
	 * outside the box leave the flags from the earlier touch unchanged; zone 5 never clears them.
	 */
	private void setanimation(int x, int y) {
		int diff = 0, diff1=0;
		//for ears
		if((mCurrentFileNo == 0) || (mCurrentFileNo == 4)){
			// Ring centred at (120,200) with a radius strictly between 55 and 95; a touch at
			// (190,200) gives a distance of 70 and hits.
			int diffX = x-120;
			int diffY = y-200;
			// The cast truncates, so a distance of 55.9 counts as 55 and misses.
			diff = (int)Math.sqrt((diffX*diffX)+(diffY*diffY));
			if ( (diff > 55) && (diff < 95) ){
				setCord(x, y);
			} else {
				bloodstatus = false; 
				mVibrationOnStatus = false;
			}
		}
		//for scratch
		else if(mCurrentFileNo == 1) {
			if ( x > 70 && y > 99 && x< 196 && y < 230){
				// Band where y - 1.13x lies in (0,20); the touch (100,125) gives 125 - 113 = 12
				// and hits.
				diff = (int)(y - 1.13*x);
				if(diff > 0 && diff < 20){
					setCord(x, y);
				}
				else {
					mVibrationOnStatus = false;
					bloodstatus = false;
				}
			}
		}
		//for cut
		else if(mCurrentFileNo == 2){
			if(x > 50 && y > 90 && x < 225 && y< 235){
				diff = (int)(y - 0.81*x);
				if(diff > 41 && diff < 62){
					setCord(x, y);
				}
				else {
					mVibrationOnStatus = false;
					bloodstatus = false;
				}
			}
		}
		//for chocolate splash
		else if(mCurrentFileNo == 5){
			if(x > 60 && x < 90 && y > 75 && y < 105){
				setCord(x, y);
			}
		}
		//for scissor
		else
		{
			if(x > 20 && y > 80 && x < 210 && y< 225){
				diff = (int)(y - 0.77*x);
				diff1 = (int)(y - 0.59*x);
				if( (diff > 72 && diff < 92) || (diff1 > 51.25 && diff1 < 71.25) ){
					setCord(x, y);
				}
				else {
					mVibrationOnStatus = false;
					bloodstatus = false;
				}
			}
		}
	}

	private void setCord(int x, int y) {
		bloodstatus = true; 
		mVibrationOnStatus = true;
		mPointerpressedX = x;
		mPointerpressedY = y;
	}

	protected void pointerReleased(int x, int y) {
		super.pointerReleased(x, y);
		// Release ends the blood frames and the vibration loop, then restarts the cartoon's own
		// sound.
		bloodstatus = false; 
		mVibrationOnStatus = false;
		if(mSoundStatus)
		{	
			stopAll();
			String filename = "sounds/"+mCurrentFileNo+".mp3";
			mPlayAudioSound.PlaySample(filename, true, 1, "audio/mpeg");
			
		}
	}

	protected void pointerDragged(int x, int y) {
		super.pointerDragged(x, y);
		setanimation(x,y);
		if(mVibrationStatus)
			startVibrationThread();
		// Repaints at once so the blood follows the finger.
		repaint();
	}

	

	/**
	 * Loads frame 1 and centres it; a 240 px width and a 180 px image give CutterX = 30.
	 */
	public void hItemPressed(int itemNo) {
		mCurrentFileNo = itemNo;
		mCartoonImage = GeneralFunction.CreateImage("/animation/"+(mCurrentFileNo+1)+"/1.png");
		CutterX = (this.getWidth()-mCartoonImage.getWidth())/2;
		CutterY = (this.getHeight()-mCartoonImage.getHeight())/2;
		mAnimationStatus = true;
		startCartoonThread();
		if(mSoundStatus){
			stopAll();
			String filename = "sounds/"+mCurrentFileNo+".mp3";
			mPlayAudioSound.PlaySample(filename, true, 1, "audio/mpeg");
		}
	}

	/**
	 * Each call makes a new thread that pulses 100 ms of vibration with 100 ms pauses; only the
	 * latest thread is kept for stopAll, and any exception ends the loop quietly.
	 */
	private void startVibrationThread() {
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

	/**
	 * Each cycle alternates frames 1 and 2, or for indices 1 and 2 nudges the image 10 px
	 * down-right and back, interleaving blood frames 1 to 6 while bloodstatus holds. The sleeps
	 * add up to 60 ms per cycle, or 105 ms with blood.
	 */
	public void startCartoonThread() {
		new Thread(new Runnable() {
			
			public void run() {
				while(mAnimationStatus){
					if(bloodstatus){
						mBloodimage = GeneralFunction.CreateImage("/animation/blood/1.png");
						CartoonCanvas.this.repaint();
						GeneralFunction.sleepThread(10);
						mBloodimage = GeneralFunction.CreateImage("/animation/blood/2.png");
						CartoonCanvas.this.repaint();
						GeneralFunction.sleepThread(10);
					}
					else
						mBloodimage = null;
					
					// Image folders 2 and 3 are indices 1 and 2.
					if(((mCurrentFileNo+1) == 2) || ((mCurrentFileNo+1) == 3) ){
						CutterX += 10;
						CutterY += 10;
					}
					else {
						mCartoonImage = GeneralFunction.CreateImage("/animation/"+(mCurrentFileNo+1)+"/2.png");
					}
						
					if(bloodstatus){
						mBloodimage = GeneralFunction.CreateImage("/animation/blood/3.png");
						CartoonCanvas.this.repaint();
						GeneralFunction.sleepThread(10);
						mBloodimage = GeneralFunction.CreateImage("/animation/blood/4.png");
					}
					CartoonCanvas.this.repaint();
					GeneralFunction.sleepThread(20);

					// Undoes the +10 shift, so the image is back at its centred spot at the end of
					// every cycle.
					if(((mCurrentFileNo+1) == 2) || ((mCurrentFileNo+1) == 3) ){
						CutterX -= 10;
						CutterY -= 10;
					}
					else {
						mCartoonImage = GeneralFunction.CreateImage("/animation/"+(mCurrentFileNo+1)+"/1.png");
					}
					CartoonCanvas.this.repaint();
					GeneralFunction.sleepThread(30);
					if(bloodstatus){
						mBloodimage = GeneralFunction.CreateImage("/animation/blood/5.png");
						GeneralFunction.sleepThread(15);
						CartoonCanvas.this.repaint();
						mBloodimage = GeneralFunction.CreateImage("/animation/blood/6.png");
					}
					else
						mBloodimage = null;
					CartoonCanvas.this.repaint();
					GeneralFunction.sleepThread(10);
				}
			}
		}).start();
	}

	public void buttonClicked(int buttonId) {
		// Any button other than settings closes the settings panel before its own action.
		if(buttonId!=BUTTON_SETTINGS)
			mSettingStatus = false ; 
			switch (buttonId) {
			case BUTTON_MORE_APPS:
				try {
					// A failed platform request only prints the stack trace and leaves the screen
					// as it is.
					MainMidlet.mMainMidlet.platformRequest(AppProperty.MORE_APP_LINK);
				} catch (ConnectionNotFoundException e) {
					e.printStackTrace();
				}
				break;
			case BUTTON_LIKE:
				try {
					MainMidlet.mMainMidlet.platformRequest("https://social.example/pages/AppMaker/1000000000");
				} catch (ConnectionNotFoundException e) {
					e.printStackTrace();
				}
				break;
			case BUTTON_BACK:
				mAnimationStatus = false;
				mVibrationOnStatus = false;
				stopAll();
				if(!mSettingStatus)
					MainMidlet.mMainMidlet.StartHsliderContainer();
				else
					mSettingStatus = false;
				break;
			case BUTTON_SETTINGS:
				// Each press toggles the panel and rebuilds both panel buttons, choosing each
				// image to match the current static flag.
				mSettingStatus = !mSettingStatus;
				
				if(mVibrationStatus)
				mSettingVib =  new Button (mVibrationOn , (mSettingsButton.getX()-(mSoundOn.getWidth()/2)-10) , mSettingsButton.getLastY()-80, 
						BUTTON_VIBRATION_STATUS ,this ) ;
				else 
					mSettingVib =  new Button (mVibrationOff ,(mSettingsButton.getX()-(mSoundOn.getWidth()/2)-10) , mSettingsButton.getLastY()-80, 
							BUTTON_VIBRATION_STATUS ,this ) ;
				// Stores the new buttons in BUTTON_SETTING, replacing its earlier entries.
				BUTTON_SETTING[0] = mSettingVib;
				
				if(mSoundStatus)
					mSettingSound =  new Button (mSoundOn , (mSettingsButton.getX() - mSoundOn.getWidth()/2-10) , mSettingVib.getLastY(), 
							BUTTON_SOUND_STATUS ,this ) ;
					else 
						mSettingSound =  new Button (mSoundOff ,(mSettingsButton.getX() - mSoundOn.getWidth()/2-10) , mSettingVib.getLastY(), 
								BUTTON_SOUND_STATUS ,this ) ;
					BUTTON_SETTING[1] = mSettingSound;
				
				
				break;
			case BUTTON_VIBRATION_STATUS:
				// Compares references, which works because the same Image objects are reused for
				// every swap.
				if(mSettingVib.getImage()==mVibrationOff)
				{
					mVibrationStatus = true;
					mVibrationOnStatus = true;
					mSettingVib.setImage(mVibrationOn);
				}
				else 
				{
					mVibrationStatus = false;
					mVibrationOnStatus = false;
					mSettingVib.setImage(mVibrationOff);
				}
				break;
				case BUTTON_SOUND_STATUS:
					if(mSettingSound.getImage()==mSoundOff)
					{
					mSoundStatus = true;
					mSettingSound.setImage(mSoundOn);
					}
					else 
					{
					mSoundStatus = false;
					mSettingSound.setImage(mSoundOff);
					}	
					break;
		}
			// Repaints after any button so toggled images and the panel show.
			repaint();

	}
	
	/**
	 * Swallows every exception, including the one raised before any vibration thread exists; audio
	 * is stopped first either way.
	 */
	void stopAll()
	{
		try {
			mPlayAudioSound.stopAll();
			mVibrationThread.interrupt();
		} catch (Exception e) {}
	}

	/**
	 * Ignores the region and repaints the whole canvas.
	 */
	public void areaToRepaint(int xcordi, int ycordi, int width, int height) {
		repaint();
	}

	public void callRepaint() {
		repaint();
	}

	/**
	 * The end of a media file triggers nothing here.
	 */
	public void FileEndReachOfMedia(int fileno) {

	}

}
