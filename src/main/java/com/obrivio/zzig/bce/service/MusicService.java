/*
 * Bound service that plays an app asset as a looping track through a single MediaPlayer. A client
 * binds, gets the service from MusicBinder.getService, and calls setDataSource with an asset path.
 * That call resets the player and starts playback once asynchronous preparation finishes.
 * stopPlayer releases and clears the player, and onDestroy calls it. A later setDataSource or
 * isPlaying call creates a fresh player.
 */
package com.obrivio.zzig.bce.service;

import android.app.Service;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import java.io.IOException;

public class MusicService extends Service {

    private MediaPlayer mediaPlayer;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("46354", "onCreate: 创建服务");
        mediaPlayer = new MediaPlayer();
    }



    @Override
    public IBinder onBind(Intent intent) {
        return new MusicBinder();
    }

    public class MusicBinder extends Binder {

        public MusicService getService() {
            return MusicService.this;
        }
    }

    /**
     * 重新设置datasource
     */

    public void setDataSource(String source) {
        if (isPlaying()) {
            mediaPlayer.stop();
        }
        if (mediaPlayer == null) {
            System.gc();
            mediaPlayer = new MediaPlayer();
        }
        // reset returns the player to its idle state, so a new data source is accepted even after
        // earlier playback or a stop.
        mediaPlayer.reset();
        // The offset and length select the asset's bytes inside the packaged file. The try block
        // closes the descriptor once setDataSource has taken it.
        try (AssetFileDescriptor afd = getAssets().openFd(source)) {
            mediaPlayer.setDataSource(afd.getFileDescriptor(),
                    afd.getStartOffset(), afd.getLength());
            // prepareAsync returns at once; playback starts only in the prepared listener.
            mediaPlayer.prepareAsync();
            mediaPlayer.setLooping(true);
            //播放照常咯
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //停止
    public void stopPlayer() {
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.stop();
        // A released player cannot be used again, so the field is cleared to make later calls
        // create a new one.
        mediaPlayer.release();
        mediaPlayer = null;
    }

    public boolean isPlaying() {
        // Creates an idle player when none exists, so the method answers false instead of failing
        // on a null player.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        return mediaPlayer.isPlaying();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopPlayer();
    }

}
