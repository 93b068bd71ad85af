/*
 * AndEngine activity that loads textures and sounds, builds a scene holding one Board, then lets
 * the player pick a mode and creates the controller for it. Until that pick controler is null and
 * touches are ignored. Each touch-down goes to the settings, undo and info handlers, and then
 * either to the end menu or, as a board square, to the controller, depending on
 * AbsControler.isTouch. Texture regions and sound preferences are static and shared.
 */
package info.velvonia.cotuong;

import android.app.AlertDialog;

import ads.Interstitial;
import info.velvonia.cotuong.Board.Board;
import info.velvonia.cotuong.Computer.Computer;
import info.velvonia.cotuong.Computer.Computer1;
import info.velvonia.cotuong.Controler.AbsControler;
import info.velvonia.cotuong.Controler.ChinaChessControler;
import info.velvonia.cotuong.Resource.DataSound;
import info.velvonia.cotuong.Rule.RuleChinaChess;

import java.util.HashMap;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class ChinaChessActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener {
	public static class ObjBase {
		public boolean music = true, sound = true;
	}
	public static ObjBase objBase = new ObjBase();
	/**
	 * Keyed by asset name without .png, so Board and Piece fetch textures without an activity; a
	 * name never loaded gives null.
	 */
	private static final HashMap<String, TextureRegion> regions = new HashMap<>();
	public AbsControler controler;
	private RuleChinaChess rule;
	private Board board;
	private Scene scene;

	public static TextureRegion region(String name) { return regions.get(name); }

	@Override
	public Engine onLoadEngine() {
		// Portrait 480 × 800 camera; all Board coordinates are in these units.
		return new Engine(new EngineOptions(true, ScreenOrientation.PORTRAIT, null, new Camera(0, 0, 480, 800)));
	}

	@Override
	public void onLoadResources() {
		// Piece textures are r or d plus a type index 0 to 6, as Piece builds their names.
		for (String name : "board setting undo info turn trace chieu win lose r0 r1 r2 r3 r4 r5 r6 d0 d1 d2 d3 d4 d5 d6".split(" "))
			regions.put(name, TextureRegionFactory.createFromAsset(new Texture(512, 512), this, name + ".png", 0, 0));
		DataSound.load(mEngine, this);
	}

	@Override
	public Scene onLoadScene() {
		scene = new Scene();
		board = new Board(this);
		scene.attachChild(board);
		scene.setOnSceneTouchListener(this);
		return scene;
	}

	@Override
	public void onLoadComplete() {
		new AlertDialog.Builder(this).setTitle("Chọn ván chơi").setCancelable(false)
				.setItems(new String[] { "Chơi với máy (dễ)", "Chơi với máy (khó)", "Hai người chơi" }, (d, which) -> {
					// Item 1 searches 4 plies and the others 2; MAX_PLY is static, so it is set
					// before any search. Items 0 and 1 play against the computer.
					Computer.MAX_PLY = which == 1 ? 4 : 2;
					rule = new RuleChinaChess();
					controler = new ChinaChessControler(board, which < 2, new Computer1(rule), mEngine, scene, this);
					controler.setiRule(rule);
					controler.setSoundAll();
				}).show();
	}

	@Override
	public boolean onSceneTouchEvent(Scene s, TouchEvent e) {
		// Only the down action counts, so a tap acts once.
		if (controler == null || !e.isActionDown()) return false;
		float x = e.getX(), y = e.getY();
		controler.touchSetting(x, y);
		controler.touchUndo(x, y, this);
		controler.showInfo(x, y);
		// isTouch false means board input is closed, as after a mate in GameTest, so the tap opens
		// the end menu instead of choosing a square.
		if (!AbsControler.isTouch) controler.notifyMenuEnd();
		else controler.touchPiece(rule, Board.toCol(x), Board.toRow(y));
		return true;
	}

	public void showUndoConfirm() {
		// The negative button has no listener and only dismisses the dialog.
		runOnUiThread(() -> new AlertDialog.Builder(this).setMessage("Bạn muốn đi lại nước vừa rồi?")
				.setPositiveButton("Có", (d, w) -> controler.undo()).setNegativeButton("Không", null).show());
	}

	public void showInterstitial() { Interstitial.show(); }
}
