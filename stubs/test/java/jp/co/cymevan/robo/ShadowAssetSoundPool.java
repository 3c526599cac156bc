// Stand-in for SoundPool's asset loads under Robolectric: gives each load an id and records it.
package jp.co.cymevan.robo;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * Stock ShadowSoundPool does not shadow load(AssetFileDescriptor, int): the native _load answers 0
 * and the sound is invisible to wasPathPlayed(). Route it through the path-based bookkeeping under
 * the key "asset-fd:<startOffset>+<length>" (see {@link #keyOf}).
 */
@Implements(SoundPool.class)
public class ShadowAssetSoundPool extends ShadowSoundPool {
  /** The pool that loaded last, for a test to ask what it played. */
  public static ShadowAssetSoundPool latest;

  public static String keyOf(AssetFileDescriptor afd) {
    return "asset-fd:" + afd.getStartOffset() + "+" + afd.getLength();
  }

  @Implementation
  protected int load(AssetFileDescriptor afd, int priority) {
    latest = this;
    return load(keyOf(afd), priority);
  }
}
