/*
 * A piece sprite that remembers its logical square (pC column, pR row), its side and its type.
 * status 1 means on the board, and Undo sets a captured piece back to 1 and visible. The texture
 * is r or d plus the type.
 */
package info.velvonia.cotuong.Piece;

import info.velvonia.cotuong.ChinaChessActivity;
import info.velvonia.cotuong.Board.Board;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.sprite.Sprite;

public class Piece extends Sprite {
	public int status = 1, pC, pR;
	public boolean isRed;
	public MoveModifier move;
	private final int type;
	private Sound sound, soundMove;

	public Piece(int type, boolean isRed, int col, int row) {
		super(Board.toX(col), Board.toY(row), ChinaChessActivity.region((isRed ? "r" : "d") + type));
		this.type = type;
		this.isRed = isRed;
		pC = col;
		pR = row;
	}

	/**
	 * Compares the logical square, so it stays right while the sprite slides.
	 */
	public boolean isTouch(int col, int row) { return pC == col && pR == row; }
	public int getStatus() { return status; }
	public int getType() { return type; }
	public void setSound(Sound s) { sound = s; }
	public void setSoundMove(Sound s) { soundMove = s; }
	/**
	 * setSound must have run first, or this throws NullPointerException.
	 */
	public void soundPlay() { sound.play(); }

	public void createMove(int col, int row, Piece pieceKill) {
		// Only builds a 0.3 s slide from the current pixels; it is not registered here and pC, pR
		// are unchanged.
		move = new MoveModifier(0.3f, getX(), Board.toX(col), getY(), Board.toY(row));
	}
}
