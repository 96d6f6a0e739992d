/*
 * Interface for reading and writing size and spacing values, keeping a list of layer edges, and
 * creating points, vectors, distances and angles from coordinates.
 */
package app.sorting;

interface SpacingMetrics {
    void setWidth(double width);

    void setHeight(double height);

    void setSpacingX(double spacingX);

    void setSpacingY(double spacingY);

    void setPadding(double padding);

    /**
     * Margin and scale have setters but no getters here, so they cannot be read back through this
     * interface.
     */
    void setMargin(double distance);

    void setOffset(double offset);

    void setScale(double scale);

    int getCount();

    void addLayer(app.graph.Edge edge);

    void removeLayer(app.graph.Edge edge);

    app.graph.EdgeList getLayers();

    double getWidth();

    double getHeight();

    double getPadding();

    double getSpacingY();

    double getSpacingX();

    double getOffset();

    app.geom.Point createPoint(double x, double y);

    app.geom.Point createVector(double x, double y);

    double computeDistance(double x1, double y1);

    double computeAngle(double x1, double y1);
}
