/*
 * Collects edges, hiding each one in the layout graph, and routes them node by node around
 * blocking bounds. addEdges (self-loops only) or addEdge fill the shared edge list. routeEdges
 * then registers each edge with the cached router of its source node and puts its weak ends on
 * that router's side segments. routeGroups must run after that, because it skips nodes that have
 * no router. It places the weak end points, hands the node's edges to a RouteKey strategy, and
 * grows the blocking bounds with every routed path and label area. offsetNodes turns the
 * node-relative bends into absolute ones, and showEdges makes the edges visible again.
 */
package app.sorting;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.geom.Corner;
import app.geom.Point;
import layout.Anchor;
import layout.BendList;
import layout.Candidate;
import layout.EdgeStyle;
import layout.LabelItem;

/**
 * It's a router for edges. 
 */
class EdgeRouter
{
    /* keep the edges that are routed in list */
    private app.graph.EdgeList edges;
    /* metrics for calculations */
    private final NodeMetrics metrics;
    /**
     * Side code passed to the strategy in routeGroups and to the candidate's getX, getY and
     * getConstraint in findBestAnchor.
     */
    private final byte side;
    /**
     * Passed unchanged to the strategy; nothing else in this class reads it.
     */
    private final int direction;
    private final RouteStrategy policy;
    /* the reserved margin for edge routing */
    private double margin = 15.0;
    /**
     * margin and spacing are copied into a new RouteKey each time routeGroups starts, so a setter
     * call during a run takes effect only on the next run.
     */
    private double spacing = 10.0;
    /* keep the router for each node */
    private Map routers = new HashMap();
    
    
    /**
     * The edge list starts empty and the router map fills lazily, so nothing is routed until edges
     * are added and routeEdges has run.
     */
    public EdgeRouter(byte side, int direction, NodeMetrics metrics, RouteStrategy policy)
    {
        this.metrics = metrics;
        this.policy = policy;        
        edges = new app.graph.EdgeList();
        this.side = side;
        this.direction = direction;
    }

    
    //------------------------------------------------------------------
    // preparation
    //------------------------------------------------------------------
    
    public void addEdges(layout.AbstractGraphLayout graph)
    {
        // Only self-loops are collected from the graph; every other edge stays visible and is not
        // touched by this router.
        for (app.graph.EdgeCursor ec = graph.edges(); ec.ok(); ec.next())
        {
            app.graph.Edge e = ec.edge();
            if (e.isSelfLoop()) 
                addEdge(graph, e);
        }
    }

    public void addEdge(layout.AbstractGraphLayout graph, app.graph.Edge e)
    {
        // Hiding the edge keeps it out of the layout graph until showEdge or showEdges unhides it;
        // an edge already hidden is only appended to the list.
        if (graph.contains(e)) { 
            graph.hide(e);
        }
        edges.add(e);
    }
    
    public void showEdge(layout.AbstractGraphLayout graph, app.graph.Edge e)
    {
        // Only hidden edges are unhidden, so calling showEdges a second time changes nothing.
        if (!graph.contains(e)) {
             graph.unhide(e);
        }
    }   

    public void showEdges(layout.AbstractGraphLayout graph)
    {
         for (app.graph.ListNode ln = edges.firstCell(); ln != null; ln = ln.next()) {
             showEdge(graph, (app.graph.Edge)ln.value());
         }
    }
    
    /**
     * Routers are created on first request from the node, the given graph and the shared metrics,
     * then cached per node; later calls return the cached router even when a different graph is
     * passed.
     */
    public Router routerFor(layout.AbstractGraphLayout graph, app.graph.Node v)
    {
        Router r = (Router) routers.get(v);
        if (r == null) {
            r = new Router(new RouterInput(v, graph, metrics));
            routers.put(v, r);
        }
        return r;
    }

    /**
     * Unlike routerFor this never creates a router, which lets routeGroups skip nodes that
     * received no edges.
     */
    public boolean hasRouter(app.graph.Node v) 
    {
        return routers.containsKey(v);
    }
    
    //------------------------------------------------------------------
    // routing
    //------------------------------------------------------------------

    /**
     * Registers each edge at the router of its source node and, for each
     * end without a strong constraint, at the matching segment.
     * 
     * @param graph
     * @param context
     */
    public void routeEdges(layout.AbstractGraphLayout graph, RoutingContext context) 
    {
        for (app.graph.ListNode ln = edges.firstCell(); ln != null; ln = ln.next()) 
        {
            app.graph.Edge e = (app.graph.Edge)ln.value();
            // Hidden edges are unhidden for the anchor lookup and hidden again at the end of the
            // iteration, so each edge keeps the visibility it had before.
            boolean visible = graph.contains(e);
            if (!visible) graph.unhide(e);
            
            // determine the routing context for the source vertex
            app.graph.Node u = e.source();
            Router r = routerFor(graph, u);
            // Every edge is registered with the router of its source node, so a self-loop lands in
            // the router of its only node.
            r.addEdge(e);
            
            Anchor a1 = startAnchor(graph, context, e);
            Anchor a2 = endAnchor(graph, context, e);
            
            // Ends with a strong constraint are not put on any segment; when both ends are strong
            // the edge is only registered with the router.
            boolean sourceWeak = a1.isStrong() == false; 
            boolean targetWeak = a2.isStrong() == false;
            int a1side = MathUtil.toSide(a1.getSide(), 2); 
            int a2side = MathUtil.toSide(a2.getSide(), 0);
            // relative position of the two sides (0..3)
            int connectionType = (4 + a2side - a1side) & 3;
            // Example: a1side 1 and a2side 0 give (4 + 0 - 1) & 3 = 3, so a weak source goes to
            // the left segment of side 1 and a weak target to the right segment of side 0.
            if (sourceWeak || targetWeak)
            {
                if (sourceWeak)
                {
                    // For the source end, type 0 uses the center segment, types 1 and 2 use the
                    // right segment and type 3 the left segment of its side; the target switch
                    // below mirrors left and right.
                    switch (connectionType) 
                    {
                        case 0: 
                            r.centerSegment(a1side).addEdge(e);
                            break;
                        case 1: 
                        case 2: r.rightSegment(a1side).addEdge(e);
                                break;
                        case 3: 
                            r.leftSegment(a1side).addEdge(e);
                            break;
                    }
                }
                
                if (targetWeak)
                {
                    switch (connectionType) 
                    {
                        case 0: 
                            r.centerSegment(a2side).addEdge(e);
                            break;
                        case 1: 
                        case 2: r.leftSegment(a2side).addEdge(e);
                                break;
                        case 3: 
                            r.rightSegment(a2side).addEdge(e);
                            break;
                    }
                }
            }
                
            // the edge was invisible before
            if (!visible) graph.hide(e);
        }
    }

    /**
     * Routes the edges of the nodes in the given groups.
     * 
     * @param graph
     * @param group
     * @param context
     */
    public void routeGroups(final layout.AbstractGraphLayout graph, final NodeGroup group, final RoutingContext context) 
    {
        // Both callbacks and all six providers share this router and the context; the providers
        // are registered under RouteKey keys for the strategy and removed in the finally block,
        // even if routing throws.
        EdgeRouteInfoCallback sideCallback = new EdgeRouteInfoCallback(this, graph, context);
        EdgePathCallback pathCallback = new EdgePathCallback(this, graph, context);
        
        // register callbacks
        TargetSideProvider targetSideProvider = new TargetSideProvider(this, context); 
        SpacingProvider spacingProvider = new SpacingProvider(this, context); 
        MarginProvider marginProvider = new MarginProvider(this, context);
        SourceSideProvider sourceSideProvider = new SourceSideProvider(this, context); 
        SourceOffsetProvider sourceOffsetProvider = new SourceOffsetProvider(this, context); 
        TargetOffsetProvider targetOffsetProvider = new TargetOffsetProvider(this, context);
        graph.addDataProvider(RouteKey.MARGIN_KEY, marginProvider);
        graph.addDataProvider(RouteKey.SPACING_KEY, spacingProvider);
        graph.addDataProvider(RouteKey.SOURCE_SIDE_KEY, sourceSideProvider);
        graph.addDataProvider(RouteKey.TARGET_SIDE_KEY, targetSideProvider);
        graph.addDataProvider(RouteKey.SOURCE_OFFSET_KEY, sourceOffsetProvider);
        graph.addDataProvider(RouteKey.TARGET_OFFSET_KEY, targetOffsetProvider);
        
        try {
        
        // array of blocking bounds
        app.geom.Bounds[] blocking = new app.geom.Bounds[4]; 
        
        // the routing strategy
        RouteKey strategy = new RouteKey(margin, spacing);
        strategy.setContext(context);
        strategy.setSide(side);
        strategy.setDirection(direction);
        NodeOrder order = new NodeOrder(this, graph, context);        
        
        // iterate through the groups        
        for (int i = 0; i < group.size(); i++) 
        {
            // calculate the edge layout on each node
            for (app.graph.ListNode ln = group.get(i).getNodeList().firstCell(); ln != null; ln = ln.next()) 
            {
                app.graph.Node node = (app.graph.Node)ln.value();
                layout.NodeBox nbox = graph.getNodeBox(node); 
                // A node without a router had no edge registered by routeEdges, so it gets no
                // routing and its box is not moved.
                if (hasRouter(node))
                {
                    // sort the entries of the router
                    Router r = routerFor(graph, node); 
                    // The entries are sorted before the size check; a router with no entries is
                    // skipped before its node box is moved.
                    r.entries().sort(order);
                    
                    if (r.entries().size() < 1) continue;
                    
                    // move the routing area to the origin
                    double xpos = nbox.getX();
                    double ypos = nbox.getY();
                    // With the box at the origin, every point set below and every bend the
                    // strategy produces is relative to the node; the box goes back to its old
                    // location afterwards, and offsetNodes later adds the source node position to
                    // the bends.
                    nbox.setLocation(0.0, 0.0);
                    
                    // set the blocking bounds for each side (top=0, right=1, bottom=2, left=3)
                    NodeRouteInfo routeInfo = context.getNodeInfo(node);
                    // The four slots are set again for each node, so bounds grown by one node's
                    // edges never reach the next node; a nonzero mode leaves all slots null, and
                    // addSegment and addBox then record nothing.
                    if (routeInfo.getBlockingMode() != 0) {
                        for (int j = 0; j < 4; j++) blocking[j] = null;
                    } else  {
                        for (int j = 0; j < 4; j++) {
                            blocking[j] = routeInfo.getBlocking(j, nbox);
                        }
                    }
                    
                    // create the edge routes
                    for (app.graph.ListNode cell = r.firstEdge(); cell != null; cell = cell.next())
                    {
                        app.graph.Edge edge = (app.graph.Edge)cell.value();
                        boolean visible = graph.contains(edge);
                        if (!visible) graph.unhide(edge);

                        // determine the source and the target anchor of the edge
                        Anchor a1 = startAnchor(graph, context, edge);
                        Anchor a2 = endAnchor(graph, context, edge);
                        int a1side = MathUtil.toSide(a1.getSide(), 2); 
                        int a2side = MathUtil.toSide(a2.getSide(), 0);
                        int connectionType = (4 + a2side - a1side) & 3;
                        
                        // place the end points without a strong constraint on the segments of the router
                        Point sp = null, tp = null;
                        
                        // A weak end starts at the current position of the segment chosen by the
                        // same rules as in routeEdges, for example the right segment of the source
                        // side for connection type 1 or 2.
                        if (!a1.isStrong())
                        {
                            switch (connectionType) 
                            {
                                case 0: 
                                    Segment sgmnt = r.centerSegment(a1side);
                                    sp = sgmnt.pointAt(sgmnt.position(), 0.0);
                                    break;
                                case 1: 
                                case 2:
                                    sgmnt = r.rightSegment(a1side);
                                    sp = sgmnt.pointAt(sgmnt.position(), 0.0);
                                    break;
                                case 3:
                                    sgmnt = r.leftSegment(a1side);
                                    sp = sgmnt.pointAt(sgmnt.position(), 0.0);
                                    break;
                            }                            
                            graph.setSourcePoint(edge, sp);                        
                        }
                            
                        if (!a2.isStrong())
                        {
                            switch (connectionType) 
                            {
                                case 0: 
                                    Segment sgmnt = r.centerSegment(a2side);
                                    tp = sgmnt.pointAt(sgmnt.position(), 0.0);
                                    break;
                                case 1: 
                                case 2:
                                    sgmnt = r.leftSegment(a2side);
                                    tp = sgmnt.pointAt(sgmnt.position(), 0.0);
                                    break;
                                case 3:
                                    sgmnt = r.rightSegment(a2side);
                                    tp = sgmnt.pointAt(sgmnt.position(), 0.0);
                                    break;
                            }
                            graph.setTargetPoint(edge, tp);
                        }
                        
                        // the edge was invisible before
                        if (!visible) graph.hide(edge);
                    }
                    
                    // route the edges of this node around the blocking bounds
                    strategy.route(graph, node, r.firstEdge(), sideCallback, pathCallback, blocking, policy, metrics);                    
                    
                    // add the routed edge segments to the blocking bounds
                    for (app.graph.ListNode cell = r.firstEdge(); cell != null; cell = cell.next())
                    {
                        app.graph.Edge e = (app.graph.Edge)cell.value();
                        
                        BendList bends = graph.getBends(e);
                        // The path is walked as source point, each bend, then target point, and
                        // each consecutive pair becomes one segment; two bends give three
                        // segments. Later routing for this node sees these segments as blocked.
                        Point p0, p1 = graph.getSourcePointAbsolute(e);
                        for (int i1 = 0; i1 < bends.size(); i1++)
                        {
                            p0 = p1;
                            p1 = bends.getPoint(i1);
                            addSegment(blocking, p0, p1);
                        }
                        p0 = p1;
                        p1 = graph.getTargetPointAbsolute(e);
                        addSegment(blocking, p0, p1);    
                        
                        // add the label areas of the edge
                        addLabelAreas(blocking, graph, e, context);
                    }
                    
                    // re-align to the initial position
                    nbox.setLocation(xpos, ypos);
                }
                
            }
        }

        } finally
        {
            // Removal runs whether or not routing completed.
            graph.removeDataProvider(RouteKey.MARGIN_KEY);
            graph.removeDataProvider(RouteKey.SPACING_KEY); 
            graph.removeDataProvider(RouteKey.SOURCE_SIDE_KEY);
            graph.removeDataProvider(RouteKey.TARGET_SIDE_KEY);
            graph.removeDataProvider(RouteKey.SOURCE_OFFSET_KEY);
            graph.removeDataProvider(RouteKey.TARGET_OFFSET_KEY);
        }
    }    

    /**
     * Slot indices follow routeGroups: 0 top, 1 right, 2 bottom, 3 left. Each null slot is
     * skipped.
     */
    private static void addSegment(app.geom.Bounds[] blocking, Point p0, Point p1)
    {
        // straight vertical or horizontal segments block a single
        // range on two opposite sides
        if (p0.x == p1.x || p0.y == p1.y)
        {
            double x0 = Math.min(p0.x, p1.x);
            double x1 = Math.max(p0.x, p1.x);
            double y0 = Math.min(p0.y, p1.y);
            double y1 = Math.max(p0.y, p1.y);
            
            // The longer extent picks the pair of sides. Example: (10,5) to (10,25) has x extent 0
            // and y extent 20, so range 5..25 is added at x 10 to the left and right slots. A
            // zero-length segment also falls into this vertical branch.
            if (x1 - x0 > y1 - y0)
            {
                if (blocking[0] != null)
                    blocking[0].addMinimum(x0, x1, y0);
                if (blocking[2] != null)
                    blocking[2].addMaximum(x0, x1, y1);
                return;
            } else 
            {
                if (blocking[3] != null)
                    blocking[3].addMinimum(y0, y1, x0);
                if (blocking[1] != null)
                    blocking[1].addMaximum(y0, y1, x1);
                return;
            }
        }
        
        // Oblique segments are merged as whole bounds, first with the end points ordered by x for
        // top and bottom, then ordered by y for left and right.
        boolean left = p0.x < p1.x; 
        
        double x0 = left ? p0.x : p1.x;
        double x1 = left ? p1.x : p0.x;
        double y0 = left ? p0.y : p1.y;
        double y1 = left ? p1.y : p0.y;
        
        app.geom.Bounds bnds = new app.geom.Bounds(x0, x1, y0, y1);
        if (blocking[0] != null)
            blocking[0].mergeMinimum(bnds);
        if (blocking[2] != null)
            blocking[2].mergeMaximum(bnds);
        
        boolean top = p0.y < p1.y; 
        y0 = top ? p0.y : p1.y;
        y1 = top ? p1.y : p0.y;
        x0 = top ? p0.x : p1.x;
        x1 = top ? p1.x : p0.x;
        
        bnds = new app.geom.Bounds(y0, y1, x0, x1);
        if (blocking[3] != null)
            blocking[3].mergeMinimum(bnds);
        if (blocking[1] != null)
            blocking[1].mergeMaximum(bnds);
    }
    
    /**
     * Adds the areas of the labels of the edge to the bounds.
     * 
     * @param bounds
     * @param graph
     * @param edge
     * @param context
     */
    private void addLabelAreas(app.geom.Bounds[] bounds, 
            layout.AbstractGraphLayout graph, app.graph.Edge edge, RoutingContext context)
    {
        // The horizontal preference is asked of the policy again for each label. The first and
        // last corners of the path are never used, so a path with fewer than three corners adds no
        // label area.
        boolean preferHorizontal = false;
        app.geom.PathInfo pathInfo = graph.getPath(edge);
        layout.LabelItem[] labels = policy.getLabels(graph, edge);
        if (labels != null)
        {
            for (int i = 0; i < labels.length; i++)
            {
                LabelItem labelItem = labels[i];
                EdgeStyle s = labelItem.getStyle();

                preferHorizontal = policy.prefersHorizontal(edge, pathInfo, context);

                // Source and center labels take the first matching corner scanning forward from
                // the source; all other labels scan backward from the target. If no corner
                // matches, the label adds no area.
                if (s.isAtSource() || s.isAtCenter())
                {
                    // use the first matching segment from the source side
                    for (int pi = 1; pi < pathInfo.cornerCount() - 1; pi++) 
                    {
                        Corner pc = pathInfo.getCorner(pi);

                        if (pc.isHorizontal() && preferHorizontal ||
                            pc.isVertical() && !preferHorizontal)
                        {
                            addLabelArea(bounds, labelItem, s, pc);
                            break;
                        }
                    }

                } else
                {
                    // use the first matching segment from the target side
                    for (int pi = pathInfo.cornerCount() - 2; pi > 0; pi--) 
                    {
                        Corner pc = pathInfo.getCorner(pi);
                        if (pc.isHorizontal() && preferHorizontal ||
                            pc.isVertical() && !preferHorizontal)
                        {
                            addLabelArea(bounds, labelItem, s, pc);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds the area of a label placed at the given segment to the bounds.
     * 
     * @param blockings
     * @param labelItem
     * @param s
     * @param pc
     */
    private static void addLabelArea(app.geom.Bounds[] blockings, 
            LabelItem labelItem, EdgeStyle s, Corner pc)
    {
        // The box always starts at the endpoint with the smaller x (horizontal) or the
        // larger-or-equal y comparison result (vertical), so its length equals the segment's
        // extent.
        if (pc == null) return;
        Point pc1 = pc.getStart(), pc2 = pc.getEnd();
        boolean pc1IsLeft = false, pc1IsBelow = false;
        pc1IsLeft  = pc1.getX() < pc2.getX();
        pc1IsBelow = pc1.getY() < pc2.getY();
        
        // labels on the edge are centered on the segment; 
        // otherwise they are placed beside it
        
        if (s.isOnEdge()) 
        {
            // add top or bottom segments
            if (pc.isHorizontal()) 
            {
                double labelHeight = labelItem.getHeight();
                double midLength = Math.abs(pc.deltaX());

                // On-edge labels are centered across the segment. Example: a horizontal segment at
                // y 100 with label height 20 gets a box from y 90 to 110 along the full segment
                // length.
                if (pc1IsLeft)
                    addBox(blockings, pc1.getX(), pc1.getY() - labelHeight * 0.5, 
                        midLength, labelHeight);                
                else
                    addBox(blockings, pc2.getX(), pc2.getY() - labelHeight * 0.5, 
                        midLength, labelHeight);                
                return;
            }
            
            // add left or right segments
            double labelWidth = labelItem.getWidth();
            double midLength = Math.abs(pc.deltaY());
            if (pc1IsBelow)
                addBox(blockings, pc1.getX() - labelWidth * 0.5, pc1.getY(),
                        labelWidth, midLength);                                
            else
                addBox(blockings, pc2.getX() - labelWidth * 0.5, pc2.getY(),
                        labelWidth, midLength);
            return;
        }
        
        // add top or bottom segments
        
        double distance = Math.max(0, s.getDistance());
        
        // The label distance is clamped at zero and added to the label's height or width, so the
        // box also covers the gap between the segment and the label.
        if (pc.isHorizontal()) 
        {
            double labelHeight = labelItem.getHeight() + distance;
            double midLength = Math.abs(pc.deltaX());
            if (s.isLeftOfEdge()) 
            {
                if (pc1IsLeft)
                    addBox(blockings, pc1.getX(), pc1.getY() - labelHeight,
                        midLength, labelHeight);                
                else
                    addBox(blockings, pc2.getX(), pc2.getY(), midLength, labelHeight);                
            } else
            {
                if (pc1IsLeft)
                    addBox(blockings, pc1.getX(), pc1.getY(), midLength, labelHeight);
                else
                    addBox(blockings, pc2.getX(), pc2.getY() - labelHeight, midLength, labelHeight);                
            }
            return;
        }

        // add left or right segments

        double midLength = Math.abs(pc.deltaY());
        double labelWidth = labelItem.getWidth() + distance;
        // A vertical segment whose style is neither left nor right of the edge adds no area.
        if (s.isLeftOfEdge()) 
        {
            if (pc1IsBelow)
                addBox(blockings, pc1.getX(), pc1.getY(), labelWidth, midLength);                
            else
                addBox(blockings, pc2.getX() - labelWidth, pc2.getY(), labelWidth, midLength);                            
        } else if (s.isRightOfEdge())
        {
            if (pc1IsBelow)
                addBox(blockings, pc1.getX() - labelWidth, pc1.getY(), labelWidth, midLength);                
            else
                addBox(blockings, pc2.getX(), pc2.getY(), labelWidth, midLength);                
        }
    }
    

    /**
     * @param blockings        
     * @param a
     * @param b
     * @param w
     * @param h
     */
    private static void addBox(app.geom.Bounds[] blockings, 
            double a, double b, double w, double h)
    {
        // The box spans a..a+w in x and b..b+h in y. Example: a 10, b 20, w 30, h 5 adds a minimum
        // at 20 over 10..40 on top, a maximum at 40 over 20..25 on the right, a maximum at 25 over
        // 10..40 on the bottom, and a minimum at 10 over 20..25 on the left.
        if (blockings[0] != null) 
            blockings[0].addMinimum(a, a + w, b);
        if (blockings[1] != null)
            blockings[1].addMaximum(b, b + h, a + w);
        if (blockings[2] != null)
            blockings[2].addMaximum(a, a + w, b + h);
        if (blockings[3] != null)
            blockings[3].addMinimum(b, b + h, a);
    }

    /**
     * Moves the bends of the contained edges by the position of their
     * source node.
     * 
     * @param graph
     * @param group
     * @param context
     */
    public void offsetNodes(layout.AbstractGraphLayout graph, NodeGroup group, RoutingContext context) 
    {
        // Hidden edges are skipped. Each call adds the offset again, so running it twice shifts
        // the bends twice.
        for (app.graph.ListNode ln = edges.firstCell(); ln != null; ln = ln.next())
        {
            app.graph.Edge e = (app.graph.Edge)ln.value(); 
            
            if (graph.contains(e))
            {
                BendList bendList = graph.getBends(e);
                layout.NodeBox nb = graph.getNodeBox(e.source());
                double ox = nb.getX();
                double oy = nb.getY();
                for (int i = 0; i < bendList.size(); i++) 
                {
                    Point bend = bendList.getPoint(i);
                    bendList.setPoint(i, bend.x + ox, bend.y + oy);
                }
            }
        }
    }
    
    /**
     * Returns the constraint for the source end of the edge; without a
     * usable one the side is derived from the target end.
     * 
     * @param graph
     * @param context
     * @param e
     * @return
     */
    final Anchor startAnchor(layout.AbstractGraphLayout graph, RoutingContext context, app.graph.Edge e)
    {
        // findBestAnchor may store a port point on the edge, and it can run here and again in
        // endAnchor for the same edge.
        EdgeRouteInfo info = context.getEdgeInfo(e);
        Anchor a1 = info.getSourceConstraint() != null ?
                info.getSourceConstraint() : findBestAnchor(e, info, graph, true);
        if (a1 == null || a1.isAtAnySide()) 
        {
            boolean strong = a1 != null && a1.isStrong();
            Anchor a2 = info.getTargetConstraint() != null ?
                info.getTargetConstraint() : findBestAnchor(e, info, graph, false);
            // When no end has a specific side, side code 8 is returned with the strength of the
            // source anchor. Example: a target at east or west gives 8, and one at north or south
            // gives 2.
            if (a2 == null || a2.isAtAnySide()) 
                return Anchor.create((byte) 8, strong);
            
            if (a2.isAtEast()) return Anchor.create(
                    (byte) 8, strong);
            if (a2.isAtNorth()) return Anchor.create(
                    (byte) 2, strong);
            if (a2.isAtWest()) return Anchor.create(
                    (byte) 8, strong);
            if (a2.isAtSouth()) return Anchor.create(
                    (byte) 2, strong);
            return a1;
        }
        return a1;
    }

    /**
     * Selects the candidate with the lowest cost for the source or the
     * target end of the edge; on equal costs a candidate without a fixed
     * point is preferred. The point of a fixed candidate is set on the edge.
     * 
     * @param e the edge to be routed
     * @param info the edge route info
     * @param graph the graph layout
     * @param atSource true for the source end, false for the target end
     * @return the constraint of the selected candidate or null 
     */
    Anchor findBestAnchor(app.graph.Edge e, EdgeRouteInfo info, 
            layout.AbstractGraphLayout graph, boolean atSource)
    {
        Collection candidates = atSource ? info.getSourceCandidates() : info.getTargetCandidates();
        
        if (candidates == null || candidates.isEmpty())
            return null;

        Candidate best = null;

        for (Iterator iter = candidates.iterator(); 
                iter.hasNext();)
        {                
            Candidate candidate = (Candidate)iter.next();
            
            // Ties on cost go to a candidate without a fixed point. Example: two candidates of
            // cost 3, the first fixed, select the second; among equal-cost candidates of the same
            // kind the earliest one is kept.
            if (best == null || 
                    candidate.getCost() < best.getCost() ||
                    candidate.getCost() == best.getCost() && 
                    !candidate.hasFixedPoint() && best.hasFixedPoint())
            {
                best = candidate;
            }
        }

        // best is not null here because the collection was checked to be non-empty.
        if (best.hasFixedPoint())
        {
            double x = best.getX(side);
            double y = best.getY(side);
            if (atSource) {
                graph.setSourcePortPoint(e, new Point(x, y));
            } else {
                graph.setTargetPortPoint(e, new Point(x, y));
            }
        }
        
        return best.getConstraint(side);
    }

    
    final Anchor endAnchor(layout.AbstractGraphLayout graph, RoutingContext context, app.graph.Edge e)
    {
        // Mirrors startAnchor with the ends swapped: an undetermined target side becomes code 1,
        // or 4 when the source is at east or west.
        EdgeRouteInfo info = context.getEdgeInfo(e);
        Anchor a2 = info.getTargetConstraint() != null ?
                info.getTargetConstraint() : findBestAnchor(e, info, graph, false);
                
        if (a2 == null || a2.isAtAnySide()) 
        {
            boolean strong = a2 != null && a2.isStrong(); 
            Anchor a1 = info.getSourceConstraint() != null ?
                    info.getSourceConstraint() : findBestAnchor(e, info, graph, true);
            if (a1 == null || a1.isAtAnySide()) 
                return Anchor.create((byte) 1, strong);
            
            if (a1.isAtEast()) return Anchor.create(
                    (byte) 4, strong);            
            if (a1.isAtNorth()) return Anchor.create(
                    (byte) 1, strong);
            if (a1.isAtWest()) return Anchor.create(
                    (byte) 4, strong);            
            if (a1.isAtSouth()) return Anchor.create(
                    (byte) 1, strong);
            return a2;
        }
        return a2;
    }    
    
    /**
     * @param margin the margin to set
     */
    public void setMargin(double margin) {
        // The value is not checked.
        this.margin = margin;
    }    

    /**
     * @return
     */
    public double getSpacing() {
        return spacing;
    }
    
    /**
     * @param spacing
     */
    public void setSpacing(double spacing) {
        this.spacing = spacing;
    }
    
    /**
     * Passes default constraints to the visitor for the edge ends
     * without a side constraint.
     * 
     * @param context
     * @param visitor
     */
    void forEachEdgeAnchor(RoutingContext context, EdgeVisitor visitor)
    {
        // Unlike startAnchor and endAnchor, the other end is not consulted; each end without a
        // specific side gets code 2 (source) or 1 (target), and the same two anchor objects go to
        // every visit.
        Anchor src = Anchor.create((byte) 2);
        Anchor trg = Anchor.create((byte) 1);
        
        for (app.graph.EdgeCursor gc = edges.edges(); gc.ok(); gc.next())
        {
            app.graph.Edge e = gc.edge();
            EdgeRouteInfo info = context.getEdgeInfo(e);
            if (info.getSourceConstraint() == null || info.getSourceConstraint().isAtAnySide()) {
                visitor.visit(e, true, src);    
            }
            if (info.getTargetConstraint() == null || info.getTargetConstraint().isAtAnySide()) {
                visitor.visit(e, false, trg);
            }
        }        
    }
    
    /**
     * Hides the contained edges whose source node is flagged.
     * 
     * @param graph
     */
    void hideFlagged(layout.AbstractGraphLayout graph)
    {
        // Without a flag provider nothing changes; only visible edges whose source node is flagged
        // are hidden.
        app.graph.BoolMap flags = graph.getDataProvider(
                app.layout.router.RoutingKeys.FLAGGED_NODES_KEY);
        if (flags != null)
        {
            for (app.graph.EdgeCursor gc = edges.edges(); gc.ok(); gc.next())
            {
                app.graph.Edge ge = gc.edge();
                if (graph.contains(ge) && flags.getBool(ge.source())) graph.hide(ge);
            }
        }        
    }
    
    void showFlagged(layout.AbstractGraphLayout graph)
    {
        // This undoes hideFlagged for edges whose source node is still flagged; without a provider
        // nothing changes.
        app.graph.BoolMap flags = graph.getDataProvider(
                app.layout.router.RoutingKeys.FLAGGED_NODES_KEY);
        if (flags != null)
        {
            // show the hidden edges whose source node is flagged
            for (app.graph.EdgeCursor gc = edges.edges(); gc.ok(); gc.next())
            {
                app.graph.Edge ge = gc.edge();
                if (!graph.contains(ge) && flags.getBool(ge.source())) graph.unhide(ge);
            }
        }        
    }

    /**
     * Static access to a router's live margin and spacing, unlike the RouteKey copy made in
     * routeGroups.
     */
    static double getMargin(EdgeRouter router)
    {
        return router.margin;
    }

    static double getSpacing(EdgeRouter router)
    {
        return router.spacing;
    }
}
