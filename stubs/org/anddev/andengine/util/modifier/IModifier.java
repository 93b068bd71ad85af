// AndEngine GLES1 stand-in.
package org.anddev.andengine.util.modifier;

/**
 * Lacks AndEngine's reset and duration methods.
 */
public interface IModifier<T> {
	void onUpdate(float seconds, T item);
	boolean isFinished();
	void addModifierListener(IModifierListener<T> l);
	interface IModifierListener<T> {
		void onModifierStarted(IModifier<T> modifier, T item);
		void onModifierFinished(IModifier<T> modifier, T item);
	}
}
