// Stand-in for the YouTube Android Player API's YouTubePlayer, with the listener types the app uses.
package com.google.android.youtube.player;

/**
 * Only four player methods. The library's interface also has pause, loadVideo, release and more.
 */
public interface YouTubePlayer {
    void cueVideo(String videoId);

    void play();

    boolean isPlaying();

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult error);
    }

    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason errorReason);
    }

    // The stand-in player plays nothing from the network, so it reports no error.
    enum ErrorReason {
    }
}
