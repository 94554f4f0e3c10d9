/*
 * Ties the FetalnaSmrti root element, used when merging, to the FTSM.xsd schema used for
 * validation.
 */
package area.items;

import area.AbstractArea;
import area.RootElements;
import area.Schemas;

public class FTSM extends AbstractArea {

	@Override
	public String getRootElement() {
		return RootElements.FetalnaSmrti.toString();
	}

	@Override
	public String getSchemaName() {
		return Schemas.FTSM.toString() + ".xsd";
	}

}
