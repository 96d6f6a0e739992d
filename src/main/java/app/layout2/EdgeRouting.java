package app.layout2;

import app.graph.BoolMap;
import app.graph.CandidateSource;
import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.EdgeList;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.NodeList;
import app.graph.PointList;
import app.geom.Point;
import layout.AbstractGraphLayout;
import layout.Candidate;
import app.layout.LayoutHelper;
import layout.NodeBox;

import java.awt.geom.Rectangle2D;
import java.util.Collection;
import java.util.Iterator;

/**
 * Edge routing methods used by the layout algorithm.
 */
class EdgeRouting {

  // side codes; ALL is the union of the four side bits
  private static final byte TOP = 1;
  /**
   * Each side is a distinct bit, so sides can be combined and tested with masks.
   */
  private static final byte BOTTOM = 2;
  private static final byte RIGHT = 4;
  private static final byte LEFT = 8;
  private static final byte ALL = 15;

  // relative position of a point in/outside a node bounding box
  public static byte sideOfPoint(AbstractGraphLayout layout, Node node, Point p) {
    NodeBox box = layout.getNodeBox(node);
    double x1 = box.getX();
    double y1 = box.getY();
    double x2 = x1 + box.getWidth();
    double y2 = y1 + box.getHeight();

    // Horizontal tests run first, so a point beyond a corner reports LEFT or RIGHT, never TOP or
    // BOTTOM. A point on the border counts as inside and gives ALL.
    if (p.x < x1)
      return LEFT;
    if (p.x > x2)
      return RIGHT;
    if (p.y < y1)
      return TOP;
    if (p.y > y2)
      return BOTTOM;

    return ALL;
  }

  // side on which the bounding box of another node lies, starting from
  // the side of the node on which the reference point lies
  public static byte sideAgainstNode(AbstractGraphLayout layout, Node node, Point p,
                                     Node other) {
    NodeBox b2 = layout.getNodeBox(other);
    double x1 = b2.getX();
    double y1 = b2.getY();
    double x2 = x1 + b2.getWidth();
    double y2 = y1 + b2.getHeight();

    // If the point lies inside the node, ALL matches no case and the method returns ALL.
    switch (sideOfPoint(layout, node, p)) {
      case TOP:
        // A box wholly to one side of p.x wins before the vertical tests are reached.
        if (x1 < p.x && x2 < p.x)
          return LEFT;
        if (x1 > p.x && x2 > p.x)
          return RIGHT;
        if (y2 < p.y)
          return TOP;
        if (y1 > p.y)
          return BOTTOM;
        // no match: falls through to the next case
      case BOTTOM:
        if (x1 < p.x && x2 < p.x)
          return LEFT;
        if (x1 > p.x && x2 > p.x)
          return RIGHT;
        if (y2 < p.y)
          return TOP;
        if (y1 > p.y)
          return BOTTOM;
        // no match: falls through to the next case
      case LEFT:
        // For LEFT and RIGHT the vertical extent is tested first, mirroring the TOP and BOTTOM
        // cases.
        if (y1 < p.y && y2 < p.y)
          return TOP;
        if (y1 > p.y && y2 > p.y)
          return BOTTOM;
        if (x2 < p.x)
          return LEFT;
        if (x1 > p.x)
          return RIGHT;
        // no match: falls through to the next case
      case RIGHT:
        if (y1 < p.y && y2 < p.y)
          return TOP;
        if (y1 > p.y && y2 > p.y)
          return BOTTOM;
        if (x2 < p.x)
          return LEFT;
        if (x1 > p.x)
          return RIGHT;
        // inconsistent case
    }

    return ALL;
  }

  // computes the rectangle between the node and the bounds of the
  // given nodes on the given side
  public static Rectangle2D sideRegion(AbstractGraphLayout layout, Node node, NodeList nodes,
                                       byte side) {
    Rectangle2D bounds = LayoutHelper.boundsOf(layout, nodes.nodeCursor());
    Rectangle2D r = new Rectangle2D.Double();

    // This assumes the bounds lie wholly on that side of the node. Otherwise the width or height
    // comes out negative. For LEFT with bounds spanning x 0..40 and the node at x 100, r.x is 40
    // and the width is 60. ALL or any other code leaves r as an empty frame at the origin.
    switch (side) {
      case LEFT:
          r.setFrame(bounds.getX() + bounds.getWidth(), Math.min(bounds.getY(),
                                                                 layout.getY(node)),
                     layout.getX(node)
                     - (bounds.getX() + bounds.getWidth()),
                     Math.max(layout.getY(node) + layout.getHeight(node),
                              bounds.getY() + bounds.getHeight())
                     - Math.min(bounds.getY(), layout.getY(node)));
        break;
      case TOP:
          double y1 = bounds.getY() + bounds.getHeight();
          r.setFrame(Math.min(layout.getX(node),
                              bounds.getX()),
                     y1,
                     Math.max(layout.getX(node) + layout.getWidth(node),
                              bounds.getX() + bounds.getWidth())
                     - Math.min(layout.getX(node), bounds.getX()),
                     layout.getY(node)
                     - y1);
        break;
      case BOTTOM:
          double y0 = layout.getY(node) + layout.getHeight(node);
          r.setFrame(Math.min(layout.getX(node),
                              bounds.getX()),
                     y0,
                     Math.max(layout.getX(node) + layout.getWidth(node),
                              bounds.getX() + bounds.getWidth())
                     - Math.min(layout.getX(node), bounds.getX()),
                     bounds.getY()
                     - y0);
        break;
      case RIGHT:
        r.setFrame(layout.getX(node) + layout.getWidth(node),
                   Math.min(bounds.getY(), layout.getY(node)),
                   bounds.getX()
                   - (layout.getX(node) + layout.getWidth(node)),
                   Math.max(layout.getY(node) + layout.getHeight(node),
                            bounds.getY() + bounds.getHeight())
                   - Math.min(bounds.getY(), layout.getY(node)));
    }

    return r;
  }

  // filters a node list for nodes that are on the given side of this node
  // - with "space" units as the min. required distance between their boxes
  public static NodeList nodesOnSide(AbstractGraphLayout layout, Node node, NodeList nodes,
                                     byte side, double space) {
    NodeBox box = layout.getNodeBox(node);
    double x1 = box.getX();
    double y1 = box.getY();
    double x2 = x1 + box.getWidth();
    double y2 = y1 + box.getHeight();

    NodeList result = new NodeList();
    NodeCursor nc = nodes.nodeCursor();
    while (nc.ok()) {
      Node n = nc.node();
      NodeBox nbox = layout.getNodeBox(n);

      // "space" is a gap the boxes must keep. For TOP with the node top at 100 and space 10, a
      // node is kept only if its bottom is at most 90. ALL adds nothing, giving an empty list.
      switch (side) {
        case TOP:
          if (y1 - space >= nbox.getY() + nbox.getHeight())
            result.add(n);
          break;
        case BOTTOM:
          if (y2 + space <= nbox.getY())
            result.add(n);
          break;
        case LEFT:
          if (x1 - space >= nbox.getX() + nbox.getWidth())
            result.add(n);
          break;
        case RIGHT:
          if (x2 + space <= nbox.getX())
            result.add(n);
          break;
      }

      nc.next();
    }
    return result;
  }

  // side of the node facing most of the edges' other nodes
  public static byte dominantSide(AbstractGraphLayout layout, Node node, EdgeList edges,
                                  boolean outgoing) {
    NodeBox box = layout.getNodeBox(node);
    double x1 = box.getX();
    double y1 = box.getY();
    double x2 = x1 + box.getWidth();
    double y2 = y1 + box.getHeight();

    double[] s = new double[4];

    EdgeCursor ec = edges.edgeCursor();
    while (ec.ok()) {
      // side of node based on the edge's other node
      NodeBox nbox =
        layout.getNodeBox(outgoing? ec.edge().target() : ec.edge().source());

      // A diagonal neighbour counts for two sides; an overlapping one counts for none.
      if (nbox.getY() + nbox.getHeight() < y1)
        s[0]++;
      if (nbox.getY() > y2)
        s[1]++;
      if (nbox.getX() + nbox.getWidth() < x1)
        s[2]++;
      if (nbox.getX() > x2)
        s[3]++;

      ec.next();
    }

    // Strict comparisons settle ties in the order TOP, BOTTOM, LEFT, RIGHT. An empty edge list
    // yields TOP.
    int side = TOP;
    double max = s[0];
    if (s[1] > max) {
      max = s[1];
      side = BOTTOM;
    }
    if (s[2] > max) {
      max = s[2];
      side = LEFT;
    }
    if (s[3] > max) {
      max = s[3];
      side = RIGHT;
    }

    return (byte)side;
  }

  /**
   * Returns the first unused candidate, or else the first one. Returns null if there is no map, no
   * entry for the edge, or an empty collection.
   */
  private static Candidate pickEdgeEnd(Edge edge, boolean outgoing,
                                       CandidateSource candidates) {
    BoolMap map = candidates.candidates(outgoing
                                        ? Candidate.SOURCE : Candidate.TARGET);
    if (map != null && map.get(edge) != null) {
      Collection col = (Collection)map.get(edge);
      if (col.isEmpty())
        return null;
      Candidate pick = null;
      for (Iterator it = col.iterator(); it.hasNext(); ) {
        Candidate c = (Candidate)it.next();
        if (pick == null)
          pick = c; // get something as backup
        if (!c.isUsed()) {
          pick = c;
          break;
        }
      }
      return pick;
    }
    return null;
  }
  
  /**
   * A candidate open on every side expresses no preference, so callers skip it.
   */
  private static boolean hasAllSides(Candidate cand) {
    return cand.covers(RIGHT) && cand.covers(LEFT)
           && cand.covers(TOP) && cand.covers(BOTTOM);
  }

  // Heuristic for choosing the side of the node: counts for each side
  // the terminal candidates of the edges and the targets lying beyond it,
  // and picks the side with the highest count.
  public static byte preferredSide(AbstractGraphLayout layout, Node node, EdgeList edges) {
    NodeBox box = layout.getNodeBox(node);
    double x1 = box.getX();
    double y1 = box.getY();
    double x2 = x1 + box.getWidth();
    double y2 = y1 + box.getHeight();

    double[] s = new double[4];

    // target end candidate of the first edge, if it restricts the sides
    Candidate cand = pickEdgeEnd(edges.firstEdge(), false, layout);
    if (cand != null && !hasAllSides(cand)) {
      if (cand.covers(TOP))    s[0]++;
      if (cand.covers(BOTTOM)) s[1]++;
      if (cand.covers(LEFT))   s[2]++;
      if (cand.covers(RIGHT))  s[3]++;
    }

    EdgeCursor ec = edges.edgeCursor();
    while (ec.ok()) {
      Edge edge = ec.edge();

      // Source-end candidates count for the opposite side, e.g. covering BOTTOM adds to TOP.
      cand = pickEdgeEnd(edge, true, layout);
      if (cand != null && !hasAllSides(cand)) {
        if (cand.covers(BOTTOM)) s[0]++;
        if (cand.covers(TOP))    s[1]++;
        if (cand.covers(RIGHT))  s[2]++;
        if (cand.covers(LEFT))   s[3]++;
      }

      NodeBox nbox = layout.getNodeBox(edge.target());
      if (nbox.getY() + nbox.getHeight() < y1)
        s[0]++;
      if (nbox.getY() > y2)
        s[1]++;
      if (nbox.getX() + nbox.getWidth() < x1)
        s[2]++;
      if (nbox.getX() > x2)
        s[3]++;

      ec.next();
    }

    // targets spread vertically favour the left and right sides,
    // otherwise the top and bottom sides
    if (isVerticallySpread(layout, edges)) {
      // Counts are whole numbers, so the half-point bonus only breaks ties and never overturns a
      // lead of one. With TOP and LEFT both at 1 and vertical spread, LEFT wins at 1.5.
      s[2] += .5;
      s[3] += .5;
    } else {
      s[0] += .5;
      s[1] += .5;
    }

    int side = TOP;
    double max = s[0];
    if (s[1] > max) {
      max = s[1];
      side = BOTTOM;
    }
    if (s[2] > max) {
      max = s[2];
      side = LEFT;
    }
    if (s[3] > max) {
      max = s[3];
      side = RIGHT;
    }

    return (byte)side;
  }

  /** Determines whether a set of target nodes is more spread vertically
      (or, otherwise, horizontally). The technique is to compute central
      mass of the set of target centers and see whether variance on y is
      higher than that on x.
  */
  static boolean isVerticallySpread(AbstractGraphLayout layout, EdgeList edges) {
    double mx = 0;
    double my = 0;
    EdgeCursor ec = edges.edgeCursor();
    while (ec.ok()) {
      Edge edge = ec.edge();
      mx += layout.getCenterX(edge.target());
      my += layout.getCenterY(edge.target());
      ec.next();
    }
    // With no edges this is 0/0, but the second loop then adds nothing, so the result is false.
    mx /= edges.size();
    my /= edges.size();

    double dx = 0;
    double dy = 0;
    ec = edges.edgeCursor();
    while (ec.ok()) {
      double vec = mx - layout.getCenterX(ec.edge().target());
      dx += vec * vec;
      vec = my - layout.getCenterY(ec.edge().target());
      dy += vec * vec;
      ec.next();
    }

    // variance (spread)
    return dy > dx;
  }

  // maps given side onto the opposite side; for each side:
  // TOP<->BOTTOM, LEFT<->RIGHT
  public static byte oppositeSide(byte side) {
    switch (side) {
      case TOP:
        return BOTTOM;
      case BOTTOM:
        return TOP;
      case RIGHT:
        return LEFT;
      case LEFT:
        return RIGHT;
    }
    // ALL or any unknown code maps to ALL.
    return ALL;
  }

  /**
   * Exact double comparison; nearly equal coordinates count as different.
   */
  public static boolean sameX(Point a, Point b) {
    return a.x == b.x;
  }
  public static boolean sameY(Point a, Point b) {
    return a.y == b.y;
  }

  /**
   * The path needs at least two points. A vertical first segment gives TOP or BOTTOM by the first
   * point's y against the node centre; anything else gives LEFT or RIGHT. A point exactly at the
   * centre gives BOTTOM or RIGHT.
   */
  public static byte sideBetween(AbstractGraphLayout layout, Node n, PointList path) {
    Point p0 = (Point)path.get(0);
    Point p1 = (Point)path.get(1);

    if (p0.x == p1.x) {
      if (p0.y < layout.getCenterY(n))
        return TOP;
      return BOTTOM;
    }
    if (p0.x < layout.getCenterX(n))
      return LEFT;
    return RIGHT;
  }
}
