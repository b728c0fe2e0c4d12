/*
 * A playback control bar that wires its play, skip-back and skip-forward views and its seek bar to
 * itself, and starts at zero progress, "00:00" times and the play icon. Clicks reach the player by
 * casting controlInterface to PolyAdapter and its target to MediaVideoPlayer, so the interface set
 * through setMediaControlInterface must be such an adapter; with none set, clicks and seeks do
 * nothing. Dragging the seek bar seeks on each user change with false, and on release seeks again
 * to the last value with true.
 */
package polaris.downloader.videoplayer;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import res.DrawableIds;
import res.ViewIds;
import res.LayoutIds;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import app.media.PolyAdapter;

import app.videoplayer.ui.MediaControlInterface;

public class MediaControllerBar extends LinearLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    public ImageView backImage;
    public ImageView fastImage;
    public View fastLayout;
    public View backLayout;
    public ImageView playButton;
    public SeekBar progressBar;
    public TextView playTimeText;
    public TextView totalTimeText;
    public View playContainer;
    public MediaControlInterface controlInterface;
    /**
     * Last user-dragged seek percent, or -1 when no drag is pending.
     */
    public int lastSeekProgress = -1;
    /**
     * True between touch start and touch stop on the seek bar.
     */
    public boolean tracking = false;

    public MediaControllerBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        inflate(context, LayoutIds.mp_media_controller_new, this);
        backImage = (ImageView) findViewById(ViewIds.back_img);
        fastImage = (ImageView) findViewById(ViewIds.fast_img);
        fastLayout = findViewById(ViewIds.fastRl);
        backLayout =  findViewById(ViewIds.backRl);
        playButton = (ImageView) findViewById(ViewIds.media_controller_play);
        progressBar = (SeekBar) findViewById(ViewIds.media_controller_progress);
        playTimeText = (TextView) findViewById(ViewIds.media_controller_play_time);
        totalTimeText = (TextView) findViewById(ViewIds.media_controller_total_time);
        playContainer = findViewById(ViewIds.media_controller_play_container);
        backImage.setOnClickListener(this);
        fastImage.setOnClickListener(this);
        fastLayout.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        playButton.setOnClickListener(this);
        playContainer.setOnClickListener(this);
        progressBar.setOnSeekBarChangeListener(this);
        updateProgress(0, 0);
        updateTimeText(0, 0);
        setPlayState(false);
    }

    public MediaControllerBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public final void updateTimeText(int currTime, int totalTime) {
        // The pattern follows the larger of the two values in ms. A current time of 125000 with a
        // total of 4000000 gives HH:mm:ss and "00:02:05", while both under 3600000 give mm:ss, for
        // example 125000 as "02:05".
        DateFormat format = new SimpleDateFormat(Math.max(currTime, totalTime) >= 3600000 ? "HH:mm:ss" : "mm:ss");
        // the values are durations, not wall-clock times
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Zero or negative times show "00:00" even when the hour pattern was chosen.
        playTimeText.setText(currTime > 0 ? format.format(new Date(currTime)) : "00:00");
        totalTimeText.setText(totalTime > 0 ? format.format(new Date(totalTime)) : "00:00");
    }

    /**
     * Both values are percentages: 130 becomes 100 and -5 becomes 0 before they reach the seek
     * bar's primary and secondary progress.
     */
    public final void updateProgress(int percent, int buffer) {
        // clamp both values to 0..100
        if (percent < 0) {
            percent = 0;
        }
        if (percent > 100) {
            percent = 100;
        }
        if (buffer < 0) {
            buffer = 0;
        }
        if (buffer > 100) {
            buffer = 100;
        }
        progressBar.setProgress(percent);
        progressBar.setSecondaryProgress(buffer);
    }

    @Override
    public final void onClick(View v) {
        MediaControlInterface controlInterface;
        // The play view and its container toggle playback: pause while playing, otherwise start at
        // -1. Neither runs when the player has no video path.
        if (v.getId() == ViewIds.media_controller_play_container || v.getId() == ViewIds.media_controller_play) {
            controlInterface = this.controlInterface;
            if (controlInterface != null) {
                MediaVideoPlayer player = (MediaVideoPlayer) ((PolyAdapter) controlInterface).target;
                if (player.playing) {
                    if (!TextUtils.isEmpty(player.videoPath)) {
                        player.pausePlayback(true);
                    }
                } else {
                    if (!TextUtils.isEmpty(player.videoPath)) {
                        player.startPlayback(-1);
                    }
                }
            }
        } else {
            if (v.getId() == ViewIds.fastRl || v.getId() == ViewIds.fast_img) {
                controlInterface = this.controlInterface;
                if (controlInterface == null) {
                    return;
                }
                // skip 10 seconds forward, at most to the end
                MediaVideoPlayer player = (MediaVideoPlayer) ((PolyAdapter) controlInterface).target;
                int currentPosition = player.videoView.getCurrentPosition();
                int duration = player.videoView.getDuration();
                // Example: at 95000 ms of a 100000 ms video the target 105000 passes the end, so
                // the seek goes to 100000. The time text is set directly here to the new position.
                int target = currentPosition + 10000;
                if (target >= duration) {
                    player.videoView.seekTo(duration);
                    player.controllerBar.updateTimeText(duration, player.videoView.getDuration());
                } else {
                    player.videoView.seekTo(target);
                    player.controllerBar.updateTimeText(target, player.videoView.getDuration());
                }
                // Restarts the player's hide timer after a skip.
                player.resetHideTimer();
                return;
            }
            if (v.getId() == ViewIds.backRl || v.getId() == ViewIds.back_img) {
                controlInterface = this.controlInterface;
                if (controlInterface == null) {
                    return;
                }
                // skip 10 seconds back, at most to the start
                MediaVideoPlayer player = (MediaVideoPlayer) ((PolyAdapter) controlInterface).target;
                // Example: at 4000 ms the target is -6000, so the seek goes to 0.
                int target = player.videoView.getCurrentPosition() - 10000;
                if (target <= 0) {
                    player.videoView.seekTo(0);
                    player.controllerBar.updateTimeText(0, player.videoView.getDuration());
                } else {
                    player.videoView.seekTo(target);
                    player.controllerBar.updateTimeText(target, player.videoView.getDuration());
                }
                player.resetHideTimer();
            }
        }
    }

    @Override
    public final void onProgressChanged(SeekBar mseek, int progress, boolean fromuser) {
        // Only changes made by the user seek, so progress set through updateProgress never causes
        // a seek back into the player.
        if (fromuser && controlInterface != null) {
            lastSeekProgress = progress;
            ((PolyAdapter) controlInterface).seekToPercent(progress, false);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar mseek) {
        tracking = true;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar mseek) {
        // On release the last dragged value is sent once more with true, and the pending value is
        // cleared.
        if (lastSeekProgress != -1 && controlInterface != null) {
            ((PolyAdapter) controlInterface).seekToPercent(lastSeekProgress, true);
            lastSeekProgress = -1;
        }
        tracking = false;
    }

    public void setPlayState(boolean playing) {
        // While playing the button shows the stop icon, otherwise the play icon.
        playButton.setImageResource(playing ? DrawableIds.ic_ico_stop : DrawableIds.ic_ico_play);
    }

    public void setMediaControlInterface(MediaControlInterface mediaControlInterface) {
        this.controlInterface = mediaControlInterface;
    }

}
