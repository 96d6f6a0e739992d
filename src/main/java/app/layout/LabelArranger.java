/*
 * Positions the edge labels that belong at one node and records each placed shape in a shared
 * PaintContext. layoutLabels picks the labels: a node standing for an edge takes that edge's
 * centre labels at its own centre; otherwise labels at the source of outgoing edges and at the
 * target of incoming edges each get a reference point. stackLabels then sets each label's x from
 * its reference point, stacks the labels vertically against a running outline, adds them to the
 * PaintContext and stores their locations relative to the node box. paintSymbols and paintBorder
 * add the node's own labels and margin frame to the same context.
 */
package app.layout;

import layout.NodeSetting;
import layout.LayoutKeys;
import app.layout.NodeMargins;
import layout.LabelItem;
import layout.AbstractGraphLayout;
import layout.EdgeStyle;
import layout.NodeBox;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class LabelArranger {
    private final app.graph.Node node;

    private final AbstractGraphLayout layoutGraph;

    /**
     * Holds a NodeRef for a node that stands for an edge; any other value marks an ordinary node.
     */
    private final app.graph.BoolMap nodeRefs;

    /**
     * Per-edge data, checked for Pinned state when centre labels on incoming edges are considered.
     */
    private final app.graph.EdgeMap edgeMap;

    LabelArranger(app.graph.Node n, AbstractGraphLayout g, app.graph.BoolMap refs, app.graph.EdgeMap pins) {
        node = n;
        layoutGraph = g;
        nodeRefs = refs;
        edgeMap = pins;
    }

    /**
     * Outgoing labels are stacked before incoming ones, so the incoming stack sees the outgoing
     * labels already added to paintContext. The anchor lists hold Anchor objects and are read only
     * when layoutContext reports anchors for the node.
     */
    void layoutLabels(PaintContext paintContext, LayoutContext layoutContext, List srcAnchors, List tgtAnchors) {
        app.graph.BoolMap labels = layoutGraph.getDataMap(LayoutKeys.EDGE_LABELS);
        // Without an edge label map, or for a node with no edges, there is nothing to place.
        if (labels == null) {
            return;
        }
        if (node.degree() == 0) {
            return;
        }
        // With Flags.DEBUG off, a node standing for an edge places only that edge's labels and
        // returns.
        if (standsForEdge()) {
            placeOnSide(paintContext, labels, layoutContext);
            if (!Flags.DEBUG) {
                return;
            }
        }
        if (node.outDegree() > 0) {
            placeAlongEdges(paintContext, labels, srcAnchors, tgtAnchors, layoutContext, true);
        }
        if (node.inDegree() > 0) {
            placeAlongEdges(paintContext, labels, srcAnchors, tgtAnchors, layoutContext, false);
        }
    }

    private boolean standsForEdge() {
        return nodeRefs.get(node) instanceof NodeRef;
    }

    /**
     * Collects the centre labels of the represented edge, all referenced at the node centre, and
     * stacks them with mode value 2, which stackLabels also uses to centre the stack vertically on
     * the node.
     */
    private void placeOnSide(PaintContext paintContext, app.graph.BoolMap labels, LayoutContext layoutContext) {
        app.graph.Edge edge = ((NodeRef) nodeRefs.get(node)).getEdge();
        Map lookup = new HashMap();
        List candidates = new ArrayList();
        LabelItem[] available = (LabelItem[]) labels.get(edge);
        boolean noCandidates;
        scan:
        {
            if (available != null) {
                for (int idx = 0; idx < available.length; idx++) {
                    LabelItem current = available[idx];
                    app.geom.Shape shape = current.getShape();
                    // Each label goes through the label updater with the SOUTH setting before its
                    // style is checked.
                    layoutContext.getLabelUpdater().update(layoutGraph, current, NodeSetting.SOUTH);
                    boolean atCenter = current.getStyle().isAtCenter();
                    if (Flags.DEBUG) {
                        noCandidates = atCenter;
                        break scan;
                    }
                    if (atCenter && shape.getWidth() > 0.0 && shape.getHeight() > 0.0) {
                        candidates.add(current);
                        lookup.put(current, layoutGraph.getCenter(node));
                    }
                }
            }
            noCandidates = candidates.isEmpty();
        }
        if (!noCandidates) {
            stackLabels(paintContext, candidates, lookup, POSITION_CENTER, layoutContext);
        }
    }

    /**
     * Gathers one side's labels: outgoing edges give labels placed at their source, incoming edges
     * labels at their target. Reference points come from anchors when the node has them and more
     * than one edge on this side; otherwise each edge's absolute end point is used.
     */
    private void placeAlongEdges(PaintContext paintContext, app.graph.BoolMap labels, List srcAnchors, List tgtAnchors, LayoutContext layoutContext, boolean outgoing) {
        done:
        {
            Map collected = new HashMap();
            List used = new ArrayList();
            List anchors = outgoing ? srcAnchors : tgtAnchors;
            double sideDegree = outgoing ? node.outDegree() : node.inDegree();
            // With a single edge on this side the end-point path below is taken even if anchors
            // exist.
            if (layoutContext.hasAnchors(node) && anchors != null && sideDegree > 1.0) {
                app.graph.NodeMapping mapping = layoutContext.getNodeMapping();
                for (Iterator it = anchors.iterator(); it.hasNext(); ) {
                    Anchor anchor = (Anchor) it.next();
                    app.graph.Edge mapped = anchor.getEdge();
                    boolean towardTarget = outgoing;
                    retry:
                    while (true) {
                        // The far end is examined: if it stands for an edge, labels come from that
                        // edge instead, e.g. an outgoing edge into a node standing for edge E uses
                        // E's labels.
                        app.graph.Node endpoint = towardTarget ? mapped.target() : mapped.source();
                        if (mapping.get(endpoint) instanceof NodeRef) {
                            mapped = ((NodeRef) mapping.get(endpoint)).getEdge();
                        }
                        LabelItem[] available = (LabelItem[]) labels.get(mapped);
                        if (available == null) {
                            break;
                        }
                        for (int idx = 0; idx < available.length; idx++) {
                            LabelItem current = available[idx];
                            app.geom.Shape shape = current.getShape();
                            layoutContext.getLabelUpdater().update(layoutGraph, current, NodeSetting.SOUTH);
                            boolean ok = isPlaceable(shape, current.getStyle(), mapped, outgoing);
                            if (Flags.DEBUG) {
                                towardTarget = ok;
                                continue retry;
                            }
                            if (ok) {
                                used.add(current);
                                app.geom.Point from = anchorOf(mapped, outgoing);
                                app.geom.Point to = anchor.getPoint();
                                Margins margins = layoutContext.getMargins(mapped);
                                double extra = outgoing ? margins.getSourceMargin() : margins.getTargetMargin();
                                NodeBox box = layoutGraph.getBox(node);
                                // The reference x is pushed beyond the node box, keeping the
                                // anchor's y. With box x 10, width 30, margin 5 and anchor x 20:
                                // an end point right of the anchor gives min(5, 20) = 5, one left
                                // of it gives max(45, 20) = 45, and equal x uses the anchor point
                                // itself.
                                if (from.getX() > to.getX()) {
                                    double x = Math.min(box.getX() - extra, to.getX());
                                    collected.put(current, new app.geom.Point(x, to.getY()));
                                } else if (from.getX() < to.getX()) {
                                    double x = Math.max(box.getX() + box.getWidth() + extra, to.getX());
                                    collected.put(current, new app.geom.Point(x, to.getY()));
                                    if (Flags.DEBUG) {
                                        collected.put(current, to);
                                    }
                                } else {
                                    collected.put(current, to);
                                }
                            }
                        }
                        break;
                    }
                }
            } else {
                // Without anchors, each edge on this side contributes its labels at its own
                // absolute source or target point.
                app.graph.EdgeCursor ec = sideEdgesOf(outgoing);
                for (; ec.isValid(); ec.next()) {
                    for (app.graph.Edge edge = ec.current(); ; ) {
                        LabelItem[] available = (LabelItem[]) labels.get(edge);
                        if (Flags.DEBUG) {
                            break done;
                        }
                        if (available != null) {
                            for (int idx = 0; idx < available.length; idx++) {
                                LabelItem current = available[idx];
                                app.geom.Shape shape = current.getShape();
                                layoutContext.getLabelUpdater().update(layoutGraph, current, NodeSetting.SOUTH);
                                boolean ok = isPlaceable(shape, current.getStyle(), edge, outgoing);
                                if (Flags.DEBUG) {
                                    break;
                                }
                                if (ok) {
                                    used.add(current);
                                    collected.put(current, anchorOf(edge, outgoing));
                                }
                                if (Flags.DEBUG) {
                                    break;
                                }
                            }
                        }
                        if (!Flags.DEBUG) {
                            break;
                        }
                    }
                    if (Flags.DEBUG) {
                        break done;
                    }
                }
            }
            // Outgoing labels use value 3, which stackLabels stacks upward from the painted top;
            // incoming labels use value 1 and stack downward from the painted bottom.
            if (!used.isEmpty()) {
                stackLabels(paintContext, used, collected, outgoing ? POSITION_RIGHT : POSITION_LEFT, layoutContext);
            }
        }
    }

    /**
     * A label qualifies only with positive width and height. At the source it must be a source
     * label; at the target it may be a target label, or a centre label when the edge has no Pinned
     * data or reports not pinned.
     */
    private boolean isPlaceable(app.geom.Shape shape, EdgeStyle filter, app.graph.Edge edge, boolean outgoing) {
        if (shape.getWidth() > 0.0 && shape.getHeight() > 0.0) {
            if (outgoing) {
                return filter.isAtSource();
            }
            Object info = edgeMap.get(edge);
            boolean unpinned = !(info instanceof Pinned) || !((Pinned) info).isPinned();
            return filter.isAtTarget() || unpinned && filter.isAtCenter();
        }
        return false;
    }

    private app.graph.EdgeCursor sideEdgesOf(boolean outgoing) {
        return outgoing ? node.outEdges() : node.inEdges();
    }

    private app.geom.Point anchorOf(app.graph.Edge e, boolean outgoing) {
        return outgoing ? layoutGraph.getSourcePointAbsolute(e) : layoutGraph.getTargetPointAbsolute(e);
    }

    /**
     * Placement classes returned by classifyPlacement; the same numbers are also passed to
     * stackLabels as modes.
     */
    private static final int POSITION_NONE = 0;
    private static final int POSITION_LEFT = 1;
    private static final int POSITION_CENTER = 2;
    private static final int POSITION_RIGHT = 3;
    private static final int POSITION_FREE = 4;

    private static final int MODE_BOTTOM = 1;
    private static final int MODE_TOP = 2;
    private static final int MODE_RIGHT = 3;

    /**
     * Lays out the candidates in LabelOrder order. Each label's x comes from its reference point
     * and placement class, then its y is shifted against a running outline that starts flat across
     * all x and takes in each placed label. refs must hold a point for every candidate.
     */
    private void stackLabels(PaintContext paintContext, List candidates, Map refs, int mode, LayoutContext layoutContext) {
        NodeBox box = layoutGraph.getBox(node);
        NodeSetting role = NodeSetting.SOUTH;
        Collections.sort(candidates, new LabelOrder(null));
        // Modes 1 and 2 stack downward from the painted bottom; any other mode stacks upward from
        // the painted top, and the opposite extreme variable records that start.
        boolean topMode = (mode == MODE_BOTTOM) || (mode == MODE_TOP);
        double top = Double.MAX_VALUE;
        double bottom = -Double.MAX_VALUE;
        app.geom.Outline previous;
        start:
        {
            if (topMode) {
                previous = new app.geom.Outline(-Double.MAX_VALUE, Double.MAX_VALUE, paintContext.getBottom());
                top = paintContext.getBottom();
                if (!Flags.DEBUG) {
                    break start;
                }
            }
            previous = new app.geom.Outline(-Double.MAX_VALUE, Double.MAX_VALUE, paintContext.getTop());
            bottom = paintContext.getTop();
        }

        double delta = layoutContext.getLabelSpacing();
        EdgeStyle prev = null;
        double translate = 0.0;
        stacking:
        {
            for (Iterator it = candidates.iterator(); it.hasNext(); ) {
                LabelItem item = (LabelItem) it.next();
                app.geom.Point point = (app.geom.Point) refs.get(item);
                double x = point.getX();
                EdgeStyle style = item.getStyle();
                if (Flags.DEBUG) {
                    break stacking;
                }
                // When the group changes, the outline is flattened across all x to its maximum
                // value (downward) or minimum value (upward), so the new group clears the whole
                // previous group rather than fitting into its gaps.
                if (prev != null && prev.getGroup() != style.getGroup()) {
                    if (topMode) {
                        previous.reset(-Double.MAX_VALUE, Double.MAX_VALUE, previous.getMaxValue());
                        if (Flags.DEBUG) {
                            previous.reset(-Double.MAX_VALUE, Double.MAX_VALUE, previous.getMinValue());
                        }
                    } else {
                        previous.reset(-Double.MAX_VALUE, Double.MAX_VALUE, previous.getMinValue());
                    }
                }
                // Negative label distances count as 0.
                double extra = Math.max(0.0d, style.getDistance());
                int position = classifyPlacement(item, role);
                double width = item.getWidth();
                // With reference x 100, width 40 and distance 5: class 3 puts the left edge at 55
                // so the label ends 5 before x, class 2 starts it at 105, and any other class
                // centres it at 80.
                if (position == POSITION_RIGHT) {
                    item.setLocation(x - width - extra, item.getY());
                } else if (position == POSITION_CENTER) {
                    item.setLocation(x + extra, item.getY());
                    if (Flags.DEBUG) {
                        item.setLocation(x - width * 0.5d, item.getY());
                    }
                } else {
                    item.setLocation(x - width * 0.5d, item.getY());
                }
                app.geom.Shape shape = item.getShape();
                double shift;
                // Downward, the shift comes from the outline's distance to the label's upper
                // profile plus the spacing; upward, from the label's lower profile to the outline
                // minus the spacing.
                if (topMode) {
                    shift = -previous.distanceTo(EdgeBounds.leftBiasedBounds(shape)) + delta;
                    if (Flags.DEBUG) {
                        shift = EdgeBounds.bottomBiasedBounds(shape).distanceTo(previous) - delta;
                    }
                } else {
                    shift = EdgeBounds.bottomBiasedBounds(shape).distanceTo(previous) - delta;
                }
                item.setLocation(item.getX(), item.getY() + shift);
                // The outline then takes in the label's lower profile (downward) or upper profile
                // (upward), and bottom or top follows its new extreme for the centring step.
                if (topMode) {
                    previous.mergeMax(EdgeBounds.bottomBiasedBounds(shape));
                    bottom = previous.getMaxValue();
                    if (Flags.DEBUG) {
                        previous.mergeMin(EdgeBounds.leftBiasedBounds(shape));
                        top = previous.getMinValue();
                    }
                } else {
                    previous.mergeMin(EdgeBounds.leftBiasedBounds(shape));
                    top = previous.getMinValue();
                }
                prev = style;
                if (Flags.DEBUG) {
                    break;
                }
            }
            // Only mode 2 centres the stack on the node: with node centre y 50, top 100 and bottom
            // 140 the shift is 50 - 120 = -70.
            if (mode == MODE_TOP) {
                translate = layoutGraph.getCenterY(node) - (bottom + top) * 0.5;
            }
        }
        // Shapes are added to paintContext while still in absolute coordinates, so later stacks
        // avoid them; only afterwards is each location made relative to the node box origin.
        for (Iterator it = candidates.iterator(); it.hasNext(); ) {
            LabelItem item = (LabelItem) it.next();
            item.setLocation(item.getX(), item.getY() + translate);
            paintContext.addShape(item.getShape());
            item.setLocation(item.getX() - box.getX(), item.getY() - box.getY());
            if (Flags.DEBUG) {
                break;
            }
        }
    }

    /**
     * Maps a label's side preference and a node setting to a placement class; side-independent
     * labels are free (4). For SOUTH, the only setting stackLabels passes, absolute right,
     * relative left and mirrored left give 3, absolute left, relative right and mirrored right
     * give 2, and anything else gives 4. Rules are checked in order and the first match wins.
     */
    private int classifyPlacement(LabelItem item, NodeSetting where) {
        EdgeStyle filter = item.getStyle();
        if (!filter.isSideIndependent()) {
            // EAST and WEST count as back sides, NORTH and SOUTH as front sides.
            boolean backside = where == NodeSetting.EAST || where == NodeSetting.WEST;
            boolean frontside = where == NodeSetting.NORTH || where == NodeSetting.SOUTH;
            if (filter.isAbsoluteSide() && where == NodeSetting.NORTH && filter.isLeftSide()) {
                return POSITION_RIGHT;
            }
            if (filter.isAbsoluteSide() && where == NodeSetting.SOUTH && filter.isRightSide()) {
                return POSITION_RIGHT;
            }
            if (filter.isRelativeSide() && frontside && filter.isLeftSide()) {
                return POSITION_RIGHT;
            }
            if (filter.isMirroredSide() && frontside && filter.isLeftSide()) {
                return POSITION_RIGHT;
            }
            if (filter.isAbsoluteSide() && where == NodeSetting.NORTH && filter.isRightSide()) {
                return POSITION_CENTER;
            }
            if (filter.isAbsoluteSide() && where == NodeSetting.SOUTH && filter.isLeftSide()) {
                return POSITION_CENTER;
            }
            if (filter.isRelativeSide() && frontside && filter.isRightSide()) {
                return POSITION_CENTER;
            }
            if (filter.isMirroredSide() && frontside && filter.isRightSide()) {
                return POSITION_CENTER;
            }
            if (filter.isAbsoluteSide() && where == NodeSetting.EAST && filter.isRightSide()) {
                return POSITION_NONE;
            }
            if (filter.isAbsoluteSide() && where == NodeSetting.WEST && filter.isLeftSide()) {
                return POSITION_NONE;
            }
            if (filter.isRelativeSide() && backside && filter.isLeftSide()) {
                return POSITION_NONE;
            }
            if (filter.isMirroredSide() && backside && filter.isRightSide()) {
                return POSITION_NONE;
            }
            if (filter.isAbsoluteSide() && where == NodeSetting.EAST && filter.isLeftSide()) {
                return POSITION_LEFT;
            }
            if (filter.isAbsoluteSide() && where == NodeSetting.WEST && filter.isRightSide()) {
                return POSITION_LEFT;
            }
            if (filter.isRelativeSide() && backside && filter.isRightSide()) {
                return POSITION_LEFT;
            }
            if (filter.isMirroredSide() && backside && filter.isLeftSide()) {
                return POSITION_LEFT;
            }
        }
        return POSITION_FREE;
    }

    /**
     * Each node label's bounding box is taken relative to the node centre: a box at (-10, -5) on a
     * node centred at (50, 40) is added at (40, 35). Nothing is added if the map or the node's
     * entry is missing.
     */
    void paintSymbols(PaintContext paintContext) {
        NodeBox box = layoutGraph.getBox(node);
        app.graph.BoolMap symbols = layoutGraph.getDataMap(LayoutKeys.NODE_LABELS);
        if (symbols == null) {
            return;
        }
        LabelItem[] shapes = (LabelItem[]) symbols.get(node);
        if (shapes == null) {
            return;
        }
        double centerX = box.getX() + box.getWidth() / 2.0;
        double centerY = box.getY() + box.getHeight() / 2.0;
        for (int idx = 0; idx < shapes.length; idx++) {
            app.geom.Rect rect = shapes[idx].getShape().getBoundingBox();
            paintContext.addRect(rect.x + centerX, rect.y + centerY, rect.width, rect.height);
            if (Flags.DEBUG) {
                break;
            }
        }
    }

    /**
     * Adds the node rectangle grown by its margins, e.g. a 20 by 10 node with margin 2 on each
     * side gives a 24 by 14 rectangle starting 2 lower in x and y; nothing is added when no
     * margins are found.
     */
    void paintBorder(PaintContext paintContext) {
        NodeMargins margins = NodeMargins.of(layoutGraph, node);
        if (margins != null) {
            app.geom.Rect rect = layoutGraph.getRectangle(node);
            paintContext.addRect(rect.getX() - margins.left, rect.getY() - margins.top,
                              rect.getWidth() + margins.left + margins.right, rect.getHeight() + margins.top + margins.bottom);
        }
    }
}
