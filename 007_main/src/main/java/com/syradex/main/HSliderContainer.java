/*
 * Shows a menu of six cartoon icons in two columns of three, plus a back button. Choosing an icon
 * passes its index to one CartoonCanvas built in the constructor and makes that canvas current;
 * the back button, id 8, returns to the main menu. Icon ids equal their indices 0 to 5, which
 * CartoonCanvas uses as the cartoon index.
 */
package com.syradex.main;

import com.syradex.general.GeneralFunction;
import com.syradex.utilities.Button;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class HSliderContainer extends Canvas implements Button.Callback {

	private Image mBg;
	private CartoonCanvas mCartoonCanvas;
	Button []mButton = new Button[6];
	private Button mBackButton;
	

	public HSliderContainer() {
		this.setFullScreenMode( true );
		mBg = GeneralFunction.CreateImage("general/bg.png");
		mCartoonCanvas =  new CartoonCanvas();
		mBackButton = new Button(GeneralFunction.CreateImage("menu/back.png"), getWidth()-50, getHeight()-50, 8, HSliderContainer.this );
		for (int i = 0; i < mButton.length; i++) {
			mButton[i] = new Button(GeneralFunction.CreateImage("icon/"+(i+1)+".png"),
					i, i, i, HSliderContainer.this);
			// Column is i%2; with a 240 px width and 60 px icons, column 0 lands at x = 30 + 22 =
			// 52 and column 1 at x = 60 + 60 + 22 = 142.
			mButton[i].setX(((this.getWidth()-mButton[i].getWidth())/3)*((i%2)+1)/2 + ((i%2)*mButton[i].getWidth()) +22);
			// Pairs of indices share a row at 1/8, 1/4 and 3/8 of the free height, each lower row
			// pushed down by another icon width.
			if((i)<2){
				mButton[i].setY(((this.getHeight()-mButton[i].getHeight())/8) + 30);
			}
			else if((i)<4){
				mButton[i].setY(((this.getHeight()-mButton[i].getHeight())/4) + mButton[i].getWidth() +30);
			}
			else if((i)<6){
				mButton[i].setY(((this.getHeight()-mButton[i].getHeight())*3/8) + 2* mButton[i].getWidth() +30);
			}
		}
	}

	protected void showNotify(){
		super.showNotify();
		MainMidlet.mMainMidlet.registerForUP(new MainMidlet.Callback() {
			public void callRepaint(int x, int y, int width, int height) {
				// Widens the repaint region by 15 px in each direction.
				HSliderContainer.this.repaint(x,y,width+15,height+15);
			}
		});
		MainMidlet.mMainMidlet.unregisterDown();
	}

	public void paint(Graphics g) {
		g.drawImage(mBg, 0, 0, 0);
		for (int i = 0; i < mButton.length ; i++) {
			mButton[i].paint(g);
		}
		mBackButton.paint(g);
		
		MainMidlet.mMainMidlet.paintAd(g);
	}

	public void pointerPressed(int x, int y) {
		for (int i = 0; i < mButton.length ; i++) {
			mButton[i].pointerPressed(x,y);
		}
		mBackButton.pointerPressed(x,y);
		
		MainMidlet.mMainMidlet.adClicked(x, y);
		
	}

	public void areaToRepaint(int xcordi, int ycordi, int width, int height) {
		repaint();
	}

	public void buttonClicked(int buttonId) {
		// Id 8 lies outside the icon ids 0 to 5, so it cannot be mistaken for a cartoon.
		if(buttonId == 8)
			MainMidlet.mMainMidlet.StartMainMenu();
		else
		{
			mCartoonCanvas.hItemPressed(buttonId);
			MainMidlet.mDisplay.setCurrent(mCartoonCanvas);
		}
		
		
	}

}
