// AndEngine GLES1 stand-in.
package org.anddev.andengine.entity.modifier;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * Interpolation is always linear; AndEngine's MoveModifier can also take an ease function.
 */
public class MoveModifier implements IModifier<IEntity> {
	private final float duration, fromX, toX, fromY, toY;
	private final List<IModifierListener<IEntity>> listeners = new CopyOnWriteArrayList<>();
	private float elapsed = -1;
	public MoveModifier(float duration, float fromX, float toX, float fromY, float toY) {
		this.duration = duration; this.fromX = fromX; this.toX = toX; this.fromY = fromY; this.toY = toY;
	}
	public void addModifierListener(IModifierListener<IEntity> l) { listeners.add(l); }
	public boolean isFinished() { return elapsed >= duration; }
	public void onUpdate(float seconds, IEntity e) {
		if (elapsed < 0) for (IModifierListener<IEntity> l : listeners) l.onModifierStarted(this, e);
		elapsed = Math.min(duration, Math.max(elapsed, 0) + seconds);
		float t = elapsed / duration;
		e.setPosition(fromX + (toX - fromX) * t, fromY + (toY - fromY) * t);
		if (isFinished()) for (IModifierListener<IEntity> l : listeners) l.onModifierFinished(this, e);
	}
}
