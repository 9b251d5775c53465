/*
 * Menu screen showing six cartoon icons in a two-column, three-row grid, plus a back button. It
 * builds one CartoonCanvas and reuses it for every pick. A tapped icon passes its index to
 * hItemPressed and then makes the canvas current; the back button, id 8, returns to the main menu.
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
	/**
	 * Icons come from icon/1.png to icon/6.png, and their ids 0–5 are the cartoon indexes.
	 */
	Button mButton[] = new Button[6];

	private Button mBackButton;

	public HSliderContainer() {
		setFullScreenMode(true);
		mBg = GeneralFunction.CreateImage("general/bg.png");
		mCartoonCanvas = new CartoonCanvas();	
		mBackButton = new Button(GeneralFunction.CreateImage("menu/back.png"),
				getWidth() - 50, getHeight() - 50, 8, this);
			
		for (int i = 0; i < mButton.length; i++) {
			mButton[i] = new Button(GeneralFunction.CreateImage("icon/"+(i+1)+".png"), i, i, i, this);
			// Even i goes in the left column, odd i in the right. With width 240 and 60 px icons,
			// x is 180/3*1/2+20 = 50 on the left and 60*2/2+60+20 = 140 on the right.
			mButton[i].setX((getWidth() - mButton[i].getWidth())/3*((i%2)+1)/2 + ((i%2)*mButton[i].getWidth())+20);
			// Rows sit at 1/8, 1/4 plus one icon width, and 3/8 plus two icon widths of the free
			// height, each plus 10.
			if(i<2)mButton[i].setY((getHeight() - mButton[i].getHeight())/8+10);
			else if (i<4)mButton[i].setY((getHeight() - mButton[i].getHeight())/4+mButton[i].getWidth()+10);
			else if (i<6)mButton[i].setY((getHeight() - mButton[i].getHeight())*3/8+2*mButton[i].getWidth()+10);
		}
	}	
	protected void showNotify() {
		super.showNotify();
		MainMidlet.mMainMidlet.registerForUP(new MainMidlet.Callback() {
			public void callRepaint(int xcordi, int ycordi, int width,
					int height) {
				// Enlarges the requested region by 15 px in width and height.
				repaint(xcordi, ycordi, width+15, height+15);
			}
		});
		MainMidlet.mMainMidlet.unregisterDown();
	}
	public void paint(Graphics g) {
		g.drawImage(mBg, 0, 0, Graphics.TOP | Graphics.LEFT);
		for (int i = 0; i < mButton.length; i++) {
			mButton[i].paint(g);
		}
		mBackButton.paint(g);
		MainMidlet.mMainMidlet.paintAd(g);
	}

	public void pointerPressed(int x, int y) {
		for (int i = 0; i < mButton.length; i++) {
			mButton[i].pointerPressed(x, y);
		}
		mBackButton.pointerPressed(x, y);
		MainMidlet.mMainMidlet.adClicked(x, y);
	}

	public void areaToRepaint(int xcordi, int ycordi, int width, int height) {
		repaint();
	}

	public void buttonClicked(int buttonId) {
		// Id 8 is outside the icon ids 0–5.
		if (buttonId == 8) {
			MainMidlet.mMainMidlet.StartMainMenu();
		} else {
			mCartoonCanvas.hItemPressed(buttonId);
			MainMidlet.mDisplay.setCurrent(mCartoonCanvas);
		}
	}
}
