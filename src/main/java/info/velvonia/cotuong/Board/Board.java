/*
 * Draws the board image, buttons and status sprites on one entity and converts between board
 * squares and camera coordinates. createBoard must run first: it builds the sprites, then calls
 * detachChildren. detachChildren is overridden here to clear every child, reattach the fixed
 * sprites and hide undo, check, win and lose. Any such call therefore drops the trace and any
 * pieces attached after it.
 */
package info.velvonia.cotuong.Board;

import android.widget.Toast;

import info.velvonia.cotuong.ChinaChessActivity;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.Sprite;

public class Board extends Entity {
	public static final float X0 = 40, Y0 = 170, CELL = 50, SIZE = 44;
	private final ChinaChessActivity context;
	public Sprite setting, undo, bangGoDark, chieu, win;
	private Sprite turn, trace, lose;
	private Sprite[] parts;

	public Board(ChinaChessActivity context) { this.context = context; }
	/**
	 * Gives the left edge of a SIZE-wide sprite centred on the column line: col 1 gives 40 + 50 −
	 * 22 = 68.
	 */
	public static float toX(int col) { return X0 + col * CELL - SIZE / 2; }
	public static float toY(int row) { return Y0 + row * CELL - SIZE / 2; }
	/**
	 * Rounds to the nearest line, so x 60 gives round(0.4) = 0; taps off the board give values
	 * outside 0 to 8, which RuleChinaChess.isMove rejects.
	 */
	public static int toCol(float x) { return Math.round((x - X0) / CELL); }
	public static int toRow(float y) { return Math.round((y - Y0) / CELL); }

	private static Sprite sprite(float x, float y, String name) {
		return new Sprite(x, y, ChinaChessActivity.region(name));
	}

	public void createBoard(float w, float h) {
		setting = sprite(20, h - 60, "setting");
		undo = sprite(w - 140, h - 60, "undo");
		bangGoDark = sprite(w / 2 - 100, h - 110, "info");
		turn = sprite(w / 2 - 20, 0, "turn");
		chieu = sprite(w / 2 - 60, 0, "chieu");
		win = sprite(0, 0, "win");
		lose = sprite(0, 0, "lose");
		// The board image is attached first so the buttons draw over it.
		parts = new Sprite[] { sprite(X0 - 25, Y0 - 25, "board"), setting, undo, bangGoDark, turn, chieu, win, lose };
		detachChildren();
		createTracePiece();
	}

	@Override
	public void detachChildren() {
		super.detachChildren();
		for (Sprite s : parts) attachChild(s);
		for (Sprite s : new Sprite[] { undo, chieu, win, lose }) s.setVisible(false);
	}

	public void createTracePiece() {
		attachChild(trace = sprite(0, 0, "trace"));
		trace.setVisible(false);
	}

	public void setVisibleTrace(int col, int row) {
		trace.setPosition(toX(col), toY(row));
		trace.setVisible(true);
	}

	public boolean isTouchSprite(Sprite s, float x, float y) {
		return s.isVisible() && x >= s.getX() && x <= s.getX() + s.getWidth() && y >= s.getY() && y <= s.getY() + s.getHeight();
	}

	public boolean isUndo() { return undo.isVisible(); }
	public void visibleUndo(boolean b) { undo.setVisible(b); }

	private static void show(Sprite s, boolean isRed) {
		// x is kept; red's side puts the sprite at y 90 above the board, dark's at y 650 below it.
		s.setPosition(s.getX(), isRed ? Y0 - 80 : Y0 + 9 * CELL + 30);
		s.setVisible(true);
	}

	public void thinkingStart(boolean isRed) { show(turn, isRed); }
	public void notifyChieu(boolean isRedLose) { show(chieu, isRedLose); }

	public void thinkingStop() {
		turn.setVisible(false);
		chieu.setVisible(false);
	}

	public void notifyEnd(int finished, float w, float h) {
		// finished 2 shows win and any other value lose, centred on the w × h screen.
		Sprite s = finished == 2 ? win : lose;
		s.setPosition(w / 2 - s.getWidth() / 2, h / 2 - s.getHeight() / 2);
		s.setVisible(true);
	}

	public void showInfo(int countRed, int countDark) {
		context.runOnUiThread(() -> Toast.makeText(context, "Đỏ thắng " + countRed + " ván, Xanh thắng " + countDark + " ván", Toast.LENGTH_LONG).show());
	}
}
