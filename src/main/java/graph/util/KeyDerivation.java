package graph.util;

/**
 * Mixes the constants of the string-hiding runtime into a long, so the static fields that call it
 * load. No data is keyed by the result.
 */
public class KeyDerivation
{
	private final long seed;

	private KeyDerivation(long seed)
	{
		this.seed = seed;
	}

	public static KeyDerivation create(long first, long second, Object owner)
	{
		return new KeyDerivation(first * 31 + second);
	}

	public long derive(long value)
	{
		return seed ^ value;
	}
}
