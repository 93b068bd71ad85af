/*
 * Judges moves by loading the controller's pieces into Computer's static board and asking
 * Computer.isLegal. It also tracks the run of checking pieces for the perpetual-check rule.
 */
package info.velvonia.cotuong.Rule;

import info.velvonia.cotuong.Computer.Computer;
import info.velvonia.cotuong.Controler.AbsControler;
import info.velvonia.cotuong.Piece.Piece;

import java.util.ArrayList;

public class RuleChinaChess implements IRule {
	/** Checks in a row by one piece after which the checking side loses. */
	public static final int MAX_CHECK = 5;
	public static boolean isRedLose;
	private final ArrayList<Piece> pieceCheck = new ArrayList<>();

	public static boolean getIsRedLose() { return isRedLose; }

	@Override
	public boolean isMove(AbsControler controler, Piece piece, int toCol, int toRow) {
		// Off-board targets must stop here: toCol 9 would otherwise wrap to the next row's first
		// square.
		if (toCol < 0 || toCol > 8 || toRow < 0 || toRow > 9) return false;
		AbsControler.loadBoardStatus();
		return Computer.isLegal(piece.pR * 9 + piece.pC, toRow * 9 + toCol);
	}

	@Override
	public void addPieceCheck(Piece piece) { pieceCheck.add(piece); }

	@Override
	public void refeshPieceCheck(boolean isCheck) { if (!isCheck) pieceCheck.clear(); }

	@Override
	public boolean violating(int count) {
		Piece last = pieceCheck.get(pieceCheck.size() - 1);
		// Needs at least one recorded piece. The run is cleared of blame if another piece of
		// last's side checked in it; a rook checking alone with count 5 loses.
		for (Piece p : pieceCheck) if (p.isRed == last.isRed && p != last) return false;
		return count >= MAX_CHECK;
	}
}
