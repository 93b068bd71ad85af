// AndEngine GLES1 stand-in.
package org.anddev.andengine.entity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * Holds only position, visibility, children, modifiers and handlers; AndEngine entities also keep
 * rotation, scale and colour and draw themselves.
 */
public class Entity implements IEntity {
	private float x, y;
	private boolean visible = true;
	private final List<Entity> children = new CopyOnWriteArrayList<>();
	private final List<IModifier<IEntity>> modifiers = new CopyOnWriteArrayList<>();
	private final List<IUpdateHandler> handlers = new CopyOnWriteArrayList<>();

	public Entity() { }
	public Entity(float x, float y) { setPosition(x, y); }
	public float getX() { return x; }
	public float getY() { return y; }
	public void setPosition(float x, float y) { this.x = x; this.y = y; }
	public boolean isVisible() { return visible; }
	public void setVisible(boolean v) { visible = v; }
	public void attachChild(Entity e) { children.add(e); }
	public void detachChildren() { children.clear(); }
	public void registerEntityModifier(IModifier<IEntity> m) { modifiers.add(m); }
	public void registerUpdateHandler(IUpdateHandler h) { handlers.add(h); }
	public void unregisterUpdateHandler(IUpdateHandler h) { handlers.remove(h); }
	public void onUpdate(float seconds) {
		for (IUpdateHandler h : handlers) h.onUpdate(seconds);
		for (IModifier<IEntity> m : modifiers) {
			m.onUpdate(seconds, this);
			if (m.isFinished()) modifiers.remove(m);
		}
		for (Entity c : children) c.onUpdate(seconds);
	}
}
