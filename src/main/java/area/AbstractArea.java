package area;

import area.items.FTSM;
import area.items.NOST;
import area.items.PATR;
import area.items.POZA;
import area.items.PZVO;
import area.items.Skup;
import area.items.VZSK;
import area.items.ZVCT;

/**
 * Abstract common class for all areas to factory and provide commom methods for different document types. 
 *
 */
public abstract class AbstractArea {

	public String schemaName;

	public abstract String getRootElement();

	public abstract String getSchemaName();

	/**
	 * Get schema resource location.
	 * @return Schema location on the classpath.
	 */
	public String getSchemaLocation() {
		// For example a schema name of SKUP.xsd gives "/schemas/SKUP.xsd".
		return "/schemas/" + getSchemaName();
	}

	/**
	 * Factory based on content input string to find one of the ready areas.
	 * @param input XML content.
	 * @return One of the ready areas.
	 * @throws Exception if the type of XML document can not be recognized
	 */
	public static AbstractArea factory(String input) throws Exception {
		if (input.contains("<" + RootElements.Skupnoi.toString())) {
			if (input.contains("<Nosecnost>"))
				return new NOST();
			else if (input.contains("<PoskodbaZastrupitev>"))
				return new POZA();
			// Any Skupnoi document with neither marker element is treated as Skup.
			return new Skup();
		} else if (input.contains("<" + RootElements.DejavnostVzgojeZaZdravjei.toString()))
			return new VZSK();
		else if (input.contains("<" + RootElements.ZVCTi.toString()))
			return new ZVCT();
		else if (input.contains("<" + RootElements.Patronazai.toString()))
			return new PATR();
		else if (input.contains("<" + RootElements.FetalnaSmrti.toString()))
			return new FTSM();
		else if (input.contains("<" + RootElements.PZVOi.toString()))
			return new PZVO();
		// Reached when no known root element name appears anywhere in the content.
		throw new Exception("XML shema ni prepoznana.");
	}

}
