package area.items;

import area.AbstractArea;
import area.RootElements;
import area.Schemas;

public class Skup extends AbstractArea {

	@Override
	public String getRootElement() {
		// Shares the Skupnoi root with NOST and POZA; this is the fallback for that root.
		return RootElements.Skupnoi.toString();
	}

	@Override
	public String getSchemaName() {
		return Schemas.SKUP.toString() + ".xsd";
	}

}
