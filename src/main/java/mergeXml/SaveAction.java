package mergeXml;

import area.AbstractArea;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.xml.XMLConstants;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.xml.sax.SAXException;

/**
 * Action used to save merged XML Document when button pressed.
 *
 */
public class SaveAction implements ActionListener {

	private JFrame jFrame;
	private JTextField input1;
	private JTextField input2;

	private String content1;
	private String content2;

	private SaxXmlParser saxXmlParser1;
	private SaxXmlParser saxXmlParser2;

	private File inputFile1;
	private File inputFile2;

	private AbstractArea area1;
	private AbstractArea area2;

	/**
	 * Construct new Action to save merged XML Document when button pressed.
	 * @param jFrame Main JFrame used to clearly show message dialogs back to the user.
	 * @param input1 Filepath of the first file to merge from a JTextField.
	 * @param input2 Filepath of the second file to merge from a JTextField.
	 */
	public SaveAction(JFrame jFrame, JTextField input1, JTextField input2) {
		this.jFrame = jFrame;
		this.input1 = input1;
		this.input2 = input2;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Both paths are required before anything is read.
		if (input1.getText().isEmpty() || input2.getText().isEmpty()) {
			JOptionPane.showMessageDialog(jFrame.getContentPane(),
					"Vnosno polje XML datoteka ne sme biti prazno, združevanje ni možno!", "Napaka",
					JOptionPane.ERROR_MESSAGE);
			return;
		}
		try {
			// Init content from XML files
			content1 = new String(Files.readAllBytes(Paths.get(input1.getText())), StandardCharsets.UTF_8);
			content2 = new String(Files.readAllBytes(Paths.get(input2.getText())), StandardCharsets.UTF_8);
			inputFile1 = new File(input1.getText());
			inputFile2 = new File(input2.getText());
			// Type detection works on raw text and can throw if no known root element is found.
			area1 = AbstractArea.factory(content1);
			area2 = AbstractArea.factory(content2);

			// Init sax parser factory without external entity resolution
			SAXParserFactory factory1 = SAXParserFactory.newInstance();
			// External entities are turned off before parsing, so input files cannot pull in
			// outside content.
			factory1.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory1.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser saxParser1 = factory1.newSAXParser();
			SAXParserFactory factory2 = SAXParserFactory.newInstance();
			factory2.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory2.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser saxParser2 = factory2.newSAXParser();

			// Validate content from XML files
			try {
				// Schema validation runs before SAX parsing so structural errors are reported
				// first.
				validateSchema();
			} catch (Exception e1) {
				JOptionPane.showMessageDialog(jFrame.getContentPane(), e1.getMessage(), "Napaka",
						JOptionPane.ERROR_MESSAGE);
				return;
			}
			saxXmlParser1 = new SaxXmlParser();
			saxParser1.parse(inputFile1, saxXmlParser1);
			saxXmlParser2 = new SaxXmlParser();
			saxParser2.parse(inputFile2, saxXmlParser2);
			try {
				// Header checks need the parsed values, so they must follow both parse calls.
				validate();
			} catch (Exception e1) {
				JOptionPane.showMessageDialog(jFrame.getContentPane(), e1.getMessage(), "Napaka",
						JOptionPane.ERROR_MESSAGE);
				return;
			}

			// Merge XML Content together 
			String contentMerged = mergeXmlContents();

			// Save to user chosen location
			JFileChooser jFileChooser = new JFileChooser();
			jFileChooser.setFileFilter(new FileNameExtensionFilter("XML", "xml"));
			// Default name combines today's date with the package id from file 1.
			jFileChooser.setSelectedFile(new File("eSZBO_"
					+ DateTimeFormatter.ofPattern("yyyy-MM-dd").format(LocalDateTime.now()) + "_"
					+ saxXmlParser1.getIdPaketa() + ".xml"));
			int saveOption = jFileChooser.showSaveDialog(null);
			if (saveOption == JFileChooser.APPROVE_OPTION) {
				String filePath = jFileChooser.getSelectedFile().getAbsolutePath();
				// Only adds the extension when the path does not already end with ".xml", in any case.
				if (!filePath.toLowerCase().endsWith(".xml")) {
					filePath += ".xml";
				}
				try (OutputStreamWriter fileWriter = new OutputStreamWriter(new FileOutputStream(filePath),
						StandardCharsets.UTF_8)) {
					fileWriter.write(contentMerged);
				}
				JOptionPane.showMessageDialog(jFrame.getContentPane(), "Združena datoteka shranjena na " + filePath);
			}
		} catch (FileNotFoundException e1) {
			// Thrown when the chosen output path can not be opened; the message carries that path.
			JOptionPane.showMessageDialog(jFrame.getContentPane(),
					"Datoteke ni mogoče odpreti: " + e1.getMessage(), "Napaka",
					JOptionPane.ERROR_MESSAGE);
			return;
		} catch (ParserConfigurationException | SAXException | IOException e1) {
			JOptionPane.showMessageDialog(jFrame.getContentPane(), e1.getMessage(), "Napaka",
					JOptionPane.ERROR_MESSAGE);
			return;
		} catch (Exception e1) {
			JOptionPane.showMessageDialog(jFrame.getContentPane(), e1.getMessage(), "Napaka",
					JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Merge two Strings containing XML Content of two files.
	 * @return A String containing combined content of XML content from two files.
	 * @throws SAXException on parsing error of content input.
	 */
	private String mergeXmlContents() throws SAXException {

		// Find root level inner content of file 2, whose start tag may carry attributes.
		Pattern pattern1 = Pattern.compile(
				"<" + area1.getRootElement() + "\\b[^>]*>(.*?)</" + area1.getRootElement() + " *>", Pattern.DOTALL);
		// Captures everything between the opening and closing root tags of file 2.
		Matcher matcher1 = pattern1.matcher(content2);
		String contentMerged = "";
		while (matcher1.find()) {
			// Merge content of file 2 within root element at file 1.
			contentMerged = content1.replace("</" + area1.getRootElement(),
					matcher1.group(1) + "</" + area1.getRootElement());
		}
		// Calculate a sum of the record counts of file 1 and file 2.
		int sumSteviloZapisov = Integer.parseInt(saxXmlParser1.getSteviloZapisov())
				+ Integer.parseInt(saxXmlParser2.getSteviloZapisov());
		// Replaces by text, so the count must appear exactly as written in file 1, e.g. 3 + 4
		// writes 7 where ">3</SteviloZapisov" stood.
		contentMerged = contentMerged.replace(">" + saxXmlParser1.getSteviloZapisov() + "</SteviloZapisov",
				">" + sumSteviloZapisov + "</SteviloZapisov");
		return contentMerged;
	}

	/**
	 * Validate if input XML files are of the same area and could be merged together.
	 * @throws Exception on different areas, SAXException and IOException.
	 */
	private void validateSchema() throws Exception {
		// Compares root elements only, so Skup, NOST and POZA files pass this check together and
		// use file 1's schema.
		if (!area1.getRootElement().equals(area2.getRootElement())) {
			throw new Exception("Datoteki nista iz istih področij.");
		}
		SchemaFactory schemaFactory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
		Source xmlFile1 = new StreamSource(inputFile1);
		Source xmlFile2 = new StreamSource(inputFile2);
		try {
			Schema schema = schemaFactory.newSchema(SaveAction.class.getResource(area1.getSchemaLocation()));
			Validator validator = schema.newValidator();
			// Input documents may not pull in external DTDs or entities
			validator.setProperty(XMLConstants.ACCESS_EXTERNAL_DTD, "");
			validator.validate(xmlFile1);
			validator.validate(xmlFile2);
		} catch (SAXException e1) {
			throw new Exception("Xml ni shematično pravilen dokument, združevanje ni možno: \n\r" + e1);
		} catch (IOException e1) {
			throw new Exception("Napaka pri preverjanju XML sheme: " + e1);
		}
	}

	/**
	 * Validate if files could be merged from the same origin (id provider).
	 * @throws Exception on SAXException.
	 */
	private void validate() throws Exception {
		// Check provider id
		if (!saxXmlParser1.getIdPaketa().substring(0, 5).equals(saxXmlParser2.getIdPaketa().substring(0, 5))) {
			throw new Exception("Paketa za različna izvajalca, združevanje ni možno!");
		}

		// Check if content area is the same
		if (!saxXmlParser1.getVsebinskoPodrocje().equals(saxXmlParser2.getVsebinskoPodrocje())) {
			throw new Exception("Napačno vsebinsko področje za združevanje, združevanje ni možno!");
		}

		// Check if episodes is the same type
		if (!saxXmlParser1.getTipDogodka().equals(saxXmlParser2.getTipDogodka())) {
			throw new Exception("Napačen tip dogodka, združevanje ni možno!");
		}
		// Both the start and end dates must match exactly as text.
		if (!(saxXmlParser1.getDatumZajemaOd().equals(saxXmlParser2.getDatumZajemaOd())
				&& saxXmlParser1.getDatumZajemaDo().equals(saxXmlParser2.getDatumZajemaDo()))) {
			throw new Exception("Različni datumi podatkov, združevanje ni možno!");
		}
	}

}
