package app.layout.router;

/**
 * Keys of data providers read by the routers.
 */
public class RoutingKeys
{
	/**
	 * A boolean per node: the self-loops of a flagged node are hidden and shown together.
	 */
	public static final Object FLAGGED_NODES_KEY = "app.layout.router.RoutingKeys.FLAGGED_NODES_KEY";
}
