// Robolectric runner for the EGL/GL stand-in: loads javax.microedition.khronos into the sandbox so
// that ShadowEGLContext can replace the renderer.
package jp.co.cymevan.robo;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * RobolectricTestRunner that also loads javax.microedition.khronos.* (EGL/GLES1 API) and
 * com.google.android.gles_jni.* into the sandbox and instruments them. Stock 4.18.1 hard-codes
 * "javax." as never-acquired (except the single interface ...opengles.GL), so EGLContext/EGL10/GL10
 * come from android-all on the plain classpath: unshadowable, and ctx.getGL() fails with a
 * loader-constraint LinkageError (two different GL classes).
 */
public class KhronosRobolectricTestRunner extends RobolectricTestRunner {
  static final String KHRONOS = "javax.microedition.khronos.";
  static final String GLES_JNI = "com.google.android.gles_jni.";

  public KhronosRobolectricTestRunner(Class<?> testClass) throws InitializationError {
    super(testClass);
  }

  @Override
  protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
    InstrumentationConfiguration.Builder b =
        new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .addInstrumentedPackage(KHRONOS)
            .addInstrumentedPackage(GLES_JNI);
    return new Config(b);
  }

  static final class Config extends InstrumentationConfiguration {
    Config(Builder b) {
      super(b.classNameTranslations, b.interceptedMethods, b.instrumentedPackages,
          b.instrumentedClasses, b.classesToNotAcquire, b.packagesToNotAcquire,
          b.classesToNotInstrument, b.packagesToNotInstrument, b.classesToNotInstrumentRegex);
    }

    @Override
    public boolean shouldAcquire(String name) {
      // Checked before super, so khronos names are acquired even when a not-acquire list names
      // them.
      return name.startsWith(KHRONOS) || super.shouldAcquire(name);
    }
  }
}
