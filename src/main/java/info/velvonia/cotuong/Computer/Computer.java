/*
 * Chinese chess engine on a 90-square array, square = row × 9 + col, with types 0 king, 1 rook, 2
 * knight, 3 advisor, 4 elephant, 5 pawn, 6 cannon and colours 0 red, 1 dark, 7 empty. isLegal and
 * IsInCheck read the static board that LoadBoard installs, so it must be loaded first. play
 * snapshots that board and searches on a worker thread with negamax alpha-beta, reporting through
 * IComputerPlay.
 */
package info.velvonia.cotuong.Computer;

import info.velvonia.cotuong.Rule.IRule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The rules' move generator and red's search; a move is from * 90 + to. */
public class Computer {
	public static int MAX_PLY = 2;
	/**
	 * The king counts 0: its loss is scored by the no-move rule in search.
	 */
	private static final int[] VALUE = { 0, 90, 40, 20, 20, 10, 45 };
	private static final int MATE = 10000;
	private static final int[][] ORTHO = { { 1, 0 }, { -1, 0 }, { 0, 1 }, { 0, -1 } }, DIAG = { { 1, 1 }, { 1, -1 }, { -1, 1 }, { -1, -1 } };
	private static byte[] piece = new byte[90], color = new byte[90];
	public volatile boolean isRun;
	private volatile Thread thread;
	private final IRule iRule;
	private IComputerPlay iComputerPlay;

	public Computer(IRule iRule) { this.iRule = iRule; }
	public void setIComputerPlay(IComputerPlay iComputerPlay) { this.iComputerPlay = iComputerPlay; }

	public static void LoadBoard(byte[] p, byte[] c) { piece = p; color = c; }

	public static boolean isLegal(int from, int to) {
		int m = from * 90 + to;
		// The side is the colour on the from square, so an empty from square, colour 7, generates
		// nothing and is refused.
		return gen(piece, color, color[from]).contains(m) && !exposes(piece, color, m, color[from]);
	}
	public boolean IsInCheck(int side) { return inCheck(piece, color, side); }

	public void play() {
		byte[] p = piece.clone(), c = color.clone();
		isRun = true;
		thread = new Thread(() -> {
			int[] best = { -1 };
			search(p, c, 0, MAX_PLY, -2 * MATE, 2 * MATE, best);
			// stop or a newer play replaces thread, so a stale search reports nothing; once
			// stopped, every node also returns its static score at once. With no legal move best
			// stays −1 and nothing is played.
			if (thread != Thread.currentThread()) return;
			// m 373 decodes to from 4 and to 13, so the call gets col 4, row 0 to col 4, row 1.
			if (best[0] >= 0) iComputerPlay.play(iRule, best[0] / 90 % 9, best[0] / 90 / 9, best[0] % 90 % 9, best[0] % 90 / 9);
			isRun = false;
		});
		thread.start();
	}

	public void stop() {
		thread = null;
		isRun = false;
	}

	private int search(byte[] p, byte[] c, int side, int depth, int alpha, int beta, int[] best) {
		if (depth == 0 || thread != Thread.currentThread()) {
			int v = 0;
			for (int s = 0; s < 90; s++) if (c[s] != 7) v += c[s] == side ? VALUE[p[s]] : -VALUE[p[s]];
			return v;
		}
		List<Integer> l = moves(p, c, side);
		// A mate one ply below a 2-ply root scores −10001 there and +10001 at the root, so quicker
		// mates score higher.
		if (l.isEmpty()) return -MATE - depth;
		// Shuffled only at the root so equal moves vary between games; the strict v > alpha keeps
		// the first of them.
		if (best != null) Collections.shuffle(l);
		for (int m : l) {
			byte[][] b = after(p, c, m);
			int v = -search(b[0], b[1], 1 - side, depth - 1, -beta, -alpha, null);
			if (v > alpha) {
				alpha = v;
				if (best != null) best[0] = m;
				if (v >= beta) break;
			}
		}
		return alpha;
	}

	private static byte[][] after(byte[] p, byte[] c, int m) {
		byte[] q = p.clone(), d = c.clone();
		q[m % 90] = q[m / 90];
		d[m % 90] = d[m / 90];
		q[m / 90] = d[m / 90] = 7;
		return new byte[][] { q, d };
	}

	private static List<Integer> moves(byte[] p, byte[] c, int side) {
		List<Integer> l = gen(p, c, side);
		l.removeIf(m -> exposes(p, c, m, side));
		return l;
	}

	// No legal move leaves its own king in check or facing the other king.
	private static boolean exposes(byte[] p, byte[] c, int m, int side) {
		byte[][] b = after(p, c, m);
		return inCheck(b[0], b[1], side);
	}

	private static boolean inCheck(byte[] p, byte[] c, int side) {
		// The side must have a king, or the scan runs past square 89 and throws; d steps along the
		// column toward the other side.
		int k = 0, d = side == 0 ? 9 : -9;
		while (p[k] != 0 || c[k] != side) k++;
		for (int t = k + d; t >= 0 && t < 90; t += d)
			if (c[t] != 7) {
				if (p[t] == 0) return true;
				break;
			}
		for (int m : gen(p, c, 1 - side)) if (m % 90 == k) return true;
		return false;
	}

	private static void add(List<Integer> l, byte[] c, int from, int col, int row) {
		if (col >= 0 && col < 9 && row >= 0 && row < 10 && c[row * 9 + col] != c[from]) l.add(from * 90 + row * 9 + col);
	}

	private static List<Integer> gen(byte[] p, byte[] c, int side) {
		List<Integer> l = new ArrayList<>();
		for (int s = 0; s < 90; s++) {
			if (c[s] != side) continue;
			int col = s % 9, row = s / 9;
			switch (p[s]) {
			case 0: // king and advisor: one step inside the palace
			case 3:
				for (int[] d : p[s] == 0 ? ORTHO : DIAG) {
					int r = row + d[1], cc = col + d[0];
					if (cc >= 3 && cc <= 5 && r >= 7 * side && r <= 2 + 7 * side) add(l, c, s, cc, r);
				}
				break;
			case 4: // elephant: two steps diagonally, its eye empty, not across the river
				for (int[] d : DIAG) {
					int r = row + 2 * d[1];
					// The eye is the diagonal midpoint; r > 4 only for dark keeps each side on its
					// own half.
					if (r >= 0 && r < 10 && (r > 4) == (side == 1) && c[s + d[1] * 9 + d[0]] == 7)
						add(l, c, s, col + 2 * d[0], r);
				}
				break;
			case 2: // knight: its leg empty
				for (int[] d : ORTHO) {
					int cc = col + d[0], r = row + d[1];
					if (cc >= 0 && cc < 9 && r >= 0 && r < 10 && c[r * 9 + cc] == 7) {
						// For d (1, 0) the leg is col + 1 and the targets col + 2, row ± 1.
						add(l, c, s, cc + d[0] + d[1], r + d[1] + d[0]);
						add(l, c, s, cc + d[0] - d[1], r + d[1] - d[0]);
					}
				}
				break;
			case 5: // pawn: forward, and sideways once across the river
				add(l, c, s, col, row + 1 - 2 * side);
				if ((row > 4) == (side == 0)) {
					add(l, c, s, col - 1, row);
					add(l, c, s, col + 1, row);
				}
				break;
			default: // rook, and cannon that captures over one screen
				for (int[] d : ORTHO) {
					boolean screen = false;
					for (int cc = col + d[0], r = row + d[1]; cc >= 0 && cc < 9 && r >= 0 && r < 10; cc += d[0], r += d[1]) {
						boolean empty = c[r * 9 + cc] == 7;
						// Cannon at col 1 with pieces at cols 3 and 5: col 2 is added, col 3
						// becomes the screen, col 4 is skipped, col 5 is added if of the other
						// colour, then the ray stops; a rook would stop at col 3.
						if (empty ? !screen : screen || p[s] == 1) add(l, c, s, cc, r);
						if (!empty && (screen || p[s] == 1)) break;
						if (!empty) screen = true;
					}
				}
			}
		}
		return l;
	}
}
