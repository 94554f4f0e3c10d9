/*
 * Ties the ZVCTi root element, used when merging, to the ZVCT.xsd schema used for validation.
 */
package area.items;

import area.AbstractArea;
import area.RootElements;
import area.Schemas;

public class ZVCT extends AbstractArea {

	@Override
	public String getRootElement() {
		return RootElements.ZVCTi.toString();
	}

	@Override
	public String getSchemaName() {
		return Schemas.ZVCT.toString() + ".xsd";
	}

}
