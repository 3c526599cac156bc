package jp.co.cymevan.graphics.render;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;

/**
 * Sounds loaded from assets ("name.wav") into numbered slots and played by slot. One of them may
 * play as the looping music. Volumes run from 0 to 100.
 */
public class Audio {
    private final Context context;
    private SoundPool pool;
    /**
     * 0 in a slot means no sound: either never loaded or its asset couldn't be opened. Call
     * setSlotCount before any slot is loaded or played, or the slot index is out of range.
     */
    private int[] soundIds = new int[0];
    private int seVolume = 100, bgmVolume = 100;
    /**
     * bgmSlot is -1 while no music is wanted. bgmStream is 0 while no music stream is playing,
     * which is also what SoundPool.play returns when it fails.
     */
    private int bgmSlot = -1, bgmStream;

    public Audio(Context context, GameSystem system) {
        this.context = context;
        // At most 8 sounds play at once. Past that, SoundPool drops the stream with the lowest
        // priority.
        pool = new SoundPool.Builder().setMaxStreams(8).setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME).build()).build();
    }

    /** The device's volume keys act on the game's sounds. */
    public void init(Context context) {
        ((Activity) context).setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    public void setSlotCount(int count) {
        // Drops every loaded id. All slots read as 0 until they are loaded again.
        soundIds = new int[count];
    }

    public void loadSound(String name, int slot) {
        try (AssetFileDescriptor fd = context.getAssets().openFd(name + ".wav")) {
            // SoundPool loads in the background. The id is set at once but may not play yet, which
            // is why the music start is retried in update.
            soundIds[slot] = pool.load(fd, 1);
        } catch (IOException e) {
            soundIds[slot] = 0;
        }
    }

    public void playSe(int slot) {
        if (soundIds[slot] != 0 && seVolume > 0) {
            // Plays once at priority 1, below the music's 2. A volume of 50 plays at 0.5.
            pool.play(soundIds[slot], seVolume / 100f, seVolume / 100f, 1, 0, 1f);
        }
    }

    /** Starts the slot's sound as the looping music, in place of any music playing. */
    public void playBgm(int slot) {
        // Must come first: update starts music only while bgmStream is 0, so the old stream has to
        // be stopped and cleared.
        stop();
        bgmSlot = slot;
        update();
    }

    /** The volume of every sound: effects and music. */
    public void setVolume(int volume) {
        setSeVolume(volume);
        setBgmVolume(volume);
    }

    public void setSeVolume(int volume) {
        seVolume = volume;
    }

    public void setBgmVolume(int volume) {
        bgmVolume = volume;
        // Only a playing stream is changed. Otherwise the new level applies when update starts the
        // music.
        if (bgmStream != 0) {
            pool.setVolume(bgmStream, volume / 100f, volume / 100f);
        }
    }

    /** Ends the music. */
    public void stop() {
        if (bgmStream != 0) {
            pool.stop(bgmStream);
        }
        bgmSlot = -1;
        bgmStream = 0;
    }

    public void pause() {
        pool.autoPause();
    }

    public void resume() {
        pool.autoResume();
    }

    /** Starts music asked for before its sound was ready to play. */
    public void update() {
        // Requiring bgmStream == 0 keeps a second copy of the music from starting on each call. A
        // failed play leaves it 0, so the next call tries again.
        if (bgmSlot >= 0 && bgmStream == 0 && soundIds[bgmSlot] != 0) {
            // Loop -1 repeats without end. Priority 2 keeps the music from being the stream
            // dropped when effects fill all 8.
            bgmStream = pool.play(soundIds[bgmSlot], bgmVolume / 100f, bgmVolume / 100f, 2, -1, 1f);
        }
    }
}
