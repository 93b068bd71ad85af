/*
 * Drives the whole activity under Robolectric: picks a mode in the first dialog, sends touch-downs
 * scaled from camera units to the view, and idles the main looper so engine ticks and posted
 * dialogs run. State is read from AbsControler's static pieces1, pieces2 and isTouch. Positions
 * are compared as strings, and keep sets them directly.
 */
package info.velvonia.cotuong;

import static info.velvonia.cotuong.Controler.AbsControler.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.*;

import ads.Interstitial;
import info.velvonia.cotuong.Board.Board;
import info.velvonia.cotuong.Controler.AbsControler;
import info.velvonia.cotuong.Piece.Piece;
import info.velvonia.cotuong.Rule.RuleChinaChess;

import java.time.Duration;

import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private ChinaChessActivity a;
	private AbsControler c;
	/**
	 * Idle after each touch; 400 ms covers a 0.3 s move slide at 20 ms ticks.
	 */
	private int wait = 400;

	private void start(int choice) {
		a = Robolectric.buildActivity(ChinaChessActivity.class).setup().get();
		choose(choice);
		c = a.controler;
	}

	private static AlertDialog dialog() { return ShadowAlertDialog.getLatestAlertDialog(); }
	private static void choose(int item) { shadowOf(dialog()).clickOnItem(item); }
	private static void idle(int ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }

	private void touch(float x, float y) {
		View v = ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
		// Action 0 is ACTION_DOWN; 480 × 800 camera units are scaled to view pixels.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, 0, x * v.getWidth() / 480, y * v.getHeight() / 800, 0));
		idle(wait);
	}

	private void press(Sprite s, int button) {
		touch(s.getX() + 5, s.getY() + 5);
		dialog().getButton(button).performClick();
		idle(10);
	}

	/** Taps the squares given as col, row pairs. */
	private void tap(int... cr) {
		for (int i = 0; i < cr.length; i += 2) touch(Board.X0 + cr[i] * Board.CELL, Board.Y0 + cr[i + 1] * Board.CELL);
	}

	private static String squares() {
		String s = "";
		// Each piece gives col, row, status and h if hidden, so red's king at the start is 401.
		for (Piece[] side : new Piece[][] { pieces1, pieces2 }) for (Piece p : side) s += p.pC + "" + p.pR + p.status + (p.isVisible() ? " " : "h ");
		return s;
	}

	/** Captures all of side but the slots given with their col, row. */
	private static void keep(Piece[] side, int... scr) {
		for (Piece p : side) p.status = 0;
		for (int i = 0; i < scr.length; i += 3) {
			side[scr[i]].status = 1;
			side[scr[i]].pC = scr[i + 1];
			side[scr[i]].pR = scr[i + 2];
		}
	}

	@Test
	public void startShowsChoiceThenBoard() {
		start(2);
		assertEquals(3, shadowOf(dialog()).getItems().length);
		// Nothing is captured or hidden, and isRed is false: dark moves first.
		assertFalse(squares().matches(".*[0h] .*") || c.isRed);
		assertTrue(pieces1[0].isTouch(4, 0) && pieces2[0].isTouch(4, 9) && pieces2[3].isTouch(1, 7) && pieces1[15].isTouch(8, 3));
	}

	@Test
	public void twoTapsMoveUnderTheRulesAndUndoAsks() {
		start(2);
		String begin = squares();
		// None of these moves anything: an empty square, a red rook on dark's turn, then the dark
		// knight on 1,9 sent to 1,5.
		tap(4, 5, 0, 0, 1, 9, 1, 5);
		assertTrue(pieces2[5].isTouch(1, 9) && !c.isRed);
		// The dark cannon jumps the red cannon on 1,2 and takes the red knight on 1,0.
		tap(1, 7, 1, 0);
		assertTrue(pieces2[3].isTouch(1, 0) && pieces2[3].getX() == Board.toX(1) && pieces2[3].getY() == Board.toY(0));
		assertTrue(pieces1[5].status == 0 && !pieces1[5].isVisible() && c.isRed);
		String after = squares();
		press(c.board.undo, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(after, squares());
		press(c.board.undo, AlertDialog.BUTTON_POSITIVE);
		assertEquals(begin, squares());
		assertFalse(c.isRed || c.board.isUndo() || pieces2[3].getY() != Board.toY(7));
		wait = 0;
		// With no idle between taps, the other cannon is tapped before the first slide has run;
		// the first still arrives and the other stays on 7,7.
		tap(1, 7, 4, 7, 7, 7);
		idle(wait = 400);
		assertTrue(pieces2[3].isTouch(4, 7) && pieces2[4].isTouch(7, 7));
	}

	@Test
	public void computerRepliesThenUndoTakesBothBack() throws Exception {
		start(0);
		String begin = squares(), legal = "";
		tap(1, 7, 4, 7, 4, 3);
		assertTrue(c.isStartClick);
		for (Piece p : pieces1) for (int s = 0; s < 90; s++) if (new RuleChinaChess().isMove(c, p, s % 9, s / 9)) legal += p + ":" + s + " ";
		idle(1500);
		// The search runs on its own thread, so wait up to 5 s.
		for (int i = 0; c.computer.isRun && i < 500; i++) Thread.sleep(10);
		idle(400);
		int moved = 0;
		// Exactly one red piece now stands on a square it could legally reach, so the reply was
		// legal.
		for (Piece p : pieces1) if (legal.contains(p + ":" + (p.pR * 9 + p.pC) + " ")) moved++;
		assertTrue(moved == 1 && !c.isRed);
		press(c.board.undo, AlertDialog.BUTTON_POSITIVE);
		assertEquals(begin, squares());
		tap(7, 7, 4, 7);
		assertTrue(pieces2[4].isTouch(4, 7));
	}

	@Test
	public void mateEndsGameThenEndMenuStartsAnew() {
		start(2);
		keep(pieces1, 0, 4, 0);
		// Dark keeps its king on 3,9 and rooks on 0,1 and 8,5, so rook to 8,0 mates the lone red
		// king.
		keep(pieces2, 0, 3, 9, 1, 0, 1, 2, 8, 5);
		tap(8, 5, 8, 0);
		assertTrue(c.board.win.isVisible() && !isTouch);
		int shown = Interstitial.shown;
		// A tap while board input is closed brings the tally toast, one interstitial and the end
		// menu.
		touch(240, 720);
		assertEquals("Đỏ thắng 0 ván, Xanh thắng 1 ván", ShadowToast.getTextOfLatestToast());
		assertEquals(shown + 1, Interstitial.shown);
		assertEquals("Bên Xanh thắng!", shadowOf(dialog()).getTitle());
		choose(0);
		assertFalse(squares().matches(".*[0h] .*") || c.board.win.isVisible());
		tap(1, 7, 4, 7);
		assertTrue(pieces2[3].isTouch(4, 7) && c.isRed);
		keep(pieces1, 0, 4, 0, 1, 0, 0);
		keep(pieces2, 0, 3, 9, 1, 8, 5);
		// Red's rook checks along column 3 from 3,0, and dark's rook blocks on 3,5.
		tap(0, 0, 3, 0, 8, 5, 3, 5);
		assertTrue(pieces2[1].isTouch(3, 5));
	}

	@Test
	public void perpetualCheckLoses() {
		start(2);
		keep(pieces1, 0, 3, 0, 1, 8, 4);
		keep(pieces2, 0, 4, 9);
		// The lone dark king steps to 4,8; red's rook then checks five times from 8,8 and 8,9
		// while the king shuttles.
		tap(4, 9, 4, 8);
		for (int i = 0; i < 5; i++) {
			tap(8, i == 0 ? 4 : 9 - i % 2, 8, 8 + i % 2);
			assertTrue(c.board.chieu.isVisible() && c.board.chieu.getY() > Board.Y0);
			if (i < 4) tap(4, 8 + i % 2, 4, 9 - i % 2);
		}
		assertEquals("Bên Đỏ bị xử thua vì phạm luật chiếu quẩn", ShadowToast.getTextOfLatestToast());
		// After the penalty the board refuses moves, so the king stays on 4,8.
		tap(4, 8, 4, 7);
		assertTrue(pieces2[0].isTouch(4, 8));
		assertEquals("Bên Xanh thắng!", shadowOf(dialog()).getTitle());
		choose(0);
		keep(pieces1, 0, 3, 0, 1, 8, 4);
		keep(pieces2, 0, 4, 9);
		// Only two checks this time, so play goes on.
		tap(4, 9, 4, 8, 8, 4, 8, 8, 4, 8, 4, 9, 8, 8, 8, 9);
		assertTrue(isTouch);
	}

	@Test
	public void settingsSwitchSound() {
		start(2);
		// Taps the settings button; item 1 toggles sound.
		touch(30, 750);
		choose(1);
		assertEquals(0, engine.getSoundManager().getMasterVolume(), 0);
		touch(30, 750);
		assertEquals("Âm thanh: Tắt", shadowOf(dialog()).getItems()[1]);
		choose(1);
		assertTrue(engine.getSoundManager().getMasterVolume() == 1 && ChinaChessActivity.objBase.sound);
	}
}
