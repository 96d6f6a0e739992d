/*
 * Declares what a placement strategy supplies: a point-to-point distance for an edge, a node key
 * per edge, start and end points for an anchor in a layout graph, step lists with or without a
 * margin limit, a feasibility test, and candidates.
 */
package app.layout;

import layout.AbstractGraphLayout;

import java.util.List;

interface PlacementStrategy {
    double TOLERANCE = 0.01;

    double distance(app.geom.Point from, app.geom.Point to, app.graph.Edge edge);

    List createCandidates();

    app.graph.Node keyOf(app.graph.Edge edge);

    app.geom.Point locateStart(AbstractGraphLayout layoutGraph, Anchor anchor);

    app.geom.Point locateEnd(AbstractGraphLayout layoutGraph, Anchor anchor);

    List generateSteps(double first, double skip, double step);

    List generateStepsWithLimit(double first, double skip, double step, Margins margins);

    boolean isFeasible(double val, double length, Margins margins);

    List candidatesFor(app.graph.Edge edge, double first, double skip);
}
