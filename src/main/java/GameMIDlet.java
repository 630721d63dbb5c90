import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Starts the game: shows the GameCanvas and runs its loop while the MIDlet is active.
 */
public final class GameMIDlet extends MIDlet {
	public GameCanvas canvas;

	protected void startApp() {
		if (this.canvas == null) {
			this.canvas = new GameCanvas();
		}
		Display.getDisplay(this).setCurrent(this.canvas);
		this.canvas.start();
	}

	protected void pauseApp() {
		this.canvas.stop();
	}

	protected void destroyApp(boolean unconditional) {
		this.canvas.stop();
	}
}
