/*
 * Scans a shape's corners once to keep four extreme corners: left holds the smallest y, right the
 * largest y, top the smallest x and bottom the largest x. All four start at the first corner, so
 * the shape needs at least one corner. Strict comparisons keep the earliest corner on ties.
 */
package app.layout;

class Extremes {
    private app.geom.Point left;
    private app.geom.Point right;
    private app.geom.Point top;
    private app.geom.Point bottom;

    Extremes(app.geom.Shape shape) {
        app.geom.Point[] points = app.geom.Shape.getCorners(shape);
        left = points[0];
        right = points[0];
        top = points[0];
        bottom = points[0];
        for (int idx = 1; idx < points.length; idx++) {
            app.geom.Point point = points[idx];
            leftRight:
            {
                // A corner that raises the y maximum cannot also lower the minimum, since the
                // minimum never exceeds the maximum, so the second test may be skipped; the x pair
                // below works the same way.
                if (point.y > right.y) {
                    right = point;
                    if (!Flags.DEBUG) {
                        break leftRight;
                    }
                }
                if (point.y < left.y) {
                    left = point;
                }
            }
            topBottom:
            {
                if (point.x < top.x) {
                    top = point;
                    if (!Flags.DEBUG) {
                        break topBottom;
                    }
                }
                if (point.x > bottom.x) {
                    bottom = point;
                }
            }
            if (Flags.DEBUG) {
                continue;
            }
        }
    }

    public app.geom.Point getLeft() {
        return left;
    }

    public app.geom.Point getRight() {
        return right;
    }

    public app.geom.Point getTop() {
        return top;
    }

    public app.geom.Point getBottom() {
        return bottom;
    }
}
