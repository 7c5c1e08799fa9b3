/*
 * Reports a recorded sound file with its page and point.
 */
package app.callbacks;

import android.graphics.PointF;

public interface SoundRecordListener {
    void onSoundRecorded(PointF point, int page, String file);
}
