/*
 * Stand-in for the audio recorder library (builder AudioRecorder.Builder, listener
 * AudioRecorder.Listener). It wraps android.media.MediaRecorder: start() starts, stop() stops,
 * isRecording() tells whether it is recording; the volume is polled on the main thread.
 */
package g.d.a;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

public class AudioRecorder {

    /** Error code passed to Listener.onError when recording cannot start. */
    public static final int ERROR_START = 1;
    /** Error code passed to Listener.onError when recording cannot stop cleanly. */
    public static final int ERROR_STOP = 2;

    public interface Listener {
        void start();

        void stop();

        /** Current volume (max amplitude since the last poll). */
        void onVolume(int volume);

        /** An error, with one of the ERROR_ codes. */
        void onError(int code);

        /** The recorded file's path, after a stop. */
        void onResult(String path);
    }

    /** Builder: audio source, output format, encoder and volume poll interval in ms. */
    public static class Builder {
        private final Context context;
        private int audioSource = MediaRecorder.AudioSource.MIC;
        private int outputFormat = MediaRecorder.OutputFormat.DEFAULT;
        private int audioEncoder = MediaRecorder.AudioEncoder.DEFAULT;
        private int pollMillis = 500;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAudioSource(int audioSource) {
            this.audioSource = audioSource;
            return this;
        }

        public Builder setOutputFormat(int outputFormat) {
            this.outputFormat = outputFormat;
            return this;
        }

        public Builder setAudioEncoder(int audioEncoder) {
            this.audioEncoder = audioEncoder;
            return this;
        }

        public Builder setVolumeInterval(int volumePollMillis) {
            this.pollMillis = volumePollMillis;
            return this;
        }

        public AudioRecorder build() {
            return new AudioRecorder(this);
        }
    }

    private final Context context;
    private final int audioSource;
    private final int outputFormat;
    private final int audioEncoder;
    private final int pollMillis;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private Listener listener;
    private MediaRecorder recorder;
    private File file;
    private boolean recording;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (!recording || recorder == null) {
                return;
            }
            int volume = recorder.getMaxAmplitude();
            if (listener != null) {
                listener.onVolume(volume);
            }
            handler.postDelayed(this, pollMillis);
        }
    };

    private AudioRecorder(Builder builder) {
        this.context = builder.context.getApplicationContext() != null
                ? builder.context.getApplicationContext() : builder.context;
        this.audioSource = builder.audioSource;
        this.outputFormat = builder.outputFormat;
        this.audioEncoder = builder.audioEncoder;
        this.pollMillis = builder.pollMillis;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public boolean isRecording() {
        return recording;
    }

    /** Starts recording into a new file in the cache dir. */
    public void start() {
        if (recording) {
            return;
        }
        file = new File(context.getCacheDir(), "record_" + System.currentTimeMillis() + extension());
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(audioSource);
            recorder.setOutputFormat(outputFormat);
            recorder.setAudioEncoder(audioEncoder);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            releaseRecorder();
            file = null;
            if (listener != null) {
                listener.onError(ERROR_START);
            }
            return;
        }
        recording = true;
        if (listener != null) {
            listener.start();
        }
        handler.postDelayed(poll, pollMillis);
    }

    /** Stops recording; the listener gets stop() and then the file's path (or an error code). */
    public void stop() {
        if (!recording) {
            return;
        }
        recording = false;
        handler.removeCallbacks(poll);
        boolean stopped = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            stopped = false;
        }
        releaseRecorder();
        String path = file != null ? file.getAbsolutePath() : null;
        file = null;
        if (listener != null) {
            listener.stop();
            if (stopped) {
                listener.onResult(path);
            } else {
                listener.onError(ERROR_STOP);
            }
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    private String extension() {
        switch (outputFormat) {
            case MediaRecorder.OutputFormat.AMR_NB:
            case MediaRecorder.OutputFormat.AMR_WB:
                return ".amr";
            case MediaRecorder.OutputFormat.AAC_ADTS:
                return ".aac";
            default:
                return ".m4a";
        }
    }
}
