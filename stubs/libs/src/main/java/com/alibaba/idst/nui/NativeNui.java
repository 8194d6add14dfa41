// Stand-in for the unserved speech SDK com.alibaba.idst:nui (a device/cloud recognition engine): only the members this app calls.
package com.alibaba.idst.nui;

/**
 * The recogniser has no engine here: a dialog pulls audio through onNuiNeedAudioData at the real
 * rate of 16 kHz 16-bit mono, recognises nothing, and on stopDialog pauses the audio and reports
 * EVENT_TRANSCRIBER_COMPLETE.
 */
public class NativeNui {
    private static final int FRAME_BYTES = 640;       // 20 ms
    private static final int BYTES_PER_SECOND = 32000;
    private static final NativeNui INSTANCE = new NativeNui();

    private INativeNuiCallback callback;
    private Dialog dialog;
    private Dialog lastDialog;

    public static NativeNui GetInstance() {
        return INSTANCE;
    }

    public synchronized int initialize(INativeNuiCallback callback, String parameters, Constants.LogLevel level, boolean saveLog) {
        this.callback = callback;
        return 0;
    }

    public synchronized int setParams(String params) {
        return callback == null ? -1 : 0;
    }

    public synchronized int startDialog(Constants.VadMode vadMode, String dialogParams) {
        if (callback == null) return -1;
        stopDialog();
        // The previous dialog pauses the audio when it ends; let it end before opening again.
        if (lastDialog != null) {
            try {
                lastDialog.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        dialog = new Dialog(callback);
        lastDialog = dialog;
        dialog.start();
        return 0;
    }

    public synchronized int stopDialog() {
        if (dialog == null) return -1;
        dialog.running = false;
        dialog = null;
        return 0;
    }

    /** Ends any dialog, closes the audio and forgets the callback. */
    public synchronized int release() {
        if (dialog != null) {
            dialog.closeAudio = true;
            stopDialog();
        } else if (callback != null) {
            callback.onNuiAudioStateChanged(Constants.AudioState.STATE_CLOSE);
        }
        callback = null;
        return 0;
    }

    private static class Dialog extends Thread {
        private final INativeNuiCallback callback;
        volatile boolean running = true;
        volatile boolean closeAudio = false;

        Dialog(INativeNuiCallback callback) {
            super("NativeNui-dialog");
            this.callback = callback;
        }

        @Override
        public void run() {
            callback.onNuiAudioStateChanged(Constants.AudioState.STATE_OPEN);
            byte[] buffer = new byte[FRAME_BYTES];
            long begin = System.nanoTime();
            long bytes = 0;
            while (running) {
                int read = callback.onNuiNeedAudioData(buffer, FRAME_BYTES);
                if (read > 0) bytes += read;
                // Never ahead of real time; also waits when no audio came.
                long ahead = bytes * 1000 / BYTES_PER_SECOND - (System.nanoTime() - begin) / 1_000_000;
                long wait = Math.max(ahead, read > 0 ? 0 : 20);
                if (wait > 0) {
                    try {
                        Thread.sleep(wait);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            }
            callback.onNuiAudioStateChanged(closeAudio ? Constants.AudioState.STATE_CLOSE : Constants.AudioState.STATE_PAUSE);
            callback.onNuiEventCallback(Constants.NuiEvent.EVENT_TRANSCRIBER_COMPLETE, 0, 0, null, new AsrResult());
        }
    }
}
