// Stand-in for the audio visualizer view of the knobs_free layout, whose library the app does not
// name. It is a stand-in written from the app's calls (setColor, setPlayer), not that library.
package com.example.visualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.audiofx.Visualizer;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the waveform of an audio session as vertical bars in one colour. setPlayer may throw where
 * the platform Visualizer is unavailable (e.g. RECORD_AUDIO not granted); the caller catches it.
 */
public class BarVisualizer extends View {

    private static final int BAR_COUNT = 32;
    /** A power of two inside the platform's capture size range (128 to 1024). */
    private static final int CAPTURE_SIZE = 256;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Visualizer visualizer;
    private byte[] waveform;

    public BarVisualizer(Context context) {
        super(context);
    }

    public BarVisualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarVisualizer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /**
     * Attaches to the session, replacing any earlier one.
     */
    public void setPlayer(int audioSessionId) {
        release();
        visualizer = new Visualizer(audioSessionId);
        visualizer.setCaptureSize(CAPTURE_SIZE);
        visualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
            @Override
            public void onWaveFormDataCapture(Visualizer v, byte[] data, int samplingRate) {
                waveform = data;
                postInvalidate();
            }

            @Override
            public void onFftDataCapture(Visualizer v, byte[] fft, int samplingRate) {
            }
        }, Visualizer.getMaxCaptureRate() / 2, true, false);
        visualizer.setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        release();
        super.onDetachedFromWindow();
    }

    private void release() {
        if (visualizer != null) {
            visualizer.release();
            visualizer = null;
        }
    }

    /**
     * Each bar is one sample of the waveform, its height the sample's distance from silence
     * (samples are unsigned 8-bit, 128 being silence).
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        byte[] data = waveform;
        if (data == null || data.length < BAR_COUNT) {
            return;
        }
        float barWidth = getWidth() / (float) BAR_COUNT;
        float gap = barWidth / 4f;
        int step = data.length / BAR_COUNT;
        for (int i = 0; i < BAR_COUNT; i++) {
            int amplitude = Math.abs((data[i * step] & 0xff) - 128);
            float barHeight = Math.max(2f, getHeight() * amplitude / 128f);
            float left = i * barWidth + gap / 2f;
            canvas.drawRect(left, getHeight() - barHeight, left + barWidth - gap, getHeight(), paint);
        }
    }
}
