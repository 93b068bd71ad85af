/*
 * Tests legality, check detection and the search without a game. set builds both sides' pieces
 * from a compact string, pads the unused slots with captured pawns and loads Computer's static
 * board through AbsControler. moves answers T or F per move; reply runs the search thread and
 * waits for its move.
 */
package info.velvonia.cotuong;

import static org.junit.Assert.*;

import info.velvonia.cotuong.Computer.Computer;
import info.velvonia.cotuong.Controler.AbsControler;
import info.velvonia.cotuong.Piece.Piece;
import info.velvonia.cotuong.Rule.RuleChinaChess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RuleTest {
	private final RuleChinaChess rule = new RuleChinaChess();
	private final Computer computer = new Computer(rule);

	/** Pieces as letter, col, row: k king r rook n knight a advisor e elephant p pawn c cannon; capitals dark. */
	private static void set(String position) {
		Piece[][] s = { new Piece[16], new Piece[16] };
		int[] n = new int[2];
		for (String t : position.split(" ")) {
			int d = Character.isUpperCase(t.charAt(0)) ? 1 : 0;
			// The letter's index in krnaepc is the type code, so c gives 6; the digits follow as
			// col, row.
			s[d][n[d]++] = new Piece("krnaepc".indexOf(Character.toLowerCase(t.charAt(0))), d == 0, t.charAt(1) - '0', t.charAt(2) - '0');
		}
		for (int d = 0; d < 2; d++) while (n[d] < 16) (s[d][n[d]++] = new Piece(5, d == 0, 0, 0)).status = 0;
		AbsControler.pieces1 = s[0];
		AbsControler.pieces2 = s[1];
		AbsControler.loadBoardStatus();
	}

	/** T or F for each move given as from col, row, to col, row in the position. */
	private String moves(String position, String list) {
		set(position);
		String r = "";
		for (String m : list.split(" ")) for (Piece[] side : new Piece[][] { AbsControler.pieces1, AbsControler.pieces2 }) for (Piece p : side)
			if (p.status != 0 && p.isTouch(m.charAt(0) - '0', m.charAt(1) - '0')) r += rule.isMove(null, p, m.charAt(2) - '0', m.charAt(3) - '0') ? "T" : "F";
		return r;
	}

	@Test
	public void eachPieceMovesByItsRule() {
		// 4050 is false because col 5 would face the dark king on 5,9.
		assertEquals("TTFFF", moves("k40 a41 K59", "4030 4152 4031 4142 4050"));
		assertEquals("TFFF", moves("k30 K49", "3031 3020 3040 494:"));
		assertEquals("TFTTFFTFFTFTF", moves("k40 n10 e20 e24 p33 p43 p65 K59 P26", "1022 1031 2002 2042 2442 2446 4344 4353 4342 6575 6564 2625 2627"));
		// The cannon slides to 1,5 but can't take P16 without a screen; it takes N19 over it.
		assertEquals("TFTFFTFFT", moves("k40 a30 r00 c12 K59 P06 P16 N19", "0006 0007 0020 0030 00/0 1215 1216 1217 1219"));
	}

	@Test
	public void noMoveLeavesOwnKingInCheck() {
		// The red rook is pinned on column 4, so taking the pinner is legal and stepping off the
		// file is not; 4030 would face the dark king on 3,9.
		assertEquals("TTFF", moves("k40 r41 K39 R48", "4148 4050 4151 4030"));
	}

	@Test
	public void isInCheckSeesRookCannonAndFacingKings() {
		set("k40 K39 R46");
		assertTrue(computer.IsInCheck(0));
		assertFalse(computer.IsInCheck(1));
		set("k40 p42 K39 C46");
		assertTrue(computer.IsInCheck(0));
		set("k40 K49");
		assertTrue(computer.IsInCheck(0));
	}

	private String reply(String position) throws InterruptedException {
		set(position);
		String[] got = { "" };
		computer.setIComputerPlay((r, fromX, fromY, toX, toY) -> got[0] = "" + fromX + fromY + toX + toY);
		computer.play();
		// Polls up to 5 s; isRun is set before the thread starts.
		for (int i = 0; computer.isRun && i < 500; i++) Thread.sleep(10);
		return got[0];
	}

	@Test
	public void searchTakesFreePieceAndMatesInOne() throws Exception {
		Computer.MAX_PLY = 2;
		// With 2 plies red takes the unguarded knight; then rook 8,1 to 8,9 mates, with the other
		// rook covering row 8.
		assertEquals("0565", reply("k30 r05 K49 N65"));
		assertEquals("8189", reply("k30 r08 r81 K49 P64"));
	}
}
