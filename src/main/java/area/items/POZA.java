package area.items;

import area.AbstractArea;
import area.RootElements;
import area.Schemas;

public class POZA extends AbstractArea {

	@Override
	public String getRootElement() {
		// Shares the Skupnoi root with Skup and NOST, so only the schema tells them apart.
		return RootElements.Skupnoi.toString();
	}

	@Override
	public String getSchemaName() {
		return Schemas.POZA.toString() + ".xsd";
	}

}
