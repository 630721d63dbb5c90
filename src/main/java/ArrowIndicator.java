/*
 * Holds a bobbing arrow marker tied to a map tile. init stores the tile, turns the pixel centre
 * into a screen position and loads the arrow image, and draw paints that image each frame while
 * visible is set.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class ArrowIndicator {
	//箭头图片
	public Image arrowImage;
	public int screenX;
	public int screenY;

	public int mode;
	//为0时显示箭头

	public int span;

	public int speed;

	public int tileX;    //箭头位于哪一个格子里，x

	public int tileY; //箭头位于哪一个格子里，y

	public int phase;

	public boolean loaded = false;

	public int frameTick;

	public boolean visible; //是否可见

	public int offset;

	/**
	 * visible becomes true only when mode is 0. Any other mode leaves it as it was, which is false
	 * on a new object, so draw paints nothing.
	 */
	public final void init(int x, int y, int span, int mode, int offset, int widthTiles, int speed, int phase) {

		this.tileX = x;
		this.tileY = y;
		this.span = span;
		this.mode = mode;

		if (this.mode == 0) {
			this.visible = true;
		}

		this.offset = offset;
		this.speed = speed;
		this.phase = phase;

		// screenX is built from the tileY argument and screenY from tileX, and both are fixed
		// here; changing tileX or tileY later does not move the arrow.
		this.screenX = toScreenX(tileY);
		this.screenY = toScreenY(tileX);
		// If loading fails, the stack trace is printed and arrowImage keeps its earlier value.
		try {
			this.arrowImage = Image.createImage("/jiantou.png");
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}


	public final void draw()
	{
		if(visible) {
			this.frameTick++;

			// Only the right and bottom screen edges are tested, with a 10-pixel margin. frameTick
			// % 3 adds 0, 1 or 2 pixels to y, so the arrow bobs on a three-frame cycle.
			if ((this.screenX - GameCanvas.cameraX - 5 < (GameCanvas.screenWidth + 10)) && (this.screenY - 28 - GameCanvas.cameraY < (GameCanvas.screenHeight + 10))) {
				//对图片裁剪

				GameCanvas.drawSprite(this.arrowImage, 19, 21, 10, 8, this.screenX - GameCanvas.cameraX - 5, this.screenY - 28 - GameCanvas.cameraY + this.frameTick % 3);

			}
		}
	}

	/**
	 * Gives a tile's centre pixel; for example, column 3 gives 3*16+8 = 56.
	 */
	private static int toScreenX(int col) {

		return (col * 16) + 8;

	}

	private static int toScreenY(int row) {

		return (row * 16) + 8;

	}

}
