/*
 * Starts the program through Main.main, finds the MergeXml frame it shows, and checks the frame's
 * icon, its two read-only text fields and its three buttons. It also checks that the second
 * chooser button fills the second field with the approved file and that a cancelled chooser keeps
 * the earlier path. The AfterEach disposes every window so that start never finds a frame left
 * over from an earlier test.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import mergeXml.Dialogs;
import mergeXml.MergeXml;

/**
 * Start of the program and the choice of input files.
 *
 */
class MainTest {

	@AfterEach
	void dispose() {
		for (Window window : Window.getWindows()) {
			window.dispose();
		}
	}

	/**
	 * Start the program as the command line does.
	 * @return The window it shows.
	 */
	private static MergeXml start() {
		Main.main(new String[0]);
		// The search runs right after main with no waiting, so it only succeeds if main has made
		// the frame showing before it returns.
		for (Frame frame : Frame.getFrames()) {
			if (frame instanceof MergeXml && frame.isShowing()) {
				return (MergeXml) frame;
			}
		}
		throw new AssertionError("MergeXml ni prikazan");
	}

	@Test
	void startShowsWindow() {
		MergeXml frame = start();
		assertNotNull(frame.getIconImage());
		List<JTextField> fields = Dialogs.components(frame, JTextField.class);
		assertEquals(2, fields.size());
		fields.forEach(field -> assertFalse(field.isEditable()));
		assertEquals(3, Dialogs.components(frame, JButton.class).size());
	}

	@Test
	void chooseSetsPathAndCancelKeepsIt(@TempDir Path dir) throws Exception {
		MergeXml frame = start();
		// Index 1 is the second field and the second button in the order Dialogs.components walks
		// the frame.
		JTextField field2 = Dialogs.components(frame, JTextField.class).get(1);
		JButton choose2 = Dialogs.components(frame, JButton.class).get(1);
		File file = dir.resolve("izbrana.xml").toFile();

		// click returns at once, so choose can answer the modal chooser; choose then waits for the
		// button's action to finish before the field is read.
		Dialogs.click(choose2);
		Dialogs.choose(file);
		assertEquals(file.getAbsolutePath(), field2.getText());

		// The second round cancels, so the field must still hold the path approved in the first
		// round.
		Dialogs.click(choose2);
		Dialogs.choose(null);
		assertEquals(file.getAbsolutePath(), field2.getText());
	}

}
