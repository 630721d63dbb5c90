import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A sprite sheet of equal frames, drawn with a frame's centre on a point, on the canvas's current
 * Graphics.
 */
public final class LevelData extends Sprite {

	public LevelData(Image sheet, int frameWidth, int frameHeight) {
		super(sheet, frameWidth, frameHeight);
		this.defineReferencePixel(frameWidth / 2, frameHeight / 2);
	}

	// The callers' flag has no use here.
	public final void setFrame(int frame, boolean flag) {
		this.setFrame(frame);
	}

	//以(x, y)为中心绘制当前帧
	public final void drawAt(int x, int y) {
		this.setRefPixelPosition(x, y);
		this.paint(GameCanvas.graphics);
	}
}
