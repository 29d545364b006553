// Stand-in for CameraX's FocusMeteringResult (androidx.camera:camera-core is not served): the
// outcome a focus request's future completes with.
package androidx.camera.core;

public final class FocusMeteringResult {
    FocusMeteringResult() {
    }
}
