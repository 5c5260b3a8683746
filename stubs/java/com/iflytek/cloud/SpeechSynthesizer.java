/*
 * Stand-in for iFlytek's speech synthesis (com.iflytek.cloud, not served). Nothing is voiced: a
 * text "takes" 100 ms a character, then completes. With the system property
 * "stub.iflytek.tts" set to "error" it completes with the SDK's no-network error instead.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashMap;

public class SpeechSynthesizer {

    private static final long MS_PER_CHAR = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final HashMap<String, String> params = new HashMap<>();
    private SynthesizerListener listener;
    private int textLength;
    private long remaining;
    private long endAt;
    private boolean paused;

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            SynthesizerListener l = listener;
            listener = null;
            // Speaking progress is reported just once, as 100 percent when the text completes,
            // while the real SDK reports onSpeakProgress repeatedly as playback advances.
            l.onSpeakProgress(100, 0, textLength);
            l.onCompleted(null);
        }
    };

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            synthesizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(ErrorCode.SUCCESS);
                }
            });
        }
        return synthesizer;
    }

    /**
     * Parameters are kept but nothing reads them, so voice, speed, pitch and volume settings never
     * change the timing or the callbacks here, whereas the real SDK applies them to the spoken
     * audio.
     */
    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            params.clear();
        } else {
            params.put(key, value);
        }
        return true;
    }

    public int startSpeaking(String text, final SynthesizerListener synthesizerListener) {
        stopSpeaking();
        if ("error".equals(System.getProperty("stub.iflytek.tts"))) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    synthesizerListener.onCompleted(new SpeechError(ErrorCode.ERROR_NO_NETWORK, "无有效的网络连接"));
                }
            });
            return ErrorCode.SUCCESS;
        }
        listener = synthesizerListener;
        textLength = text == null ? 0 : text.length();
        paused = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == synthesizerListener) {
                    synthesizerListener.onBufferProgress(100, 0, textLength, null);
                    synthesizerListener.onSpeakBegin();
                }
            }
        });
        remaining = textLength * MS_PER_CHAR;
        schedule();
        return ErrorCode.SUCCESS;
    }

    private void schedule() {
        endAt = SystemClock.uptimeMillis() + remaining;
        handler.postAtTime(completion, endAt);
    }

    public void pauseSpeaking() {
        if (listener != null && !paused) {
            handler.removeCallbacks(completion);
            remaining = Math.max(0, endAt - SystemClock.uptimeMillis());
            paused = true;
            listener.onSpeakPaused();
        }
    }

    public void resumeSpeaking() {
        if (listener != null && paused) {
            paused = false;
            schedule();
            listener.onSpeakResumed();
        }
    }

    public void stopSpeaking() {
        handler.removeCallbacks(completion);
        listener = null;
    }

    public boolean destroy() {
        stopSpeaking();
        return true;
    }
}
