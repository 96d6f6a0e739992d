package b.j.a;

/**
 * Color style a node configuration carries.
 */
public interface w
{
}
