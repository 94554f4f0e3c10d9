package mergeXml;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test helper that answers the modal dialogs of the program from the test thread.
 *
 */
public final class Dialogs {

	private Dialogs() {
	}

	/**
	 * Click a button on the event thread and return at once, so the dialog it opens can be answered.
	 * @param button JButton to click.
	 */
	public static void click(JButton button) {
		// invokeLater returns before doClick runs, so the test thread is free to answer the modal
		// dialog it opens; calling doClick directly would block until the dialog closed.
		SwingUtilities.invokeLater(button::doClick);
	}

	/**
	 * Approve the showing file chooser with a file, or cancel it.
	 * @param file File to approve, null to cancel.
	 * @return Name of the file the chooser proposed, null if none.
	 * @throws Exception if no file chooser shows.
	 */
	public static String choose(File file) throws Exception {
		JFileChooser chooser = find(JFileChooser.class);
		// Read before approving, because setSelectedFile replaces the name the program proposed.
		File proposed = chooser.getSelectedFile();
		SwingUtilities.invokeAndWait(() -> {
			if (file == null) {
				chooser.cancelSelection();
			} else {
				chooser.setSelectedFile(file);
				chooser.approveSelection();
			}
		});
		// Let the action that opened the chooser finish.
		SwingUtilities.invokeAndWait(() -> {
		});
		return proposed == null ? null : proposed.getName();
	}

	/**
	 * Close the showing message dialog.
	 * @return Message it showed.
	 * @throws Exception if no message dialog shows.
	 */
	public static String message() throws Exception {
		JOptionPane pane = find(JOptionPane.class);
		// Setting the value closes the option pane's dialog as if OK were pressed.
		SwingUtilities.invokeAndWait(() -> pane.setValue(JOptionPane.OK_OPTION));
		return String.valueOf(pane.getMessage());
	}

	/**
	 * Find all components of a type inside a container, in their order.
	 * @param container Container to search.
	 * @param type Type of the components.
	 * @return Components found.
	 */
	public static <T> List<T> components(Container container, Class<T> type) {
		List<T> found = new ArrayList<>();
		// Depth-first in component order; a component that matches the type is not searched
		// further, so matches nested inside it are skipped.
		for (Component component : container.getComponents()) {
			if (type.isInstance(component)) {
				found.add(type.cast(component));
			} else if (component instanceof Container) {
				found.addAll(components((Container) component, type));
			}
		}
		return found;
	}

	/**
	 * Wait up to ten seconds for a showing dialog that holds a component of a type.
	 * @param type Type of the component.
	 * @return Component found.
	 * @throws InterruptedException if interrupted while waiting.
	 */
	private static <T> T find(Class<T> type) throws InterruptedException {
		// 200 tries of 50 ms give the ten-second limit; the first showing JDialog holding the type
		// wins.
		for (int i = 0; i < 200; i++) {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()) {
					List<T> found = components(window, type);
					if (!found.isEmpty()) {
						return found.get(0);
					}
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("Ni okna z " + type.getSimpleName());
	}

}
