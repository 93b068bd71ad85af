/*
 * Computer subclass that also acts as an IPlayer; its play method for a piece and target cell does
 * nothing.
 */
package info.velvonia.cotuong.Computer;

import info.velvonia.cotuong.Piece.Piece;
import info.velvonia.cotuong.Player.IPlayer;
import info.velvonia.cotuong.Rule.IRule;

public class Computer1 extends Computer implements IPlayer {

	public Computer1(IRule _iRule) {
		super(_iRule);
	}

	@Override
	public void play(IRule iRule, Piece piece, int X, int Y) {
	}



}
