package com.pelvonex.howzit.video_call;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;

/**
 * Rings the device's default ringtone, looping, for an incoming call until stopRingtone.
 */
public class AudioPlayer {

    private Context mContext;
    private MediaPlayer mPlayer;

    public AudioPlayer(Context context) {
        this.mContext = context.getApplicationContext();
    }

    public void playRingtone() {
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // Silent and vibrate modes do not ring.
        if (mPlayer == null && audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            mPlayer = new MediaPlayer();
            mPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            try {
                mPlayer.setDataSource(mContext, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
                mPlayer.prepare();
            } catch (Exception e) {
                e.printStackTrace();
                mPlayer.release();
                mPlayer = null;
                return;
            }
            mPlayer.setLooping(true);
            mPlayer.start();
        }
    }

    public void stopRingtone() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
    }
}
