// Stand-in for CameraX's QualitySelector (androidx.camera:camera-video is not served): video
// qualities in order of preference.
package androidx.camera.video;

import java.util.ArrayList;
import java.util.List;

public final class QualitySelector {
    final List<Quality> qualities;

    private QualitySelector(List<Quality> qualities) {
        this.qualities = qualities;
    }

    public static QualitySelector fromOrderedList(List<Quality> qualities) {
        if (qualities.isEmpty()) {
            throw new IllegalArgumentException("No quality given");
        }
        return new QualitySelector(new ArrayList<>(qualities));
    }
}
