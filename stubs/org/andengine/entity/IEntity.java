/* Stand-in for AndEngine (GLES2): only the members this game calls, no renderer. */
package org.andengine.entity;

public interface IEntity {
	float getX();

	float getY();

	void setPosition(float pX, float pY);

	void setScale(float pScale);

	boolean hasParent();

	boolean detachSelf();

	/** The entity's centre in the coordinates of the root of its tree. */
	float[] getSceneCenterCoordinates();
}
