import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Boots GameMIDlet on MicroEmulator in this JVM, as the phone does. */
final class Phone {

	static GameMIDlet boot() {
		System.setProperty("java.awt.headless", "true");
		Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "GameMIDlet"});
		return (GameMIDlet) MIDletBridge.getCurrentMIDlet();
	}

	/** Boots the game and stops its loop, so that a test drives the frames itself. */
	static void bootPaused() throws InterruptedException {
		boot().pauseApp();
		Thread.sleep(300);
	}

	/** A fresh game at its start, the camera at 0 and frames of 49 ms. */
	static GameCanvas newGame() {
		GameCanvas.cameraX = 0;
		GameCanvas.cameraY = 0;
		GameCanvas.lastFrameMillis = 49;
		Monster.flashActive = false;
		return new GameCanvas();
	}

	static int rgb(Image img, int x, int y) {
		int[] px = new int[1];
		img.getRGB(px, 0, 1, x, y, 1, 1);
		return px[0] & 0xFFFFFF;
	}
}
