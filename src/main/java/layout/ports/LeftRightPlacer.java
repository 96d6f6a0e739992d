/*
 * Places the children of each tree node into a first group, a second group or, for the last child
 * while alternation is on, a centered slot. The group is chosen by alternation, or by a per-child
 * boolean under DP_KEY when the graph has one. assignPlacement records a side code of 0, 1 or 3
 * for each child in a PlacementMap. placeChildren builds the node's SubtreeLayout by stacking each
 * child subtree against the bounds its group has already filled, then sets the enclosing box.
 * applyPortConstraints turns the side code and the node's anchor kind into port-slot calls and
 * re-arranges the subtree; both other methods read the inherited stop flag once at entry.
 */
package layout.ports;

import layout.AbstractGraphLayout;
import layout.Anchor;
import app.table.Seed;
import app.graph.BoolMap;
import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.Node;
import app.graph.PlacementMap;
import app.geom.Bounds;
import app.geom.Point;

import java.util.Comparator;

public class LeftRightPlacer extends TreePlacerBase {
   /**
    * When true, the last out-edge child gets side 0 instead of joining a group; this applies in
    * both assignPlacement and placeChildren.
    */
   private boolean alternate = true;
   /**
    * Gap used when placing a child against the line of its group and when widening group bounds
    * before attaching a child.
    */
   private double spacing;
   /**
    * Distance kept between a child subtree and the widened bounds it is attached to; the centered
    * last child is pushed this much further out.
    */
   private double margin;
   /**
    * Data provider key whose boolean value for a child node selects the side on which
    * the subtree of that node is placed.
    */
   public static final Object DP_KEY;
   private static final long salt = Seed.register(7982160387417390078L, -8064007332307533274L, (Object)null).step(138766280534333L);

   public LeftRightPlacer() {
      this(LayoutContext.DEFAULT);
   }

   /**
    * Both gaps start at 20; only the inherited distance is taken from the context's settings.
    */
   public LeftRightPlacer(LayoutContext context) {
      super(context);
      this.spacing = 20.0D;
      this.margin = 20.0D;
   }

   public double getSpacing() {
      return this.spacing;
   }

   /**
    * Zero is accepted; only negative values throw.
    */
   public void setSpacing(double spacing) {
      if(spacing < 0.0D) {
         throw new IllegalArgumentException();
      } else {
         this.spacing = spacing;
      }
   }

   public double getMargin() {
      return this.margin;
   }

   public void setMargin(double margin) {
      if(margin < 0.0D) {
         throw new IllegalArgumentException();
      } else {
         this.margin = margin;
      }
   }

   /**
    * A single value updates the inherited distance, spacing and margin, and every setter's
    * negativity check still applies.
    */
   public void setDistance(double distance) {
      super.setDistance(distance);
      this.setSpacing(distance);
      this.setMargin(distance);
   }

   /**
    * Without a DP_KEY provider, children alternate starting on side 1. For three children with
    * alternation on, the codes are 1, 3, 0; with it off they are 1, 3, 1. A provider value
    * overrides each child's side, but index still decides whether a child is the last one.
    */
   public void assignPlacement(Node node, PlacementMap placement) {
      boolean stopped = stop;
      // placeChildren reads its DP_KEY provider through this field, which is cleared again after
      // the loop and in the catch.
      this.graph = (AbstractGraphLayout)node.getGraph();

      try {
         int last = node.outDegree() - 1;
         int index = 0;
         boolean onFirstSide = true;
         BoolMap sides = this.graph.getDataProvider(DP_KEY);

         for(Edge edge = node.firstEdge(); edge != null; edge = edge.next()) {
            Node child = edge.target();
            if(stopped) {
               return;
            }

            if(sides != null) {
               onFirstSide = sides.getBool(child);
            }

            // the last child is centered when alternating, the others go to side 1 or 3
            byte side;
            if(this.alternate && index == last) {
               side = 0;
            } else if(onFirstSide) {
               side = 1;
            } else {
               side = 3;
            }

            // This flip matters only without a provider, since a provider value replaces it on the
            // next child.
            onFirstSide = !onFirstSide;
            placement.set(child, this.toPlacement(side));
            ++index;
         }
      } catch (Throwable e) {
         this.graph = null;
         throw e;
      }

      this.graph = null;
   }

   /**
    * Throws on every call, so side codes for this placer come through assignPlacement's
    * PlacementMap rather than this method.
    */
   protected byte sideOf(Node node) {
      long key = salt ^ 0x28e9a3ac59f7L;
      throw new IllegalStateException("Should not be called");
   }

   /**
    * Returns an empty layout with no port handling when the node has out-degree but no first edge,
    * and exits early with a partial layout when stopped is set.
    */
   protected SubtreeLayout placeChildren(Node node, byte side) {
      boolean stopped = stop;
      SubtreeLayout result = this.newSubtree(node);
      // Used only for its position, which starts the Y of both group bounds.
      SubtreeLayout reference = this.newSubtree(node);

      if(node.outDegree() == 0) {
         this.applyPortConstraints(node, side, result);
         return result;
      }

      Edge first = node.firstEdge();
      if(first == null) {
         return result;
      } else {
         BoolMap sides = this.graph.getDataProvider(DP_KEY);
         double maxX = Double.NEGATIVE_INFINITY;
         double minX = Double.POSITIVE_INFINITY;
         double minY = Double.POSITIVE_INFINITY;
         double maxY = Double.NEGATIVE_INFINITY;

         // Collects minX, minY and maxY from the edge points; maxX comes later from the placed
         // child subtrees. With stopped set, only the first edge is measured.
         for(Edge edge = first; edge != null; edge = edge.next()) {
            Point point = this.pointOf(edge);
            if(minX > point.getX()) {
               minX = point.getX();
            }

            if(minY > point.getY()) {
               minY = point.getY();
            }

            if(maxY < point.getY()) {
               maxY = point.getY();
            }

            if(stopped) {
               break;
            }
         }

         // Both group bounds span the widest X range and start at the reference position, then
         // grow through extendTo as children are added.
         Bounds firstBounds = new Bounds(-Double.MAX_VALUE, Double.MAX_VALUE, reference.getPosition());
         Bounds secondBounds = new Bounds(-Double.MAX_VALUE, Double.MAX_VALUE, reference.getPosition());
         // Base lines: group one lines up on the smallest edge-point Y, group two on the largest.
         Bounds firstLine = new Bounds(-Double.MAX_VALUE, Double.MAX_VALUE, minY);
         Bounds secondLine = new Bounds(-Double.MAX_VALUE, Double.MAX_VALUE, maxY);
         boolean onFirstSide = true;
         int last = node.outDegree() - 1;
         int index = 0;
         EdgeCursor cursor = node.outEdges();

         while(cursor.ok()) {
            Edge edge = cursor.edge();
            Node child = edge.target();
            if(stopped) {
               return result;
            }

            if(sides != null) {
               onFirstSide = sides.getBool(child);
            }

            SubtreeLayout childSubtree = this.subtreeOf(child);
            // The centered child is aligned on its own edge point. It is offset to clear both
            // groups' widened bounds, taking the smaller offset, then moved a further margin, so
            // it sits beyond everything already placed.
            if(this.alternate && index == last) {
               childSubtree.setCenter(this.pointOf(edge).getY() - childSubtree.getCenter());
               // Copies are widened so the stored group bounds grow only by the child's real
               // extent and not by the spacing.
               Bounds secondExpanded = secondBounds.copy(false, false);
               secondExpanded.expand(this.spacing, this.spacing, true);
               Bounds firstExpanded = firstBounds.copy(false, false);
               firstExpanded.expand(this.spacing, this.spacing, true);
               childSubtree.setOffset(Math.min(childSubtree.offsetTo(0, firstExpanded), childSubtree.offsetTo(0, secondExpanded)) - this.margin);
               PortConstraint constraint = this.constraintOf(edge, childSubtree);
               childSubtree.arrange();
               constraint.apply();
            } else if(onFirstSide) {
               childSubtree.placeAt(firstLine, this.spacing);
               PortConstraint constraint = this.constraintOf(edge, childSubtree);
               // Group-one children use a start placement of 0 and group two an end placement of
               // 0; the constraint is applied only after the child is arranged and attached.
               constraint.setPlacement(0);
               childSubtree.arrange();
               Bounds expanded = firstBounds.copy(false, false);
               expanded.expand(this.spacing, this.spacing, true);
               childSubtree.attach(expanded, this.margin);
               constraint.apply();
               // Widening firstBounds here lets the next group-one child stack against this one.
               childSubtree.extendTo(firstBounds);
               onFirstSide = !onFirstSide;
            } else {
               childSubtree.placeAtEnd(secondLine, this.spacing);
               PortConstraint constraint = this.constraintOf(edge, childSubtree);
               constraint.setEndPlacement(0);
               childSubtree.arrange();
               Bounds expanded = secondBounds.copy(false, false);
               expanded.expand(this.spacing, this.spacing, true);
               childSubtree.attach(expanded, this.margin);
               constraint.apply();
               childSubtree.extendTo(secondBounds);
               onFirstSide = !onFirstSide;
            }

            // maxX is the only extent taken from children. For edge points with Y 10 and 40, least
            // X 5, and a largest child maxX of 100, setBounds gets 10, 5, 30, 95.
            maxX = Math.max(maxX, childSubtree.getMaxX());
            result.addChild(childSubtree);
            ++index;
            cursor.advance();
         }

         result.setBounds(minY, minX, maxY - minY, maxX - minX);
         this.applyPortConstraints(node, side, result);
         return result;
      }
   }

   /**
    * Returns without arranging when the node has no data; otherwise it always ends with
    * subtree.arrange().
    */
   private void applyPortConstraints(Node node, byte side, SubtreeLayout subtree) {
      boolean stopped = stop;
      if(node.getData() == null) {
         return;
      }

      Anchor anchor = this.anchorOf(node);
      PortSlot slot = this.slotOf(node, subtree);
      // each step runs on into the next one only while the stop flag is set
      done: {
         sideThree: {
            sideTwo: {
               sideOne: {
                  zeroKind8: {
                     zeroKind2: {
                        zeroKind4: {
                           // With stopped false, each path makes one set of calls. Side 0: kind 2
                           // releases and finishes slot 0, kind 4 finishes slot 0, and kind 8
                           // reserves slot 0. Side 1: kind 1 marks 0, kind 2 releases 0, and kind
                           // 8 reserves 0 and marks 1. Any other kind, and any side outside 0 to
                           // 3, makes no slot call.
                           switch(side) {
                           case 0:
                              switch(anchor.getKind()) {
                              case 2:
                                 break zeroKind2;
                              case 4:
                                 break zeroKind4;
                              case 8:
                                 break zeroKind8;
                              default:
                                 if(stopped) {
                                    break zeroKind4;
                                 }
                                 break done;
                              }
                           case 1:
                              break sideOne;
                           case 2:
                              break sideTwo;
                           case 3:
                              break sideThree;
                           default:
                              break done;
                           }
                        }

                        slot.finish(0, true);
                        if(!stopped) {
                           break done;
                        }
                     }

                     slot.release(0, true);
                     slot.finish(0, true);
                     if(!stopped) {
                        break done;
                     }
                  }

                  slot.reserve(0, true);
                  if(!stopped) {
                     break done;
                  }
               }

               // Side 1 dispatch; a kind outside 1, 2 and 8 leaves the slot untouched when not
               // stopped.
               oneKind8: {
                  oneKind2: {
                     switch(anchor.getKind()) {
                     case 1:
                        slot.mark(0, true);
                        if(stopped) {
                           break;
                        }
                        break done;
                     case 2:
                        break oneKind2;
                     case 8:
                        break oneKind8;
                     default:
                        break;
                     }

                     if(!stopped) {
                        break done;
                     }
                  }

                  slot.release(0, true);
                  if(!stopped) {
                     break done;
                  }
               }

               slot.reserve(0, true);
               slot.mark(1, true);
               if(!stopped) {
                  break done;
               }
            }

            // Side 2: kind 1 marks 0 and reserves 1; kind 2 releases 0 and finishes 1; kind 8
            // reserves 1. Any other kind falls to finishing slot 1.
            twoKind8: {
               twoKind2: {
                  switch(anchor.getKind()) {
                  case 1:
                     slot.mark(0, true);
                     slot.reserve(1, true);
                     if(stopped) {
                        break;
                     }
                     break done;
                  case 2:
                     break twoKind2;
                  case 8:
                     break twoKind8;
                  default:
                     break;
                  }

                  slot.finish(1, true);
                  if(!stopped) {
                     break done;
                  }
               }

               slot.release(0, true);
               slot.finish(1, true);
               if(!stopped) {
                  break done;
               }
            }

            slot.reserve(1, true);
            if(!stopped) {
               break done;
            }
         }

         // Side 3: kind 1 marks 0; kind 4 finishes and marks 0; kind 2 releases 0; any other kind
         // does nothing.
         threeKind2: {
            switch(anchor.getKind()) {
            case 1:
               slot.mark(0, true);
               if(stopped) {
                  break;
               }
               break done;
            case 2:
               break threeKind2;
            case 4:
               break;
            default:
               break done;
            }

            slot.finish(0, true);
            slot.mark(0, true);
            if(!stopped) {
               break done;
            }
         }

         slot.release(0, true);
      }

      // Runs after every branch, so the slot changes above take effect on the subtree.
      subtree.arrange();
   }

   public boolean getAlternate() {
      return this.alternate;
   }

   public void setAlternate(boolean alternate) {
      this.alternate = alternate;
   }

   /**
    * A new comparator is built on each call and is given this placer.
    */
   public Comparator createComparator() {
      return new LeftRightComparator(this);
   }

   static {
      // Value of the key the placer looks up with getDataProvider in both placement methods.
      DP_KEY = "y.layout.tree.LeftRightPlacer.LEFT_RIGHT_DPKEY";
   }
}
