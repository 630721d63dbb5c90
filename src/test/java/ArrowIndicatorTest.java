import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class ArrowIndicatorTest {
	static final int CYAN = 0x00FFFF;

	@BeforeClass
	public static void boot() throws Exception {
		Phone.bootPaused();
	}

	@Test
	public void arrowBobsOverItsTileAndFollowsTheCamera() {
		GameCanvas canvas = Phone.newGame();
		Image screen = Image.createImage(GameCanvas.screenWidth, GameCanvas.screenHeight);
		canvas.paint(screen.getGraphics());
		// Tile (6, 8) has its centre at (136, 104): the 10 x 8 piece sits at (131, 76), bobbed 1 px.
		assertEquals(CYAN, Phone.rgb(screen, 131, 77));
		assertEquals(CYAN, Phone.rgb(screen, 140, 84));
		assertNotEquals(CYAN, Phone.rgb(screen, 130, 77));
		assertNotEquals(CYAN, Phone.rgb(screen, 141, 84));
		assertNotEquals(CYAN, Phone.rgb(screen, 131, 76));
		assertNotEquals(CYAN, Phone.rgb(screen, 131, 85));

		canvas.keyPressed(canvas.getKeyCode(Canvas.RIGHT));
		canvas.paint(screen.getGraphics());
		assertEquals(CYAN, Phone.rgb(screen, 115, 78));
		assertNotEquals(CYAN, Phone.rgb(screen, 131, 78));
	}

	@Test
	public void otherModesAndArrowsPastTheEdgesAreNotDrawn() {
		GameCanvas canvas = Phone.newGame();
		ArrowIndicator hidden = new ArrowIndicator();
		hidden.init(6, 8, 0, 1, 0, 0, 0, 0);
		assertEquals(0xFFFFFF, Phone.rgb(drawWide(hidden), 131, 77));

		// The arrow's left edge at 185 (screen width + 9) is drawn, at 186 it is not.
		GameCanvas.cameraX = -54;
		assertEquals(CYAN, Phone.rgb(drawWide(canvas.arrow), 185, 79));
		GameCanvas.cameraX = -55;
		assertEquals(0xFFFFFF, Phone.rgb(drawWide(canvas.arrow), 186, 79));

		// Likewise its top edge past the bottom.
		GameCanvas.cameraX = 0;
		GameCanvas.cameraY = -109;
		assertEquals(CYAN, Phone.rgb(drawWide(canvas.arrow), 131, 188));
		GameCanvas.cameraY = -110;
		assertEquals(0xFFFFFF, Phone.rgb(drawWide(canvas.arrow), 131, 188));
	}

	/** Draws the arrow on an image wider and taller than the screen. */
	private static Image drawWide(ArrowIndicator arrow) {
		Image wide = Image.createImage(240, 240);
		GameCanvas.graphics = wide.getGraphics();
		arrow.draw();
		return wide;
	}
}
