/*
 * Wraps one MediaPlayer for the whole life of the view and forwards playback calls to it; the view
 * only supplies the drawing surface. Calls follow MediaPlayer's order: setRawData, then prepare,
 * then start from the prepared listener, and release ends the player for good. The surface is
 * attached when the texture becomes available, independently of preparing.
 */
package com.welvitix.zuwo.widget;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

/**
 * A video played from a raw resource in a TextureView (the entry screen's background).
 */
public class CustomVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    private final MediaPlayer player = new MediaPlayer();

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setRawData(int rawId) throws IOException {
        AssetFileDescriptor afd = getResources().openRawResourceFd(rawId);
        // Passes the resource's offset and length within the package file, so the player reads
        // only that slice.
        player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        afd.close();
    }

    public void setVolume(float left, float right) {
        player.setVolume(left, right);
    }

    public void setLooping(boolean looping) {
        player.setLooping(looping);
    }

    public void prepare(MediaPlayer.OnPreparedListener listener) throws IOException {
        player.setOnPreparedListener(listener);
        // Returns at once, and the listener fires when the player is ready. MediaPlayer throws
        // IllegalStateException if start is called before then.
        player.prepareAsync();
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        player.setOnCompletionListener(listener);
    }

    public void start() {
        player.start();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public int getDuration() {
        return player.getDuration();
    }

    public void seekTo(int msec) {
        player.seekTo(msec);
    }

    public void release() {
        // After release the player can't be used again, and this view never makes a new one.
        player.release();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        player.setSurface(new Surface(surface));
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
