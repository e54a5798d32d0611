// Stand-in for the GPU's EGL: Android's EGLContext needs native code that Robolectric lacks. getEGL()
// gives an EGL10 that finds one config and answers true, or null, to all else.
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
	public static EGL getEGL() {
		return (EGL) Proxy.newProxyInstance(EGL10.class.getClassLoader(), new Class<?>[] {EGL10.class}, (proxy, method, args) -> {
			if (method.getName().equals("eglChooseConfig")) ((int[]) args[4])[0] = 1;
			return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
		});
	}

	public abstract GL getGL();
}
