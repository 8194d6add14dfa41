// Stand-in for the unserved speech SDK com.alibaba.idst:nui (a device/cloud recognition engine): only the members this app calls.
package com.alibaba.idst.nui;

public class Constants {
    public enum NuiEvent {
        EVENT_SENTENCE_END,
        EVENT_ASR_ERROR,
        EVENT_TRANSCRIBER_COMPLETE,
        EVENT_DIALOG_ERROR,
        EVENT_MIC_ERROR
    }

    public enum AudioState {
        STATE_OPEN,
        STATE_CLOSE,
        STATE_PAUSE
    }

    public enum LogLevel {
        LOG_LEVEL_VERBOSE
    }

    public enum VadMode {
        TYPE_P2T
    }

    /** Voice-print events; this stand-in sends none. */
    public enum NuiVprEvent {
    }
}
