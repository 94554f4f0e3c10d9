/*
 * Ties the DejavnostVzgojeZaZdravjei root element, used when merging, to the VZSK.xsd schema used
 * for validation.
 */
package area.items;

import area.AbstractArea;
import area.RootElements;
import area.Schemas;

public class VZSK extends AbstractArea {

	@Override
	public String getRootElement() {
		return RootElements.DejavnostVzgojeZaZdravjei.toString();
	}

	@Override
	public String getSchemaName() {
		return Schemas.VZSK.toString() + ".xsd";
	}

}
