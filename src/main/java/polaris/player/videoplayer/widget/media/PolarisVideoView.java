/*
 * Holds one MediaPlayerWrapper per source behind a SurfaceView. setVideoURI releases any old
 * player, wires the new player's callbacks to this view's fields and prepares it asynchronously.
 * Until the prepared callback sets prepared, start, pause and seekTo only record intent in
 * startWhenPrepared and pendingSeek, and that callback replays them. The surface callbacks attach
 * or detach the display as the holder's surface comes and goes, so a player may finish preparing
 * before it has a surface. Position and duration queries return 0 and -1 until preparation ends.
 */
package polaris.player.videoplayer.widget.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import player.MediaPlayerWrapper;
import playback.CompletionListener;
import playback.ErrorListener;

/**
 * Video view over the platform MediaPlayer. The player is made when a source is set; start,
 * seekTo and pause wait for preparation and are applied once it is prepared.
 */
public class PolarisVideoView extends SurfaceView implements SurfaceHolder.Callback {
    public MediaPlayerWrapper mediaPlayer;
    public boolean prepared;
    public boolean startWhenPrepared;
    /**
     * -1 means no seek is waiting; the prepared callback applies any other value and then clears
     * it.
     */
    public int pendingSeek = -1;
    public int bufferPercentage;
    // A source that failed to open is reported on the next start(), once the caller has set its listeners.
    public boolean openFailed;
    public CompletionListener completionListener;
    public ErrorListener errorListener;
    public MediaPlayer.OnInfoListener infoListener;

    public PolarisVideoView(Context context) {
        this(context, null);
    }

    public PolarisVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }

    public void setVideoURI(Uri uri) {
        if (mediaPlayer != null) {
            // The old player is released before a new one replaces it.
            mediaPlayer.release();
        }
        // Only per-source state is reset; startWhenPrepared and pendingSeek are kept, so a start
        // or seek requested before the source was set still takes effect.
        prepared = false;
        openFailed = false;
        bufferPercentage = 0;
        MediaPlayerWrapper player = new MediaPlayerWrapper();
        mediaPlayer = player;
        player.setOnPreparedListener(mp -> {
            prepared = true;
            // The seek comes before start so playback begins at the requested spot; for example,
            // seekTo(5000) called early makes playback begin at 5 seconds.
            if (pendingSeek >= 0) {
                mp.seekTo(pendingSeek);
                pendingSeek = -1;
            }
            if (startWhenPrepared) {
                mp.start();
            }
        });
        player.setOnCompletionListener(mp -> {
            // Cleared so that a later source does not start on its own until start() is called
            // again.
            startWhenPrepared = false;
            if (completionListener != null) completionListener.onCompletion();
        });
        // With no error listener, the error counts as handled (true), so MediaPlayer does not go
        // on to fire completion.
        player.setOnErrorListener((mp, what, extra) -> errorListener == null || errorListener.onError(what, extra));
        player.setOnInfoListener((mp, what, extra) -> infoListener != null && infoListener.onInfo(mp, what, extra));
        player.setOnBufferingUpdateListener((mp, percent) -> bufferPercentage = percent);
        try {
            player.setDataSource(getContext(), uri);
            // A display is attached only when the surface is valid; otherwise surfaceCreated
            // attaches it later.
            if (getHolder().getSurface() != null && getHolder().getSurface().isValid()) {
                player.setDisplay(getHolder());
            }
            player.prepareAsync();
        } catch (Exception e) {
            // The failure is held rather than reported, and start() delivers it.
            openFailed = true;
        }
    }

    public void start() {
        // A failed open is reported once, as MEDIA_ERROR_UNKNOWN with extra 0. It is then cleared
        // and playback is not requested.
        if (openFailed) {
            openFailed = false;
            if (errorListener != null) errorListener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            return;
        }
        // This is recorded even while unprepared, so the prepared callback can start playback.
        startWhenPrepared = true;
        if (prepared && mediaPlayer != null) mediaPlayer.start();
    }

    public void pause() {
        // Clearing the intent stops a pending preparation from starting playback.
        startWhenPrepared = false;
        if (prepared && mediaPlayer != null && mediaPlayer.isPlaying()) mediaPlayer.pause();
    }

    public void seekTo(int position) {
        if (prepared && mediaPlayer != null) {
            mediaPlayer.seekTo(position);
        } else {
            // Before preparation only the latest position is kept; two early calls leave the
            // second one.
            pendingSeek = position;
        }
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public int getCurrentPosition() {
        return prepared && mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return prepared && mediaPlayer != null ? mediaPlayer.getDuration() : -1;
    }

    public int getBufferPercentage() {
        // This is the last percent reported by the current player, reset to 0 for each new source.
        return mediaPlayer != null ? bufferPercentage : 0;
    }

    public void setOnCompletionListener(CompletionListener listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(ErrorListener listener) {
        errorListener = listener;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        infoListener = listener;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mediaPlayer != null) mediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The display is detached when the surface goes, so the player is not left drawing into a
        // destroyed surface.
        if (mediaPlayer != null) mediaPlayer.setDisplay(null);
    }
}
