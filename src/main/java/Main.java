import mergeXml.MergeXml;

/**
 * Main class to initialize application interface.
 *
 */
public class Main {

	/**
	 * Main method to start application interface.
	 * @param args does nothing.
	 */
	public static void main(String[] args) {
		// Building the frame also shows it, so nothing else needs to run after this call.
		new MergeXml();
	}

}
