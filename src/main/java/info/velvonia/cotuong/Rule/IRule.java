/*
 * What the controller asks of a rule set: whether a move is legal, plus a record of checking
 * pieces that violating judges.
 */
package info.velvonia.cotuong.Rule;

import info.velvonia.cotuong.Controler.AbsControler;
import info.velvonia.cotuong.Piece.Piece;

public interface IRule {
	public boolean isMove(AbsControler controler, Piece piece, int toCol, int toRow);
	public void addPieceCheck(Piece piece);
	public void refeshPieceCheck(boolean isCheck);
	public boolean violating(int count);
}
