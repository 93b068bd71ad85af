/*
 * Keeps a stack of moves, each with the square its piece left and the piece it captured, and
 * rewinds them newest first. add must run before pC and pR change.
 */
package info.velvonia.cotuong.Piece;

import info.velvonia.cotuong.Board.Board;

import java.util.ArrayList;

public class Undo {
	private record Move(Piece piece, int col, int row, Piece kill) { }
	private final ArrayList<Move> moves = new ArrayList<>();

	public void add(Piece piece, Piece pieceKill) {
		moves.add(new Move(piece, piece.pC, piece.pR, pieceKill));
	}

	/** Against the computer, takes back its reply too unless red is still to move. */
	public void undo(boolean isRed, boolean isPlayVScomputer) {
		// An empty stack makes this a no-op; with one move left only that one is undone.
		for (int n = isPlayVScomputer && !isRed ? 2 : 1; n > 0 && !moves.isEmpty(); n--) {
			Move m = moves.remove(moves.size() - 1);
			m.piece.pC = m.col;
			m.piece.pR = m.row;
			// Snaps back without animation.
			m.piece.setPosition(Board.toX(m.col), Board.toY(m.row));
			if (m.kill != null) {
				m.kill.status = 1;
				m.kill.setVisible(true);
			}
		}
	}
}
