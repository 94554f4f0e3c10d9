package area;

/**
 * Schemas for areas.
 *
 */
public enum Schemas {

	/**
	 * Each constant name plus ".xsd" is the schema file name under /schemas.
	 */
	SKUP, VZSK, ZVCT, PATR, FTSM, PZVO, NOST, POZA

}
