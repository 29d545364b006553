/*
 * Mutable holder for one capture session's settings and outcome: the camera API and id, torch and
 * focus flags, orientation, stability, detected issues, and error and warning text. Code sets the
 * public fields directly, and the getters only read them back.
 */
package app.support;

import org.json.JSONArray;

import org.jetbrains.annotations.NotNull;

/* ── Capture Session config ────────────────────────────────────────────────────── */
public final class CaptureSettings {
    public boolean torchEnabled;
    public boolean autoFocus;
    public String cameraApi = "camera2";
    public String cameraId = "unknown";
    public int orientation;
    /**
     * The array is created once in the constructor and never replaced. Its contents can still
     * change through this field or through getDetectedIssues, because both return the same object.
     */
    @NotNull
    public final JSONArray detectedIssues;
    public String errorMessage;
    public String warning;
    public boolean stable;

    public CaptureSettings() {
        super();
        this.errorMessage = "";
        this.warning = "";
        this.detectedIssues = new JSONArray();
    }

    public final int getOrientation() {
        return this.orientation;
    }

    @NotNull
    public final String getCameraApi() {
        return this.cameraApi;
    }

    public final boolean isStable() {
        return this.stable;
    }

    @NotNull
    public final JSONArray getDetectedIssues() {
        return this.detectedIssues;
    }

    @NotNull
    public final String getCameraId() {
        return this.cameraId;
    }

    @NotNull
    public final String getErrorMessage() {
        return this.errorMessage;
    }

    public final boolean isTorchEnabled() {
        return this.torchEnabled;
    }

    public final boolean isAutoFocus() {
        return this.autoFocus;
    }
}
