package b.j;

/**
 * Group style a node configuration carries.
 */
public interface ku
{
}
