package mergeXml;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Main Java class.
 *
 */
public class MergeXml extends JFrame {

	/**
	 * Serial version identifier.
	 */
	private static final long serialVersionUID = 3354418051202704873L;

	private int marginLeft1 = 50;
	/**
	 * Columns are chained: text fields start 120 px after labels, buttons 505 px after fields,
	 * leaving a 5 px gap past the 500 px field.
	 */
	private int marginLeft2 = marginLeft1 + 120;
	private int marginLeft3 = marginLeft2 + 505;

	private int marginTop1 = 50;
	/**
	 * Rows are chained, so changing the first top margin moves every row below it.
	 */
	private int marginTop2 = marginTop1 + 25;
	private int marginTop3 = marginTop2 + 35;

	private int labelWidth = 200;
	private int lineHeight = 20;

	private int fieldWidth = 500;
	private int buttonWidth = 100;

	private int windowWidth = 850;
	private int windowHeight = 250;

	private int saveButtonWidth = 250;
	/**
	 * Two pixels taller than the input rows.
	 */
	private int saveButtonLineHeight = lineHeight + 2;

	/**
	 * Construct the entire JFrame interface.
	 */
	public MergeXml() {
		initJFrame();

		// Add XML input 1 line
		JTextField jTextField1 = addXmlInput1();

		// Add XML input 2 line
		JTextField jTextField2 = addXmlInput2();

		// Add save button at the bottom
		addSaveButton(jTextField1, jTextField2);

		finalizeJFrame();
	}

	/**
	 * Initialize construction.
	 */
	private void initJFrame() {
		// Null if the icon is missing from the classpath, which ImageIO.read does not handle as an
		// IOException.
		InputStream imgStream = MergeXml.class.getResourceAsStream("/images/favicon.png");
		try {
			BufferedImage myImg = ImageIO.read(imgStream);
			setIconImage(myImg);
		} catch (IOException e) {
			// A failed icon load is only logged; the window still opens.
			e.printStackTrace();
		}
		setTitle("NIJZ - eSZBO združi XML 0.13");
		setSize(windowWidth, windowHeight);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// Absolute layout: every component must be given explicit bounds or it will not appear.
		setLayout(null);
		setLocationRelativeTo(null);
	}

	/**
	 * Finalize construction and show form.
	 */
	private void finalizeJFrame() {
		setVisible(true);
	}

	/**
	 * Add save button at the bottom to show dialog window.
	 * @param jTextField1 Filepath of the first file to merge.
	 * @param jTextField2 Filepath of the second file to merge.
	 * @return JButton added.
	 */
	private JButton addSaveButton(JTextField jTextField1, JTextField jTextField2) {
		JButton merge = new JButton("Shrani združeno XML datoteko");
		// Centred horizontally: (850 - 250) / 2 = 300.
		merge.setBounds((windowWidth - saveButtonWidth) / 2, marginTop3, saveButtonWidth, saveButtonLineHeight);
		// The text fields are passed by reference so the paths are read at click time, not now.
		merge.addActionListener(new SaveAction(this, jTextField1, jTextField2));
		getContentPane().add(merge);
		return merge;
	}

	/**
	 * Add JLabel, JTextField with JButton for a vertical single line of XML input.
	 * @return Added JTextField.
	 */
	private JTextField addXmlInput1() {
		addLabel1();
		JTextField jTextField = addTextField1();
		addJButton1(jTextField);
		return jTextField;
	}

	/**
	 * Add JLabel, JTextField with JButton for a vertical second line of XML input.
	 * @return Added JTextField.
	 */
	private JTextField addXmlInput2() {
		addLabel2();
		JTextField jTextField = addTextField2();
		addJButton2(jTextField);
		return jTextField;
	}

	/**
	 * Add a first JLabel line to show a text field.
	 * @return JLabel added.
	 */
	private JLabel addLabel1() {
		JLabel jLabel = new JLabel("XML datoteka 1");
		jLabel.setBounds(marginLeft1, marginTop1, labelWidth, lineHeight);
		getContentPane().add(jLabel);
		return jLabel;
	}

	/**
	 * Add a second JLabel line to show a text field.
	 * @return JLabel added.
	 */
	private JLabel addLabel2() {
		JLabel jLabel = new JLabel("XML datoteka 2");
		jLabel.setBounds(marginLeft1, marginTop2, labelWidth, lineHeight);
		getContentPane().add(jLabel);
		return jLabel;
	}

	/**
	 * Add JTextField used to reflect first navigated XML file.
	 * @return JTextField added.
	 */
	private JTextField addTextField1() {
		JTextField jTextField = new JTextField();
		jTextField.setBounds(marginLeft2, marginTop1, fieldWidth, lineHeight);
		// Read-only so the path can only be set through the file chooser.
		jTextField.setEditable(false);
		getContentPane().add(jTextField);
		return jTextField;
	}

	/**
	 * Add JTextField used to reflect second navigated XML file.
	 * @return JTextField added.
	 */
	private JTextField addTextField2() {
		JTextField jTextField = new JTextField();
		jTextField.setBounds(marginLeft2, marginTop2, fieldWidth, lineHeight);
		jTextField.setEditable(false);
		getContentPane().add(jTextField);
		return jTextField;
	}

	/**
	 * Add JButton used as navigation to first XML file.
	 * @param jTextField Previously added JTextField to store and show that one.
	 * @return JButton added.
	 */
	private JButton addJButton1(JTextField jTextField) {
		JButton jButton = new JButton("Izberi");
		jButton.setBounds(marginLeft3, marginTop1, buttonWidth, lineHeight);
		// Selected path is written back into this field.
		jButton.addActionListener(new OpenAction(jTextField));
		getContentPane().add(jButton);
		return jButton;
	}

	/**
	 * Add JButton used as navigation to second XML file.
	 * @param jTextField Previously added JTextField to store and show that one.
	 * @return JButton added.
	 */
	private JButton addJButton2(JTextField jTextField) {
		JButton jButton = new JButton("Izberi");
		jButton.setBounds(marginLeft3, marginTop2, buttonWidth, lineHeight);
		jButton.addActionListener(new OpenAction(jTextField));
		getContentPane().add(jButton);
		return jButton;
	}

}
