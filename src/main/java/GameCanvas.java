import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The game: one tile map, the hero at the screen's centre tile, one actor of each other kind and
 * an arrow. The hero stays in its screen place; the arrow keys scroll the camera a tile instead.
 */
public final class GameCanvas extends Canvas implements Runnable {
	public static int cameraX; //镜头偏移，世界像素
	public static int cameraY;

	public static int screenWidth;
	public static int screenHeight;

	public static int LEVEL = 1; //关卡

	public static int mapNum = 1; //地图编号

	public static boolean LEVEL_CONDITION;
	public static boolean HINT1;
	public static boolean HINT2;
	public static boolean HINT3;

	public static long lastFrameMillis; //上一帧的毫秒数

	public static Graphics graphics; //当前画笔

	/**
	 * Kind, row, column; the guards (kinds 4 and 5) add their patrol route as updateAction takes
	 * it: the wall point, the dir point and the half-centre point, each a row and a column.
	 */
	private static final int[][] ACTORS = {
		{2, 9, 9},
		{3, 2, 2},
		{4, 8, 1, 8, 1, 8, 3, 10, 3},
		{5, 2, 9, 2, 9, 2, 7, 4, 7},
		{6, 0, 0},
	};

	public TileMap map = new TileMap();

	public Monster hero = new Monster();

	public Monster[] actors = new Monster[ACTORS.length];

	public ArrowIndicator arrow = new ArrowIndicator();

	private int hitTick; //受击动画已播的次数

	private volatile Thread thread; //游戏循环线程，置空即停

	public GameCanvas() {
		screenWidth = this.getWidth();
		screenHeight = this.getHeight();

		LevelData effect = loadSheet("/texiao.png", 16, 16);
		LevelData guard = loadSheet("/shouwei.png", 16, 22);
		this.hero.init(TileMap.colToX(this.map.xToCol(screenWidth / 2)), TileMap.rowToY(this.map.yToRow(screenHeight / 2)),
				loadSheet("/juese.png", 16, 22), effect, 0);
		for (int i = 0; i < ACTORS.length; i++) {
			int kind = ACTORS[i][0];
			LevelData body = null; //种类6不绘制
			switch (kind) {
			case 2:
				body = loadSheet("/guai2.png", 16, 22);
				break;
			case 3:
				body = loadSheet("/guai3.png", 16, 22);
				break;
			case 4:
			case 5:
				body = guard;
				break;
			}
			this.actors[i] = new Monster();
			this.actors[i].init(TileMap.colToX(ACTORS[i][2]), TileMap.rowToY(ACTORS[i][1]), body, effect, kind);
		}
		this.arrow.init(6, 8, 0, 0, 0, 0, 0, 0);
	}

	private static LevelData loadSheet(String path, int frameWidth, int frameHeight) {
		try {
			return new LevelData(Image.createImage(path), frameWidth, frameHeight);
		} catch (IOException ex) {
			ex.printStackTrace();
			return null;
		}
	}

	//把图片上 width x height 的一块画到屏幕(x, y)
	public static void drawSprite(Image img, int srcX, int srcY, int width, int height, int x, int y) {
		graphics.drawRegion(img, srcX, srcY, width, height, Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
	}

	public final void start() {
		this.thread = new Thread(this);
		this.thread.start();
	}

	public final void stop() {
		this.thread = null;
	}

	public void run() {
		long last = System.currentTimeMillis();
		while (this.thread == Thread.currentThread()) {
			this.update();
			this.repaint();
			this.serviceRepaints();
			try {
				Thread.sleep(50);
			} catch (InterruptedException ex) {
				return;
			}
			long now = System.currentTimeMillis();
			lastFrameMillis = now - last;
			last = now;
		}
	}

	//每帧：追踪，守卫攻击和巡逻
	final void update() {
		for (int i = 0; i < this.actors.length; i++) {
			Monster m = this.actors[i];
			if (m.kind >= 3 && m.kind <= 5) {
				m.chase(this.hero, this.map);
			}
			if (m.kind == 4 || m.kind == 5) {
				int[] r = ACTORS[i];
				m.tryAttack(this.hero, this.map);
				m.updateAction(r[3], r[4], r[5], r[6], this.map, r[7], r[8]);
			}
		}
	}

	protected void paint(Graphics g) {
		graphics = g;
		g.setColor(0);
		g.fillRect(0, 0, screenWidth, screenHeight);
		for (int i = 0; i < this.actors.length; i++) {
			this.actors[i].render(g);
		}
		this.hero.render(g);
		// After one 15-call cycle of the hit animation the hero stands again and blinks.
		if (this.hero.actionState == 64 || this.hero.actionState == 128) {
			if (++this.hitTick == 15) {
				this.hitTick = 0;
				this.hero.actionState = 2;
				Monster.flashActive = true;
			}
		}
		this.arrow.draw();
	}

	//方向键：镜头移动一格，主角转向
	protected void keyPressed(int keyCode) {
		switch (this.getGameAction(keyCode)) {
		case UP:
			cameraY -= TileMap.TILE;
			this.hero.facing = 2;
			break;
		case LEFT:
			cameraX -= TileMap.TILE;
			this.hero.facing = 4;
			break;
		case RIGHT:
			cameraX += TileMap.TILE;
			this.hero.facing = 6;
			break;
		case DOWN:
			cameraY += TileMap.TILE;
			this.hero.facing = 8;
			break;
		default:
			return;
		}
		this.hero.alternate = !this.hero.alternate;
	}
}
