/*
 * Ties the Patronazai root element, used when merging, to the PATR.xsd schema used for validation.
 */
package area.items;

import area.AbstractArea;
import area.RootElements;
import area.Schemas;

public class PATR extends AbstractArea {

	@Override
	public String getRootElement() {
		return RootElements.Patronazai.toString();
	}

	@Override
	public String getSchemaName() {
		return Schemas.PATR.toString() + ".xsd";
	}

}
