/*
 * Plays one YouTube video full screen with its own play/pause button, seek bar and remaining-time
 * label instead of the player's built-in controls. onCreate reads the video id from the intent,
 * installs the player fragment and wires up the button and seek bar. When the fragment's player
 * initializes, it is kept in mPlayer, cued unless restored, switched to chromeless style and given
 * the playback and state listeners. Playing and seeking start a 100 ms Handler loop that refreshes
 * the label and seek bar through displayCurrentTime, while pausing and stopping cancel it.
 * onDestroy cancels the loop before releasing the player.
 */
package com.dalterix.dravirex.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.content.fragments.YoutubePlayerFragment;
import com.dalterix.dravirex.util.Utility;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

/**
 * Full-screen YouTube player with custom play/pause, seek bar and remaining-time controls
 * on top of a chromeless YouTubePlayerFragment.
 */
public class YoutubeFullScreenActivity extends BaseLocaleActivity
    implements YouTubePlayer.OnInitializedListener, View.OnClickListener {

  /**
   * Request code handed to the recoverable-error dialog; onActivityResult checks for it before
   * retrying initialization.
   */
  private static final int RECOVERY_DIALOG_REQUEST = 1;
  private YouTubePlayer mPlayer;
  private TextView mPlayTimeTextView;
  private SeekBar mSeekBar;
  private String videoId;
  public static final String ARG_VIDEO_ID = "video_id";
  private View mPlayButtonLayout;
  /**
   * Created in onCreate, so the refresh loop posts its runnable back to the thread that created
   * the activity's views.
   */
  private Handler mHandler = null;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_youtube_fullscreen);
    videoId = getIntent().getStringExtra(ARG_VIDEO_ID);
    // Attach a YouTubePlayerFragment to the fragment container
    if (savedInstanceState == null) {
    // When there is saved state, the fragment manager restores the earlier fragment under its tag,
    // so a new fragment is built only on a fresh start.
    YoutubePlayerFragment mFragment = YoutubePlayerFragment.newInstance(videoId);
    // The tag "YoutubePlayerFragment" is how onActivityResult finds this fragment again to retry
    // initialization.
    getSupportFragmentManager()
        .beginTransaction()
        .replace(R.id.fragment_container, mFragment, "YoutubePlayerFragment")
        .commitAllowingStateLoss();
    }
    mPlayButtonLayout = findViewById(R.id.video_control);
    findViewById(R.id.play_video).setOnClickListener(this);
    mPlayTimeTextView = findViewById(R.id.play_time);
    mSeekBar = findViewById(R.id.video_seekbar);
    mSeekBar.setOnSeekBarChangeListener(mVideoSeekBarChangeListener);
    mHandler = new Handler();
  }

  @Override
  public void onInitializationSuccess(YouTubePlayer.Provider provider, final YouTubePlayer player,
      boolean wasRestored) {
    if (player == null) return;
    mPlayer = player;
    // Returns at once if the player is null, so it is called only after mPlayer is assigned.
    displayCurrentTime();
    // A restored player already holds its video and position, and cueing it again would reset that
    // state. cueVideo only loads the video, and playback begins when onLoaded calls play.
    if (!wasRestored) {
      player.cueVideo(videoId);
    }

    player.setPlayerStyle(YouTubePlayer.PlayerStyle.CHROMELESS);
    // Add listeners to YouTubePlayer instance
    mPlayButtonLayout.setVisibility(View.VISIBLE);
    player.setPlayerStateChangeListener(mPlayerStateChangeListener);
    player.setPlaybackEventListener(mPlaybackEventListener);
  }

  @Override public void onInitializationFailure(YouTubePlayer.Provider provider,
      YouTubeInitializationResult errorReason) {
    if (errorReason.isUserRecoverableError()) {
      errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
    } else {
      // The error_player string is used as a format string, and the error reason's text is put
      // into its placeholder.
      String errorMessage = String.format(getString(R.string.error_player), errorReason.toString());
      Utility.showToast(this,errorMessage,Toast.LENGTH_LONG);
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == RECOVERY_DIALOG_REQUEST) {
      // Retry initialization if user performed a recovery action
      YoutubePlayerFragment fragment = (YoutubePlayerFragment) getSupportFragmentManager()
          .findFragmentByTag("YoutubePlayerFragment");
      // The fragment can be absent here, in which case no retry happens.
      if (fragment != null)
        fragment.initialize(YoutubePlayerFragment.YOUTUBE_API_KEY,this);
    }
  }

  YouTubePlayer.PlaybackEventListener mPlaybackEventListener =
      new YouTubePlayer.PlaybackEventListener() {

        @Override
        public void onPaused() {
          ((ImageButton) YoutubeFullScreenActivity.this.findViewById(R.id.play_video))
              .setImageResource(R.drawable.ic_play_arrow_white_36dp);
          // Pausing cancels the pending refresh, so the label and seek bar freeze at the paused
          // position.
          mHandler.removeCallbacks(runnable);
        }

        @Override
        public void onPlaying() {
          ((ImageButton) YoutubeFullScreenActivity.this.findViewById(R.id.play_video))
              .setImageResource(R.drawable.ic_pause_white_36dp);
          // Starts the refresh loop after a 100 ms delay, and each run of runnable posts itself
          // again. The immediate displayCurrentTime call updates the controls without waiting for
          // the first tick.
          mHandler.postDelayed(runnable, 100);
          displayCurrentTime();
        }

        @Override
        public void onBuffering(boolean isBuffering) {
        }

        @Override
        public void onSeekTo(int newPositionMillis) {
          // After a seek, the controls are refreshed again on the loop so they move to the new
          // position.
          mHandler.postDelayed(runnable, 100);
        }

        @Override
        public void onStopped() {
          ((ImageButton) YoutubeFullScreenActivity.this.findViewById(R.id.play_video))
              .setImageResource(R.drawable.ic_play_arrow_white_36dp);
          mHandler.removeCallbacks(runnable);
        }
      };

  YouTubePlayer.PlayerStateChangeListener mPlayerStateChangeListener =
      new YouTubePlayer.PlayerStateChangeListener() {

        @Override
        public void onLoading() {
        }

        @Override
        public void onLoaded(String videoId) {
          if(mPlayer != null){
            try{
              // Loading comes from cueVideo, which does not start playback, so play is called here
              // to begin it. Any exception from the player is swallowed so that a failed start
              // leaves the activity running.
              mPlayer.play();
              displayCurrentTime();
            }catch (Exception e){

            }

          }

        }

        @Override
        public void onAdStarted() {
        }

        @Override
        public void onVideoStarted() {
          displayCurrentTime();
        }

        @Override
        public void onVideoEnded() {
          ((ImageButton) YoutubeFullScreenActivity.this.findViewById(R.id.play_video))
              .setImageResource(R.drawable.ic_play_arrow_white_36dp);
        }

        @Override
        public void onError(YouTubePlayer.ErrorReason reason) {
        }
      };

  SeekBar.OnSeekBarChangeListener mVideoSeekBarChangeListener =
      new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
          if (fromUser) {
            if(mPlayer != null){
              // Seek bar progress is a 0 to 100 percentage of the duration. For example, duration
              // 200000 ms at progress 25 gives 5000000 / 100 = 50000 ms. The multiply is done in
              // long so that duration times progress cannot overflow int.
              long millisecond = ((long) mPlayer.getDurationMillis() * progress) / 100;
              // The fromUser check keeps setProgress calls from displayCurrentTime from triggering
              // seeks back into the player.
              mPlayer.seekToMillis((int) millisecond);
            }
          }
        }
      };

  @Override public void onClick(View v) {
    // One button toggles playback. The icon is swapped by the playback listener's onPlaying and
    // onPaused, not here.
    if (v.getId() == R.id.play_video && mPlayer != null) {
      if (!mPlayer.isPlaying()) {
        mPlayer.play();
      } else {
        mPlayer.pause();
      }
    }
  }

  private void displayCurrentTime() {
    if (mPlayer == null) {
      return;
    }
    // Shows remaining time, not elapsed time. For example, duration 125000 ms minus current 5000
    // ms gives 120000 ms, which shows as "02:00".
    String formattedTime = formatTime(mPlayer.getDurationMillis() - mPlayer.getCurrentTimeMillis());
    mPlayTimeTextView.setText(formattedTime);

    int progress = 0;

    // for seek-bar
    try{
      if(mPlayer != null){
        // Multiplying by 1.0 forces floating-point division, because integer division would give 0
        // for every position before the end. For example, current 30000 ms over duration 120000 ms
        // gives 0.25, times 100, which is progress 25.
        progress = (int) (mPlayer.getCurrentTimeMillis() / (mPlayer.getDurationMillis() * 1.0)* 100);
      }

    } catch (Exception e){
      e.printStackTrace();
    }

    mSeekBar.setProgress(progress);
  }

  /**
   * Repeats itself every 100 ms until removeCallbacks is called in onPaused, onStopped or
   * onDestroy.
   */
  private Runnable runnable = new Runnable() {
    public void run() {
      displayCurrentTime();
      mHandler.postDelayed(this, 100);
    }
  };

  /**
   * Formatting time to displayable format
   */
  private String formatTime(int millis) {
    // Splits milliseconds into h:mm:ss and drops the hour part when it is zero. For example,
    // 3725000 ms gives 3725 s, 62 min and 1 h, then 5 s and 2 min after the modulo, so the result
    // is "1:02:05". 125000 ms gives "02:05".
    int seconds = (int) (millis / 1000);
    int minutes = seconds / 60;
    int hours = minutes / 60;
    seconds = seconds % 60;
    minutes = minutes % 60;

    return (hours == 0 ? "" : hours + ":")
        + String.format("%02d:%02d", minutes, seconds);
  }

  @Override protected void onDestroy() {
    if (mPlayer != null) {
      // The loop is cancelled before release so no queued tick can query a released player.
      // mPlayer is then nulled so that every later null check returns early.
      mHandler.removeCallbacks(runnable);
      mPlayer.release();
      mPlayer = null;
    }
    super.onDestroy();
  }

  @Override public void onBackPressed() {
    // Back always closes the activity, and the orientation is then requested as portrait.
    finish();
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  }
}
