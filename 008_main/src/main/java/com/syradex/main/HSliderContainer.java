/*
 * Lays out a horizontal row of image items, paints them, and scrolls them sideways when the
 * pointer is dragged inside a band 79 px tall below the container's y. Calls must come in order:
 * press, then drags, then release. The press records the x origin and clears the drag flag, each
 * drag shifts the container and every item by the same delta, and a release with no drag before it
 * is passed to each item as a tap. mStartX and mEndX are static, and mThis points at the last
 * container built.
 */
package com.syradex.main;

import com.syradex.general.AppProperty;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class HSliderContainer
{
	public static HSliderContainer mThis; 
	
	private int mPressedX;
	
	private int mContainerXPos;
	
	private int mContainerYPos;
	
	public static int mStartX = 0;
	
	public static int mEndX = 0;	
	
	private CallBack mCallBack;
	
	public HSliderItem mItemPressed;
	
	private Vector mItemVector;
	
	private boolean mDraggedStatus;
	
	private int X_POS;
	
	public static int POINTER_PRESSED_X = -10;
	
	public static int POINTER_PRESSED_Y = -10;
	
	public HSliderContainer(int xpos,int ypos, CallBack callBack) 
	{
		mContainerXPos = xpos;
		mContainerYPos = ypos;
		mItemVector = new Vector();
		mCallBack = callBack;
		mStartX = mContainerXPos;
		mThis = this;
	}
	
	public void addItem(HSliderItem sliderItem)
	{		
		// Items sit at a pitch of image width plus 10 px: item 2 with a 60 px image at container x
		// 0 lands at 0 + 2*70 = 140.
		sliderItem.setX((mContainerXPos)+(sliderItem.getItemNo()*(sliderItem.getImage().getWidth()+10)));
		
		sliderItem.setY(mContainerYPos);
		
		mItemVector.addElement(sliderItem);
		
		// Right edge of the row, using the newest item's width: three 60 px items from x 0 give
		// 210.
		mEndX = mContainerXPos + mItemVector.size()*(sliderItem.getImage().getWidth()+10);
		
		// Recomputed on each add; resetToFinal places the container 120 px left of this value.
		X_POS = (mContainerXPos-(mItemVector.size()*sliderItem.getImage().getWidth()) + (AppProperty.SCREEN_WIDTH - mStartX));		
	}

	
	/**
	 * Takes a delta, not a position, so items keep their offsets from the container.
	 */
	public void setX(int diff) 
	{
		mContainerXPos = mContainerXPos + diff;
		
		mEndX   		= mEndX + diff;  
		
		HSliderItem sliderItem = null;	

		for(int i = 0; i < mItemVector.size(); i++)
		{ 
			sliderItem = (HSliderItem)mItemVector.elementAt(i);
			
			sliderItem.pointerDragged(diff);			
		}
	}
	
	public void paint(Graphics g)
	{
		HSliderItem sliderItem = null;	
		
		for(int i = 0; i < mItemVector.size(); i++)
		{ 
			sliderItem = (HSliderItem)mItemVector.elementAt(i);
					
			sliderItem.paint(g);			
		}
	}	
	
	public void pointerPressed(int Xpos,int Ypos)
	{
		mPressedX = Xpos; 
		
		mDraggedStatus = false;
				
	}

	
	public int getX()
	{
		return mContainerXPos;
	}
	
	public HSliderItem getItem(int index)
	{
		return (HSliderItem)mItemVector.elementAt(index);
	}	
	
	
	public void resetToInitial()
	{		
		// mEndX moves by the same amount as the container, which keeps the row width; items are
		// then re-laid from their numbers.
		mEndX = mEndX + AppProperty.SLIDER_START_X_POS - mContainerXPos;
		mContainerXPos = AppProperty.SLIDER_START_X_POS;		
		
		HSliderItem sliderItem = null;	
		
		for(int i = 0; i < mItemVector.size(); i++)
		{ 
			sliderItem = (HSliderItem)mItemVector.elementAt(i);
			
			sliderItem.setX((mContainerXPos)+(sliderItem.getItemNo()*(sliderItem.getImage().getWidth()+10)));					
		}		
	}
	
	public void resetToFinal()
	{
		mEndX = mEndX + X_POS - 120 - mContainerXPos;
		 mContainerXPos = X_POS - 120;
		
		HSliderItem sliderItem = null;	
		
		for(int i = 0; i < mItemVector.size(); i++)
		{ 
			sliderItem = (HSliderItem)mItemVector.elementAt(i);
			
			sliderItem.setX((mContainerXPos)+(sliderItem.getItemNo()*(sliderItem.getImage().getWidth()+10)));		
		}				
			
	}

	public void pointerDragged(int Xpos,int Ypos)
	{

		int diff = Xpos - mPressedX; 
		
		// Small movements are not treated as a drag: until the pointer is more than 10 px from
		// the press, diff is measured from the press.
		if(Math.abs(diff) > 10)
		{
			mDraggedStatus = true;				
		}
		
		// Once dragging, the point is stored on every move, so diff is the step since the last
		// event.
		if(mDraggedStatus)
		{
			mPressedX = Xpos;
		}
		
				
		if(mDraggedStatus && Ypos > mContainerYPos && Ypos < mContainerYPos+79)
		{
			
			// Leftward scrolling happens only while the row's right end is past the screen width.
			if(mEndX > AppProperty.SCREEN_WIDTH && diff < 0 && mContainerXPos <= mStartX)
			{
				
				setX(diff);
			}
							
			if(mContainerXPos <= mStartX && diff > 0)
			{
			
				// Example with mStartX 0: the container is at -5 and the drag is +20, so -5 + 20 =
				// 15 > 0 and the row shifts only by 5, stopping at 0.
				if((mContainerXPos + diff) <= 0)
				{
					setX(diff);
				}		
				
				else
				{
					setX(mStartX - mContainerXPos);
				}
			}			
			
			mCallBack.callRepaint(); 
		}				
	}
	
	public synchronized void pointerReleased(int Xpos,int Ypos) 
	{
		
		// A release with no drag is a tap, and each item checks for itself whether it was hit.
		if(!mDraggedStatus)
		{	
			
			for(int i=0; i < mItemVector.size();i++)
			{ 
				
				getItem(i).pointerPressed(Xpos, Ypos);
				
			}
			
						
		}
	
	}
			
	/**
	 * Items call this through mThis before selecting, so every raised item goes back to its normal
	 * image.
	 */
	void setDown()
	{
		for(int i=0; i < mItemVector.size();i++)
		{
			
			getItem(i).setDown();			
		}		
	}
	
	
	
	/**
	 * The CallBack method are to make method call and request,
	 */
	public interface CallBack
	{
		void callRepaint();
		
	}
	
}
