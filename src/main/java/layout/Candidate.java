package layout;

import app.geom.Point;

/**
 * A place an edge end may take at its node: a code for the sides it allows (1 north, 2 south,
 * 4 east, 8 west or their sum, 255 any side; 16, 32, 64 and 128 name sides relative to the edge),
 * a cost, a rank among the ports of its side (-1 while unassigned) and, when fixed, its point as an
 * offset from the node centre. Members taking a direction read the candidate in a layout turned by
 * that direction's quarter turns (1 none, 4 one, 2 two, 8 three clockwise).
 */
public class Candidate
{
	/**
	 * Keys of the data providers holding each edge's source and target candidates.
	 */
	public static final Object SOURCE = "layout.Candidate.SOURCE";
	public static final Object TARGET = "layout.Candidate.TARGET";

	private static final int[] SIDES = {1, 4, 2, 8};

	private final int code;
	private final Point point;
	private final double cost;
	private final int rank;

	/**
	 * A null point makes the candidate free to move along its sides.
	 */
	public Candidate(int code, Point point, double cost, int rank)
	{
		this.code = code;
		this.point = point;
		this.cost = cost;
		this.rank = rank;
	}

	public int getKind()
	{
		return code;
	}

	public double getCost()
	{
		return cost;
	}

	public int getRank(byte direction)
	{
		return rank;
	}

	public boolean isFixed()
	{
		return point != null;
	}

	public boolean hasFixedPoint()
	{
		return isFixed();
	}

	public boolean isPlaced()
	{
		return isFixed();
	}

	public boolean isAssigned()
	{
		return rank >= 0;
	}

	public boolean isUsed()
	{
		return isAssigned();
	}

	/**
	 * True when the candidate allows one of the given side bits.
	 */
	public boolean covers(byte sides)
	{
		return (code & sides) != 0;
	}

	/**
	 * A single side turned by the direction; any other code as it is.
	 */
	public int codeFor(byte direction)
	{
		int turns = turnsOf(code);
		return turns < 0 ? code : SIDES[(turns + Math.max(0, turnsOf(direction))) & 3];
	}

	public Anchor getConstraint(byte direction)
	{
		return Anchor.create((byte)codeFor(direction), isFixed());
	}

	/**
	 * The point turned by the direction; the centre when the candidate is not fixed.
	 */
	public double getX(byte direction)
	{
		return turned(direction).x;
	}

	public double getY(byte direction)
	{
		return turned(direction).y;
	}

	/**
	 * A candidate has one point, whatever the index.
	 */
	public double getX(byte direction, int index)
	{
		return getX(direction);
	}

	public double getY(byte direction, int index)
	{
		return getY(direction);
	}

	public double coordX(byte direction, int index)
	{
		return getX(direction, index);
	}

	public double coordY(byte direction, int index)
	{
		return getY(direction, index);
	}

	/**
	 * The turned side in quarter turns from north, 4 when it is not a single side of the mask.
	 */
	public int firstKey(byte direction, int mask)
	{
		int side = codeFor(direction);
		return (side & mask) != 0 && turnsOf(side) >= 0 ? turnsOf(side) : 4;
	}

	public int secondKey(byte direction, int mask)
	{
		return rank;
	}

	private Point turned(byte direction)
	{
		Point p = point == null ? new Point(0, 0) : point;
		for(int t = Math.max(0, turnsOf(direction)); t > 0; t--)
			p = new Point(-p.y, p.x);
		return p;
	}

	private static int turnsOf(int side)
	{
		for(int i = 0; i < SIDES.length; i++)
			if(SIDES[i] == side)
				return i;
		return -1;
	}
}
