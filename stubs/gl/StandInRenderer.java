/*
 * Stand-in for the device's GL surface (no GPU here): do-nothing GL objects whose calls return defaults,
 * handed to libGDX's Android graphics so that the game's create() and render() run. Needs libGDX's natives.
 */
package gl;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL11;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public class StandInRenderer {
	private static Object nothing(Class<?> type) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, new InvocationHandler() {
			@Override
			public Object invoke(Object proxy, Method method, Object[] args) {
				Class<?> t = method.getReturnType();
				return t.isPrimitive() && t != void.class ? Array.get(Array.newInstance(t, 1), 0) : null;
			}
		});
	}

	/** Sizes the surface, then draws frames. */
	public static void run(int width, int height, int frames) {
		GL11 gl = (GL11) nothing(GL11.class);
		Gdx.gl = gl;
		Gdx.gl10 = gl;
		Gdx.gl11 = gl;
		GL10 device = (GL10) nothing(GL10.class);
		AndroidGraphics graphics = (AndroidGraphics) Gdx.graphics;
		graphics.onSurfaceChanged(device, width, height);
		for (int i = 0; i < frames; i++) {
			graphics.onDrawFrame(device);
		}
	}
}
