/*
 * Creates a SoundPool that allows up to five simultaneous streams, using the builder on Lollipop
 * and later and the older constructor below that. It then loads six raw sound resources and keeps
 * their pool ids in soundIds. playSound looks up an id by index and plays it once at full volume.
 */
package app.game;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import velvetia.game.babybird.R;

public class SoundPlayer {

    public SoundPlayer(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();

            this.soundPool = new SoundPool.Builder()
                    .setAudioAttributes(audioAttributes)
                    .setMaxStreams(5)
                    .build();
        } else {
            @SuppressWarnings("deprecation")
            SoundPool pool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
            this.soundPool = pool;
        }

        this.soundIds = new int[6];
        // SoundPool.load works in the background, so a sound played right after construction may
        // not be ready yet.
        soundIds[0] = soundPool.load(context, R.raw.s0, 1);
        soundIds[1] = soundPool.load(context, R.raw.s1, 1);
        soundIds[2] = soundPool.load(context, R.raw.s2, 1);
        soundIds[3] = soundPool.load(context, R.raw.s3, 1);
        soundIds[4] = soundPool.load(context, R.raw.s4, 1);
        soundIds[5] = soundPool.load(context, R.raw.s5, 1);
    }
    /**
     * n must be between 0 and 5; any other index throws ArrayIndexOutOfBoundsException.
     */
    public void playSound(int n){
        int soundId = soundIds[n];
        // The arguments give full left and right volume, priority 1, no loop and normal playback
        // rate.
        soundPool.play(soundId, 1, 1, 1, 0, 1);
    }

    public SoundPool soundPool;
    public int[] soundIds;

}
