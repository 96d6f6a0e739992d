package b.j;

/**
 * Fill style a node configuration carries.
 */
public interface de
{
}
