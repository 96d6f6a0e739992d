package b.j;

/**
 * Image style a node configuration carries.
 */
public interface f_
{
}
