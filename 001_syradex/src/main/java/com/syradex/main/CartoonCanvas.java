/*
 * Runs a single sound-board screen: a background with a speaker and a moving wave, a horizontal
 * strip of sound icons, a bottom row of five action buttons and an optional two-button settings
 * panel for vibration and sound. Touch events go straight to the buttons and the slider container,
 * while key events move a red highlight through numbered rows (1 bottom buttons, 2 slider, 3 ad
 * banner, 4 and 5 settings) and fire the selected element. Both paths end in buttonClicked or
 * hItemPressed. hItemPressed stops current playback, then plays the chosen clip and starts the
 * wave and vibration threads. Those threads poll shared flags that stopAll, hideNotify and the
 * end-of-media callback clear.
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

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Registers itself as the callback for its buttons, the audio player, the slider container and
 * each slider item, so button ids, end-of-media events and item presses all come back to this
 * class.
 */
public class CartoonCanvas extends Canvas implements Button.Callback,PlayAudioSound.CallBack,HSliderContainer.CallBack,HSliderItem.CallBack {

	//Variables
	static CartoonCanvas mThis;
	Image mBackGround=GeneralFunction.CreateImage("general/bg.png");
	Image mSpeaker=GeneralFunction.CreateImage("general/sound.png");
	private Image mWave=GeneralFunction.CreateImage("general/wave.png");
	
	Button mFileToSave;
	Button mMoreApp;
	Button mLikeButton;
	Button mSettingsButton;
	Button mBackButton;
	
	/**
	 * Ids 0 to 4 double as indices into BUTTONS_UPPER, whose order matches, so a fire key in row 1
	 * can pass the selected column straight to buttonClicked; ids 5 and 6 belong only to the
	 * settings panel buttons.
	 */
	public final int BUTTON_SAVE=0;
	public final int BUTTON_MORE_APPS=1;
	public final int BUTTON_LIKE=2;
	public final int BUTTON_BACK=4;
	public final int BUTTON_SETTINGS=3;
	public final int BUTTON_VIBRATION_STATUS=5;
	public final int BUTTON_SOUND_STATUS=6;
	
	/**
	 * Starting x of the wave, placed at the speaker's right edge: with a 240-px-wide canvas and a
	 * 60-px speaker, the speaker is drawn at (240-60)/2-15 = 75 and the wave at 90+60-15 = 135.
	 */
	int mWavecordi=((this.getWidth()-mSpeaker.getWidth())/2)+mSpeaker.getWidth()-15;

	public int mBackXpos=0;
	public int mBackYpos=0;
	
	
	HSliderContainer mHSliderContainer;
	/**
	 * Fifteen slots, filled in the constructor from icon/1.png to icon/15.png with item indices 0
	 * to 14; key navigation in the slider row walks only the first SOUND_NAMES.length of them.
	 */
	HSliderItem []mHSliderItem=new HSliderItem[15];
	
	Image mSoundOn=GeneralFunction.CreateImage("setting/soundon.png");
	Image mVibrationOn=GeneralFunction.CreateImage("setting/vibrationon.png");
	Image mSoundOff=GeneralFunction.CreateImage("setting/soundoff.png");
	Image mVibrationOff=GeneralFunction.CreateImage("setting/vibrationoff.png");
	Image mBStrip=GeneralFunction.CreateImage("button/bstrip.png");
	private PlayAudioSound mPlayAudioSound=new  PlayAudioSound(this);
	
	Button mSettingVib;
	Button mSettingSound;
	/**
	 * Both entries are null when the array is built, because the settings buttons do not exist
	 * yet; the settings case of buttonClicked stores the vibration button at 0 and the sound
	 * button at 1, which the row 4 and row 5 highlights read.
	 */
	Button[] BUTTON_SETTING={mSettingVib,mSettingSound};
	
	Button[] BUTTONS_UPPER=new Button[5];
	
	private boolean mSettingStatus;
	private boolean mVibrationStatus;
	private boolean mSoundStatus;
	int mCurrentSound;
	
	 /** The current selected row. */
    private int mCurrentRowSelected;
    
    /** The current selected column. */
    private int mCurrentColumnSelected;
    
    /**
     * Number of columns in key row 1, used for wrap-around from the last button to the first and
     * back.
     */
    private int rowOneLength;
    /**
     * Remembers the slider position, so leaving row 2 and coming back returns to the same item.
     */
    private int mCurrentSliderItemSelected;
    private int sliderRowLength;
    
    /**
     * Loop condition of the vibration thread, separate from mVibrationStatus, which is the user's
     * setting.
     */
    private boolean mVibrationOnStatus;
    private Thread mVibrationThread;
    /**
     * Loop condition of the wave animation thread.
     */
    private boolean mAnimationStatus;
    private Thread mAnimationThread;
    /**
     * Index of the last pressed slider item; saving uses it both for the resource path and for the
     * SOUND_NAMES entry.
     */
    int mCurrentFileNo;

    //Functions
	public CartoonCanvas() {
		super();
		mSettingStatus=false;
		mVibrationStatus=true;
		mSoundStatus=true;
		// Key focus starts on the save button, row 1 column 0.
		mCurrentRowSelected=1;
		mCurrentColumnSelected=0;
		rowOneLength=5;
		sliderRowLength=AppProperty.SOUND_NAMES.length;
		this.setFullScreenMode(true);
		mThis=this;
		mHSliderContainer=new HSliderContainer(AppProperty.SLIDER_START_X_POS,AppProperty.SLIDER_START_Y_POS,this);
		for(int i=0;i<mHSliderItem.length;i++)
		{
			mHSliderItem[i]=new HSliderItem(GeneralFunction.CreateImage("icon/"+(i+1)+".png"),i,this);
			mHSliderContainer.addItem(mHSliderItem[i]);
		}
		// Buttons sit at 5, 23, 41, 59 and 77 percent of the width, for example 12, 55, 98, 141
		// and 184 on a 240-px canvas. Each is bottom-aligned using the download image's height.
		mFileToSave=new Button(GeneralFunction.CreateImage("button/download.png"),(this.getWidth()*5)/100,(this.getHeight()-GeneralFunction.CreateImage("button/download.png").getHeight()),BUTTON_SAVE,this);
		mMoreApp=new Button(GeneralFunction.CreateImage("button/moreapps.png"),(this.getWidth()*23)/100,(this.getHeight()-GeneralFunction.CreateImage("button/download.png").getHeight()),BUTTON_MORE_APPS,this);
		mLikeButton=new Button(GeneralFunction.CreateImage("button/rate.png"),(this.getWidth()*41)/100,(this.getHeight()-GeneralFunction.CreateImage("button/download.png").getHeight()),BUTTON_LIKE,this);
		mSettingsButton=new Button(GeneralFunction.CreateImage("button/settings.png"),(this.getWidth()*59)/100,(this.getHeight()-GeneralFunction.CreateImage("button/download.png").getHeight()),BUTTON_SETTINGS,this);
		mBackButton=new Button(GeneralFunction.CreateImage("button/back.png"),(this.getWidth()*77)/100,(this.getHeight()-GeneralFunction.CreateImage("button/download.png").getHeight()),BUTTON_BACK,this);
		// Order must match the BUTTON_ id values, since row-1 key handling indexes this array with
		// those ids.
		BUTTONS_UPPER=new Button[]{mFileToSave,mMoreApp,mLikeButton,mSettingsButton,mBackButton};
	}
	public void showNotify() {
		super.showNotify();
		// Swaps the midlet's registered callback so that later repaint requests are routed to this
		// canvas.
		MainMidlet.mMainMidlet.unregisterDown();
		MainMidlet.mMainMidlet.registerForUP(new MainMidlet.Callback() {

			public void callRepaint(int x, int y, int xWidth, int yHeight) {
				repaint(x,y,xWidth,yHeight);
				
			}
		});
	
	}
	public void hideNotify() {
		super.hideNotify();
		try
		{
			// Clearing both flags ends the animation and vibration loops when the screen is
			// hidden, and stopAll silences audio; any exception is swallowed.
			mVibrationOnStatus=false;
			mAnimationStatus=false;
			mPlayAudioSound.stopAll();
		}
		catch(Exception e){}
	}

	
    /**
     * Draw different highlighters according to the selected row and column.
     *
     * @param g
     *            the g
     */
    private void drawingForKeyPad(Graphics g) {
        
        switch (mCurrentRowSelected) {

        case 1:
			
			// Two slightly offset arcs from 22 degrees over 360 give a doubled outline around the
			// focused bottom button.
			g.drawArc(BUTTONS_UPPER[mCurrentColumnSelected].getX()-1, BUTTONS_UPPER[mCurrentColumnSelected].getY(),
							BUTTONS_UPPER[mCurrentColumnSelected].getWidth()+1, BUTTONS_UPPER[mCurrentColumnSelected].getHeight()-1,
							22, 360);
			
			
			g.drawArc(BUTTONS_UPPER[mCurrentColumnSelected].getX(), BUTTONS_UPPER[mCurrentColumnSelected].getY()+1,
							BUTTONS_UPPER[mCurrentColumnSelected].getWidth()-1, BUTTONS_UPPER[mCurrentColumnSelected].getHeight()-3,
							22, 360);
			
           break;

        case 2:
       
			g.drawRect(mHSliderItem[mCurrentColumnSelected].getX()-3,mHSliderItem[mCurrentColumnSelected].getY()-3,
			mHSliderItem[mCurrentColumnSelected].getWidth()+3, mHSliderItem[mCurrentColumnSelected].getHeight()+3);
			
            break;
        case 3:
        	// The ad row highlight spans the full width and only appears when an ad image is
        	// loaded.
        	if(MainMidlet.mAdUpImage != null) g.drawRect(0,0,getWidth(), MainMidlet.mAdUpImage.getHeight()+3);
        	break;
        case 4:
       
        	if(mSettingStatus)	g.drawRect(BUTTON_SETTING[0].getX(),BUTTON_SETTING[0].getY(),BUTTON_SETTING[0].getWidth(), BUTTON_SETTING[0].getHeight());
        	else 
        	{
        		// With the panel closed, rows 4 and 5 cannot be shown, so focus falls back to the
        		// settings button in row 1.
        		mCurrentColumnSelected=BUTTON_SETTINGS;
        		mCurrentRowSelected=1;
        		g.drawArc(BUTTONS_UPPER[BUTTON_SETTINGS].getX()-1, BUTTONS_UPPER[BUTTON_SETTINGS].getY(), BUTTONS_UPPER[BUTTON_SETTINGS].getWidth()+1, BUTTONS_UPPER[BUTTON_SETTINGS].getHeight()-1,
    					22, 360);
        		
    			
    			g.drawArc(BUTTONS_UPPER[BUTTON_SETTINGS].getX(), BUTTONS_UPPER[BUTTON_SETTINGS].getY()+1, BUTTONS_UPPER[BUTTON_SETTINGS].getWidth()-1, BUTTONS_UPPER[BUTTON_SETTINGS].getHeight()-3,
    					22, 360);
        	}
        	break;
        case 5:
    
        	if(mSettingStatus)	g.drawRect(BUTTON_SETTING[1].getX(),BUTTON_SETTING[1].getY(),BUTTON_SETTING[1].getWidth(), BUTTON_SETTING[1].getHeight());
        	else 
        	{
        		mCurrentColumnSelected=BUTTON_SETTINGS;
        		mCurrentRowSelected=1;
        		g.drawArc(BUTTONS_UPPER[BUTTON_SETTINGS].getX()-1, BUTTONS_UPPER[BUTTON_SETTINGS].getY(), BUTTONS_UPPER[BUTTON_SETTINGS].getWidth()+1, BUTTONS_UPPER[BUTTON_SETTINGS].getHeight()-1,
    					22, 360);
        		
    			
    			g.drawArc(BUTTONS_UPPER[BUTTON_SETTINGS].getX(), BUTTONS_UPPER[BUTTON_SETTINGS].getY()+1, BUTTONS_UPPER[BUTTON_SETTINGS].getWidth()-1, BUTTONS_UPPER[BUTTON_SETTINGS].getHeight()-3,
    					22, 360);
        	}
        	break;

        default:
            break;

        }
        this.repaint();
    }



	//Paint Graphics
	protected void paint(Graphics g) {
		// Drawing order sets layering: background and strip first, then speaker, wave, buttons and
		// slider, then the settings panel, then the highlight and ad on top.
		g.drawImage(mBackGround, 0, 0, 0);
		g.drawImage(mBStrip, 0,this.getHeight()-mBStrip.getHeight(), 0);
		g.drawImage(mSpeaker, ((this.getWidth()-mSpeaker.getWidth())/2)-15, ((this.getHeight()-mSpeaker.getHeight())/2)+12, 0);
		g.drawImage(mWave, mWavecordi, ((this.getHeight()-mSpeaker.getHeight())/2)+12, 0);
		mFileToSave.paint(g);
		mMoreApp.paint(g);
		mLikeButton.paint(g);
		mSettingsButton.paint(g);
		mBackButton.paint(g);
		mHSliderContainer.paint(g);
		if(mSettingStatus)
		{
			mSettingSound.paint(g);
			mSettingVib.paint(g);
		}
		
		// Red is set just before the highlight so every outline drawn in drawingForKeyPad uses it.
		g.setColor(0xff0000);
		drawingForKeyPad(g);
		MainMidlet.mMainMidlet.paintAd(g);
	}


	//Action performed
	protected void pointerPressed(int x, int y) {
		super.pointerPressed(x, y);
		// The settings button always gets the press so the panel can be closed; while it is open,
		// only the two panel buttons get the press, and the other buttons and the slider are
		// skipped.
		mSettingsButton.pointerPressed(x, y);
		if(mSettingStatus)
		{
			mSettingSound.pointerPressed(x, y);
			mSettingVib.pointerPressed(x, y);
		}
		else
		{
			mBackButton.pointerPressed(x, y);
			mFileToSave.pointerPressed(x, y);
			mMoreApp.pointerPressed(x, y);
			mLikeButton.pointerPressed(x, y);
			
			mHSliderContainer.pointerPressed(x, y);
		}
		MainMidlet.mMainMidlet.adClicked(x, y);
	}

	
	// Raw key codes: -1 up, -2 down, -3 left, -4 right, -5 fire
	protected void keyPressed(int keyCode) {
		
		switch (mCurrentRowSelected) 
		{
		 case 1:
			 // Raw -5 and the 5 key both fire the focused element.
			 if ((keyCode == -5) || (keyCode == Canvas.KEY_NUM5)) {
				 {
					buttonClicked(mCurrentColumnSelected);
				 }
	            }
	            else 
	            {
	                switch (keyCode) {

	            	case -1:
	            	case Canvas.KEY_NUM2:
	                    // Up from the bottom row goes to the sound button when the panel is open,
	                    // otherwise to the slider at its remembered item.
	                    if (mSettingStatus) 
	                         mCurrentRowSelected = 5;
	                     else 
	                         mCurrentRowSelected = 2;
	                    
		                 mCurrentColumnSelected = mCurrentSliderItemSelected;
	                    break;

	                case -4:
	                    if (this.mCurrentColumnSelected < rowOneLength-1)
	                        mCurrentColumnSelected++;
	                    else 
	                        mCurrentColumnSelected=0;
	                    
	                    break;

	                case -3:
	                    if (this.mCurrentColumnSelected > 0) 
	                    	mCurrentColumnSelected--;
	                    else
	                    	mCurrentColumnSelected=rowOneLength-1;
	                    
	                    break;
	                    
	                case Canvas.KEY_NUM8:	
	                // Down from the bottom row wraps to the ad banner at the top, row 3.
	                case -2:
	                	if(mSettingStatus) 
	                	{
	                	mCurrentRowSelected=3;
	                	mCurrentColumnSelected = mCurrentSliderItemSelected;
	                	}
	                	else 
	                	{
	                	mCurrentRowSelected=3;
	                	}
	                	mCurrentColumnSelected = mCurrentSliderItemSelected;
	                break;

	                default:
	                break;

	            }
	      	}
		  
		 break;
		case 3:
			{
				if ((keyCode == -5) || (keyCode == Canvas.KEY_NUM5)) {
					MainMidlet.mMainMidlet.adUpClicked();
			}
			else {
	                switch (keyCode) {

		            	case Canvas.KEY_NUM2:	
		                case -1:
		                	mCurrentRowSelected=1;
		                	// Slider indices can exceed the five bottom columns, so the index is
		                	// clamped; remembered item 9 lands on column 4, the back button.
		                	mCurrentColumnSelected = Math.min(mCurrentSliderItemSelected, rowOneLength-1);
		                	break;
	                
		                	
		            	case Canvas.KEY_NUM8:	
		                case -2:
		                	mCurrentRowSelected=2;
		                	mCurrentColumnSelected = 0;
		                	
		                	break;
	                default:
			                break;
		           
	                }
			
			}
			
		}
		
		 break;

		case 2:
			{
				// Row 2 always works on the remembered slider item, whatever column the previous
				// row left behind.
				mCurrentColumnSelected = mCurrentSliderItemSelected;
				if ((keyCode == -5) || (keyCode == Canvas.KEY_NUM5)) {
					  // Fire imitates a tap: the item is set as the pressed one and the container
					  // gets a release at its stored press point, then playback starts.
					  mHSliderContainer.mItemPressed= mHSliderItem[mCurrentColumnSelected];
					mHSliderContainer.pointerReleased(HSliderContainer.POINTER_PRESSED_X, HSliderContainer.POINTER_PRESSED_Y);
					hItemPressed(mCurrentColumnSelected);
				}
				else {
		              switch (keyCode) {

		  		case -3:
		  			{
		  			if(mCurrentColumnSelected>0) mCurrentColumnSelected--;
		  			else 
		  			{
		  			mCurrentColumnSelected=sliderRowLength-1;
		  			mHSliderContainer.resetToFinal();
		  			}
		  				// After moving left or wrapping to the last item, an item lying left of 20
		  				// percent of SCREEN_WIDTH (48 px if it were 240) makes the container's
		  				// setX get the item width.
		  				if(mHSliderItem[mCurrentColumnSelected].getX()<(AppProperty.SCREEN_WIDTH*20)/100) mHSliderContainer.setX(mHSliderItem[mCurrentColumnSelected].getWidth());
		  			mCurrentSliderItemSelected=mCurrentColumnSelected;
		  			
		  			break;
		  			}
		  			
		  		case -4:
		  			{
		  			if(mCurrentColumnSelected<sliderRowLength-1) mCurrentColumnSelected++;
		  			else
		  			{
		  			mCurrentColumnSelected=0;
		  			mHSliderContainer.resetToInitial();
		  			}
		  			// After moving right, an item more than one item width right of the
		  			// container's x makes setX get the negated width; wrapping to item 0 first
		  			// resets the strip to its start.
		  			if((mHSliderItem[mCurrentColumnSelected].getX()-mHSliderContainer.getX())>(mHSliderItem[mCurrentColumnSelected].getWidth())) mHSliderContainer.setX(-mHSliderItem[mCurrentColumnSelected].getWidth());
		  			mCurrentSliderItemSelected=mCurrentColumnSelected;	
		  			
		  			
		  			break;
		  			}
		              case -1:
		            	case Canvas.KEY_NUM2:
		              		// Up from the slider goes to the ad row; down goes to the first bottom
		              		// button.
		              		mCurrentRowSelected=3;
		                	break;
		              case Canvas.KEY_NUM8:
		                case -2:
		              		mCurrentRowSelected=1;
		              		mCurrentColumnSelected = 0;
		                  break;

		              default:
		              break;

		              }
		        }
		}
		  
		  break;
		  

		case 4:
		{
			{
				if ((keyCode == -5) || (keyCode == Canvas.KEY_NUM5)) {
					buttonClicked(BUTTON_VIBRATION_STATUS);
				}
				else {
			              switch (keyCode) {
			              case Canvas.KEY_NUM8:
		            	  
			              case -2:
			            	  mCurrentRowSelected=5;
			            	  mCurrentColumnSelected = 0;
			            	  break;
			              case Canvas.KEY_NUM2:
			              case -1:
			            	  mCurrentRowSelected=2;
			            	  mCurrentColumnSelected = 0;
			            	  // Leaving the vibration button upward closes the panel and goes to
			            	  // the slider.
			            	  mSettingStatus=false;
			                  break;

			              default:
			              break;

			              }
		            }
			
			
			}
		}
		break;
		case 5:
		{
			{
				if ((keyCode == -5) || (keyCode == Canvas.KEY_NUM5)) {
					buttonClicked(BUTTON_SOUND_STATUS);
				}
				else {
			              switch (keyCode) {
			              case Canvas.KEY_NUM8:
		            	  
			              case -2:
			            	  mCurrentRowSelected=1;
			            	  // Down from the sound button wraps to the settings button and closes
			            	  // the panel.
			            	  mCurrentColumnSelected =BUTTON_SETTINGS;
			            	  mSettingStatus=false;
			            	  break;
			              case Canvas.KEY_NUM2:
			              case -1:
			            	  
			            	  mCurrentRowSelected=4;
			            	  mCurrentColumnSelected = 0;
			                  break;

			              default:
			              break;

			              }
		            }
			
			
			}
		
		}
		break;
		default:
			break;
		}
		 repaint();
		 
	}


	
	protected void pointerReleased(int x, int y) 
	{
		super.pointerReleased(x, y);
		mHSliderContainer.pointerReleased(x, y);
	}

	
	protected void pointerDragged(int x, int y) {
		super.pointerDragged(x, y);
		mHSliderContainer.pointerDragged(x, y);
		this.repaint();
		
			
		
	}

	
public void hItemPressed(int itemNo) 
{
	mCurrentFileNo=itemNo;
	// Any running clip, animation and vibration stop before the new item starts, even when sound
	// is off.
	stopAll();
	if(mSoundStatus)
	{
			mAnimationStatus=true;
			startCartoonThread();
			System.out.println("mItem No = "+itemNo);
			// Item 3, for example, plays sounds/3.mp3 as audio/mpeg; with sound turned off nothing
			// plays and no thread starts.
			String filename="sounds/"+itemNo+".mp3";
			mPlayAudioSound.PlaySample(filename,false,1,"audio/mpeg");
			mVibrationOnStatus=true;
			// Vibration runs only during playback and only if the user setting allows it.
			if(mVibrationStatus) startVibrationThread();
		
	}
}
private void startVibrationThread() 
{
	mVibrationThread=new Thread( new Runnable() {
		
		public void run() 
		{
			try
			{
						// The flag is the real stop signal; the interrupt in stopAll only cuts
						// short a sleep. A thread that a newer press replaced ends too. The loop
						// pulses 100 ms on and 100 ms off, so a full cycle is 200 ms.
						while(mVibrationOnStatus && mVibrationThread==Thread.currentThread())
						{
							GeneralFunction.startVibrate(100);
							GeneralFunction.sleepThread(100);
						}
			}
			catch(Exception e){}		
		}
	});
	
	mVibrationThread.start();
}





public void areaToRepaint(int xcordi, int ycordi, int width, int height) 
{
	
	// The given area is ignored and the whole canvas is repainted.
	repaint();
}




public void buttonClicked(int buttonId) 
{
	// Any button other than settings and back closes the settings panel before it acts; back
	// closes an open panel itself.
	if(buttonId!=BUTTON_SETTINGS && buttonId!=BUTTON_BACK)mSettingStatus = false;
	
	switch(buttonId)
	{
		 case  BUTTON_SAVE:
		 { 
			 // For file 2, the bytes of resource /sounds/2.mp3 are saved under SOUND_NAMES[2] plus
			 // .mp3.
			 saveFile("/sounds/"+mCurrentFileNo+".mp3", AppProperty.SOUND_NAMES[mCurrentFileNo]+".mp3");
			 break;
		 }
		 case  BUTTON_LIKE:
		 { 
				try
				{
					
					// Hands a web page to the platform to open; a ConnectionNotFoundException is
					// only printed.
					MainMidlet.mMainMidlet.platformRequest("https://www.facebook.com/pages/SampleStudio/100000000000000");
				}
				catch(ConnectionNotFoundException r){r.printStackTrace();}
			 break;
		 }
		 case  BUTTON_MORE_APPS:
		 { 
			 try
			{
				MainMidlet.mMainMidlet.platformRequest(AppProperty.MORE_APP_LINK);
			}
			catch (ConnectionNotFoundException e)
			{
				e.printStackTrace();
			}
			 break;
		 }
		 
		 case  BUTTON_SETTINGS:
		 { 
			// Each toggle rebuilds both panel buttons so their images match the current vibration
			// and sound settings.
			mSettingStatus=!mSettingStatus;
			
			if(mVibrationStatus)
			{
				// The panel sits left of the settings button by half the sound-on image width plus
				// 10; a 40-px image gives an x 30 px left of the settings button.
				mSettingVib = new Button(mVibrationOn,mSettingsButton.getX()-((mSoundOn.getWidth()/2)+10),mSettingsButton.getLastY()-80,BUTTON_VIBRATION_STATUS,this);
			}
			else
			{
				mSettingVib = new Button(mVibrationOff,mSettingsButton.getX()-((mSoundOn.getWidth()/2)+10),mSettingsButton.getLastY()-80,BUTTON_VIBRATION_STATUS,this);
			}
			BUTTON_SETTING[0]=mSettingVib;
			
			if(mSoundStatus)
			{
				// The sound button is placed from the vibration button's getLastY, so the
				// vibration button must be built first.
				mSettingSound = new Button(mSoundOn,mSettingsButton.getX()-((mSoundOn.getWidth()/2)+10),mSettingVib.getLastY()-5,BUTTON_SOUND_STATUS,this);
			}
			else
			{
				mSettingSound = new Button(mSoundOff,mSettingsButton.getX()-((mSoundOn.getWidth()/2)+10),mSettingVib.getLastY()-5,BUTTON_SOUND_STATUS,this);
			}
			BUTTON_SETTING[1]=mSettingSound;
			break;
		 }
		 case  BUTTON_BACK:
		 { 
			 if(!mSettingStatus)MainMidlet.mMainMidlet.StartMainMenu();
			 else mSettingStatus=false;
			 break;
		 }
		 case  BUTTON_VIBRATION_STATUS:
		 { 
			 // The current image, compared by identity, decides the direction of the toggle, and
			 // the image is swapped to match the new state.
			 if(mSettingVib.getImage() == mVibrationOff )
			 {
				 mVibrationStatus=true;
				 mVibrationOnStatus=true;
				 mSettingVib.setImage(mVibrationOn);
			
			 }
			 else
			 {
				 mVibrationStatus=false;
				 mVibrationOnStatus=false;
				 mSettingVib.setImage(mVibrationOff);
			
			 }
			 break;
		 }
		 case  BUTTON_SOUND_STATUS:
		 { 
			 if(mSettingSound.getImage() == mSoundOff )
			 {
				 mSoundStatus=true;
				 
				 mSettingSound.setImage(mSoundOn);
			
			 }
			 else
			 {
				 mSoundStatus=false;
				
				 mSettingSound.setImage(mSoundOff);
			
			 }
			 break;
		 }
	}
	repaint();
}
public void FileEndReachOfMedia(int fileno) {
	// Called when a clip ends; bumps the shared item counter, then stops the animation and
	// vibration.
	HSliderItem.mCount++;
	stopAll();

}

public void callRepaint() 
{
	repaint();
}
public void callRepaint(int x,int y,int width,int height) 
{
	// The area is grown by 10 px in width and height before repainting.
	repaint(x,y,width+10,height+10);
}

public void startCartoonThread() 
{
	mAnimationThread=new Thread(new Runnable() {
		
		public void run() 
		{
			// A thread that a newer press replaced ends even though the flag is set again.
			while(mAnimationStatus && mAnimationThread==Thread.currentThread())
			{
				
				// Shifts the wave 5 px right for 200 ms, then back for 170 ms, so one cycle takes
				// 370 ms.
				mWavecordi=mWavecordi+5;
				repaint();
				GeneralFunction.sleepThread(200);
				mWavecordi=mWavecordi-5;
				repaint();
				GeneralFunction.sleepThread(170);
				
			}
		
			// When the loop ends, the wave returns to its resting x so it is not left shifted.
			mWavecordi=((CartoonCanvas.this.getWidth()-mSpeaker.getWidth())/2)+mSpeaker.getWidth()-15;
			repaint();
		}
		
	});
	mAnimationThread.start();
}

public void saveFile(String filepath,String filename) {
	// Loads the whole resource into memory in 1024-byte chunks before writing it out; the stream
	// is closed in finally.
	final InputStream audioStream=this.getClass().getResourceAsStream(filepath);
	try 
	{
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int n;
		while((n=audioStream.read(buffer))!=-1) b.write(buffer,0,n);
		new SaveAudio().writeToFile(b.toByteArray(),"",filename);
	} catch (IOException e) {
		e.printStackTrace();
	} finally {
		try { audioStream.close(); } catch (IOException e) {}
	}
}

void stopAll() 
{
	
	// Flags are cleared first so both loops stop even if the audio or interrupt call throws.
	mVibrationOnStatus=false;
	mAnimationStatus=false;
	try
	{
		
		mPlayAudioSound.stopAll();
		// The catch also covers the case where no vibration thread exists yet, before any item has
		// been pressed.
		mVibrationThread.interrupt();
		
		
	}
	catch(Exception e){}
}

}
