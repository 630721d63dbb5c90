import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class MonsterTest {
	static final int BLACK = 0, BLUE = 0x0000FF, RED = 0xFF0000, GREEN = 0x00FF00, MAGENTA = 0xFF00FF, YELLOW = 0xFFFF00;

	GameCanvas canvas;
	Monster hero, kind2, kind3, guard4, guard5;

	@BeforeClass
	public static void boot() throws Exception {
		Phone.bootPaused();
	}

	@Before
	public void newGame() {
		GameCanvas.mapNum = 1;
		GameCanvas.HINT1 = GameCanvas.HINT2 = GameCanvas.HINT3 = GameCanvas.LEVEL_CONDITION = false;
		canvas = Phone.newGame();
		hero = canvas.hero;
		kind2 = canvas.actors[0];
		kind3 = canvas.actors[1];
		guard4 = canvas.actors[2];
		guard5 = canvas.actors[3];
	}

	/** Puts the hero's world position on the centre of tile (row, col). */
	private void heroTo(int row, int col) {
		GameCanvas.cameraX = TileMap.colToX(col) - hero.x;
		GameCanvas.cameraY = TileMap.rowToY(row) - hero.y;
	}

	private void frames(int n) {
		for (int i = 0; i < n; i++) {
			canvas.update();
		}
	}

	private Image paint(int times) {
		Image screen = Image.createImage(GameCanvas.screenWidth, GameCanvas.screenHeight);
		for (int i = 0; i < times; i++) {
			canvas.paint(screen.getGraphics());
		}
		return screen;
	}

	@Test
	public void guardPatrolsItsRouteAndComesBack() {
		// Guard 4 starts on (8, 1): dir point (8, 3), half-centre (10, 3), dir again, wall (8, 1).
		frames(8);
		assertEquals(40, guard4.x);
		assertEquals(32, guard4.actionState);
		assertEquals(6, guard4.facing);
		frames(9);
		assertEquals(2, guard4.actionState);
		frames(1);
		assertEquals(56, guard4.x);
		assertEquals(136, guard4.y);
		frames(18);
		assertEquals(56, guard4.x);
		assertEquals(168, guard4.y);
		frames(18);
		assertEquals(136, guard4.y);
		frames(18);
		assertEquals(24, guard4.x);
		assertEquals(136, guard4.y);
		assertEquals(0, guard4.stepPhase);
	}

	@Test
	public void chaseShowsLabelsUntilHintsAndTurnsGuardsToAHeroInLine() {
		canvas.update();
		assertTrue(kind3.showLabel && guard4.showLabel && guard5.showLabel);
		GameCanvas.HINT1 = GameCanvas.HINT2 = GameCanvas.HINT3 = true;
		canvas.update();
		assertFalse(kind3.showLabel || guard4.showLabel || guard5.showLabel);
		// On map 18 kind 3 follows LEVEL_CONDITION instead.
		GameCanvas.mapNum = 18;
		canvas.update();
		assertTrue(kind3.showLabel);
		GameCanvas.LEVEL_CONDITION = true;
		canvas.update();
		assertFalse(kind3.showLabel);

		newGame();
		// Guard 5 on (2, 9), before it walks: a hero 3 rows below turns it down, 3 columns left turns it left.
		heroTo(5, 9);
		guard5.chase(hero, canvas.map);
		assertEquals(8, guard5.facing);
		heroTo(2, 6);
		guard5.chase(hero, canvas.map);
		assertEquals(4, guard5.facing);
		heroTo(1, 9);
		guard5.chase(hero, canvas.map);
		assertEquals(2, guard5.facing);
		// 4 tiles away is out of reach.
		heroTo(6, 9);
		guard5.chase(hero, canvas.map);
		assertEquals(2, guard5.facing);
	}

	@Test
	public void guardStrikesThenHeroBlinksWhileEveryGuardIsHeld() {
		heroTo(8, 3);
		canvas.update();
		assertEquals(64, hero.actionState);
		assertEquals(4, guard4.actionPhase);
		assertEquals(64, guard4.actionState);
		assertEquals(6, guard4.facing);

		// One 15-call cycle of the hit animation, then the hero stands and the flash starts.
		paint(14);
		assertEquals(64, hero.actionState);
		paint(1);
		assertEquals(2, hero.actionState);
		assertTrue(Monster.flashActive);

		heroTo(2, 7);
		canvas.update();
		assertEquals(0, guard4.actionPhase);
		assertEquals(0, guard5.actionPhase);
		assertEquals(2, hero.actionState);

		// The hero blinks: drawn on 2 of every 3 calls, for 1000 / (49 + 1) = 20 calls.
		assertEquals(BLUE, Phone.rgb(paint(2), hero.x, hero.y));
		assertEquals(BLACK, Phone.rgb(paint(1), hero.x, hero.y));
		paint(17);
		assertTrue(Monster.flashActive);
		paint(1);
		assertFalse(Monster.flashActive);
		canvas.update();
		assertEquals(128, hero.actionState);
	}

	@Test
	public void strikeRangesWaitLimitAndWalkingHero() {
		// A hero in state 4: wait at 2 tiles, strike at 1, nothing at 3.
		hero.actionState = 4;
		heroTo(8, 4);
		canvas.update();
		assertEquals(0, guard4.actionPhase);
		heroTo(8, 3);
		canvas.update();
		assertEquals(16, guard4.actionPhase);
		assertEquals(0, guard4.actionState);
		assertEquals(4, hero.actionState);
		heroTo(8, 2);
		canvas.update();
		assertEquals(64, hero.actionState);

		// Otherwise a guard waits at 3 tiles, at most 15 times, then walks on.
		newGame();
		heroTo(8, 4);
		frames(15);
		assertEquals(15, guard4.stuckCount);
		assertEquals(24, guard4.x);
		canvas.update();
		assertEquals(0, guard4.actionPhase);
		assertEquals(26, guard4.x);

		// A walking hero (state 32) is left alone.
		newGame();
		hero.actionState = 32;
		heroTo(8, 3);
		canvas.update();
		assertEquals(32, hero.actionState);
		assertEquals(0, guard4.actionPhase);
	}

	@Test
	public void actorsAreDrawnByKind() {
		canvas.update();
		Image screen = paint(1);
		// The hero's 16 x 22 frame is centred on (88, 88).
		assertEquals(BLUE, Phone.rgb(screen, 80, 77));
		assertEquals(BLUE, Phone.rgb(screen, 95, 98));
		assertEquals(BLACK, Phone.rgb(screen, 79, 77));
		assertEquals(BLACK, Phone.rgb(screen, 96, 98));
		assertEquals(GREEN, Phone.rgb(screen, 152, 152));
		assertEquals(MAGENTA, Phone.rgb(screen, 40, 40));
		assertEquals(YELLOW, Phone.rgb(screen, 40, 10));
		assertEquals(RED, Phone.rgb(screen, guard4.x, guard4.y));
		assertEquals(YELLOW, Phone.rgb(screen, guard4.x, guard4.y - 30));
		// Kind 6, on (0, 0), draws nothing.
		assertEquals(BLACK, Phone.rgb(screen, 8, 8));

		// A walking hero shows only its effect, at its target.
		hero.actionState = 32;
		hero.targetX = 136;
		hero.targetY = 152;
		screen = paint(1);
		assertEquals(YELLOW, Phone.rgb(screen, 136, 152));
		assertEquals(BLACK, Phone.rgb(screen, 88, 88));

		// Kind 2 falls 4 px a draw in states 6 and 7.
		kind2.actionState = 6;
		paint(2);
		assertEquals(160, kind2.y);

		// Every state and facing finds its frames on the sheets.
		int[] states = {0, 2, 4, 8, 16, 32, 64, 128, 512};
		for (int s = 0; s < states.length; s++) {
			for (int f = 2; f <= 8; f += 2) {
				hero.actionState = guard4.actionState = guard5.actionState = states[s];
				hero.facing = guard4.facing = guard5.facing = f;
				hero.alternate = !hero.alternate;
				paint(1);
			}
		}
	}

	@Test
	public void actorsPastTheRightOrBottomEdgeAreNotDrawn() {
		// Kind 2 on (9, 9) falls only when drawn: at 185 px (screen + 9) it is, at 186 not.
		kind2.actionState = 6;
		GameCanvas.cameraX = 152 - 185;
		paint(1);
		assertEquals(156, kind2.y);
		GameCanvas.cameraX = 152 - 186;
		paint(1);
		assertEquals(156, kind2.y);
		GameCanvas.cameraX = 0;
		GameCanvas.cameraY = 156 - 186;
		paint(1);
		assertEquals(156, kind2.y);
	}
}
