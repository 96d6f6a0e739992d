/*
 * Keeps a mutable axis-aligned rectangle as its four edge coordinates, built from a NodeBox or
 * from explicit edges; it can be moved and grown to cover other rectangles, and width, height and
 * centre are computed from the edges on each call.
 */
package app.layout;

import layout.NodeBox;

class Bounds {
    private double minX;
    private double maxX;
    private double minY;
    private double maxY;

    /**
     * The right and bottom edges are origin plus size, so a box at (10, 20) sized 30 by 5 spans x
     * 10..40 and y 20..25.
     */
    Bounds(NodeBox box) {
        this(box.getX(), box.getX() + box.getWidth(), box.getY(), box.getY() + box.getHeight());
    }

    Bounds(double leftEdge, double rightEdge, double topEdge, double bottomEdge) {
        minX = leftEdge;
        maxX = rightEdge;
        minY = topEdge;
        maxY = bottomEdge;
    }

    double getMinX() {
        return minX;
    }

    double getMaxX() {
        return maxX;
    }

    double getMinY() {
        return minY;
    }

    double getMaxY() {
        return maxY;
    }

    double getCenterX() {
        return (minX + maxX) * 0.5;
    }

    double getCenterY() {
        return (minY + maxY) * 0.5;
    }

    public double getWidth() {
        return maxX - minX;
    }

    public double getHeight() {
        return maxY - minY;
    }

    void translate(double dx, double dy) {
        minX += dx;
        maxX += dx;
        minY += dy;
        maxY += dy;
    }

    void include(Bounds other) {
        expand(other.getMinX(), other.getMaxX(), other.getMinY(), other.getMaxY());
    }

    /**
     * Grows to the union with the given edges and never shrinks: including 0..10 by 0..5 into
     * 5..20 by 2..8 gives 0..20 by 0..8.
     */
    void expand(double leftEdge, double rightEdge, double topEdge, double bottomEdge) {
        minX = Math.min(minX, leftEdge);
        maxX = Math.max(maxX, rightEdge);
        minY = Math.min(minY, topEdge);
        maxY = Math.max(maxY, bottomEdge);
    }
}
