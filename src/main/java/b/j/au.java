package b.j;

/**
 * Border style a node configuration carries.
 */
public interface au
{
}
