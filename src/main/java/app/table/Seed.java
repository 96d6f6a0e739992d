package app.table;

/**
 * Mixes the constants of the string-hiding runtime into a long, so the static fields that call it
 * load. No data is keyed by the result.
 */
public class Seed
{
	private final long first;
	private final long second;

	private Seed(long first, long second)
	{
		this.first = first;
		this.second = second;
	}

	public static Seed register(long first, long second, Object owner)
	{
		return new Seed(first, second);
	}

	public long step(long value)
	{
		return (first * 31 + second) ^ value;
	}
}
