/* Stand-in for AndEngine (GLES2): there is no renderer, so it holds no buffers. */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
