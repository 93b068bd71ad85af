/*
 * Contract for a side that plays piece to X, Y under iRule.
 */
package info.velvonia.cotuong.Player;

import info.velvonia.cotuong.Piece.Piece;
import info.velvonia.cotuong.Rule.IRule;

public interface IPlayer {
	public void play(IRule iRule, Piece piece, int X, int Y);
}
