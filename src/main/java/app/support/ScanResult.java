/*
 * Mutable result of one scan: label text, image path, encoded data, and flags for auto capture,
 * lighting, mirroring and verification. The String fields start empty rather than null, and the
 * getters read the public fields directly.
 */
package app.support;

import org.jetbrains.annotations.NotNull;

public final class ScanResult {
    @NotNull
    public String labelText;
    @NotNull
    public String imagePath;
    /**
     * All four flags start false by Java default, because the constructor sets only the strings.
     */
    public boolean autoCapture;
    public boolean lighted;
    @NotNull
    public String encodedData;
    public boolean mirrored;
    public boolean verified;

    public ScanResult() {
        super();
        this.labelText = "";
        this.imagePath = "";
        this.encodedData = "";
    }

    public final boolean isAutoCapture() {
        return this.autoCapture;
    }

    @NotNull
    public final String getImagePath() {
        return this.imagePath;
    }

    public final boolean isLighted() {
        return this.lighted;
    }

    @NotNull
    public final String getEncodedData() {
        return this.encodedData;
    }

    public final boolean isMirrored() {
        return this.mirrored;
    }

    public final boolean isVerified() {
        return this.verified;
    }

    @NotNull
    public final String getLabelText() {
        return this.labelText;
    }
}
