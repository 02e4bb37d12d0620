/* Stand-in for AndEngine (GLES2): only the members this game calls, no renderer. */
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

/** A scene fixed to the camera: its coordinates are the screen's. */
public class HUD extends Scene {
}
