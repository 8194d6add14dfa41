/*
 * Manages one shared MediaPlayer for audio played from a file path or a network address.
 * initMediaPlayer resets or creates the player, prepares it asynchronously and installs callbacks.
 * Once prepared, a Timer reports progress as a percentage every 100 ms until completion, error,
 * stop or release. play and pause act on the current player. stop and release both cancel the
 * timer and free the player, after which initMediaPlayer must be called again. getDuration uses
 * its own temporary player, so it leaves the shared one untouched.
 */
package com.gardatra.depressiondetection.tables.xiaoyu;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 音频文件播放类
 */

public class MediaPlayerManager {
    /**
     * Only TYPE_FILE makes the path be checked on disk first. TYPE_NETWORK keeps the default value
     * 0, and any value other than 1 skips that check.
     */
    public static int TYPE_FILE = 1;
    public static int TYPE_NETWORK;
    /**
     * Lazily created single instance returned by instance().
     */
    private static MediaPlayerManager sPlayerManager;
    private MediaPlayer mMediaPlayer;
    private Timer mTimer;
    private OnPlayingForwardListenter mOnPlayingForwardListenter;
    private OnStopListenter mOnStopListenter;
    private String mAudioPath;
    private int mDuration; //音频总时长
    private int mCurrentPosition; //当前播放位置

    private MediaPlayerManager() {
    }

    public static MediaPlayerManager instance() {
        // Double-checked: the lock is taken only while the instance is still null.
        if (sPlayerManager == null) {
            synchronized (MediaPlayerManager.class) {
                if (sPlayerManager == null) {
                    sPlayerManager = new MediaPlayerManager();
                }
            }
        }
        return sPlayerManager;
    }

    public void setProgress(int progress) {
        if (mMediaPlayer != null) {
            int duration = mMediaPlayer.getDuration();
            if (duration > 0) {
                // progress is a percentage, so progress 50 with a 200000 ms duration seeks to
                // 100000 ms. Nothing happens until a positive duration is known.
                mMediaPlayer.seekTo((int) (progress / 100f * duration));
            }
        }
    }

    public long getTotalTime() {
        if (mMediaPlayer == null) {
            return 0L;
        }
        return mMediaPlayer.getDuration();
    }

    public long getDuration(String path, int pathType) {
        if (path == null) {
            return 0L;
        }
        if (pathType == TYPE_FILE) {
            File file = new File(path);
            if (!file.exists()) {
                return 0L;
            }
        }

        // prepare is synchronous, so this call blocks until the source is read. The temporary
        // player is released on both the failure and the success path.
        MediaPlayer mediaPlayer = new MediaPlayer();

        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
            return 0L;
        }

        long duration = mediaPlayer.getDuration();
        mediaPlayer.release();
        return duration;
    }

    public String getAudioPath() {
        return mAudioPath;
    }

    public boolean initMediaPlayer(final String path, int pathType, final MediaPlayer.OnPreparedListener onPreparedListener,
                                   final OnPlayingForwardListenter onPlayingForwardListenter,
                                   final OnStopListenter onStopListenter,
                                   final MediaPlayer.OnCompletionListener onCompletionListener,
                                   final MediaPlayer.OnErrorListener onErrorListener) {
        // The path is recorded even when the file check below fails, so getAudioPath returns the
        // last requested path.
        this.mAudioPath = path;
        if (pathType == TYPE_FILE) {
            File file = new File(this.mAudioPath);
            if (!file.exists()) {
                return false;
            }
        }
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        } else {
            // An existing player must be reset to the idle state before a new data source can be
            // set on it.
            mMediaPlayer.reset();
        }
        mOnPlayingForwardListenter = onPlayingForwardListenter;
        mOnStopListenter = onStopListenter;
        try {
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setDataSource(mAudioPath);
            mMediaPlayer.prepareAsync();
            // When preparation finishes, the total length and start position are cached, the
            // caller is notified, and progress ticks begin.
            mMediaPlayer.setOnPreparedListener(mp -> {
                mDuration = mMediaPlayer.getDuration();
                mCurrentPosition = mMediaPlayer.getCurrentPosition();
                onPreparedListener.onPrepared(mp);
                resetTimer(onPlayingForwardListenter);
            });
            mMediaPlayer.setOnCompletionListener(mp -> {
                // Progress ticks stop and the player is freed before the caller's completion
                // callback runs, so playing again needs a new initMediaPlayer call.
                if (mTimer != null) {
                    mTimer.cancel();
                }
                mTimer = null;
                release();
                onCompletionListener.onCompletion(mp);
            });
            mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
                // The player is released before the caller is told, and returning false reports
                // the error as not handled.
                release();
                onErrorListener.onError(mp, what, extra);
                return false;
            });
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    private void resetTimer(final OnPlayingForwardListenter onPlayingForwardListenter) {
        //开启计时器更新播放进度
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        // Ticks start immediately and repeat every 100 ms on the Timer's own thread, so the
        // listener is called off the main thread. The percentage is position times 100 over
        // duration; for example, 30000 of 120000 ms gives 25.0.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    float progress = 0;
                    int duration = mMediaPlayer.getDuration();
                    if (duration > 0) {
                        progress = mMediaPlayer.getCurrentPosition() * 100f / duration;
                    }
                    onPlayingForwardListenter.onPlayingForward(progress);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 0, 100);
    }

    public void play() {
        if (mMediaPlayer != null) {
            // Starts progress ticks if none are running, for example when play is called before
            // the prepared callback has created the timer.
            if (mTimer == null) {
                resetTimer(mOnPlayingForwardListenter);
            }
            try {
                mMediaPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void pause() {
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void stop() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mMediaPlayer != null) {
            // Integer percentage, taken before stopping. It stays 0 when the duration is not
            // positive or when the position lookup throws.
            int progress = 0;
            try {
                int duration = mMediaPlayer.getDuration();
                if (duration > 0) {
                    progress = mMediaPlayer.getCurrentPosition() * 100 / duration;
                }
                mMediaPlayer.stop();
            } finally {
                mMediaPlayer.release();
                mMediaPlayer = null;
                if (mOnStopListenter != null) {
                    mOnStopListenter.onStop(progress);
                }
            }
        }
    }

    /**
     * Frees the timer and the player like stop does, but without notifying the stop listener.
     */
    public void release() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Receives playback progress from 0 to 100 as a float on each timer tick.
     */
    public interface OnPlayingForwardListenter {
        void onPlayingForward(float percent);
    }

    /**
     * Receives the integer percentage reached at the moment stop was called.
     */
    public interface OnStopListenter {
        void onStop(int percent);
    }
}
