package b.j;

/**
 * Port style a node configuration carries.
 */
public interface fF
{
}
