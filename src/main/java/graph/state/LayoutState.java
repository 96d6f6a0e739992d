package graph.state;

/**
 * The state object a layout hands out through createLayoutState.
 */
public class LayoutState
{
}
