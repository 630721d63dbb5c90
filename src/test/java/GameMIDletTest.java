/*
 * Boots the MIDlet on the emulator and lets its loop run for a second. It then checks the shown
 * canvas, the frame time, that guard 4 has left its start column, and what a LEFT key does to the
 * camera and the hero.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;

import org.junit.Test;

public class GameMIDletTest {

	@Test
	public void startShowsTheCanvasAndRunsTheLoop() throws Exception {
		GameMIDlet midlet = Phone.boot();
		GameCanvas canvas = midlet.canvas;
		// Each frame sleeps 50 ms before lastFrameMillis is measured, so after a second it is at
		// least 50.
		Thread.sleep(1000);
		assertSame(canvas, Display.getDisplay(midlet).getCurrent());
		assertTrue(GameCanvas.lastFrameMillis >= 50);
		Monster guard = canvas.actors[2];
		assertEquals(4, guard.kind);
		// actors[2] starts on column 1, so any other x shows that update has run.
		assertNotEquals(TileMap.colToX(1), guard.x);

		// An arrow key scrolls the camera a tile; the hero keeps its screen place.
		int heroX = canvas.hero.x;
		int cameraX = GameCanvas.cameraX;
		canvas.keyPressed(canvas.getKeyCode(Canvas.LEFT));
		assertEquals(cameraX - 16, GameCanvas.cameraX);
		assertEquals(heroX, canvas.hero.x);
		assertEquals(4, canvas.hero.facing);
		assertTrue(canvas.hero.alternate);
		// Stops the loop so it does not outlive the test.
		midlet.destroyApp(true);
	}
}
