// Stand-in for the EGL/GL renderer under Robolectric (the renderer is not rebuilt): every EGL call
// succeeds, unless a test asks eglMakeCurrent to fail, and GL draws nothing.
package jp.co.cymevan.robo;

import java.lang.reflect.Proxy;
import javax.microedition.khronos.egl.EGL;
import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGL11;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL10Ext;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;
import javax.microedition.khronos.opengles.GL11ExtensionPack;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * EGLContext.getEGL() -> a do-nothing EGL10/EGL11 (every egl* call succeeds, but for the failures a
 * test asks for) whose contexts hand out a do-nothing GL10/GL11/GL11Ext. Only takes effect under {@link KhronosRobolectricTestRunner}: stock
 * Robolectric never loads javax.* classes into its sandbox, so they can't be shadowed.
 */
@Implements(EGLContext.class)
public class ShadowEGLContext {
  static final GL GL_STUB = (GL) Proxy.newProxyInstance(ShadowEGLContext.class.getClassLoader(),
      new Class<?>[] {GL10.class, GL10Ext.class, GL11.class, GL11Ext.class, GL11ExtensionPack.class},
      (p, m, a) -> m.getName().equals("toString") ? "GL_STUB" : zero(m.getReturnType()));
  static final EGLDisplay DISPLAY = new EGLDisplay() {};
  static final EGLConfig CONFIG = new EGLConfig() {};
  static final EGLSurface SURFACE = new EGLSurface() {};
  static final EGLContext CONTEXT = new EGLContext() {
    @Override public GL getGL() { return GL_STUB; }
  };

  /** How many of the next eglMakeCurrent calls fail; set only by a test. */
  public static int failMakeCurrent;

  static final EGL EGL_STUB = (EGL) Proxy.newProxyInstance(ShadowEGLContext.class.getClassLoader(),
      new Class<?>[] {EGL10.class, EGL11.class}, (p, m, a) -> {
        switch (m.getName()) {
          case "eglChooseConfig": // (display, attribs, EGLConfig[] configs, size, int[] num)
            // Reports exactly one config whatever the attributes ask, where real EGL reports only
            // the configs that match.
            if (a[2] != null && ((Object[]) a[2]).length > 0) ((Object[]) a[2])[0] = CONFIG;
            if (a[4] != null) ((int[]) a[4])[0] = 1;
            return true;
          case "eglMakeCurrent":
            if (failMakeCurrent > 0) {
              failMakeCurrent--;
              return false;
            }
            break;
          case "eglGetError": return EGL10.EGL_SUCCESS;
          case "toString": return "EGL_STUB";
          default: break;
        }
        Class<?> r = m.getReturnType();
        if (r == boolean.class) return true;
        if (r == EGLDisplay.class) return DISPLAY;
        if (r == EGLConfig.class) return CONFIG;
        if (r == EGLSurface.class) return SURFACE;
        if (r == EGLContext.class) return CONTEXT;
        return zero(r);
      });

  static Object zero(Class<?> r) {
    if (r == boolean.class) return false;
    if (r == int.class) return 0;
    if (r == long.class) return 0L;
    if (r == float.class) return 0f;
    if (r == double.class) return 0d;
    if (r == short.class) return (short) 0;
    if (r == byte.class) return (byte) 0;
    if (r == char.class) return (char) 0;
    return null;
  }

  /** The real one runs `new com.google.android.gles_jni.EGLImpl()`, whose clinit is native. */
  @Implementation
  protected static void __staticInitializer__() {}

  @Implementation
  protected static EGL getEGL() {
    return EGL_STUB;
  }
}
