/*
 * Runs a two-side game on a 9-column, 90-cell board under AndEngine. It turns taps into piece
 * selection and animated moves, and takes the computer's moves through the IComputerPlay callback.
 * The player path (touchPiece) and the computer path (movePieceToXY) both do their bookkeeping in
 * the move animation's finish listener and then call doAfterMoved. doAfterMoved passes the turn,
 * tests for check, perpetual check and a side with no legal move, and updates tallies. Turn,
 * selection and input lock are held in isRed, isStartClick and the static isTouch. setiRule must
 * be called before the first move completes, because doAfterMoved and finish use that field.
 */
package info.velvonia.cotuong.Controler;

import android.widget.Toast;

import info.velvonia.cotuong.Board.Board;
import info.velvonia.cotuong.Board.MenuDialog;
import info.velvonia.cotuong.ChinaChessActivity;
import info.velvonia.cotuong.Computer.Computer;
import info.velvonia.cotuong.Computer.IComputerPlay;
import info.velvonia.cotuong.Piece.Piece;
import info.velvonia.cotuong.Piece.Undo;
import info.velvonia.cotuong.Resource.DataSound;
import info.velvonia.cotuong.Rule.IRule;
import info.velvonia.cotuong.Rule.RuleChinaChess;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * Subclasses fill the pieces through createPiece, which the constructor calls after the board is
 * laid out; loadBoardStatus and finish read indices 0 to 15 of both arrays.
 */
public   abstract class AbsControler {
	// ============== Create ==============
		public static Engine engine;
		/**
		 * Static, so every controller instance shares it. It is cleared while a move runs and when the
		 * game ends, and set again after moves, on undo and on restart.
		 */
		public static boolean isTouch;// true -> cho phep touch
		/**
		 * Set only through setiRule; finish and doAfterMoved use this field, while touchPiece and
		 * movePieceToXY use the rule passed to them.
		 */
		private IRule iRule;
		
		/**
		 * Side to move: flipped in doAfterMoved after each finished move, and set back to false by
		 * restart and by undo against the computer.
		 */
		public boolean isRed = false;
		/**
		 * True while waiting for the tap that picks a piece; false once a piece is picked and the
		 * next tap names the target.
		 */
		public boolean isStartClick = true;
		/**
		 * Selected piece, which after a move is the piece that moved; doAfterMoved passes it to
		 * addPieceCheck as the checking piece.
		 */
		private Piece pieceStart;
		
		/**
		 * Static, so shared by every controller. finish tests pieces1 when isRed is true, and
		 * loadBoardStatus marks it colour 0 and pieces2 colour 1.
		 */
		public static Piece[] pieces1;	
		public static Piece[] pieces2;
		
		public static Scene scene;
		public ChinaChessActivity context;
		
		
		public Board board;
		public boolean isPlayVScomputer;
		public Computer computer;
		/**
		 * Consecutive finished moves that left side 0 (countDarkCheck) or side 1 (countRedCheck)
		 * in check; each resets to 0 as soon as that side is not in check.
		 */
		private int countRedCheck = 0;
		private int countDarkCheck = 0;	
		public Undo undo;
		/**
		 * Pending timer that starts the computer's search; kept so undo can unregister it before
		 * it fires.
		 */
		TimerHandler computerDelay = null;
		
		/**
		 * Result tallies shown by showInfo; reCreatePiece does not clear them, so they add up
		 * across games on one controller.
		 */
		private int countRed;
		private int countDark ;		
		/**
		 * Result codes for finished; once it leaves START, doAfterMoved locks input and
		 * notifyMenuEnd shows the result.
		 */
		private final int START  = -1;//'Chua ket thuc
		private final int LOSE  = 0;//'Thua
		private final int WIN  = 2;//'Thang		
		private int finished =START;// = Start 'trang thai ( chua thang-start;thang-win,thua-lose)bat dau tu start
		
		/**
		 * Order matters: the board is laid out from the camera size before createPiece runs, and
		 * the computer's callback is wired so that its chosen move comes back through
		 * computerPlay.
		 */
		public AbsControler(Board _board, boolean _isVScomputer,Computer _computer, Engine _engine ,Scene _scene, final ChinaChessActivity _context) {
				context = _context;
				board=_board;
				isPlayVScomputer = _isVScomputer;
				isTouch = true;
				scene =_scene;
				engine = _engine;
				board.createBoard(engine.getCamera().getWidth(), engine.getCamera().getHeight());
				
				createPiece();
								
				computer = _computer;
				undo = new Undo();
				countRed = 0;
				countDark = 0;
				computer.setIComputerPlay(new IComputerPlay() {
		
					@Override
					public void play(IRule iRule, int fromX,int fromY,int toX,int toY) {
						computerPlay(iRule,fromX,fromY,toX,toY);
					}				
				});
				// Shows the thinking indicator for side false, the side that moves first.
				board.thinkingStart(false);
				
				menuDialog = new MenuDialog(engine.getCamera(),this);
				menuDialog.setTurnOnMusic(ChinaChessActivity.objBase.music);
				menuDialog.setTurnOnSound(ChinaChessActivity.objBase.sound);
		}	
		
		public void setiRule(IRule iRule){
			this.iRule = iRule;
		}
		public abstract void createPiece() ;

		public boolean isLegalMove(IRule iRule,Piece piece,int toX,int toY){
			return iRule.isMove(this,piece,toX,toY);
		}
		
		/**
		 * Scans pieces1, then pieces2, and returns the first piece with status not 0 whose isTouch
		 * accepts the cell, or null for an empty cell. Captured pieces keep pC/pR but have status
		 * 0, so they are skipped.
		 */
		public Piece findPiece(int x, int y)
		{	
			for(Piece p:pieces1){							
				if(p.isTouch(x, y)&&p.status!=0) {
					return p;
				} 
			}
			for(Piece p:pieces2){							
				if(p.isTouch(x, y)&&p.status!=0) {
					return p;
				} 
			}				
		
			return null;
		}
		
		/**
		 * Opens the settings menu only when the tap lands on the setting sprite.
		 */
		public void touchSetting(float x, float y){
			//nut setting
			if (board.isTouchSprite(board.setting, x, y)) {
				showMenu();
			}
		}
		MenuDialog menuDialog;
		public void showMenu(){
			menuDialog.showMenuSetting();
		}
		
		/**
		 * Only asks the activity for confirmation; the rewind itself is done by undo().
		 */
		public void touchUndo(float x, float y, ChinaChessActivity activity) {
			//nut UNDO
			if (board.isTouchSprite(board.undo, x, y)&& board.isUndo()) {
				context.showUndoConfirm();
			}
		}
		
		/**
		 * Stops a running search and removes a pending start timer before rewinding, so no
		 * computer move lands on the restored position.
		 */
		public void undo(){
			if (board.isUndo())  {					
					if (computer.isRun) 
						computer.stop();
					if (computerDelay!=null)
						scene.unregisterUpdateHandler(computerDelay);
					undo.undo(isRed,isPlayVScomputer);
					board.visibleUndo(false);					
					// xac dinh luot danh
					if (isPlayVScomputer) 
						isRed = false;						
					else{
						isRed = !isRed;						
					}
					isStartClick = true ;
					isTouch = true;
					board.thinkingStop();
					board.thinkingStart(isRed);
			}
		}
		
		/**
		 * Gives every piece of both sides its pick sound and move sound by type; reCreatePiece
		 * calls it after createPiece.
		 */
		public void setSoundAll(){
			for(Piece p:pieces1){
				p.setSound(DataSound.chooseSound(p.getType()));
				p.setSoundMove(DataSound.soundMove(p.getType()));
			}
			for(Piece p:pieces2){
				p.setSound(DataSound.chooseSound(p.getType()));
				p.setSoundMove(DataSound.soundMove(p.getType()));
			}			
		}

		/**
		 * First tap selects a piece of the side to move; empty cells and the other side's pieces
		 * are ignored. On the second tap, a piece of the same side takes over the selection, and
		 * that same cell is then still offered to the rule. If the rule accepts the cell, the move
		 * is animated and all bookkeeping waits until the animation ends.
		 */
		public void touchPiece(IRule iRule, int x, int y)
		{	
			
			// Blocks taps while a move animates, while the computer is to move, and after the game
			// has ended.
			if (!isTouch) return;
			
			Piece piece = findPiece(x,y);
			if (isStartClick){			
				if  (piece==null) return;
				if( piece.isRed==isRed)
				{
					pieceStart = piece;
					board.setVisibleTrace(x, y);
					isStartClick = false;
				}
				
				return;
			}
			
			if (piece!=null)
				if( piece.isRed==pieceStart.isRed)
				{
					pieceStart = piece;
					board.setVisibleTrace(x, y); // đổi màu
				}
			
			if (isLegalMove(iRule,pieceStart,x,y)) {
				
				//neu co piece o to -> kill				
				final Piece pieceKill = findPiece(x, y);				
				// Input is locked and the selection reset before the animation starts, so taps
				// made during it are ignored.
				isStartClick = true;
				isTouch = false;
				if (board.isUndo())  board.visibleUndo(false);					
				pieceStart.createMove(x, y, pieceKill);
				
				// The captured piece is hidden and given status 0, the move is recorded for undo,
				// and pC/pR change to the target only after the animation ends, so until then the
				// piece keeps its old cell.
				pieceStart.move.addModifierListener(new IModifier.IModifierListener<IEntity>() {

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier,
							IEntity pItem) {
						if(pieceKill!=null){
							pieceKill.setVisible(false);
							pieceKill.status = 0 ;
							pieceStart.soundPlay();										
						}	else{
							if(DataSound.mFirst!=null) DataSound.mFirst.play();
						}
						// Between two players input reopens here; against the computer it stays
						// locked until the computer's reply finishes in movePieceToXY.
						if( !isPlayVScomputer) isTouch = true;
						
						// undo.add is called while pC/pR still hold the start cell.
						undo.add(pieceStart, pieceKill);
						pieceStart.pC = x;
						pieceStart.pR = y;							
						if  (!board.isUndo()){
							board.visibleUndo(true);
						}						
						
						board.setVisibleTrace(x, y); // đổi màu				
						
						doAfterMoved();
					}
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier,IEntity pItem) {
					}
				});
				pieceStart.registerEntityModifier(pieceStart.move);
				
		
			}
			
		}
		
		/**
		 * Flattens the live pieces into two 90-cell arrays, row-major with 9 columns: index = pR*9
		 * + pC, so column 4, row 9 lands in cell 85. Value 7 marks an empty cell in both arrays,
		 * and captured pieces (status 0) are left out. The arrays go to the static
		 * Computer.LoadBoard.
		 */
		public static void loadBoardStatus(){
			byte piece[]= new byte[90];
			byte color[]= new byte[90];
			for(int i = 0 ;i<90;i ++){
				piece[i] = 7;
				color[i] = 7;
			}
			
			for(int i = 0 ;i<16;i ++){
				if(pieces1[i].getStatus() !=0){
					int index = pieces1[i].pR*9 + pieces1[i].pC ;
					color[index] = 0; //red
					// Type codes 0 to 6 are copied unchanged; any other type leaves the piece cell
					// at 7 while its colour cell is still set.
					switch (pieces1[i].getType()) {
					case 0:
						piece[index] = 0;//KING;
						break;
					case 1:
						piece[index] = 1;//ROOK;
						break;
					case 2:
						piece[index] = 2;//KNIGHT;
						break;		
					case 3:
						piece[index] = 3;//BISHOP;
						break;	
					case 4:
						piece[index] = 4;//ELEPHAN;
						break;	
					case 5:
						piece[index] = 5;//PAWN;
						break;
					case 6:
						piece[index] = 6;//CANON;
						break;						
					}
				}
				if(pieces2[i].getStatus() !=0){
					int index = pieces2[i].pR*9 + pieces2[i].pC ;
					color[index] = 1; //Dark
					switch (pieces2[i].getType()) {
					case 0:
						piece[index] = 0;//KING;
						break;
					case 1:
						piece[index] = 1;//ROOK;
						break;
					case 2:
						piece[index] = 2;//KNIGHT;
						break;		
					case 3:
						piece[index] = 3;//BISHOP;
						break;	
					case 4:
						piece[index] = 4;//ELEPHAN;
						break;	
					case 5:
						piece[index] = 5;//PAWN;
						break;
					case 6:
						piece[index] = 6;//CANON;
						break;						
					}
				}
			}
			Computer.LoadBoard(piece, color);
			
		}
		
		/**
		 * Reached through the IComputerPlay callback; finds the piece on the source cell and
		 * animates it to the target.
		 */
		public void computerPlay(IRule iRule, int fromX,int fromY,int toX,int toY) {				
					movePieceToXY(iRule,findPiece(fromX, fromY),toX,toY);
			}
		
		/**
		 * Computer move path: like touchPiece's bookkeeping but with no legality test and no
		 * selection. It sets pieceStart so that doAfterMoved credits a check to this piece.
		 */
		private void movePieceToXY(IRule iRule,final Piece piece,final int moveToX,final int moveToY) {
		
			pieceStart = piece;					
						
			final Piece pieceKill = findPiece(moveToX, moveToY);
			
			if (board.isUndo())  board.visibleUndo(false);					
			piece.createMove(moveToX, moveToY, pieceKill);
			
			piece.move.addModifierListener(new IModifier.IModifierListener<IEntity>() {

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier,
						IEntity pItem) {
					if(pieceKill!=null){
						pieceKill.setVisible(false);
						pieceKill.status = 0 ;
						piece.soundPlay();										
					}else{
						if(DataSound.mFirst!=null)DataSound.mFirst.play();
					}
					// Reopens input every time; doAfterMoved locks it again if the game ends or a
					// perpetual check is ruled.
					isTouch = true;
				
					undo.add(piece, pieceKill);
					piece.pC = moveToX;
					piece.pR = moveToY;
					board.visibleUndo(true);
					board.setVisibleTrace(moveToX, moveToY);
					doAfterMoved(); 
				}
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier,IEntity pItem) {		
					// Highlights the start cell as the animation begins, while pC/pR still hold
					// it.
					board.setVisibleTrace(piece.pC, piece.pR);
				}
			});
			piece.registerEntityModifier(piece.move);

		}

		/**
		 * Detaches all children of the board entity.
		 */
		public void removePiece(){
			board.detachChildren();
			
		}
		
		/**
		 * Restarts a game: clears the result and both check streaks but keeps the tallies,
		 * rebuilds the pieces, and gives side false the first move with input open.
		 */
		public void reCreatePiece() {
			finished =START;
			countRedCheck = 0;
			countDarkCheck = 0;
			createPiece();
			setSoundAll();
			board.createTracePiece();
			isRed = false;
			board.thinkingStart(isRed);
			isTouch = true;
		}
		
		
		/**
		 * Runs after every finished move. It passes the turn, refreshes the board copy given to
		 * Computer, and asks finish whether the side now to move has any legal move. If it has
		 * one, a check on it plays the sound, records the checking piece and raises the checker's
		 * streak, and iRule.violating decides from that streak whether the checker loses. No check
		 * resets the streak. With no legal move the game ends and a tally is raised.
		 */
		private void doAfterMoved() {		
			// Flipped first, so that finish and the check tests look at the side about to move.
			isRed = !isRed;			
			loadBoardStatus();
			board.thinkingStop();
			
			if (!finish()) {
				loadBoardStatus();
				if (isRed) {
					// Side 0 (pieces1) is to move; a check on it raises countDarkCheck.
					if (computer.IsInCheck(0)) {			
						
						RuleChinaChess.isRedLose = true;					
						// All check bookkeeping, including the perpetual-check test, sits inside
						// this test, so it runs only when the check sound is loaded.
						if(DataSound.mChieu!=null){
							DataSound.mChieu.play();
							board.notifyChieu(RuleChinaChess.getIsRedLose());
							
							//Xu ly chieu quan gan nhat
							iRule.addPieceCheck(pieceStart);
							countDarkCheck ++;
							if (iRule.violating(countDarkCheck)){
								// countRed is credited, as in the end-of-game path.
								finished = LOSE;
								
								// Toasts go through runOnUiThread because this code runs from a
								// modifier callback, not from the Android UI thread.
								context.runOnUiThread(new Runnable() {									
									@Override
									public void run() {
										Toast.makeText(context, "Bên Xanh bị xử thua vì phạm luật chiếu quẩn", Toast.LENGTH_SHORT).show();
										
									}
								});
								
								countRed++;
								isTouch = false;	
								board.visibleUndo(false);
								
							}
							
						}
						
					}else{
						// Not in check: the indicator is shown for the side to move and its check
						// streak is cleared.
						board.thinkingStart(isRed);
						countDarkCheck= 0;
						iRule.refeshPieceCheck(false); //reset check reusult
					}

					// Against the computer, isRed true means it is the computer's turn; the search
					// starts from a timer registered on the scene, and never once finished has
					// left START.
					if (isPlayVScomputer && finished ==START) {
							loadBoardStatus();
							// Delay is 1.5 s when MAX_PLY is 2 and 0 otherwise; either way the
							// search starts from a scene update, not inside this call.
							float delay = 0.0f;		
							if (Computer.MAX_PLY==2)
								delay = 1.5f;
							computerDelay =  new TimerHandler(delay,new ITimerCallback() {
								public void onTimePassed(final TimerHandler pTimerHandler) {
									computer.play();									
								}
							});
							scene.registerUpdateHandler(computerDelay);												
										
					}
				} else {// isredPlay==false	
					// Side 1 (pieces2) is to move; a check on it raises countRedCheck, and a
					// perpetual-check ruling sets WIN.
					if (computer.IsInCheck(1)) {
						
						RuleChinaChess.isRedLose = false;
						if (DataSound.mChieu != null) {
							DataSound.mChieu.play();
							board.notifyChieu(RuleChinaChess.getIsRedLose());
							
							iRule.addPieceCheck(pieceStart);
							countRedCheck ++;
							if (iRule.violating(countRedCheck)){
								finished = WIN;
								context.runOnUiThread(new Runnable() {									
									@Override
									public void run() {
										Toast.makeText(context, "Bên Đỏ bị xử thua vì phạm luật chiếu quẩn", Toast.LENGTH_LONG).show();
										
									}
								});
								countDark++;
								isTouch = false;	
								board.visibleUndo(false);
							}
						}
						
					}else{
						board.thinkingStart(isRed);
						countRedCheck= 0;
						iRule.refeshPieceCheck(false); //reset check reusult
					}
					
					// A perpetual-check loss above has ended the game: taps stay off.
					if (finished == START) isTouch = true; 

				}

			} else {				
				//DO end game		
				board.notifyEnd(finished,engine.getCamera().getWidth(),engine.getCamera().getHeight());
				// WIN credits countDark and LOSE credits countRed, as in the repeated-check path.
				if  ( finished == WIN)
					countDark++;
				// finish sets only WIN or LOSE, so exactly one tally is raised here.
				if  ( finished == LOSE)
					countRed++;
				// Input stays locked until restart or undo sets isTouch again.
				isTouch = false;	
				board.visibleUndo(false);
			}
		}	
		
		/**
		 * Shows the tallies, countRed first, only when the tap lands on the bangGoDark sprite.
		 */
		public void showInfo(float x, float y) {				
			//nut info bang go dark
			if (board.isTouchSprite(board.bangGoDark, x, y)) {
				board.showInfo(countRed,countDark);
			}
			
		}
		
		/**
		 * Does nothing while finished is START. WIN and LOSE show an interstitial and their own
		 * sound, any other value plays the draw sound, and a new MenuDialog is built on each call.
		 */
		public void notifyMenuEnd(){
			if(finished!=START){
				MenuDialog menuDialog = new MenuDialog(engine.getCamera(),this);
				if( finished==WIN) {
					context.showInterstitial();
					if(DataSound.mWin!=null)DataSound.mWin.play();
				}else
				if( finished == LOSE){
					context.showInterstitial();
					if(DataSound.mLose!=null)DataSound.mLose.play();
				}
				else{
					if(DataSound.mDraw!=null) DataSound.mDraw.play();
				}
				menuDialog.showMenu(finished);
			}
		}
		
		
		// huong di cua tung loai quan
		private static final int[][] pawn= {
			{-1, 0 },{ 0,-1 },{0, 1 },{1, 0 }
		};
		/**
		 * One-cell orthogonal steps, which finish tries for index 0.
		 */
		private static final int[][] king= {
			{1, 0},{-1, 0},{0, 1},{0,-1}
		};
		/**
		 * All eight L-shaped (column, row) offsets, tried for indices 5 and 6.
		 */
		private static final int[][] knight= {
				{2, 1},{2, -1},{-2, 1},{-2, -1},
				{1, 2},{1, -2},{-1, 2},{-1, -2},		
			};
		/**
		 * One-cell diagonal steps, tried for indices 9 and 10.
		 */
		private static final int[][] bishop= {
				{1, 1},{1, -1},{-1, 1},{-1, -1}			
			};
		/**
		 * Two-cell diagonal steps, tried for indices 7 and 8.
		 */
		private static final int[][] elephan= {
				{2, 2},{2, -2},{-2, 2},{-2, -2}			
			};
		/**
		 * Column offset is always 0: straight-line reach of up to 9 cells, tried for indices 1 to
		 * 4.
		 */
		private static final int[][] rook= {
				{0, 1},{0, -1},{0, 2},{0, -2},
				{0, 3},{0, -3},{0, 4},{0, -4},
				{0, 5},{0, -5},{0, 6},{0, -6},
				{0, 7},{0, -7},{0, 8},{0, -8},
				{0, 9},{0, -9}
				
				
			};
		
		// ket thuc khi ben dang di khong con nuoc di hop le nao
		private boolean finish()
		{
			int j ;
			// Probes the side to move, piece by piece, with its offset table, and returns false at
			// the first target cell the rule accepts. Only when every probe fails does it record
			// WIN if isRed is true or LOSE if it is false, and return true.
			if(isRed){
				for (int i = 0; i < 4; i++) {
		            if (iRule.isMove(this,pieces1[0], pieces1[0].pC + king[i][0],pieces1[0].pR + king[i][1])) 
		            	return false;		        
		        }
				for (int i = 0; i < 2; i++) {
					if (pieces1[i+1].getStatus() != 0) {
						for(j =0;j< 18;j++){
							// Swapping the pair turns each vertical offset into a horizontal one,
							// so one table covers both axes. Its 18 rows give distances 1–9
							// each way.
							if(iRule.isMove(this,pieces1[i+1], pieces1[i+1].pC + rook[j][0],pieces1[i+1].pR + rook[j][1])
							||iRule.isMove(this,pieces1[i+1], pieces1[i+1].pC + rook[j][1],pieces1[i+1].pR + rook[j][0])) 
								return false;											
						}
					}
				}
				
				for (int i = 0; i < 2; i++) {
					if (pieces1[i+3].getStatus() != 0) {
						for(j =0;j< 18;j++){
							if(iRule.isMove(this,pieces1[i+3], pieces1[i+3].pC +rook[j][0],pieces1[i+3].pR + rook[j][1])					
								||iRule.isMove(this,pieces1[i+3], pieces1[i+3].pC +rook[j][1],pieces1[i+3].pR + rook[j][0])) 
									return false;											
						}
					}
				}
				for (int i = 0; i < 2; i++) {
					if (pieces1[i+5].getStatus() != 0) {
						for(j =0;j< 8;j++){
							if(iRule.isMove(this,pieces1[i+5], pieces1[i+5].pC + knight[j][0],pieces1[i+5].pR + knight[j][1])){
								return false;											
							}
						}
					}
				}
				
				for (int i = 0; i < 2; i++) {
					if (pieces1[i+7].getStatus() != 0) {
						for(j =0;j< 4;j++){
							if(iRule.isMove(this,pieces1[i+7],pieces1[i+7].pC +elephan[j][0],pieces1[i+7].pR + elephan[j][1])){
								return false;											
							}
						}
					}
				}
				
				for (int i = 0; i < 2; i++) {
					if (pieces1[i+9].getStatus() != 0) {
						for(j =0;j< 4;j++){
							if(iRule.isMove(this,pieces1[i+9], pieces1[i+9].pC + bishop[j][0],pieces1[i+9].pR + bishop[j][1])){
								return false;											
							}
						}
					}
				}
				for (int i = 0; i < 5; i++) {
					if (pieces1[i+11].getStatus() != 0) {
						for(j =0;j< 4;j++){
							if(iRule.isMove(this,pieces1[i+11],pieces1[i+11].pC + pawn[j][0],pieces1[i+11].pR + pawn[j][1])){
								return false;											
							}
						}
					}
				}
				
				
			}else{
				// Same probes for pieces2 with the same index layout, so a side takes at most 4 +
				// 4×36 + 2×8 + 2×4 + 2×4 + 5×4 = 200 rule calls.
				for (int i = 0; i < 4; i++) {
		            if (iRule.isMove(this,pieces2[0], pieces2[0].pC + king[i][0],pieces2[0].pR + king[i][1])) 
		            	return false;		        
		        }
				for (int i = 0; i < 2; i++) {
					if (pieces2[i+1].getStatus() != 0) {
						for(j =0;j< 18;j++){
							if(iRule.isMove(this,pieces2[i+1], pieces2[i+1].pC + rook[j][0],pieces2[i+1].pR + rook[j][1])
								||iRule.isMove(this,pieces2[i+1], pieces2[i+1].pC +rook[j][1],pieces2[i+1].pR + rook[j][0])) 
								return false;											
						}
					}
				}
				
				for (int i = 0; i < 2; i++) {
					if (pieces2[i+3].getStatus() != 0) {
						for(j =0;j< 18;j++){
							if(iRule.isMove(this,pieces2[i+3], pieces2[i+3].pC + rook[j][0],pieces2[i+3].pR + rook[j][1])					
								||iRule.isMove(this,pieces2[i+3], pieces2[i+3].pC +rook[j][1],pieces2[i+3].pR + rook[j][0])) 
									return false;											
						}
					}
				}
				for (int i = 0; i < 2; i++) {
					if (pieces2[i+5].getStatus() != 0) {
						for(j =0;j< 8;j++){
							if(iRule.isMove(this,pieces2[i+5], pieces2[i+5].pC + knight[j][0],pieces2[i+5].pR + knight[j][1])){
								return false;											
							}
						}
					}
				}
				
				for (int i = 0; i < 2; i++) {
					if (pieces2[i+7].getStatus() != 0) {
						for(j =0;j< 4;j++){
							if(iRule.isMove(this,pieces2[i+7],pieces2[i+7].pC + elephan[j][0],pieces2[i+7].pR + elephan[j][1])){
								return false;											
							}
						}
					}
				}
				
				for (int i = 0; i < 2; i++) {
					if (pieces2[i+9].getStatus() != 0) {
						for(j =0;j< 4;j++){
							if(iRule.isMove(this,pieces2[i+9], pieces2[i+9].pC + bishop[j][0],pieces2[i+9].pR + bishop[j][1])){
								return false;											
							}
						}
					}
				}
				for (int i = 0; i < 5; i++) {
					if (pieces2[i+11].getStatus() != 0) {
						for(j =0;j< 4;j++){
							if(iRule.isMove(this,pieces2[i+11],pieces2[i+11].pC + pawn[j][0],pieces2[i+11].pR + pawn[j][1])){
								return false;											
							}
						}
					}
				}
				
			}
			finished =  isRed?WIN:LOSE;		
			return true;
			}
		
}
