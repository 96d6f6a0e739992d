package b.j;

/**
 * View style a node configuration carries.
 */
public interface a6
{
}
