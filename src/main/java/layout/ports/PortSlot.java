package layout.ports;

/**
 * The two port slots of a placed node (0 its incoming port, 1 its outgoing ports) and the
 * requests a placer made for them: each call sets (true) or clears (false) one flag of a slot.
 */
class PortSlot
{
	static final int RESERVED = 1;
	static final int RELEASED = 2;
	static final int FINISHED = 4;
	static final int MARKED = 8;

	private final int[] flags = new int[2];

	void reserve(int slot, boolean on)
	{
		set(slot, RESERVED, on);
	}

	void release(int slot, boolean on)
	{
		set(slot, RELEASED, on);
	}

	void finish(int slot, boolean on)
	{
		set(slot, FINISHED, on);
	}

	void mark(int slot, boolean on)
	{
		set(slot, MARKED, on);
	}

	private void set(int slot, int flag, boolean on)
	{
		flags[slot] = on ? flags[slot] | flag : flags[slot] & ~flag;
	}

	int getFlags(int slot)
	{
		return flags[slot];
	}
}
