/*
 * Builds one-sided outlines of a shape as app.geom.Outline values: upper and lower profiles as
 * functions of x, and left and right profiles as functions of y. A shape whose direction lies on
 * an axis gets one flat span taken from its bounding box. Any other shape gets two sloped segments
 * through three extreme corners found by Extremes. Slopes along y pass through reciprocal, which
 * keeps the 0 and Double.MAX_VALUE markers that slope uses for flat and vertical sides.
 */
package app.layout;

class EdgeBounds {
    /**
     * Coordinates and direction components closer than this count as equal.
     */
    private static final double EPSILON = 0.001;

    private EdgeBounds() {
        super();
    }

    /**
     * Upper profile over x: the flat case uses the box's top edge; otherwise segments run from the
     * minimum-x corner to the minimum-y corner and on to the maximum-x corner.
     */
    static app.geom.Outline leftBiasedBounds(app.geom.Shape s) {
        if (isAxisAligned(s)) {
            app.geom.Rect r = s.getBoundingBox();
            return new app.geom.Outline(r.getX(), r.getX() + r.getWidth(), r.getY());
        }
        Extremes bb = new Extremes(s);
        app.geom.Point topP = bb.getTop();
        app.geom.Point bottomP = bb.getBottom();
        app.geom.Point leftP = bb.getLeft();
        app.geom.Outline res = new app.geom.Outline(topP.x, bottomP.x, Math.max(topP.y, bottomP.y));
        res.addSegment(topP.x, leftP.x, topP.y, slope(topP, leftP));
        res.addSegment(leftP.x, bottomP.x, leftP.y, slope(leftP, bottomP));
        return res;
    }

    /**
     * Left profile over y, running from the minimum-y corner through the minimum-x corner to the
     * maximum-y corner, with slopes turned into x change per unit of y.
     */
    static app.geom.Outline topBiasedBounds(app.geom.Shape s) {
        if (isAxisAligned(s)) {
            app.geom.Rect r = s.getBoundingBox();
            return new app.geom.Outline(r.getY(), r.getY() + r.getHeight(), r.getX());
        }
        Extremes bb = new Extremes(s);
        app.geom.Point topP = bb.getTop();
        app.geom.Point rightP = bb.getRight();
        app.geom.Point leftP = bb.getLeft();
        app.geom.Outline res = new app.geom.Outline(leftP.y, rightP.y, Math.max(leftP.x, rightP.x));
        res.addSegment(leftP.y, topP.y, leftP.x, reciprocal(slope(leftP, topP)));
        res.addSegment(topP.y, rightP.y, topP.x, reciprocal(slope(topP, rightP)));
        return res;
    }

    /**
     * Right profile over y through the maximum-x corner; its base value is the smaller x of the
     * two end corners.
     */
    static app.geom.Outline rightBiasedBounds(app.geom.Shape s) {
        if (isAxisAligned(s)) {
            app.geom.Rect r = s.getBoundingBox();
            return new app.geom.Outline(r.getY(), r.getY() + r.getHeight(), r.getX() + r.getWidth());
        }
        Extremes bb = new Extremes(s);
        app.geom.Point bottomP = bb.getBottom();
        app.geom.Point rightP = bb.getRight();
        app.geom.Point leftP = bb.getLeft();
        app.geom.Outline res = new app.geom.Outline(leftP.y, rightP.y, Math.min(leftP.x, rightP.x));
        res.addSegment(leftP.y, bottomP.y, leftP.x, reciprocal(slope(leftP, bottomP)));
        res.addSegment(bottomP.y, rightP.y, bottomP.x, reciprocal(slope(bottomP, rightP)));
        return res;
    }

    /**
     * Swaps the two markers instead of dividing, so a flat side (0) becomes vertical and back; any
     * other value is inverted, e.g. 0.5 becomes 2.
     */
    private static double reciprocal(double v) {
        if (v == 0)
            return Double.MAX_VALUE;
        if (v == Double.MAX_VALUE)
            return 0;
        return 1 / v;
    }

    /**
     * Lower profile over x through the maximum-y corner; the flat case uses the box's bottom edge.
     */
    static app.geom.Outline bottomBiasedBounds(app.geom.Shape s) {
        if (isAxisAligned(s)) {
            app.geom.Rect r = s.getBoundingBox();
            return new app.geom.Outline(r.getX(), r.getX() + r.getWidth(), r.getY() + r.getHeight());
        }
        Extremes bb = new Extremes(s);
        app.geom.Point topP = bb.getTop();
        app.geom.Point bottomP = bb.getBottom();
        app.geom.Point rightP = bb.getRight();
        app.geom.Outline res = new app.geom.Outline(topP.x, bottomP.x, Math.min(topP.y, bottomP.y));
        res.addSegment(topP.x, rightP.x, topP.y, slope(topP, rightP));
        res.addSegment(rightP.x, bottomP.x, rightP.y, slope(rightP, bottomP));
        return res;
    }

    /**
     * Rise over run. The flat test runs first, so two points equal in both coordinates give 0, and
     * a vertical pair gives Double.MAX_VALUE instead of dividing by a near-zero run.
     */
    private static double slope(app.geom.Point p1, app.geom.Point p2) {
        if (nearlyEqual(p1.y, p2.y)) {
            return 0.0;
        }
        if (nearlyEqual(p1.x, p2.x)) {
            return Double.MAX_VALUE;
        }
        return (p2.y - p1.y) / (p2.x - p1.x);
    }

    private static boolean nearlyEqual(double a, double b) {
        return Math.abs(a - b) < EPSILON;
    }

    /**
     * True only when the direction is within EPSILON of one of the four unit axis vectors.
     */
    private static boolean isAxisAligned(app.geom.Shape s) {
        double dx = s.getDirectionX();
        double dy = s.getDirectionY();
        return (nearlyEqual(dx, 0.0) && (nearlyEqual(dy, 1.0) || nearlyEqual(dy, -1.0)))
                || (nearlyEqual(dy, 0.0) && (nearlyEqual(dx, 1.0) || nearlyEqual(dx, -1.0)));
    }
}
