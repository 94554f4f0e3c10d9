/*
 * Writes small XML packages as 1.xml and 2.xml into a temporary directory, puts their paths into
 * the two fields of a new MergeXml and clicks its third button to merge and save. Dialogs answers
 * the save chooser and the message dialog from the test thread, so each save must be followed by
 * choose and message in the order the program opens them. The tests check the summed record count
 * and the record order, that each entry of KINDS merges, and that each rejected pair shows its
 * message and leaves only the two input files.
 */
package mergeXml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.List;
import java.util.stream.Stream;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Merge and save of two XML files through the window of the program.
 *
 */
class SaveActionTest {

	/**
	 * Records container, record and the marker element each record holds, of every kind.
	 */
	private static final String[] ZVCT = { "ZVCTi", "ZVCT", "" };
	/**
	 * Entries 0 to 2 share a container and a record and differ only in the marker inside each
	 * record; the error test pairs entry 1 with entry 0 and expects a schema message.
	 */
	private static final String[][] KINDS = { { "Skupnoi", "Skupno", "" },
			{ "Skupnoi", "Skupno", "<Nosecnost>n</Nosecnost>" },
			{ "Skupnoi", "Skupno", "<PoskodbaZastrupitev>p</PoskodbaZastrupitev>" },
			{ "DejavnostVzgojeZaZdravjei", "DejavnostVzgojeZaZdravje", "" }, ZVCT, { "Patronazai", "Patronaza", "" },
			{ "FetalnaSmrti", "FetalnaSmrt", "" }, { "PZVOi", "PZVO", "" } };

	@TempDir
	Path dir;

	private MergeXml frame;
	private List<JTextField> fields;
	private File file1;

	@BeforeEach
	void start() {
		frame = new MergeXml();
		fields = Dialogs.components(frame, JTextField.class);
		file1 = dir.resolve("1.xml").toFile();
	}

	@AfterEach
	void dispose() {
		for (Window window : Window.getWindows()) {
			window.dispose();
		}
	}

	/**
	 * Build a document of one kind.
	 * @param kind Container, record and marker of the kind.
	 * @param name Prefix of the record ids.
	 * @param records Number of records.
	 * @return XML content.
	 */
	private static String doc(String[] kind, String name, int records) {
		// The error test edits this header by plain text replacement, so its exact text matters;
		// for example ">12345-" matches only inside IdPaketa.
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Paket>\n\t<IdPaketa>12345-0001</IdPaketa>\n"
				+ "\t<VsebinskoPodrocje>ZVCT</VsebinskoPodrocje>\n\t<TipDogodka>1</TipDogodka>\n"
				+ "\t<DatumZajemaOd>2026-01-01</DatumZajemaOd>\n\t<DatumZajemaDo>2026-01-31</DatumZajemaDo>\n"
				+ "\t<SteviloZapisov>" + records + "</SteviloZapisov>\n\t<" + kind[0] + ">\n";
		for (int i = 1; i <= records; i++) {
			// With name "a" and records 2, the loop writes two records whose ids are a1 and a2.
			xml += "\t\t<" + kind[1] + ">" + kind[2] + "<Id>" + name + i + "</Id></" + kind[1] + ">\n";
		}
		return xml + "\t</" + kind[0] + ">\n</Paket>\n";
	}

	/**
	 * Write both documents, fill the fields and click the save button.
	 * @param content1 Content of file 1.
	 * @param content2 Content of file 2, null to leave its field empty.
	 */
	private void save(String content1, String content2) throws Exception {
		Files.write(file1.toPath(), content1.getBytes(StandardCharsets.UTF_8));
		fields.get(0).setText(file1.getAbsolutePath());
		// The field is emptied first because it keeps its text between calls within one test; when
		// content2 is null, it stays empty.
		fields.get(1).setText("");
		if (content2 != null) {
			Path file2 = Files.write(dir.resolve("2.xml"), content2.getBytes(StandardCharsets.UTF_8));
			fields.get(1).setText(file2.toString());
		}
		Dialogs.click(Dialogs.components(frame, JButton.class).get(2));
	}

	/**
	 * Save and expect an error that writes nothing.
	 * @return Message shown.
	 */
	private String fails(String content1, String content2) throws Exception {
		save(content1, content2);
		String message = Dialogs.message();
		try (Stream<Path> files = Files.list(dir)) {
			// Only 1.xml and 2.xml may be in the directory, which shows that a rejected merge
			// wrote no output file.
			assertTrue(files.allMatch(file -> file.getFileName().toString().matches("[12]\\.xml")));
		}
		return message;
	}

	@Test
	void mergeSavesAllRecordsWithSummedCount() throws Exception {
		save(doc(ZVCT, "a", 2), doc(ZVCT, "b", 1).replace("<ZVCTi>", "<ZVCTi xmlns:x=\"urn:x\">"));
		// The approved name has no extension, yet the file is expected as zdruzeno.xml; the
		// proposed name is the one the chooser held before approval.
		String proposed = Dialogs.choose(dir.resolve("zdruzeno").toFile());
		Path saved = dir.resolve("zdruzeno.xml");
		assertEquals("Združena datoteka shranjena na " + saved, Dialogs.message());
		assertEquals("eSZBO_" + LocalDate.now() + "_12345-0001.xml", proposed);
		String merged = new String(Files.readAllBytes(saved), StandardCharsets.UTF_8);
		// 2 records plus 1 record give 3.
		assertTrue(merged.contains("<SteviloZapisov>3</SteviloZapisov>"), merged);
		assertTrue(merged.matches("(?s).*<ZVCTi>.*a1.*a2.*b1.*</ZVCTi>.*"), merged);
	}

	@Test
	void eachKindMergesAgainstItsSchema() throws Exception {
		for (int i = 0; i < KINDS.length; i++) {
			save(doc(KINDS[i], "a", 1), doc(KINDS[i], "b", 1));
			Path saved = dir.resolve(i + ".xml");
			Dialogs.choose(saved.toFile());
			// The marker is the assertion message, so a failing kind can be told apart from the
			// others that share its container.
			assertEquals("Združena datoteka shranjena na " + saved, Dialogs.message(), KINDS[i][2]);
		}
	}

	@Test
	void errorsShowMessageAndSaveNothing() throws Exception {
		String zvct = doc(ZVCT, "a", 2);
		assertEquals("Vnosno polje XML datoteka ne sme biti prazno, združevanje ni možno!", fails(zvct, null));
		assertEquals("XML shema ni prepoznana.", fails(zvct, doc(new String[] { "Drugoi", "Drugo", "" }, "b", 1)));
		assertEquals("Datoteki nista iz istih področij.", fails(zvct, doc(KINDS[5], "b", 1)));
		assertTrue(fails(doc(KINDS[1], "a", 1), doc(KINDS[0], "b", 1))
				.startsWith("Xml ni shematično pravilen dokument, združevanje ni možno"));
		assertEquals("Paketa za različna izvajalca, združevanje ni možno!",
				fails(zvct, zvct.replace(">12345-", ">54321-")));
		assertEquals("Napačno vsebinsko področje za združevanje, združevanje ni možno!",
				fails(zvct, zvct.replace(">ZVCT</Vsebinsko", ">PATR</Vsebinsko")));
		assertEquals("Napačen tip dogodka, združevanje ni možno!",
				fails(zvct, zvct.replace("<TipDogodka>1<", "<TipDogodka>1&amp;2<")));
		assertEquals("Različni datumi podatkov, združevanje ni možno!",
				fails(zvct, zvct.replace("2026-01-31", "2026-02-28")));
		assertEquals("Število zapisov ne sme biti 0, združevanje ni možno!",
				fails(zvct.replace(">2</SteviloZapisov", ">0</SteviloZapisov"), zvct));
		assertEquals("Manjka vsebinsko področje, združevanje ni možno!",
				fails(zvct.replace("<VsebinskoPodrocje>ZVCT</VsebinskoPodrocje>", ""), zvct));

		// The chosen file lies in a directory that does not exist, so the save fails after the
		// chooser; the message must name that path, not an input, and the directory must not be
		// created.
		File missing = dir.resolve("manjka").resolve("zdruzeno.xml").toFile();
		save(zvct, zvct);
		Dialogs.choose(missing);
		String message = Dialogs.message();
		assertTrue(message.contains(missing.getPath()), message);
		assertFalse(message.contains(file1.getPath()), message);
		assertFalse(missing.getParentFile().exists());
	}

}
