/*
 * Immutable holder for an offset, a target SizeInfo, a weight and an enabled flag, all set once by
 * the constructor and only read afterwards.
 */
package app.sorting;

class RouteSpec {
    private final SizeInfo target;
    private final double weight;
    private final boolean enabled;
    private final double offset;

    RouteSpec(double offset, SizeInfo sizeInfo, double weight, boolean enabled) {
        this.offset = offset;
        this.target = sizeInfo;
        this.weight = weight;
        this.enabled = enabled;
    }

    public double getOffset() {
        return this.offset;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public SizeInfo getTarget() {
        return this.target;
    }

    public double getWeight() {
        return this.weight;
    }
}
