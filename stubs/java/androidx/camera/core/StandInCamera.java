// Part of the CameraX stand-in (androidx.camera:camera-core is not served): the device itself.
// There are two cameras, back (id "0", with a flash unit) and front (id "1"). Both look at one
// sensor frame that a test or host sets with setFrame(bitmap); an open camera hands that frame to
// the use cases bound to it when it opens, whenever the frame is set, and on each deliverFrame().
// A camera opens while its lifecycle owner is started and is unbound when the owner is destroyed.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StandInCamera implements Camera, CameraControl, CameraInfo {
    private static final StandInCamera BACK = new StandInCamera(CameraCharacteristics.LENS_FACING_BACK, "0", true);
    private static final StandInCamera FRONT = new StandInCamera(CameraCharacteristics.LENS_FACING_FRONT, "1", false);
    private static volatile Bitmap sensorFrame;

    private final int lensFacing;
    private final String cameraId;
    private final boolean flashUnit;
    private final MutableLiveData<CameraState> cameraState = new MutableLiveData<>(CameraState.create(CameraState.Type.CLOSED));
    private final MutableLiveData<Integer> torchState = new MutableLiveData<>(TorchState.OFF);
    private final List<UseCase> useCases = new CopyOnWriteArrayList<>();
    private LifecycleOwner owner;
    private LifecycleEventObserver ownerObserver;
    private volatile boolean open;
    private volatile float zoomRatio = 1f;
    private volatile FocusMeteringAction lastFocus;

    private StandInCamera(int lensFacing, String cameraId, boolean flashUnit) {
        this.lensFacing = lensFacing;
        this.cameraId = cameraId;
        this.flashUnit = flashUnit;
    }

    /** Sets what the sensor sees and hands it to every open camera's use cases. */
    public static void setFrame(@Nullable Bitmap frame) {
        sensorFrame = frame;
        deliverFrame();
    }

    @Nullable
    public static Bitmap currentFrame() {
        return sensorFrame;
    }

    /** Hands the current sensor frame, if any, once more to every open camera's use cases. */
    public static void deliverFrame() {
        BACK.deliver();
        FRONT.deliver();
    }

    public static StandInCamera forSelector(CameraSelector selector) {
        return selector.lensFacing == CameraCharacteristics.LENS_FACING_FRONT ? FRONT : BACK;
    }

    public static void unbindAllCameras() {
        BACK.unbind();
        FRONT.unbind();
    }

    public int getLensFacing() {
        return lensFacing;
    }

    public String getCameraId() {
        return cameraId;
    }

    /** Must run on the main thread, as lifecycle observers are added there. */
    public void bind(LifecycleOwner lifecycleOwner, UseCase... cases) {
        for (UseCase useCase : cases) {
            if (useCase != null && !useCases.contains(useCase)) {
                useCases.add(useCase);
            }
        }
        if (owner != lifecycleOwner) {
            detachOwner();
            owner = lifecycleOwner;
            setState(CameraState.Type.PENDING_OPEN);
            // Adding the observer replays the owner's events so far, so a started owner opens it.
            ownerObserver = (source, event) -> onOwnerEvent(event);
            lifecycleOwner.getLifecycle().addObserver(ownerObserver);
        } else {
            deliver();
        }
    }

    private void onOwnerEvent(Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            open = true;
            setState(CameraState.Type.OPEN);
            deliver();
        } else if (event == Lifecycle.Event.ON_STOP) {
            open = false;
            set(torchState, TorchState.OFF);
            setState(CameraState.Type.CLOSED);
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            unbind();
        }
    }

    private void unbind() {
        useCases.clear();
        detachOwner();
        open = false;
        set(torchState, TorchState.OFF);
        setState(CameraState.Type.CLOSED);
    }

    private void detachOwner() {
        if (owner != null && ownerObserver != null) {
            owner.getLifecycle().removeObserver(ownerObserver);
        }
        owner = null;
        ownerObserver = null;
    }

    private void deliver() {
        Bitmap frame = sensorFrame;
        if (!open || frame == null) {
            return;
        }
        for (UseCase useCase : useCases) {
            useCase.onFrame(frame);
        }
    }

    private void setState(CameraState.Type type) {
        set(cameraState, CameraState.create(type));
    }

    private static <T> void set(MutableLiveData<T> data, T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            data.setValue(value);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> data.setValue(value));
        }
    }

    @Override
    public CameraControl getCameraControl() {
        return this;
    }

    @Override
    public CameraInfo getCameraInfo() {
        return this;
    }

    /** The stand-in lens has a fixed focus, so the request is kept and completes at once. */
    @Override
    public ListenableFuture<FocusMeteringResult> startFocusAndMetering(FocusMeteringAction action) {
        lastFocus = action;
        return Futures.immediateFuture(new FocusMeteringResult());
    }

    @Override
    public ListenableFuture<Void> enableTorch(boolean torch) {
        if (!flashUnit) {
            return Futures.immediateFailedFuture(new IllegalStateException("No flash unit"));
        }
        if (!open) {
            return Futures.immediateFailedFuture(new IllegalStateException("Camera is not active"));
        }
        set(torchState, torch ? TorchState.ON : TorchState.OFF);
        return Futures.immediateFuture(null);
    }

    @Override
    public ListenableFuture<Void> setZoomRatio(float ratio) {
        zoomRatio = ratio;
        return Futures.immediateFuture(null);
    }

    @Override
    public LiveData<CameraState> getCameraState() {
        return cameraState;
    }

    @Override
    public LiveData<Integer> getTorchState() {
        return torchState;
    }

    @Override
    public boolean hasFlashUnit() {
        return flashUnit;
    }
}
