package b.j;

/**
 * Node style a node configuration carries.
 */
public interface kn
{
}
