package layout.ports;

import app.geom.Point;
import app.graph.BoolMap;
import app.graph.Edge;
import app.graph.Node;
import app.graph.PlacementMap;
import layout.AbstractGraphLayout;
import layout.Anchor;

import java.util.HashMap;

/**
 * Places a tree one node at a time: placeSubtree has the subclass place a node's children, whose
 * subtrees were placed before, and keeps the result for the node's parent. It is the port
 * constraints of the nodes it places, giving PortPlacer its port spacing.
 */
public abstract class TreePlacerBase implements PortConstraints
{
	/** The layout being placed, set during a call. */
	protected AbstractGraphLayout graph;
	/** Set to end a placement early. */
	protected boolean stop;
	private final PortSpacing portSpacing;
	private final HashMap subtrees = new HashMap();
	private final HashMap slots = new HashMap();

	protected TreePlacerBase(LayoutContext context)
	{
		portSpacing = context.portSpacing;
	}

	PortSpacing getPortSpacing()
	{
		return portSpacing;
	}

	/**
	 * Sets the distances a placer keeps; the base keeps none.
	 */
	public void setDistance(double distance)
	{
	}

	/**
	 * Places the children of the node, on the side the placement gives the node (0 if none), and
	 * moves their nodes. Call it for children before their parent.
	 */
	public void placeSubtree(Node node, PlacementMap placement)
	{
		graph = (AbstractGraphLayout)node.getGraph();
		try
		{
			BoolMap constraints = graph.getDataProvider(NodeLayouts.PORT_CONSTRAINTS);
			if(constraints == null)
			{
				constraints = new BoolMap();
				graph.addDataProvider(NodeLayouts.PORT_CONSTRAINTS, constraints);
			}
			constraints.set(node, this);
			SubtreeLayout subtree = placeChildren(node, (byte)placement.getInt(node));
			subtree.arrange();
			subtrees.put(node, subtree);
		}
		finally
		{
			graph = null;
		}
	}

	/**
	 * Places the subtrees of the node's children around it; side is the node's own placement.
	 */
	protected abstract SubtreeLayout placeChildren(Node node, byte side);

	SubtreeLayout newSubtree(Node node)
	{
		return new SubtreeLayout(portSpacing, new NodeLayout(graph.getNodeBox(node)));
	}

	/**
	 * The subtree placeSubtree kept for the node, or one of the node alone.
	 */
	SubtreeLayout subtreeOf(Node node)
	{
		SubtreeLayout subtree = (SubtreeLayout)subtrees.get(node);
		return subtree != null ? subtree : newSubtree(node);
	}

	PortConstraint constraintOf(Edge edge, SubtreeLayout child)
	{
		return new PortConstraint(graph, edge, child.getRootBox());
	}

	/**
	 * The edge's source point.
	 */
	Point pointOf(Edge edge)
	{
		return graph.getSourcePointAbsolute(edge);
	}

	/**
	 * The anchor held as the node's data.
	 */
	Anchor anchorOf(Node node)
	{
		return (Anchor)node.getData();
	}

	/**
	 * The node's port slots, kept for the node whichever subtree is placed for it.
	 */
	PortSlot slotOf(Node node, SubtreeLayout subtree)
	{
		PortSlot slot = (PortSlot)slots.get(node);
		if(slot == null)
		{
			slot = new PortSlot();
			slots.put(node, slot);
		}
		return slot;
	}

	/**
	 * The placement value of a side, as a PlacementMap holds it.
	 */
	Object toPlacement(byte side)
	{
		return Byte.valueOf(side);
	}
}
