package layout;

/**
 * Where an edge end attaches to its node: a side code (1 north, 2 south, 4 east, 8 west, 0 any
 * side), whether the end is strong (it keeps its exact point) and an optional rank value. An anchor
 * made without a value is blocked: it gives no rank.
 */
public class Anchor
{
	private final byte side;
	private final boolean strong;
	private final boolean blocked;
	private final int value;

	private Anchor(byte side, boolean strong, boolean blocked, int value)
	{
		this.side = side;
		this.strong = strong;
		this.blocked = blocked;
		this.value = value;
	}

	/**
	 * A weak anchor at the side, without a value.
	 */
	public static Anchor create(byte side)
	{
		return create(side, false);
	}

	public static Anchor create(byte side, boolean strong)
	{
		return new Anchor(side, strong, true, 0);
	}

	public static Anchor of(byte side)
	{
		return create(side);
	}

	public static Anchor of(byte side, boolean strong)
	{
		return create(side, strong);
	}

	/**
	 * A weak anchor at the side with the rank value.
	 */
	public static Anchor of(byte side, int value)
	{
		return of(side, false, value);
	}

	/**
	 * An anchor at the side with the rank value, strong or weak.
	 */
	public static Anchor of(byte side, boolean strong, int value)
	{
		return new Anchor(side, strong, false, value);
	}

	public byte getSide()
	{
		return side;
	}

	/**
	 * The side code as an int.
	 */
	public int getKind()
	{
		return side;
	}

	public int getValue()
	{
		return value;
	}

	public boolean isStrong()
	{
		return strong;
	}

	/**
	 * Strong: the end must stay exactly at its point.
	 */
	public boolean isAny()
	{
		return isStrong();
	}

	/**
	 * Weak: the end may be moved, so any side fits it.
	 */
	public boolean isFixed()
	{
		return !strong;
	}

	public boolean isBlocked()
	{
		return blocked;
	}

	public boolean isPositive()
	{
		return !blocked && value > 0;
	}

	public boolean isNegative()
	{
		return !blocked && value < 0;
	}

	public boolean isAtAnySide()
	{
		return side == 0;
	}

	public boolean isAtNorth()
	{
		return side == 1;
	}

	public boolean isAtSouth()
	{
		return side == 2;
	}

	public boolean isAtEast()
	{
		return side == 4;
	}

	public boolean isAtWest()
	{
		return side == 8;
	}
}
