/*
 * Builds the opening position: sixteen pieces per side from the slot tables, attached to the
 * board, with red (pieces1) on ROW and dark (pieces2) mirrored to 9 − ROW. Everything else comes
 * from AbsControler.
 */
package info.velvonia.cotuong.Controler;

import info.velvonia.cotuong.ChinaChessActivity;
import info.velvonia.cotuong.Board.Board;
import info.velvonia.cotuong.Computer.Computer;
import info.velvonia.cotuong.Piece.Piece;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;

public class ChinaChessControler extends AbsControler {
	// By slot: king, rooks, cannons, knights, elephants, advisors, pawns.
	private static final int[] COL = { 4, 0, 8, 1, 7, 1, 7, 2, 6, 3, 5, 0, 2, 4, 6, 8 };
	/**
	 * Red's rows; slot 3, a cannon at col 1 row 2, becomes row 7 for dark.
	 */
	private static final int[] ROW = { 0, 0, 0, 2, 2, 0, 0, 0, 0, 0, 0, 3, 3, 3, 3, 3 };
	/**
	 * Type codes as Computer.gen reads them: 6 cannon, 2 knight, 4 elephant.
	 */
	private static final int[] TYPE = { 0, 1, 1, 6, 6, 2, 2, 4, 4, 3, 3, 5, 5, 5, 5, 5 };

	public ChinaChessControler(Board board, boolean isVScomputer, Computer computer, Engine engine, Scene scene, ChinaChessActivity context) {
		super(board, isVScomputer, computer, engine, scene, context);
	}

	@Override
	public void createPiece() {
		// Fresh arrays on each call, so a new game replaces the previous pieces.
		pieces1 = new Piece[16];
		pieces2 = new Piece[16];
		for (int i = 0; i < 16; i++) {
			board.attachChild(pieces1[i] = new Piece(TYPE[i], true, COL[i], ROW[i]));
			board.attachChild(pieces2[i] = new Piece(TYPE[i], false, COL[i], 9 - ROW[i]));
		}
	}
}
