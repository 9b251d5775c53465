package com.syradex.main;

import com.syradex.general.GeneralFunction;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * One icon in the horizontal slider, which holds a normal and a selected image.
 */
public class HSliderItem
{
	private int mItemXPos;
	
	private int mItemYPos;
	
	private Image mItemImage;
	
	public boolean mUpStatus;
	
	private CallBack mCallBack;
	
	private int mItemNO;
	
	public static int mCount = 0;
	
	public HSliderItem(Image itemImage,int itemNo,CallBack callBack)
	{
		mItemImage = itemImage;
		mCallBack = callBack;
		mItemNO = itemNo;
	}
	
	public int getItemNo()
	{
		return mItemNO;
	}
	
	/**
	 * Method to get the Image.
	 * @return image of slider
	 */
	public Image getImage()
	{
		return mItemImage;
	}
	
	/**
	 * Method to set the Image.
	 * @param newImage. Image to be set. Above/Below Image
	 */
	public void setImage(Image newImage)
	{
		mItemImage = newImage;
	}
	
	/**
	 * Method to set the x-position of the item.
	 * @param xpos. x-position of the image
	 */
	public void setX(int xpos)
	{
		mItemXPos = xpos;
	}
	

	/**
	 * Method to set the y-position of the item.
	 * @param ypos. y-position of the image
	 */
	public void setY(int ypos)
	{
		mItemYPos = ypos;
	}
	
	
	/**
	 * Method to get the x-position of the item.
	 * @return int. x-position of the image
	 */
	public int getX()
	{
		return mItemXPos;
	}

	/**
	 * Method to get the y-position of the item.
	 * @return int.  y-position of the image
	 */
	public int getY()
	{
		return mItemYPos;
	}
	
	
	/**
	 * Method to get the width of the Image.
	 * @return int. Image width
	 */
	public int getWidth()
	{
		return mItemImage.getWidth();
	}
	
	
	/**
	 * Method to get the Height of the Image.
	 * @return int. Image Height
	 */
	public int getHeight()
	{
		return mItemImage.getHeight();
	}	
	
	public void setUp()
	{
		mUpStatus = true;
		
		// Icon names use itemNo + 1, so item 0 loads "icon/1b.png".
		mItemImage = GeneralFunction.CreateImage("icon/"+(mItemNO+1)+"b.png");	
	}
	
	public void setDown()
	{		
		// The image is reloaded only for an item that is currently selected.
		if(mUpStatus)
		{
			mItemImage = GeneralFunction.CreateImage("icon/"+(mItemNO+1)+"a.png");
			
			mUpStatus = false;
		}
		
	}
		
	public void paint(Graphics g)
	{
		g.drawImage(mItemImage, mItemXPos, mItemYPos, 0);		
	}
	
	public boolean pointerPressed(int Xpos,int Ypos)
	{
		// Strict comparisons mean a press exactly on the image border does not count.
		if(Xpos > mItemXPos && Xpos < mItemXPos+mItemImage.getWidth() && Ypos > mItemYPos && Ypos < mItemYPos+mItemImage.getHeight())
		{	
			
			// Clears every item's selected image first, so only this one shows it.
			HSliderContainer.mThis.setDown();		
				 		
			// Presses alternate between selecting an item and stopping playback
			if(mCount%2 == 0)
			{
				setUp();
							
				mItemImage = GeneralFunction.CreateImage("icon/"+(mItemNO+1)+"b.png");				
				
				mCallBack.hItemPressed(mItemNO);				 
																			
			}	
			
			else
			{
				CartoonCanvas.mThis.stopAll();
			}		
			
			mCount++;
		
			CartoonCanvas.mThis.repaint();			
			
			return true;
		}
		
		return false;
	}
	
	public void pointerDragged(int xdifference)
	{
		// Moves the item by the drag step, not to an absolute position.
		setX(getX() + xdifference);
	}
	
	public  interface CallBack
	{
		 void callRepaint(int x,int y,int width,int height);
		 
		 public void hItemPressed(int itemNo);
	}
	
}
