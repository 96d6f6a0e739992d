package app.sorting;

import layout.Candidate;

/**
 * Sorts port candidates for one layout direction and side mask, which its comparators read on
 * every comparison.
 */
class CandidateSorter
{
	private final byte direction;
	private final int mask;

	CandidateSorter(byte direction, int mask)
	{
		this.direction = direction;
		this.mask = mask;
	}

	byte getDirection()
	{
		return direction;
	}

	int getMask()
	{
		return mask;
	}

	/**
	 * The bucket of the candidate's side turned by the direction: bucketA for sideA1 or sideA2,
	 * bucketB for sideB1 or sideB2, 0 for any other side.
	 */
	int bucketOf(int sideA1, int sideA2, int bucketA, int sideB1, int sideB2, int bucketB, Candidate candidate)
	{
		int side = candidate.codeFor(direction);
		if(side == sideA1 || side == sideA2)
			return bucketA;
		return side == sideB1 || side == sideB2 ? bucketB : 0;
	}
}
