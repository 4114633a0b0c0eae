/*
 * Loads each camera sound effect into one SoundPool when constructed, then plays an effect by
 * looking up its sample id through the effect's ordinal.
 */
package com.torbedor.idsmart.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.torbedor.idsmart.R;

/**
 * Plays the camera's short sound effects.
 */
public class SoundEffectPlayer {

    public enum Effect {
        TAKE_PHOTO(R.raw.camera_takephoto_s),
        FOCUS_STARTED(R.raw.focus_started_s),
        FOCUS_SUCCESS(R.raw.focus_success_s),
        FOCUS_FAIL(R.raw.focus_fail_s);

        final int resId;

        Effect(int resId) {
            this.resId = resId;
        }
    }

    /**
     * With maxStreams set to 1, only one effect sounds at a time, so starting a new one can cut
     * off the one playing.
     */
    private final SoundPool mPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 0);
    /**
     * Indexed by Effect.ordinal(). Each slot holds the sample id that SoundPool.load returned for
     * that effect.
     */
    private final int[] mSounds = new int[Effect.values().length];

    public SoundEffectPlayer(Context context) {
        for (Effect effect : Effect.values()) {
            mSounds[effect.ordinal()] = mPool.load(context, effect.resId, 1);
        }
    }

    public void playEffect(Effect effect) {
        mPool.play(mSounds[effect.ordinal()], 1f, 1f, 0, 0, 1f);
    }
}
