// Stand-in for the YouTube Android Player API's YouTubePlayerView: a plain view whose player keeps
// the cued video id and its playing state (getVideoId, isPlaying) instead of streaming the video.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String videoId;
    private boolean playing;
    private YouTubePlayer.PlayerStateChangeListener stateListener;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getVideoId() {
        return videoId;
    }

    public boolean isPlaying() {
        return playing;
    }

    // As with the service, the player arrives later on the main thread, and so do its state changes.
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        // The developer key is ignored and success always follows. The library's player needs the
        // YouTube service and can report a failure.
        YouTubePlayer player = new YouTubePlayer() {
            @Override
            public void cueVideo(String id) {
                videoId = id;
                playing = false;
                handler.post(() -> {
                    if (stateListener == null) return;
                    stateListener.onLoading();
                    stateListener.onLoaded(id);
                });
            }

            @Override
            public void play() {
                if (videoId == null || playing) return;
                playing = true;
                // onVideoStarted is called at once, inside play, not posted as state changes
                // arrive from the library.
                if (stateListener != null) stateListener.onVideoStarted();
            }

            @Override
            public boolean isPlaying() {
                return playing;
            }

            @Override
            public void setPlayerStateChangeListener(YouTubePlayer.PlayerStateChangeListener listener) {
                stateListener = listener;
            }
        };
        handler.post(() -> listener.onInitializationSuccess(this, player, false));
    }
}
