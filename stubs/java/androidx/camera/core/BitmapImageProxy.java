// Part of the CameraX stand-in (androidx.camera:camera-core is not served): the ImageProxy that
// carries one frame of the stand-in camera, as a YUV_420_888 android.media.Image like a real
// camera gives. Closing it tells the analysis use case that the frame is released.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.media.Image;

import java.nio.ByteBuffer;

final class BitmapImageProxy implements ImageProxy {
    private final Bitmap frame;
    private final Runnable onClose;
    /**
     * Taken from System.nanoTime when the proxy is made, not from a sensor timestamp as with a
     * real CameraX frame.
     */
    private final long timestampNanos = System.nanoTime();
    private Image image;
    private boolean closed;

    BitmapImageProxy(Bitmap frame, Runnable onClose) {
        this.frame = frame;
        this.onClose = onClose;
    }

    @Override
    public synchronized Image getImage() {
        if (closed) {
            return null;
        }
        if (image == null) {
            image = new YuvImage(frame, timestampNanos);
        }
        return image;
    }

    /**
     * Rotation is fixed at 0 here, whereas CameraX reports a rotation that depends on sensor and
     * target orientation.
     */
    @Override
    public ImageInfo getImageInfo() {
        // The stand-in sensor is mounted upright, so frames never need turning.
        return () -> 0;
    }

    @Override
    public void close() {
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
            image = null;
        }
        onClose.run();
    }

    /** The frame as full-range (JFIF) YUV 4:2:0 with separate Y, U and V planes. */
    private static final class YuvImage extends Image {
        private final int width;
        private final int height;
        private final long timestamp;
        private final Plane[] planes;

        YuvImage(Bitmap bitmap, long timestamp) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            this.timestamp = timestamp;
            int chromaWidth = (width + 1) / 2;
            int chromaHeight = (height + 1) / 2;
            int[] argb = new int[width * height];
            bitmap.getPixels(argb, 0, width, 0, 0, width, height);
            byte[] y = new byte[width * height];
            byte[] u = new byte[chromaWidth * chromaHeight];
            byte[] v = new byte[chromaWidth * chromaHeight];
            for (int row = 0; row < height; row++) {
                for (int col = 0; col < width; col++) {
                    int c = argb[row * width + col];
                    int r = (c >> 16) & 0xff;
                    int g = (c >> 8) & 0xff;
                    int b = c & 0xff;
                    y[row * width + col] = clamp(0.299 * r + 0.587 * g + 0.114 * b);
                    if (row % 2 == 0 && col % 2 == 0) {
                        int i = (row / 2) * chromaWidth + col / 2;
                        u[i] = clamp(128 - 0.168736 * r - 0.331264 * g + 0.5 * b);
                        v[i] = clamp(128 + 0.5 * r - 0.418688 * g - 0.081312 * b);
                    }
                }
            }
            planes = new Plane[]{
                    new ArrayPlane(y, width), new ArrayPlane(u, chromaWidth), new ArrayPlane(v, chromaWidth)};
        }

        private static byte clamp(double value) {
            return (byte) Math.max(0, Math.min(255, (int) Math.round(value)));
        }

        @Override
        public int getFormat() {
            return ImageFormat.YUV_420_888;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public long getTimestamp() {
            return timestamp;
        }

        // Hidden framework members that android-all declares abstract.
        public int getTransform() {
            return 0;
        }

        public int getScalingMode() {
            return 0;
        }

        @Override
        public Plane[] getPlanes() {
            return planes;
        }

        /**
         * Does nothing, so the planes stay readable afterwards, unlike android.media.Image, whose
         * methods throw IllegalStateException once it is closed.
         */
        @Override
        public void close() {
        }
    }

    private static final class ArrayPlane extends Image.Plane {
        private final ByteBuffer buffer;
        private final int rowStride;

        ArrayPlane(byte[] data, int rowStride) {
            this.buffer = ByteBuffer.wrap(data);
            this.rowStride = rowStride;
        }

        @Override
        public int getRowStride() {
            return rowStride;
        }

        @Override
        public int getPixelStride() {
            return 1;
        }

        @Override
        public ByteBuffer getBuffer() {
            return buffer;
        }
    }
}
