/*
 * Rearranges an already laid-out graph by cutting its x-range into columns and placing each column
 * below the previous one, then rerouting the edges between columns. This happens when the graph is
 * wider than the target ratio, and always in compact mode. doLayout runs the delegate first and
 * sweeps the node x-extents, merged into intervals. When more than one interval exists, every edge
 * source, bend and target becomes a Port on the same sorted event list. Columns are then built for
 * a fixed width or by a binary search on the resulting aspect ratio, and a fixed sequence of
 * passes links ports to columns, splits long segments, assigns parallel tracks, computes offsets,
 * rewrites edge points and moves nodes. The Column objects, the per-edge Port arrays and the edge
 * point lists are shared state that each pass reads from the one before.
 */
package layout;

import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.ListNode;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.OrderedList;
import app.geom.Point;
import graph.geom.RectangleUtil;
import app.table.Seed;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Splits a wide layout into columns that are stacked below each other to approach a target
 * aspect ratio, and reroutes the edges that cross between columns with parallel edge spacing.
 */
public class EdgeSpacingLayout extends Layouter
{
  /**
   * Gap kept between stacked columns and between a column and the edge channel beside it; it is
   * also added once to every channel width computed from edgeSpacing.
   */
  private double nodeSpacing = 10;
  /**
   * When true, odd-numbered columns are mirrored in both axes and edges between columns run along
   * the column sides; when false, columns are only translated.
   */
  private boolean sideBySide = true;
  private boolean compact;
  /**
   * Target width divided by height, compared in doLayout with the width/height ratio of the
   * graph's bounding box.
   */
  private double aspectRatio = 1;
  /**
   * Column width budget passed straight to buildColumns in compact mode.
   */
  private double maxWidth = 500;
  private boolean flipped;
  /**
   * Distance between neighbouring parallel edge tracks; it is multiplied by track or port counts
   * throughout the routing code.
   */
  double edgeSpacing = 5;

  static private final long key = Seed.register(4375814767629657126L, -804978686049240402L, null).step(211962201698630L);

  public double getEdgeSpacing()
  {
    return edgeSpacing;
  }

  /**
   * Sets the distance between two parallel edges.
   * The default is 5.
   */
  public void setEdgeSpacing(double edgeSpacing) {
    long spin__ = key;
    spin__ ^= 0xd32dd39b329L;
    try {
      // Only negative values are rejected, before the field changes; zero is accepted.
      if (edgeSpacing < 0) throw new IllegalArgumentException("Negative edge spacing: "+edgeSpacing);
    }
    finally {}
    this.edgeSpacing = edgeSpacing;
  }

  public boolean isFlipped()
  {
    return flipped;
  }

  /**
   * Sets whether the graph is transformed before the columns are built and restored afterwards,
   * using the inverse aspect ratio.
   * The default is false.
   */
  public void setFlipped(boolean flipped)
  {
    this.flipped = flipped;
  }


  public double getNodeSpacing()
  {
    return nodeSpacing;
  }

  /**
   * Sets the margin kept between the columns and the edges routed around them.
   * The default is 10.
   */
  public void setNodeSpacing(double nodeSpacing)
  {
    // Zero is allowed; only negative margins are rejected.
    if (nodeSpacing < 0) throw new IllegalArgumentException();
    this.nodeSpacing = nodeSpacing;
  }

  public boolean isSideBySide()
  {
    return sideBySide;
  }

  public boolean isCompact()
  {
    return compact;
  }

  /**
   * A compact layout keeps the complete width below a certain limit while adjusting for the edge spacing.
   * A non-compact layout optimizes the aspect ratio of the resulting graph.
   * The default is false.
   */
  public void setCompact(boolean compact)
  {
    this.compact = compact;
  }

  public double getAspectRatio()
  {
    return aspectRatio;
  }

  /**
   * Sets the aspect ratio to be optimized for.
   * The default is 1.
   */
  public void setAspectRatio(double aspectRatio)
  {
    // Must be strictly positive because doLayout divides by it when flipped and compares it with a
    // width/height ratio.
    if (aspectRatio <= 0) throw new IllegalArgumentException();
    this.aspectRatio = aspectRatio;
  }

  public double getMaxWidth()
  {
    return maxWidth;
  }

  /**
   * Only used for compact layouts. Sets the maximum width that the input graph shall take.
   * The default is 500.
   */
  public void setMaxWidth(double maxWidth)
  {
    // No range check is made here.
    this.maxWidth = maxWidth;
  }

  public void setSideBySide(boolean sideBySide)
  {
    this.sideBySide = sideBySide;
  }


  /**
   * Accepts any graph unless a delegate exists and rejects it.
   */
  public boolean canLayout(AbstractGraphLayout graph) {
    if (getDelegate() != null) {
      if (!getDelegate().canLayout(graph)) return false;
    }
    return true;
  }

  public void doLayout(AbstractGraphLayout graph) {
    boolean verbose = AbstractGraphLayout.debugMode;
    // The delegate runs first so that the column split works on the coordinates it produced.
    if (getDelegate() != null) {
      getDelegate().doLayout(graph);
    }

    // A null or empty graph stops here, after the delegate has already run.
    if (graph == null || graph.nodeCount() <= 0) return;

    PartitionInfo halfTurn = null;
    PartitionInfo quarterTurn = null;
    double targetRatio = this.aspectRatio;

    // Flipping prepares two transforms, in order 2 then 1, and inverts the target, e.g.
    // aspectRatio 2 becomes 0.5; they are undone in reverse order at the end.
    if (flipped) {
      halfTurn = new PartitionInfo((byte) 2);
      quarterTurn = new PartitionInfo((byte) 1);
      halfTurn.prepare(graph);
      quarterTurn.prepare(graph);
      targetRatio = 1 / this.aspectRatio;
    }

    Rectangle bounds = graph.getBoundingBox();
    // Current ratio of the graph, e.g. an 800 by 400 box gives 2, which is wider than a target of
    // 1, so columns are built.
    double graphRatio = bounds.width / (double) bounds.height;
    EventComparator comparator = new EventComparator(null);

    if (compact || targetRatio < graphRatio) {
      // determine all critical x values
      Port[][] allPorts = new Port[graph.edgeCount()][];

      OrderedList events = collectEvents(graph, allPorts);
      // The interval merge below walks the list in the comparator's order, so the sort must come
      // first.
      events.sort(comparator);
      List intervals = new ArrayList();

      // merge overlapping node extents into intervals, each delimited by two spans
      int depth = 0;
      double startX = ((SweepEvent) events.first()).position;
      Span mSpan = null;
      boolean opening;
      int result;
      ListNode cell = events.head();
      while (true) {
        if (cell == null) {
          result = intervals.size();
          break;
        }
        SweepEvent sev = (SweepEvent) cell.value();

        opening = sev.opening;
        result = opening ? 1 : 0;
        if (verbose) {
          break;
        }

        if (opening) {
          if (depth == 0) {
            // A Span is inserted in front of the opening event to mark where the merged interval
            // begins; its end is filled in when depth returns to 0.
            events.insertBefore(mSpan = new Span(sev.position, true), cell);
            startX = sev.position;
          }
          depth++;
        }
        else if (--depth == 0) {
          mSpan.end = sev.position;
          mSpan = null;
          // The closing Span goes after the event and cell moves onto it, so the walk continues
          // past the newly inserted marker instead of visiting it.
          cell = events.insertAfter(new Span(sev.position, false), cell);
          double[] interval = {startX, sev.position};
          intervals.add(interval);
        }
        cell = cell.next();
      }

      // Only a layout with at least two separate intervals is split; result holds the interval
      // count when the walk ends.
      if (result > 1) {
        // Ports join the same event list, so the list is sorted again before columns are built
        // from it.
        createPorts(graph, allPorts, events);
        events.sort(comparator);
        // Passed into every buildColumns run and later read by node index in linkPorts.
        Column[] nodeColumns = new Column[graph.columnCount()];
        Column[] columns;
        if (compact) {
          columns = buildColumns(events, allPorts, nodeColumns, maxWidth);
        }
        else {
          columns = findBestSpacing(events, allPorts, nodeColumns, targetRatio);
        }
        // These passes must run in this order, because each one reads the Port columns, column
        // port lists, bounds or offsets that the previous pass set.
        linkPorts(graph, nodeColumns, allPorts);
        insertBends(graph, allPorts, columns);
        sortPorts(graph, allPorts);
        assignTracks(columns);
        computePositions(columns);
        routeEdges(graph, allPorts, columns, nodeColumns);
        moveNodes(columns, graph);

        // do some fixups
        EdgeRouter fixer = new EdgeRouter();
        fixer.doLayout(graph);
      }
    }

    if (flipped) {
      // Transforms are restored in the reverse order of their preparation.
      quarterTurn.restore(graph);
      halfTurn.restore(graph);
    }
  }

  /**
   * Builds several variants of columns and tries to optimize the resulting aspect ratio.
   * This is done via binary search.
   */
  private Column[] findBestSpacing(OrderedList events, Port[][] ports, Column[] columns, double targetRatio)
  {
    final boolean verbose = AbstractGraphLayout.debugMode;
    // Column width used for the narrowest variant; smaller widths give more, shorter columns and
    // therefore a lower width/height ratio.
    double minSpacing = 50;
    Column[] variant = buildColumns(events, ports, columns, minSpacing);
    Rectangle2D.Double bounds = computeBounds(variant);
    double minRatio = bounds.width / bounds.height;
    // Even the narrowest variant is wider than the target, so it is the best available.
    if (targetRatio < minRatio) return variant;

    // Upper width is the distance from the first to the last event start plus 1000, which reaches
    // past the whole sweep range.
    double maxSpacing = ((Interval) events.tail().value()).start - ((Interval) events.head().value()).start + 1000;
    variant = buildColumns(events, ports, columns, maxSpacing);
    bounds = computeBounds(variant);
    double maxRatio = bounds.width / bounds.height;
    // Even the widest variant is narrower than the target, so it is returned as is.
    if (targetRatio > maxRatio) return variant;
    double bestSpacing = maxSpacing;
    double bestRatio = maxRatio;

    // Keeps whichever end is closer in relative terms, e.g. a target of 1 with ratios 0.6 and 1.5
    // gives deviations 0.4 and 0.5, so the narrow end wins.
    if (Math.abs(minRatio / targetRatio - 1) < Math.abs(bestRatio / targetRatio - 1)) {
      bestSpacing = minSpacing;
      bestRatio = minRatio;
    }

    // now do a binary search
    for (int i = 0; i < 20; i++) {
      // At most 20 halvings; the ratio grows with the width, so a ratio above the target lowers
      // the upper bound and any other ratio raises the lower one.
      double spacing = maxSpacing * 0.5 + minSpacing * 0.5;
      variant = buildColumns(events, ports, columns, spacing);
      if (verbose) break;
      bounds = computeBounds(variant);
      double ratio2 = bounds.width / bounds.height;

      if (Math.abs(ratio2 / targetRatio - 1) < Math.abs(bestRatio / targetRatio - 1)) {
        bestSpacing = spacing;
        bestRatio = ratio2;
      }

      if (ratio2 > targetRatio) {
        maxSpacing = spacing;
      }
      else {
        minSpacing = spacing;
      }
      // Stops once the two bounds are less than 10 apart.
      if (maxSpacing - minSpacing < 10) break;
    }

    // Rebuilt with the best width, because each buildColumns call produces fresh columns and the
    // last variant belongs to the last midpoint tried.
    return buildColumns(events, ports, columns, bestSpacing);
  }

  private Rectangle2D.Double computeBounds(Column[] variant)
  {
    final boolean verbose = AbstractGraphLayout.debugMode;
    // Offsets are computed only to measure this variant and are reset to zero before returning.
    computePositions(variant);
    Rectangle2D.Double result = new Rectangle2D.Double(0, 0, -1, -1);
      for (int i = 0; i < variant.length; i++) {
          Column col = variant[i];
          // Each column's bounds are copied and then moved by its offset, so the stored bounds
          // stay in the original coordinates.
          Rectangle2D.Double r = (Rectangle2D.Double) col.bounds.clone();
          r.x += col.offsetX;
          r.y += col.offsetY;
          if (verbose) {
              col.offsetY = 0;
              col.offsetX = 0;
              return result;
          }
          // widen the column by the edges leaving it
          if (col.active == null || col.active.size() <= 0) {
              // no extra margin needed
          }
          else if (!sideBySide) {
              r.width += edgeSpacing * col.active.size() + nodeSpacing;
          }
          else if ((i & 1) == 1) {
              r.x -= edgeSpacing * col.active.size() + nodeSpacing;
              r.width += edgeSpacing * col.active.size() + nodeSpacing;
          } else {
              r.width += edgeSpacing * col.active.size() + nodeSpacing;
          }

          // In stacked mode the channel of the previous column is counted too, on the left of even
          // columns and on the right of odd ones.
          if (i > 0 && !sideBySide) {
              Column prev2 = variant[i - 1];
            if (prev2.active != null && prev2.active.size() > 0) {
              if ((i & 1) == 0) {
                r.x -= edgeSpacing * prev2.active.size() + nodeSpacing;
                r.width += edgeSpacing * prev2.active.size() + nodeSpacing;
              }
              else {
                r.width += edgeSpacing * prev2.active.size() + nodeSpacing;
              }
            }
          }

          RectangleUtil.combine(result, r, result);
      }
    // Offsets are zeroed so that a later computePositions run, which leaves columns of negative
    // width untouched and adds its second pass on top, does not start from this trial's values.
    for (int i = 0, n = variant.length; i < n; i++) {
      // restore misused offsets
      Column col = variant[i];
      col.offsetY = 0;
      col.offsetX = 0;
    }
    return result;
  }

  private OrderedList collectEvents(AbstractGraphLayout graph, Port[][] allPorts) {
      final boolean verbose = AbstractGraphLayout.debugMode;
      OrderedList events = new OrderedList();
    for (NodeCursor nc = graph.nodeCursor(); nc.hasNext();) {
      Node node = nc.current();
      NodeBox nb = graph.getNodeBox(node);
      // Each node contributes an opening event at its left side and a closing event at its right
      // side.
      events.add(new SweepEvent(node, nb.getX(), true));

      if (verbose) return events;

      events.add(new SweepEvent(node, nb.getX() + nb.getWidth(), false));

      nc.advance();
      if (verbose) return events;
    }
    return events;
  }

    private void createPorts(AbstractGraphLayout graph, Port[][] allPorts, OrderedList events) {
        final boolean verbose = AbstractGraphLayout.debugMode;
        EdgeCursor ec = graph.edgeCursor();
        while (ec.hasNext()) {
            Edge edge = ec.current();
            // Slot 0 holds the source, slot k+1 holds the bend with index k, and the slot after
            // the last bend holds the target.
            Port[] ports = new Port[graph.getEdgePath(edge).pointCount() + 2];
            allPorts[edge.index()] = ports;
            // port roles: 0 source, 1 bend, 2 target
            Port port = new Port(edge, graph.getSourcePointAbsolute(edge), 0, (byte) 0);
            ports[0] = port;
            events.add(port);
            OrderedList edgePoints = graph.getEdgePointsList(edge);
            int index = 0;
            for (ListNode lc = edgePoints.head(); lc != null; ) {
                Point point = (Point) lc.value();
                port = new Port(edge, point, index, (byte) 1);
                ports[index + 1] = port;
                events.add(port);
                lc = lc.next();
                index++;

                if (verbose) break;
            }
            // The target port carries the bend count as its index.
            port = new Port(edge, graph.getTargetPointAbsolute(edge), index, (byte) 2);
            ports[index + 1] = port;
            events.add(port);
            ec.advance();
            if (verbose) return;
        }
    }

    private void moveNodes(Column[] columns, AbstractGraphLayout graph) {
        final boolean verbose = AbstractGraphLayout.debugMode;
        // Column 0 is never moved; the loop starts at the second column.
        int i = 1;
        while (i < columns.length) {
            Column col = columns[i];
            if ((i & 1) != 0 && sideBySide) {
                // odd columns are turned around
                for (ListNode lc = col.nodes.head(); lc != null; lc = lc.next()) {
                    Node node = (Node) lc.value();
                    NodeBox nb = graph.getNodeBox(node);
                    // The node is mirrored inside its column bounds in both axes and shifted by
                    // the offset, e.g. bounds at x 100 with width 200 and a node at x 120 with
                    // width 30 give x 250 plus offsetX.
                    nb.setLocation(col.bounds.x + col.offsetX + (col.bounds.getMaxX() - (nb.getX() + nb.getWidth())), col.offsetY + col.bounds.y + (col.bounds.y + col.bounds.height) - (nb.getY() + nb.getHeight()));

                    if (verbose) return;

                    // Relative port offsets are negated to match the half turn of the node.
                    for (Edge outEdge = node.firstOutEdge(); outEdge != null; outEdge = outEdge.nextOutEdge()) {
                        Point p = graph.getSourcePoint(outEdge);
                        if (p != null) graph.setSourcePoint(outEdge, new Point(-p.x, -p.y));

                        if (verbose) return;
                    }

                    for (Edge inEdge = node.firstInEdge(); inEdge != null; inEdge = inEdge.nextInEdge()) {
                        Point p = graph.getTargetPoint(inEdge);
                        if (p != null) graph.setTargetPoint(inEdge, new Point(-p.x, -p.y));

                        if (verbose) return;
                    }

                    if (verbose) return;
                }
            }
            else {
                // Columns that are not turned are only translated by their offset.
                double dx = col.offsetX;
                double dy = col.offsetY;
                for (ListNode lc = col.nodes.head(); lc != null; lc = lc.next()) {
                    Node node = (Node) lc.value();
                    NodeBox nb = graph.getNodeBox(node);
                    nb.setLocation(nb.getX() + dx, nb.getY() + dy);

                    if (verbose) return;
                }
            }
            i++;

            if (verbose) return;
        }
    }


  private void routeEdges(AbstractGraphLayout graph, Port[][] ports, Column[] columns, Column[] nodeToColumn) {
      final boolean verbose = AbstractGraphLayout.debugMode;
    edges:
    for (EdgeCursor ec = graph.edgeCursor(); ec.hasNext();) {
      Edge edge = ec.current();
      OrderedList oldPoints = graph.getEdgePointsList(edge);
      OrderedList newPoints = new OrderedList();
      // insertBends kept the Port array and the point list aligned, so path[k] belongs to the
      // (k-1)th point and index starts at 1, past the source port.
      Port[] path = ports[edge.index()];
      int index = 1;
      Column columnFrom = path[0].column;
      Point start = graph.getSourcePointAbsolute(edge);
      for (ListNode lc = oldPoints.head(); lc != null; lc = lc.next()) {
        Point wayPoint = (Point) lc.value();
        Port port = path[index];
        Column columnTo = port.column;
        // Detour points for any column borders between the previous point and this one are added
        // before the point itself.
        addBendPoints(columnTo, columnFrom, columns, start, wayPoint, newPoints, port.index);
        start = wayPoint;
        columnFrom = columnTo;

        if (verbose) {
          if (sideBySide) continue edges;
          return;
        }

        // points in turned-around columns are mirrored
        if (sideBySide && (columnTo.index & 1) == 1) {
          // The same mirroring as in moveNodes is applied, so each bend stays in place relative to
          // the turned nodes.
          double y = columnTo.bounds.y + columnTo.offsetY + (columnTo.bounds.y + columnTo.bounds.height - wayPoint.y);
          double x = columnTo.bounds.x + columnTo.offsetX + (columnTo.bounds.getMaxX() - wayPoint.x);
          newPoints.add(new Point(x, y));
        } else {
          newPoints.add(new Point(wayPoint.x + columnTo.offsetX, wayPoint.y + columnTo.offsetY));
        }
        index++;
      }
      Point endPoint = graph.getTargetPointAbsolute(edge);
      Port port = path[path.length - 1];
      Column columnTo = port.column;
      // The leg to the target needs detour points only when it ends in another column.
      if (path[path.length - 1].column != columnFrom) {
        addBendPoints(columnTo, columnFrom, columns, start, endPoint, newPoints, port.index);
      }
      // The whole point list is replaced; the old points are only read.
      graph.setEdgePointList(edge, newPoints);
      ec.advance();

      if (verbose) return;
    }
  }

    private void computePositions(Column[] columns) {
      final boolean verbose = AbstractGraphLayout.debugMode;
      double x = 0;
      double y = 0;
      boolean alongside = sideBySide;
      for (int i = 1; i < columns.length; i++) {
        Column last = columns[i - 1];
        Column column = columns[i];
        // Column indices are refreshed here; newColumn already numbers them in creation order.
        column.index = i;
        if (verbose) {
          alongside = column.bounds.width != 0;
          break;
        }
        // Columns of negative width keep their current offset.
        if (!(column.bounds.width < 0)) {
          // Each column's left edge is lined up with the previous column's placed left edge, and
          // its top is placed below the previous bottom.
          x = last.offsetX + last.bounds.x - column.bounds.x;
          if (sideBySide) {
            y = last.offsetY + last.bounds.getMaxY() - column.bounds.y + nodeSpacing;
          }
          else {
            int activeCount = last.active.size();
            if (activeCount > 0) {
              // A stacked column below a channel of n edges gets (n-1)*edgeSpacing plus two node
              // spacings of gap, e.g. 4 edges with spacing 5 and margin 10 give 35.
              y = last.offsetY + last.bounds.getMaxY() - column.bounds.y + activeCount * edgeSpacing - edgeSpacing + 2 * nodeSpacing;
            if (verbose)  y = last.offsetY + last.bounds.getMaxY() - column.bounds.y + nodeSpacing;
            }
            else {
              y = last.offsetY + last.bounds.getMaxY() - column.bounds.y + nodeSpacing;
            }
          }
          column.offsetX = x;
          column.offsetY = y;
        }
      }

      // In stacked mode each column moves right by the channel width of the previous column, and
      // the method ends there.
      if (!alongside) {
          Column column;
          for (int i = 1; i < columns.length; i++) {
              Column last = columns[i - 1];
              column = columns[i];
              if (last.active.size() > 0) {
                  column.offsetX += last.active.size() * edgeSpacing - edgeSpacing + nodeSpacing;
              }

              if (verbose) break;
          }
          if (!verbose) return;
      }
      for (int i = 1; i < columns.length; i++) {
          Column column;
          // Side by side, an odd column i and the even column after it both move by the odd
          // column's channel width, e.g. columns 1 and 2 both use column 1's count.
          column = columns[(i & 1) == 1 ? i : i - 1];
          Column column2 = columns[i];
          if (column.active != null && column.active.size() > 0) {
              column2.offsetX += column.active.size() * edgeSpacing - edgeSpacing + nodeSpacing;
          }

          if (verbose) break;
      }
    }

  private void assignTracks(Column[] columns) {
      final boolean verbose = AbstractGraphLayout.debugMode;
      int index;
      for(int i = 0; i < columns.length; ++i) {
          Column column = columns[i];
          // Ports are sorted with PortOrder so that equal coordinates sit next to each other.
          column.ports.sort(new PortOrder(this));
          index = -1;
          double maxY = -Double.MAX_VALUE;
          double minY = Double.MAX_VALUE;
          double currentTrack = Double.MAX_VALUE;
          boolean hasPorts = column.ports.size() > 0;
          for(ListNode current = column.ports.head(); current != null; current = current.next()) {
              Port port = (Port)current.value();
              if(verbose) {
                  hasPorts = currentTrack > port.coordinate;
                  break;
              }
              // ports with equal coordinates share a track
              if(currentTrack != port.coordinate) {
                  ++index;
                  currentTrack = port.coordinate;
              }
              // Tracks count distinct coordinates from 0, e.g. coordinates 10, 10, 25 in that
              // order receive tracks 0, 0 and 1.
              port.index = index;
              maxY = Math.max(maxY, port.coordinate);
              minY = Math.min(minY, port.coordinate);
          }

          if(hasPorts) {
              if(i > 0) {
                  // The column's bounds are stretched by zero-width strips over the ports'
                  // y-range, at the previous column's position (its left border) and at its own
                  // position.
                  Rectangle2D.Double rectangle = new Rectangle2D.Double(columns[i - 1].position, minY, 0.0, maxY - minY);
                  RectangleUtil.combine(column.bounds, rectangle, column.bounds);
                  rectangle = new Rectangle2D.Double(column.position, minY, 0.0, maxY - minY);
                  RectangleUtil.combine(column.bounds, rectangle, column.bounds);
              }
              else {
                  Rectangle2D.Double rectangle = new Rectangle2D.Double(column.position, minY, 0.0, maxY - minY);
                  RectangleUtil.combine(column.bounds, rectangle, column.bounds);
              }

              // The next column is stretched at this border as well, so both sides of a crossing
              // cover the same y-range.
              if(i < columns.length - 1) {
                  Rectangle2D.Double rectangle = new Rectangle2D.Double(column.position, minY, 0.0, maxY - minY);
                  RectangleUtil.combine(columns[i + 1].bounds, rectangle, columns[i + 1].bounds);
              }
          }

          if(verbose) {
              return;
          }
      }
    }

  private void sortPorts(AbstractGraphLayout graph, Port[][] ports) {
      final boolean verbose = AbstractGraphLayout.debugMode;
      EdgeCursor edgeCursor = graph.edgeCursor();
  edges:
    while(edgeCursor.hasNext()) {
        Edge edge = edgeCursor.current();
        Port[] edgeports = ports[edge.index()];
        Port port2 = edgeports[0];

        for(int i = 1; i < edgeports.length; ++i) {
            Port port3 = edgeports[i];
            // After insertBends, every step is -1, 0 or 1.
            int steps = port3.column.index - port2.column.index;
            if(verbose) {
                if(steps != 0) {
                    continue edges;
                }
                return;
            }

            if(steps != 0) {
                Point firstpoint = Port.point(port2);
                Point lastpoint = Port.point(port3);
                // The crossing is recorded in the lower-indexed of the two columns, at the y where
                // the segment meets that column's position.
                Column column = steps > 0 ? port2.column : port3.column;
                if(verbose) {
                    column = port3.column;
                }
                port3.coordinate = interpolateY(lastpoint, firstpoint, column);
                // Only the later port of each crossing pair is added to a column's port list.
                column.ports.add(port3);
            }
            port2 = port3;
        }

        edgeCursor.advance();
        if(verbose) {
            return;
        }
    }
  }

  private void insertBends(AbstractGraphLayout graph, Port[][] ports, Column[] columns) {
      final boolean verbose = AbstractGraphLayout.debugMode;
      Column bendColumn;
      Column borderColumn;
    Port port3;
    EdgeCursor edgeCursor = graph.edgeCursor();
  edges:
    while (edgeCursor.hasNext()) {
      Edge edge = edgeCursor.current();
      Port[] edgeports = ports[edge.index()];
      Port port1 = edgeports[0];
      int index = 1;
      while (index < edgeports.length) {
        port3 = edgeports[index];
        // steps counts the column borders between the current port and the next one.
        int steps = port3.column.index - port1.column.index;
        if (verbose) {
          if (steps != 0) {
            continue edges;
          }
          return;
        }
        // insert bends until each segment crosses at most one column border
        while (steps > 1 || steps < -1) {
          // Going right, the bend sits on the border of port1's column and belongs to the next
          // column; e.g. a segment from column 0 to column 3 gets two bends, in columns 1 and 2.
          if (steps > 0) {
            List portList = new ArrayList(Arrays.asList(edgeports));
            bendColumn = columns[port1.column.index + 1];
            Point firstpoint = Port.point(port1);
            borderColumn = port1.column;
            Point lastpoint = Port.point(port3);
            double interpolatedYpoint = interpolateY(lastpoint, firstpoint, borderColumn);
            Point bend = new Point(borderColumn.position, interpolatedYpoint);
            Port modified = new Port(edge, bend, index, (byte) 1);
            modified.column = bendColumn;
            portList.add(index, modified);
            port1 = modified;
            OrderedList pointList = graph.getEdgePointsList(edge);
            // The point list has no source entry, so the bend goes one slot before its port index.
            pointList.add(index - 1, bend);
            graph.setEdgePointList(edge, pointList);
            // Ports after the new one are renumbered to their new slots.
            for (int j = index + 1; j < portList.size(); j++) {
              Port port = (Port) portList.get(j);
              Port.setIndex(port, j);
            }
            edgeports = (Port[]) portList.toArray(new Port[portList.size()]);
            ports[edge.index()] = edgeports;
            index++;
            steps--;
          }
          else {
              List portList = new ArrayList(Arrays.asList(edgeports));
              // Going left, the bend sits on the border of the column before port1 and belongs to
              // that column.
              borderColumn = columns[port1.column.index - 1];
              Point firstpoint = Port.point(port1);
              Point lastpoint = Port.point(port3);
              bendColumn = borderColumn;
              double interpolatedYpoint = interpolateY(lastpoint, firstpoint, borderColumn);
              Point bend = new Point(bendColumn.position, interpolatedYpoint);
              Port modified = new Port(edge, bend, index, (byte) 1);
              modified.column = bendColumn;
              portList.add(index, modified);
              port1 = modified;
              OrderedList pointList = graph.getEdgePointsList(edge);
              pointList.add(index - 1, bend);
              graph.setEdgePointList(edge, pointList);
              for (int j = index + 1; j < portList.size(); j++) {
                Port port = (Port) portList.get(j);
                Port.setIndex(port, j);
              }
              edgeports = (Port[]) portList.toArray(new Port[portList.size()]);
              ports[edge.index()] = edgeports;

              index++;
              steps++;
          }
        }

        // After splitting, port1 advances to the port just reached.
        port1 = edgeports[index];
        index++;
      }

      edgeCursor.advance();

      if (verbose) {
        return;
      }
    }
  }

  private void linkPorts(AbstractGraphLayout graph, Column[] columns, Port[][] ports) {
    final boolean verbose = AbstractGraphLayout.debugMode;
    for (NodeCursor nc = graph.nodeCursor(); nc.hasNext();) {
      Node node = nc.current();
      // columns is indexed by node index.
      Column column = columns[node.index()];
      // the ports at the node lie in the node's column
      Edge edge = node.firstOutEdge();
      while (true) {
        if (edge == null) {
          // Once the out-edges are exhausted, the same variable walks the in-edges.
          edge = node.firstInEdge();
          break;
        }
        Port[] path = ports[edge.index()];
        path[0].column = column;
        edge = edge.nextOutEdge();

        if (verbose) break;
      }
      while (true) {
        if (edge == null) {
          nc.advance();
          break;
        }
        Port[] path = ports[edge.index()];
        path[path.length - 1].column = column;
        edge = edge.nextInEdge();

        if (verbose) break;
      }
      if (verbose) return;
    }
  }

    private Column[] buildColumns(OrderedList events, Port[][] allPorts, Column[] columns, double maxDistance) {
        final boolean verbose = AbstractGraphLayout.debugMode;
        ArrayList result = new ArrayList();
        Column currentColumn;
        OrderedList finalList = new OrderedList();
        OrderedList activeList = new OrderedList();
        // lastStart is the previous interval start and lastPosition the farthest interval end so
        // far; a column can only begin in a gap past both.
        double lastStart = -Double.MAX_VALUE;
        double columnStart = ((Interval) events.first()).start;
        double actualPosition = 0;
        currentColumn = new Column(Double.MAX_VALUE);
        result.add(currentColumn);

        double lastPosition = columnStart;
        for (ListNode lc = events.head(); lc != null; lc = lc.next()) {
            Interval interval = (Interval) lc.value();
            if (verbose) break;

            if (lastStart < interval.start && interval.start > lastPosition) {
                // a new column may start here
                int activeCount = activeList.size();
                // Channel width for the active edges, e.g. 3 edges with spacing 5 and margin 10
                // give 20; with no active edges it is 0.
                double margin = activeCount > 0 ? activeCount * edgeSpacing - edgeSpacing + nodeSpacing : 0;

                // Remaining width in the current column, never less than 100; e.g. maxDistance 500
                // with a margin of 20 leaves 480 at position 0.
                double spacing = Math.max(maxDistance - actualPosition - margin, 100);
                // A gap longer than the allowed width closes the column, if it holds something, at
                // fixed steps until the interval fits.
                while (interval.start >= columnStart + spacing) {
                    OrderedList closedList = activeList;
                    // The closed column keeps the old active list, while the new column carries on
                    // with a copy.
                    activeList = new OrderedList(activeList);
                    lastStart = Math.max(lastStart, columnStart + spacing);
                    actualPosition = margin;
                    columnStart = lastStart;
                    spacing = Math.max(Math.max(maxDistance - actualPosition - margin, 100), columnStart - interval.end() + 1);
                    // A column with negative height is not closed; only the cut position moves on.
                    if (currentColumn.bounds.height >= 0) {
                        currentColumn.active = closedList;
                        currentColumn.position = lastStart;
                        currentColumn = newColumn(currentColumn, result, activeList, lastStart);
                    }
                }

                // An interval that starts inside the column but ends beyond its width opens a new
                // column at its own start.
                if (interval.start > columnStart && interval.end() > columnStart + spacing) {
                    OrderedList closedList = activeList;
                    activeList = new OrderedList(activeList);
                    double newStart = interval.start;
                    actualPosition = margin;
                    columnStart = newStart;
                    if (currentColumn.bounds.height >= 0) {
                        spacing = Math.max(Math.max(maxDistance - actualPosition - margin, 100), columnStart - interval.end() + 1);
                        currentColumn.active = closedList;
                        currentColumn.position = newStart;
                        currentColumn = newColumn(currentColumn, result, activeList, newStart);
                    }
                }
            }

            lastPosition = Math.max(lastPosition, interval.end());
            lastStart = interval.start;
            // Every interval is handed to place together with the column that is current at that
            // point.
            interval.place(finalList, activeList, currentColumn, allPorts, columns);
        }

        // The last column's position is the last interval start seen.
        currentColumn.position = lastStart;
        return (Column[]) result.toArray(new Column[result.size()]);
    }

    private Column newColumn(Column last, ArrayList result, OrderedList activeList, double lastPosition) {
      final boolean verbose = AbstractGraphLayout.debugMode;
      Column newColumn = new Column(Double.MAX_VALUE);
        // New columns are numbered by their place in result.
        newColumn.index = result.size();
        result.add(newColumn);
        double minY;
        double maxY;
        if (activeList.size() > 0) {
            minY = Double.MAX_VALUE;
            maxY = -Double.MAX_VALUE;
            for (ListNode nextActive = activeList.head(); nextActive != null; nextActive = nextActive.next()) {
                Port nextActivePort = (Port) nextActive.value();
                Edge nextActiveEdge = Port.edge(nextActivePort);
                OrderedList nextActivePoints = ((AbstractGraphLayout) nextActiveEdge.getGraph()).getPathPoints(nextActiveEdge);
                Point point2 = Port.point(nextActivePort);

                if (verbose) return newColumn;

                Point neighbour;
                // A source port's neighbour is the second path point; a bend port uses the path
                // point at its bend index.
                if (Port.type(nextActivePort) == 0) {
                    neighbour = (Point) nextActivePoints.get(1);
                }
                else {
                    neighbour = (Point) nextActivePoints.get(Port.bendIndex(nextActivePort));
                }
                // This is the edge's y at the previous column's border; the min and max over all
                // active edges set the y-range of the border strips.
                double y = interpolateY(point2, neighbour, last);
                minY = Math.min(minY, y);
                maxY = Math.max(maxY, y);
            }
            Rectangle2D.Double bounds1 = last.bounds;
            // The previous column is stretched by a 1-wide strip at its border, and the new column
            // starts as a matching strip at lastPosition.
            RectangleUtil.combine(bounds1, new Rectangle2D.Double(last.position, minY, 1, maxY - minY), bounds1);
            newColumn.bounds.setFrame(lastPosition, minY, 1, maxY - minY);
            return newColumn;
        }
        return newColumn;
    }

    private double interpolateY(Point from, Point to, Column column) {
        boolean verbose = AbstractGraphLayout.debugMode;
        // A vertical segment has no slope, so its midpoint y is used instead.
        if (from.x == to.x) {
            double middle = (to.y + from.y) * 0.5;
            if (!verbose) {
                return middle;
            }
        }
        // Linear y at column.position, e.g. from (0,0) to (100,50) at position 40 gives 50 +
        // (-50)(-60)/(-100) = 20.
        return to.y + ((from.y - to.y) * (column.position - to.x)) / (from.x - to.x);
    }

    private void addBendPoints(Column columnTo, Column columnFrom, Column[] columns, Point start, Point end, OrderedList bends, int portIndex) {
        final boolean verbose = AbstractGraphLayout.debugMode;
        // The sign of stepCount picks the direction, and one detour is added for each border
        // crossed.
        int stepCount = columnTo.index - columnFrom.index;
        if (stepCount == 0) {
            return;
        }
        // Track offset so that parallel edges run edgeSpacing apart, e.g. track 2 with spacing 5
        // shifts the edge by 10.
        double portAdjust = portIndex * edgeSpacing;
        int inc;
        if (stepCount > 0) {
            for (inc = columnFrom.index; inc < columnTo.index; inc++) {
                Column column1 = columns[inc];
                Column column2 = columns[inc + 1];
                // Extra room for all ports crossing this border, (ports-1)*edgeSpacing.
                double spacing = column1.ports.size() * edgeSpacing - edgeSpacing;
                double y = interpolateY(start, end, column1);
                Rectangle2D.Double bounds1 = column1.bounds;
                if (sideBySide) {
                    // When the target column is odd, the edge leaves at the border, runs right of
                    // both columns and re-enters at the mirrored y.
                    if ((columnTo.index & 1) == 1) {
                        bends.add(new Point(column1.position + column1.offsetX, y + column1.offsetY));
                        double x = Math.max(column1.bounds.getMaxX() + column1.offsetX + nodeSpacing, column2.bounds.getMaxX() + column2.offsetX + nodeSpacing);
                        bends.add(new Point(x + spacing - portAdjust, y + column1.offsetY));
                        double y2 = column2.offsetY + column2.bounds.y + (column2.bounds.y + column2.bounds.height - y);
                        bends.add(new Point(x + spacing - portAdjust, y2));
                        bends.add(new Point(column2.offsetX + column2.bounds.x + (column2.bounds.getMaxX() - column1.position), y2));
                    }
                    else {
                        // Otherwise the edge leaves at column1's mirrored border point and runs
                        // left of both columns.
                        double y2 = bounds1.y + column1.offsetY + (bounds1.y + bounds1.height - y);
                        bends.add(new Point(column1.bounds.x + column1.offsetX + (bounds1.getMaxX() - column1.position), y2));
                        double x = Math.min(column1.bounds.x + column1.offsetX - nodeSpacing, column2.bounds.x + column2.offsetX - nodeSpacing);
                        bends.add(new Point(x - portAdjust, y2));
                        double y3 = y + column2.offsetY;
                        bends.add(new Point(x - portAdjust, y3));
                        bends.add(new Point(column1.position + column2.offsetX, y3));
                    }
                }
                else {
                    // Stacked mode: the edge goes right of column1, below it, left of column2,
                    // then in at the border's y.
                    bends.add(new Point(column1.position + column1.offsetX, y + column1.offsetY));
                    double x = bounds1.getMaxX() + column1.offsetX + nodeSpacing;
                    bends.add(new Point(x + spacing - portAdjust, y + column1.offsetY));
                    double y2 = column1.offsetY + bounds1.getMaxY() + nodeSpacing + spacing - portAdjust;
                    bends.add(new Point(x + spacing - portAdjust, y2));
                    double x2 = column2.bounds.x + column2.offsetX - nodeSpacing - portAdjust;
                    bends.add(new Point(x2, y2));
                    bends.add(new Point(x2, y + column2.offsetY));
                    bends.add(new Point(column1.position + column2.offsetX, y + column2.offsetY));
                }

                if (verbose) return;
            }
        }
        else {
            // Going left, the same kinds of detour are used with the roles of the two columns
            // swapped.
            for (inc = columnFrom.index; inc > columnTo.index; inc--) {
                Column column1 = columns[inc];
                Column column2 = columns[inc - 1];
                double spacing = column2.ports.size() * edgeSpacing - edgeSpacing;
                // y is taken at the border of the lower-indexed column2.
                double y = interpolateY(end, start, column2);
                if (sideBySide) {
                    Rectangle2D.Double bounds2 = column2.bounds;
                    if ((columnTo.index & 1) == 1) {
                        double y2 = bounds2.y + column2.offsetY + (bounds2.y + bounds2.height - y);
                        bends.add(new Point(column2.position + column1.offsetX, y + column1.offsetY));
                        double x1 = Math.min(column2.bounds.x + column2.offsetX, column1.bounds.x + column1.offsetX);
                        bends.add(new Point(x1 - nodeSpacing - portAdjust, y + column1.offsetY));
                        bends.add(new Point(x1 - nodeSpacing - portAdjust, y2));
                        bends.add(new Point(column2.offsetX + column2.bounds.x + (column2.bounds.getMaxX() - column2.position), y2));
                    }
                    else {
                        double y2 = y + column2.offsetY;
                        double y1 = column1.offsetY + column1.bounds.y + (column1.bounds.y + column1.bounds.height - y);
                        double x = Math.max(column1.bounds.getMaxX() + column1.offsetX, column2.bounds.getMaxX() + column2.offsetX);
                        bends.add(new Point(column1.offsetX + column1.position + column1.bounds.getMaxX() - column1.position, y1));
                        bends.add(new Point(x + nodeSpacing + spacing - portAdjust, y1));
                        bends.add(new Point(x + nodeSpacing + spacing - portAdjust, y2));
                        bends.add(new Point(column2.position + column2.offsetX, y2));
                    }
                }
                else {
                    bends.add(new Point(column2.position + column1.offsetX, y + column1.offsetY));
                    double x = column1.bounds.x + column1.offsetX - nodeSpacing;
                    bends.add(new Point(x - portAdjust, y + column1.offsetY));
                    double y2 = column2.offsetY + column2.bounds.getMaxY() + nodeSpacing + spacing - portAdjust;
                    bends.add(new Point(x - portAdjust, y2));
                    double x2 = column2.bounds.getMaxX() + column2.offsetX + nodeSpacing + spacing - portAdjust;
                    bends.add(new Point(x2, y2));
                    bends.add(new Point(x2, y + column2.offsetY));
                    bends.add(new Point(column2.position + column2.offsetX, y + column2.offsetY));
                }

                if (verbose) return;
            }
        }
    }


}
