/*
 * Builds the comparators that order edges, either from per-edge hint arrays derived from a layout
 * or from comparators supplied directly. buildComparators walks every node group and fills node
 * group and position arrays, plus order hints and sort keys for both ends of each edge. It hands
 * all these arrays to createFromPlan, which wraps them in comparators chosen by an order mode and
 * a key mode. The factory keeps six comparators and the node index array and combines them on
 * request into forward, context-aware or plain comparators, putting the start-end pair or the
 * end-end pair first according to the edge flag. compareFactoryWith gives a comparison that treats
 * certain edges touching nodes with negative index entries as equal.
 */
package app.sorting;

import app.graph.Edge;
import app.graph.ListNode;
import app.graph.Node;
import layout.AbstractGraphLayout;
import layout.Anchor;
import app.util.SortUtil;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

final class ComparatorFactory {

    /**
     * These match the order hint values buildComparators writes: -2 for a missing or blocked
     * anchor, -1 negative, 0 neutral and 1 positive.
     */
    public static final byte ORDER_DESC_LOW = -2;

    public static final byte ORDER_ASC_LOW = -1;

    public static final byte ORDER_NONE = 0;

    public static final byte ORDER_ASC = 1;

    /**
     * Passed as the first comparator to the context and plain comparators; createFromPlan fills it
     * with the node group comparator.
     */
    private final Comparator primary;

    private final Comparator secondary;

    /**
     * With createFromPlan, tertiary and quinary hold the order and key comparators for start ends
     * (the A arrays), and quaternary and senary hold those for end ends (the B arrays).
     */
    private final Comparator tertiary;

    private final Comparator quaternary;

    private final Comparator quinary;

    private final Comparator senary;

    /**
     * Node index array handed to every comparator built here.
     */
    private final int[] indexes;

    /**
     * Values for orderMode in createFromPlan; MODE_SECOND has no case of its own and gets the
     * default comparator.
     */
    public static final byte MODE_FIRST = 0;

    public static final byte MODE_SECOND = 1;

    public static final byte MODE_THIRD = 2;

    public static final byte MODE_FOURTH = 3;

    /**
     * Values for keyMode; KEY_NONE, like any value other than KEY_ASC and KEY_DESC, gets the
     * default IntDescComparator.
     */
    public static final byte KEY_NONE = 0;

    public static final byte KEY_ASC = 1;

    public static final byte KEY_DESC = 3;

    /**
     * For each group and each node in list order, records the group in flowHints and the running
     * position in positionHints. Outgoing edges are then classified by start anchor into the A
     * arrays, and incoming edges by end anchor into the B arrays. Only isAny anchors also get a
     * sort key. orderMode chooses the order comparators and keyMode the key comparators.
     */
    public static ComparatorFactory buildComparators(
            AbstractGraphLayout layout,
            NodeGroup groups,
            RoutingContext routingContext,
            int[] flowHints,
            int[] positionHints,
            byte[] orderHintsA,
            int[] sortHintsA,
            byte[] orderHintsB,
            int[] sortHintsB,
            byte orderMode,
            byte keyMode)
    {
        boolean flag = Config.FLAG;
        // One scratch buffer, large enough for any single bucket, is reused for every sort below.
        Edge edgeBuffer[] = new Edge[layout.getEdgeCount()];
        // Per-node buckets of isAny edges split by anchor sign; they are cleared before each
        // node's outgoing edges and again before its incoming edges.
        ArrayList positiveEdges = new ArrayList(31);
        ArrayList negativeEdges = new ArrayList(31);
        ArrayList neutralEdges = new ArrayList(31);
        LayoutComparator sourceXOrder = new LayoutComparator(layout, true, true);
        LayoutComparator sourceYOrder = new LayoutComparator(layout, true, false);
        LayoutComparator targetXOrder = new LayoutComparator(layout, false, true);
        LayoutComparator targetYOrder = new LayoutComparator(layout, false, false);
        // Missing hint arrays are allocated here and reach the caller only through the returned
        // comparators. flowHints and positionHints are not allocated and must already hold one
        // slot per node index.
        if(orderHintsA == null)
            orderHintsA = new byte[layout.getEdgeCount()];
        // Every order hint starts at -2, so an edge no node's loop reaches keeps that value; sort
        // keys are not reset, so edges never keyed keep their previous or zero value.
        Arrays.fill(orderHintsA, (byte)-2);
        if(sortHintsA == null)
            sortHintsA = new int[layout.getEdgeCount()];
        if(orderHintsB == null)
            orderHintsB = new byte[layout.getEdgeCount()];
        Arrays.fill(orderHintsB, (byte)-2);
        if(sortHintsB == null)
            sortHintsB = new int[layout.getEdgeCount()];
        for(int group = 0; group < groups.getCount(); group++)
        {
            NodeContext context = groups.get(group);
            // Position counts nodes within one group from 0, in list order.
            int position = 0;
            for(ListNode cell = context.getNodeList().first(); cell != null;)
            {
                Node node = (Node)cell.getValue();
                int nodeIndex = node.getIndex();
                flowHints[nodeIndex] = group;
                positionHints[nodeIndex] = position;
                positiveEdges.clear();
                negativeEdges.clear();
                neutralEdges.clear();
                // Keys grow by rank + 1 for each new coordinate, so a node of rank 0 gets keys 1,
                // 2, 3 and a node of rank 2 gets 3, 6, 9.
                int step = node.getRank() + 1;
                for(Edge edge = node.getFirstOutgoing(); edge != null;)
                {
                    int edgeIndex = edge.getIndex();
                    Anchor anchor = routingContext.getEdgeInfo(edge).getStartAnchor();
                    if(!flag)
                    {
                        // A missing or blocked start anchor marks the edge -2 and gives it no sort
                        // key.
                        if(anchor == null || anchor.isBlocked())
                            orderHintsA[edgeIndex] = -2;
                        else if(anchor != null)
                        {
                            // Only isAny anchors join a bucket and later receive a sort key; other
                            // anchors get only the sign-based order hint.
                            if(anchor.isAny())
                            {
                                if(anchor.isPositive())
                                {
                                    orderHintsA[edgeIndex] = 1;
                                    positiveEdges.add(edge);
                                } else
                                if(anchor.isNegative())
                                {
                                    orderHintsA[edgeIndex] = -1;
                                    negativeEdges.add(edge);
                                } else
                                {
                                    orderHintsA[edgeIndex] = 0;
                                    neutralEdges.add(edge);
                                }
                            } else
                            if(anchor.isPositive())
                                orderHintsA[edgeIndex] = 1;
                            else
                            if(anchor.isNegative())
                                orderHintsA[edgeIndex] = -1;
                            else
                                orderHintsA[edgeIndex] = 0;
                        }
                    }
                    edge = edge.nextOutgoing();
                    if(flag)
                        break;
                }

                // edges sharing a coordinate share a sort key
                if(positiveEdges.size() > 0)
                {
                    positiveEdges.toArray(edgeBuffer);
                    SortUtil.sort(edgeBuffer, 0, positiveEdges.size(), sourceYOrder);
                    int key = 0;
                    double last = -Double.MAX_VALUE;
                    // Positive start edges are walked forward from the first sorted slot and keyed
                    // by source y. Example: with step 2 and sorted y values 10, 10, 30 the keys
                    // are 2, 2, 4.
                    int slot = 0;
                    do
                    {
                        if(slot >= positiveEdges.size())
                            break;
                        Edge sorted = edgeBuffer[slot];
                        double y = layout.getSourcePoint(sorted).y;
                        if(y != last)
                        {
                            last = y;
                            key += step;
                        }
                        sortHintsA[sorted.getIndex()] = key;
                        slot++;
                    } while(!flag);
                }
                if(negativeEdges.size() > 0)
                {
                    negativeEdges.toArray(edgeBuffer);
                    SortUtil.sort(edgeBuffer, 0, negativeEdges.size(), sourceYOrder);
                    int key = 0;
                    double last = -Double.MAX_VALUE;
                    // Negative start edges use the same y sort but are walked back from the last
                    // slot, so keys run opposite to the positive bucket: sorted y 10, 30 with step
                    // 1 gives 30 key 1 and 10 key 2.
                    int slot = negativeEdges.size() - 1;
                    do
                    {
                        if(slot < 0)
                            break;
                        Edge sorted = edgeBuffer[slot];
                        double y = layout.getSourcePoint(sorted).y;
                        if(y != last)
                        {
                            last = y;
                            key += step;
                        }
                        sortHintsA[sorted.getIndex()] = key;
                        slot--;
                    } while(!flag);
                }
                if(neutralEdges.size() > 0)
                {
                    neutralEdges.toArray(edgeBuffer);
                    SortUtil.sort(edgeBuffer, 0, neutralEdges.size(), sourceXOrder);
                    int key = 0;
                    double last = -Double.MAX_VALUE;
                    // Neutral start edges are sorted by source x and also walked back from the
                    // last slot.
                    int slot = neutralEdges.size() - 1;
                    do
                    {
                        if(slot < 0)
                            break;
                        Edge sorted = edgeBuffer[slot];
                        double x = layout.getSourcePoint(sorted).x;
                        if(x != last)
                        {
                            last = x;
                            key += step;
                        }
                        sortHintsA[sorted.getIndex()] = key;
                        slot--;
                    } while(!flag);
                }
                // The buckets are reused for incoming edges, which are classified by end anchor
                // into orderHintsB and sortHintsB.
                positiveEdges.clear();
                negativeEdges.clear();
                neutralEdges.clear();
                for(Edge edge = node.getFirstIncoming(); edge != null;)
                {
                    int edgeIndex = edge.getIndex();
                    Anchor anchor = routingContext.getEdgeInfo(edge).getEndAnchor();
                    if(!flag)
                    {
                        if(anchor == null || anchor.isBlocked())
                            orderHintsB[edgeIndex] = -2;
                        else if(anchor != null)
                        {
                            if(anchor.isAny())
                            {
                                if(anchor.isPositive())
                                {
                                    orderHintsB[edgeIndex] = 1;
                                    positiveEdges.add(edge);
                                } else
                                if(anchor.isNegative())
                                {
                                    orderHintsB[edgeIndex] = -1;
                                    negativeEdges.add(edge);
                                } else
                                {
                                    orderHintsB[edgeIndex] = 0;
                                    neutralEdges.add(edge);
                                }
                            } else
                            if(anchor.isPositive())
                                orderHintsB[edgeIndex] = 1;
                            else
                            if(anchor.isNegative())
                                orderHintsB[edgeIndex] = -1;
                            else
                                orderHintsB[edgeIndex] = 0;
                        }
                    }
                    edge = edge.nextTarget();
                    if(flag)
                        break;
                }

                if(positiveEdges.size() > 0)
                {
                    positiveEdges.toArray(edgeBuffer);
                    SortUtil.sort(edgeBuffer, 0, positiveEdges.size(), targetYOrder);
                    int key = 0;
                    double last = -Double.MAX_VALUE;
                    // On the end side the walk directions flip relative to the start side:
                    // positive edges go back from the last slot by target y, negative ones go
                    // forward, and neutral ones go back by target x.
                    int slot = positiveEdges.size() - 1;
                    do
                    {
                        if(slot < 0)
                            break;
                        Edge sorted = edgeBuffer[slot];
                        double y = layout.getTargetPoint(sorted).y;
                        if(y != last)
                        {
                            last = y;
                            key += step;
                        }
                        sortHintsB[sorted.getIndex()] = key;
                        slot--;
                    } while(!flag);
                }
                if(negativeEdges.size() > 0)
                {
                    negativeEdges.toArray(edgeBuffer);
                    SortUtil.sort(edgeBuffer, 0, negativeEdges.size(), targetYOrder);
                    int key = 0;
                    double last = -Double.MAX_VALUE;
                    int slot = 0;
                    do
                    {
                        if(slot >= negativeEdges.size())
                            break;
                        Edge sorted = edgeBuffer[slot];
                        double y = layout.getTargetPoint(sorted).y;
                        if(y != last)
                        {
                            last = y;
                            key += step;
                        }
                        sortHintsB[sorted.getIndex()] = key;
                        slot++;
                    } while(!flag);
                }
                if(neutralEdges.size() > 0)
                {
                    neutralEdges.toArray(edgeBuffer);
                    SortUtil.sort(edgeBuffer, 0, neutralEdges.size(), targetXOrder);
                    int key = 0;
                    double last = -Double.MAX_VALUE;
                    int slot = neutralEdges.size() - 1;
                    do
                    {
                        if(slot < 0)
                            break;
                        Edge sorted = edgeBuffer[slot];
                        double x = layout.getTargetPoint(sorted).x;
                        if(x != last)
                        {
                            last = x;
                            key += step;
                        }
                        sortHintsB[sorted.getIndex()] = key;
                        slot--;
                    } while(!flag);
                }
                cell = cell.getNext();
                position++;
                if(flag)
                    break;
            }
        }

        // The possibly new hint arrays are passed on, so the comparators read the values just
        // computed.
        return createFromPlan(flowHints, positionHints, orderHintsA, sortHintsA, orderHintsB, sortHintsB, orderMode, keyMode);
    }

    /**
     * Picks one order comparator and one key comparator per end from the two modes, and adds
     * comparators over the node group and position arrays. It passes them on in the order index,
     * position, order A, key A, order B, key B.
     */
    public static ComparatorFactory createFromPlan(
            int[] indexRef,
            int[] positionRef,
            byte[] orderSpecA,
            int[] sortRefA,
            byte[] orderSpecB,
            int[] sortRefB,
            byte orderMode,
            byte keyMode)
    {
        boolean flag = Config.FLAG;
        Comparator orderComparatorA;
        Comparator orderComparatorB;
        // With Config.FLAG false each branch stops at its own break: MODE_THIRD gives
        // ByteLowComparator, MODE_FIRST ByteReverseComparator, MODE_FOURTH ByteHighComparator, and
        // MODE_SECOND or any other value ByteOrderComparator.
        switch(orderMode)
        {
        default:
            orderComparatorA = new ByteOrderComparator(orderSpecA);
            orderComparatorB = new ByteOrderComparator(orderSpecB);
            if(!flag)
                break;
			// fall through
        case MODE_THIRD:
            orderComparatorA = new ByteLowComparator(orderSpecA);
            orderComparatorB = new ByteLowComparator(orderSpecB);
            if(!flag)
                break;
			// fall through
        case MODE_FIRST:
            orderComparatorA = new ByteReverseComparator(orderSpecA);
            orderComparatorB = new ByteReverseComparator(orderSpecB);
            if(!flag)
                break;
			// fall through
        case MODE_FOURTH:
            orderComparatorA = new ByteHighComparator(orderSpecA);
            orderComparatorB = new ByteHighComparator(orderSpecB);
            break;
        }
        Comparator keyComparatorA;
        Comparator keyComparatorB;
        // Likewise, KEY_ASC gives IntAscComparator, KEY_DESC gives IntOrderComparator, and any
        // other value gives IntDescComparator.
        switch(keyMode)
        {
        case KEY_ASC:
            keyComparatorA = new IntAscComparator(sortRefA);
            keyComparatorB = new IntAscComparator(sortRefB);
            if(!flag)
                break;
			// fall through
        default:
            keyComparatorA = new IntDescComparator(sortRefA);
            keyComparatorB = new IntDescComparator(sortRefB);
            if(!flag)
                break;
			// fall through
        case KEY_DESC:
            keyComparatorA = new IntOrderComparator(sortRefA);
            keyComparatorB = new IntOrderComparator(sortRefB);
            break;
        }
        Comparator indexComparator = new IndexComparator(indexRef);
        Comparator positionComparator = new SecondIndexComparator(positionRef);
        // Because of the constructor's swap, key A ends up in quinary and order B in quaternary.
        return new ComparatorFactory(indexRef, indexComparator, positionComparator, orderComparatorA, keyComparatorA, orderComparatorB, keyComparatorB);
    }

    /**
     * Hands D and E to the constructor swapped, which its own swap undoes, so primary through
     * senary receive sortComparatorA through F in that order.
     */
    public static ComparatorFactory create(
            int[] indexRef,
            Comparator sortComparatorA,
            Comparator sortComparatorB,
            Comparator sortComparatorC,
            Comparator sortComparatorD,
            Comparator sortComparatorE,
            Comparator sortComparatorF)
    {
        return new ComparatorFactory(indexRef, sortComparatorA, sortComparatorB, sortComparatorC, sortComparatorE, sortComparatorD, sortComparatorF);
    }

    /**
     * Stores the fourth comparator in quinary and the fifth in quaternary; both factory methods
     * arrange their arguments around this.
     */
    private ComparatorFactory(
            int[] indexRef,
            Comparator sortComparatorA,
            Comparator sortComparatorB,
            Comparator sortComparatorC,
            Comparator sortComparatorD,
            Comparator sortComparatorE,
            Comparator sortComparatorF)
    {
        primary = sortComparatorA;
        indexes = indexRef;
        secondary = sortComparatorB;
        tertiary = sortComparatorC;
        quaternary = sortComparatorE;
        quinary = sortComparatorD;
        senary = sortComparatorF;
    }

    /**
     * The edge flag chooses the start-end pair (tertiary, quinary) with ForwardComparator or the
     * end-end pair (quaternary, senary) with ReverseComparator; both also get the position
     * comparator but not primary.
     */
    public Comparator forwardComparator(boolean isEdgeType)
    {
        if(isEdgeType)
            return new ForwardComparator(indexes, secondary, tertiary, quinary);
        else
            return new ReverseComparator(indexes, secondary, quaternary, senary);
    }

    /**
     * Both variants receive all six comparators and the context; the start-end pair comes before
     * the end-end pair when isEdgeType is true and after it otherwise.
     */
    public Comparator contextComparator(boolean isEdgeType, RoutingContext routingContext)
    {
        if(isEdgeType)
            return new ContextComparator(indexes, primary, secondary, tertiary, quinary, quaternary, senary, routingContext);
        else
            return new ContextReverseComparator(indexes, primary, secondary, quaternary, senary, tertiary, quinary, routingContext);
    }

    /**
     * Same argument arrangement as contextComparator, without a RoutingContext.
     */
    public Comparator plainComparator(boolean isEdgeType)
    {
        if(isEdgeType)
            return new PlainComparator(indexes, primary, secondary, tertiary, quinary, quaternary, senary);
        else
            return new PlainReverseComparator(indexes, primary, secondary, quaternary, senary, tertiary, quinary);
    }

    /**
     * Treats two edges as equal when either one touches a node with a negative index entry and has
     * no usable anchor at either end; otherwise the given comparator decides. Example: an edge
     * whose target entry is -1 and whose anchors are null or blocked compares as 0 with any edge.
     */
    private static int compareOrdered(
            Edge first,
            Edge second,
            Comparator comparer,
            int[] indexRef,
            RoutingContext context)
    {
        if(isUnresolved(first, indexRef) && !hasBound(first, context) ||
                isUnresolved(second, indexRef) && !hasBound(second, context))
            return 0;
        else
            return comparer.compare(first, second);
    }

    /**
     * An edge is unresolved when its source or its target has a negative entry in indexRef.
     */
    private static boolean isUnresolved(Edge edge, int[] indexRef)
    {
        return indexRef[edge.getSource().getIndex()] < 0 ||
               indexRef[edge.getTarget().getIndex()] < 0;
    }

    /**
     * A null context or missing route info counts as no bound; otherwise a start or end anchor
     * that exists and is not blocked is enough.
     */
    private static boolean hasBound(Edge edge, RoutingContext context)
    {
        if(context == null || context.getEdgeInfo(edge) == null)
            return false;
        EdgeRouteInfo info = context.getEdgeInfo(edge);
        Anchor start = info.getStartAnchor();
        Anchor end = info.getEndAnchor();
        return start != null && !start.isBlocked() ||
                end != null && !end.isBlocked();
    }

    /**
     * Package-level route to the private compareOrdered.
     */
    static int compareFactoryWith(
            Edge first,
            Edge second,
            Comparator comparer,
            int[] indexRef,
            RoutingContext context)
    {
        return compareOrdered(first, second, comparer, indexRef, context);
    }

}
