// Stand-in for CameraX's ResolutionSelector (androidx.camera:camera-core is not served): how a use
// case would choose its resolution. The stand-in camera offers a single size, so it is only kept.
package androidx.camera.core.resolutionselector;

public final class ResolutionSelector {
    public static final int PREFER_HIGHER_RESOLUTION_OVER_CAPTURE_RATE = 1;

    private final int allowedResolutionMode;
    private final AspectRatioStrategy aspectRatioStrategy;
    private final ResolutionStrategy resolutionStrategy;

    private ResolutionSelector(Builder builder) {
        allowedResolutionMode = builder.allowedResolutionMode;
        aspectRatioStrategy = builder.aspectRatioStrategy;
        resolutionStrategy = builder.resolutionStrategy;
    }

    public static final class Builder {
        private int allowedResolutionMode;
        private AspectRatioStrategy aspectRatioStrategy;
        private ResolutionStrategy resolutionStrategy;

        public Builder setAllowedResolutionMode(int mode) {
            allowedResolutionMode = mode;
            return this;
        }

        public Builder setAspectRatioStrategy(AspectRatioStrategy strategy) {
            aspectRatioStrategy = strategy;
            return this;
        }

        public Builder setResolutionStrategy(ResolutionStrategy strategy) {
            resolutionStrategy = strategy;
            return this;
        }

        public ResolutionSelector build() {
            return new ResolutionSelector(this);
        }
    }
}
