/*
 * Callback through which a computer player hands back its chosen move as source and target cells.
 */
package info.velvonia.cotuong.Computer;

import info.velvonia.cotuong.Rule.IRule;

public interface IComputerPlay {
	public void play(IRule iRule, int fromX,int fromY,int toX,int toY);
}
