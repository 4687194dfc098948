/*
 * Plays one fixed YouTube video in a YouTubeBaseActivity. The player view is initialized with a
 * key. On success the video is cued, and a state listener starts playback once the video has
 * loaded.
 */
package com.melterel.activities

import android.os.Bundle

import com.google.android.youtube.player.YouTubeBaseActivity
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerView
import com.melterel.R

class YoutubeVideoPlayerActivity : YouTubeBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_youtube_video_player)


        findViewById<YouTubePlayerView>(R.id.youtubePlayerView).initialize("YOUR_YOUTUBE_API_KEY", object : YouTubePlayer.OnInitializedListener {
            override fun onInitializationSuccess(provider: YouTubePlayer.Provider, player: YouTubePlayer, wasRestored: Boolean) {
                                // cueVideo only loads the video without playing it, so playback
                                // waits for onLoaded below.
                                player.cueVideo("2S24-y0Ij3Y")

                player.setPlayerStateChangeListener(object : YouTubePlayer.PlayerStateChangeListener {
                    override fun onVideoStarted() {}
                    override fun onVideoEnded() {}
                    override fun onAdStarted() {}
                    override fun onLoading() {}
                    // The isPlaying check keeps a repeated onLoaded from calling play again on a
                    // player that is already running.
                    override fun onLoaded(videoId: String?) { if(!player.isPlaying) player.play() }
                    override fun onError(errorReason: YouTubePlayer.ErrorReason?) {}
                })
            }

            override fun onInitializationFailure(provider: YouTubePlayer.Provider, error: YouTubeInitializationResult) {}

        })
    }

}
