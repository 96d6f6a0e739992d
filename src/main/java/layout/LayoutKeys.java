package layout;

/**
 * Keys of the graph data providers that hold labels.
 */
public class LayoutKeys
{
	/** Edge to its LabelItem[]: the labels PortOrientationHandler orients. */
	public static final String portKey = "PORT_LABEL_DPKEY";
	/** Edge to its LabelItem[]: the labels arranged at the edge's nodes. */
	public static final String EDGE_LABELS = "EDGE_LABELS_DPKEY";
	/** Node to its LabelItem[]: symbol boxes as offsets from the node centre. */
	public static final String NODE_LABELS = "NODE_LABELS_DPKEY";
}
