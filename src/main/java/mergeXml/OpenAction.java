package mergeXml;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Action to open JFileChooser and select XML file.
 *
 */
public class OpenAction implements ActionListener {

	private JTextField input;

	/**
	 * Construct action to open JFileChooser.
	 * @param input JTextField object to store and show file location of the file selected.
	 */
	public OpenAction(JTextField input) {
		this.input = input;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		JFileChooser jFileChooser = new JFileChooser();
		jFileChooser.setFileFilter(new FileNameExtensionFilter("XML", "xml"));
		// A null parent centres the dialog on the screen rather than on the frame.
		int approveOption = jFileChooser.showOpenDialog(null);
		// Cancel or error leaves the previous path unchanged.
		if (approveOption == JFileChooser.APPROVE_OPTION) {
			input.setText(jFileChooser.getSelectedFile().getAbsolutePath());
		}
	}

}
