/**
 * The tile map of 16-pixel tiles: converts world pixels to rows and columns and back. A tile's
 * pixel position is its centre, as ArrowIndicator places its arrows.
 */
public final class TileMap {
	public static final int TILE = 16; //格子边长

	//像素y所在的行; the shift rounds down below zero too
	public final int yToRow(int y) {
		return y >> 4;
	}

	//像素x所在的列
	public final int xToCol(int x) {
		return x >> 4;
	}

	//列中心的像素x
	public static int colToX(int col) {
		return col * TILE + TILE / 2;
	}

	//行中心的像素y
	public static int rowToY(int row) {
		return row * TILE + TILE / 2;
	}
}
