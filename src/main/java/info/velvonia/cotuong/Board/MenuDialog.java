/*
 * Shows the settings and end-of-game menus as list dialogs and applies the picks. The music and
 * sound flags are mirrored into ChinaChessActivity.objBase, but the local copies start false until
 * a setter has run.
 */
package info.velvonia.cotuong.Board;

import android.app.AlertDialog;
import android.content.DialogInterface;

import info.velvonia.cotuong.ChinaChessActivity;
import info.velvonia.cotuong.Controler.AbsControler;
import info.velvonia.cotuong.Resource.DataSound;

import org.anddev.andengine.engine.camera.Camera;

public class MenuDialog {
	private final AbsControler controler;
	private boolean music, sound;

	public MenuDialog(Camera camera, AbsControler controler) {
		this.controler = controler;
	}

	public void setTurnOnMusic(boolean b) {
		music = ChinaChessActivity.objBase.music = b;
		if (b) DataSound.mMusic.play();
		else DataSound.mMusic.pause();
	}

	public void setTurnOnSound(boolean b) {
		sound = ChinaChessActivity.objBase.sound = b;
		// Volume 0 mutes every sound through the engine's sound manager; 1 restores it.
		AbsControler.engine.getSoundManager().setMasterVolume(b ? 1 : 0);
	}

	public void showMenuSetting() {
		show("Cài đặt", (d, i) -> {
			if (i == 0) setTurnOnMusic(!music);
			else setTurnOnSound(!sound);
		}, "Nhạc: " + (music ? "Bật" : "Tắt"), "Âm thanh: " + (sound ? "Bật" : "Tắt"));
	}

	public void showMenu(int finished) {
		show(finished == 2 ? "Bên Xanh thắng!" : "Bên Đỏ thắng!", (d, i) -> {
			// Item 0 starts a new game by removing, then recreating, the pieces; item 1 closes the
			// activity.
			if (i == 0) {
				controler.removePiece();
				controler.reCreatePiece();
			} else controler.context.finish();
		}, "Ván mới", "Thoát");
	}

	private void show(String title, DialogInterface.OnClickListener listener, String... items) {
		// Dialogs must be built on the UI thread, so the builder runs there.
		controler.context.runOnUiThread(() -> new AlertDialog.Builder(controler.context).setTitle(title).setItems(items, listener).show());
	}
}
