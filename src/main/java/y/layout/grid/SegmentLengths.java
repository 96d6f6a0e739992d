/*
 * Holds three non-negative segment lengths, for the first segment, the last segment and any
 * segment, each defaulting to 15. Each setter rejects a negative value with
 * IllegalArgumentException and accepts zero. copy builds a new instance through the same setters,
 * so the copy carries the same three values.
 */
package y.layout.grid;

import app.table.Seed;

public class SegmentLengths {
    private double firstLength = 15.0d;
    private double lastLength = 15.0d;
    private double minLength = 15.0d;
    /**
     * Public and static, so one value is shared by every instance; GridLayouter reads it while
     * setting the grid size.
     */
    public static int checkFlag;
    private static final long cipherKey = Seed.register(-9043905208412236827L, -3481048939995311527L, null)
            .step(177929088700348L);

    public void setFirstLength(double firstLength) {
        long cipherLong = cipherKey ^ 0x26cbfbaabaa9L;
        try {
            // Zero passes this check; only a value below zero, such as -0.5, is rejected, and the
            // stored length is then left unchanged.
            if (firstLength < 0.0d) {
                throw new IllegalArgumentException(
                        "Minimum first segment length must be non-negative: " + firstLength);
            }
        } catch (IllegalArgumentException illegalArgumentException) {
            throw illegalArgumentException;
        }
        this.firstLength = firstLength;
    }

    public double getFirstLength() {
        return this.firstLength;
    }

    public void setLastLength(double lastLength) {
        long cipherLong = cipherKey ^ 0x2d69d1db6248L;
        try {
            if (lastLength < 0.0d) {
                throw new IllegalArgumentException(
                        "Minimum last segment length must be non-negative: " + lastLength);
            }
        } catch (IllegalArgumentException illegalArgumentException) {
            throw illegalArgumentException;
        }
        this.lastLength = lastLength;
    }

    public double getLastLength() {
        return this.lastLength;
    }

    public void setMinLength(double minLength) {
        long cipherLong = cipherKey ^ 0x387e41258691L;
        try {
            if (minLength < 0.0d) {
                throw new IllegalArgumentException(
                        "Minimum segment length must be non-negative: " + minLength);
            }
        } catch (IllegalArgumentException illegalArgumentException) {
            throw illegalArgumentException;
        }
        this.minLength = minLength;
    }

    public double getMinLength() {
        return this.minLength;
    }

    public SegmentLengths copy() {
        // The values being copied were validated when first stored, so these setter calls do not
        // throw.
        SegmentLengths copy = new SegmentLengths();
        copy.setFirstLength(getFirstLength());
        copy.setLastLength(getLastLength());
        copy.setMinLength(getMinLength());
        return copy;
    }
}
