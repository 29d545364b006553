/*
 * Mutable snapshot of a capture session's live state. It holds boolean flags for recording,
 * camera, torch, face and frame checks, plus a session id, token, status, message and an event
 * array. Every String field starts empty rather than null, which matches its NotNull annotation.
 */
package app.support;

import org.json.JSONArray;

import org.jetbrains.annotations.NotNull;

public final class CaptureState {
    public boolean stableFrame;
    public boolean recording;
    public boolean faceDetected;
    public boolean torchOn;
    public boolean flashAvailable;
    public boolean stableFrameFlag;
    public boolean finished;
    public boolean frontCamera;
    @NotNull
    public String sessionId;
    @NotNull
    public String completed;
    @NotNull
    public final JSONArray events;
    @NotNull
    public String message;
    @NotNull
    public String token;
    @NotNull
    public String status;

    public CaptureState() {
        super();
        this.sessionId = "";
        this.completed = "";
        this.events = new JSONArray();
        this.message = "";
        this.token = "";
        this.status = "";
    }

    public final boolean isFaceDetected() {
        return this.faceDetected;
    }

    public final boolean isFlashAvailable() {
        return this.flashAvailable;
    }

    public final boolean isTorchOn() {
        return this.torchOn;
    }

    /**
     * Reads stableFrameFlag. The separate stableFrame field is not read by this getter.
     */
    public final boolean isStableFrame() {
        return this.stableFrameFlag;
    }

    /**
     * Reads the boolean finished, not the String field completed.
     */
    public final boolean isCompleted() {
        return this.finished;
    }
}
