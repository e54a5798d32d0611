// Stand-in for GLSurfaceView's GL thread, which waits for a surface forever with no GPU: it runs an
// AndroidApplication's AndroidGraphics with a GL stand-in, then draws frames until the activity is destroyed.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public class GLThreadStandIn extends Thread {
	/** A GL20 and GL10 that draws nothing: shaders compile and link, all else answers zero. */
	static final Object GL = Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class, GL10.class}, (proxy, method, args) -> {
		String name = method.getName();
		if (name.matches("glGet(Shader|Program)iv")) {
			((IntBuffer) args[2]).put(0, (int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS ? 1 : 0);
		}
		Class<?> type = method.getReturnType();
		return name.startsWith("glCreate") ? 1 : type == String.class ? "OpenGL ES 2.0"
			: type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
	});
	private final AndroidApplication app;
	private long frames;

	public GLThreadStandIn(AndroidApplication app) {
		this.app = app;
		setDaemon(true);
		start();
	}

	@Override
	public void run() {
		AndroidGraphics graphics = app.graphics;
		graphics.setGL20((GL20) GL);
		graphics.onSurfaceCreated((GL10) GL, null);
		graphics.onSurfaceChanged((GL10) GL, graphics.getView().getWidth(), graphics.getView().getHeight());
		while (!app.isDestroyed()) {
			graphics.onDrawFrame((GL10) GL);
			synchronized (this) {
				frames++;
				notifyAll();
			}
			try {
				sleep(5);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/** Waits until n more frames are drawn, or the thread has ended. */
	public synchronized void frames(int n) {
		try {
			for (long end = frames + n; frames < end && isAlive();) {
				wait(100);
			}
		} catch (InterruptedException e) {
		}
	}
}
