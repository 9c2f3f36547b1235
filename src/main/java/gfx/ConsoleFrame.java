/*
 * Shows log messages in a separate window placed to the right of the main frame, appending each
 * message as a new line in a text area the user cannot edit.
 */
package gfx;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * The separate console window: a scrolling, read-only log.
 */
public class ConsoleFrame extends JFrame {

	private JTextArea mText = new JTextArea();

	public ConsoleFrame() {
		super("Console");
		mText.setEditable(false);
		add(new JScrollPane(mText));
		setBounds(600, 0, 500, 600);
	}

	public void log(String s) {
		mText.append(s + "\n");
	}
}
