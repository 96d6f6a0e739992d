package app.table;

import javax.swing.JTextField;

/**
 * Takes one typed entry: releasing the commit key in its text field commits the text. The panel
 * is active while the field is enabled.
 */
class InputPanel
{
	final JTextField component;

	private Integer keyCode;

	/**
	 * The committed text, or null.
	 */
	String entry;

	InputPanel(JTextField component, int keyCode)
	{
		this.component = component;
		this.keyCode = Integer.valueOf(keyCode);
		component.addKeyListener(new KeyReleaseListener(this));
	}

	boolean isDone()
	{
		return entry != null;
	}

	boolean isActive()
	{
		return component.isEnabled();
	}

	/**
	 * The commit key, or VK_UNDEFINED once cleared.
	 */
	int getKeyCode()
	{
		return keyCode == null ? java.awt.event.KeyEvent.VK_UNDEFINED : keyCode.intValue();
	}

	void setKeyCode(Integer keyCode)
	{
		this.keyCode = keyCode;
	}

	void commitEntry()
	{
		entry = component.getText();
	}
}
