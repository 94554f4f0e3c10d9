package area;

/**
 * Root elements for different areas.
 *
 */
public enum RootElements {
	/**
	 * Names are used verbatim through toString() as XML element names, so renaming a constant
	 * changes the tag that is matched.
	 */
	Skupnoi, DejavnostVzgojeZaZdravjei, ZVCTi, Patronazai, FetalnaSmrti, PZVOi;
}
