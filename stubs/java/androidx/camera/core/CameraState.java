// Stand-in for CameraX's CameraState (androidx.camera:camera-core is not served): where a camera is
// in its open/close cycle, and the error that brought it there, if any.
package androidx.camera.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Only create(Type) builds a state here, so getError() is always null in this stub, unlike
 * CameraX, which also offers create(type, error) to attach a StateError.
 */
public final class CameraState {
    public static final int ERROR_MAX_CAMERAS_IN_USE = 1;
    public static final int ERROR_CAMERA_IN_USE = 2;
    public static final int ERROR_OTHER_RECOVERABLE_ERROR = 3;
    public static final int ERROR_STREAM_CONFIG = 4;
    public static final int ERROR_CAMERA_DISABLED = 5;
    public static final int ERROR_CAMERA_FATAL_ERROR = 6;
    public static final int ERROR_DO_NOT_DISTURB_MODE_ENABLED = 7;

    public enum Type { PENDING_OPEN, OPENING, OPEN, CLOSING, CLOSED }

    public static final class StateError {
        private final int code;

        StateError(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    private final Type type;
    private final StateError error;

    private CameraState(Type type, StateError error) {
        this.type = type;
        this.error = error;
    }

    @NonNull
    public static CameraState create(@NonNull Type type) {
        return new CameraState(type, null);
    }

    @NonNull
    public Type getType() {
        return type;
    }

    @Nullable
    public StateError getError() {
        return error;
    }
}
