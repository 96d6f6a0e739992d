/*
 * Commits an input panel's entry when its expected key is released, and detaches from the panel's
 * component once the panel is inactive.
 */
package app.table;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class KeyReleaseListener implements KeyListener {

    private final InputPanel inputPanel;

    KeyReleaseListener(final InputPanel inputPanel) {
        this.inputPanel = inputPanel;
    }

    public void keyTyped(final KeyEvent e) {
    }

    public void keyPressed(final KeyEvent e) {
    }

    public void keyReleased(final KeyEvent e) {

        // A release commits only while the panel is active, not yet done, and the key matches its
        // key code.
        if (!inputPanel.isDone() && inputPanel.isActive()) {
            if (e.getKeyCode() == inputPanel.getKeyCode()) {
                inputPanel.commitEntry();
            }
        }

        // Once the panel is no longer active, this listener detaches itself.
        if (!inputPanel.isActive()) {
            inputPanel.component.removeKeyListener(this);
            inputPanel.setKeyCode(null);
        }

    }
}
