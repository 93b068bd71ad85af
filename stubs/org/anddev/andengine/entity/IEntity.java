// AndEngine GLES1 stand-in.
package org.anddev.andengine.entity;

/**
 * Declares only setPosition; AndEngine's IEntity has many more members.
 */
public interface IEntity {
	void setPosition(float x, float y);
}
