package mergeXml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX XML parser used to easily fetch basic information and content of the document.
 *
 */
class SaxXmlParser extends DefaultHandler {
	/**
	 * Each flag is set on a matching start tag and cleared at the next end tag, so all text chunks
	 * of the element are kept.
	 */
	private boolean bIdPaketa = false;
	private boolean bVsebinskoPodrocje = false;
	private boolean bDatumZajemaOd = false;
	private boolean bDatumZajemaDo = false;
	private boolean bTipDogodka = false;
	private boolean bSteviloZapisov = false;
	private String sIdPaketa;
	private String sVsebinskoPodrocje;
	private String sDatumZajemaOd;
	private String sDatumZajemaDo;
	private String sTipDogodka;
	private String sSteviloZapisov;
	private StringBuilder text = new StringBuilder();

	/**
	 * At the start of each element mark which of the tracked elements is being read.
	 * @param uri Not used.
	 * @param localName Not used.
	 * @param qName Used to check if the element name equals one of the tracked elements.
	 * @param attributes Not used.
	 */
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		text.setLength(0);
		// Tag names match case-insensitively and by qualified name, so a prefixed name would not
		// match.
		if (qName.equalsIgnoreCase("IdPaketa")) {
			bIdPaketa = true;
		} else if (qName.equalsIgnoreCase("VsebinskoPodrocje")) {
			bVsebinskoPodrocje = true;
		} else if (qName.equalsIgnoreCase("TipDogodka")) {
			bTipDogodka = true;
		} else if (qName.equalsIgnoreCase("DatumZajemaOd")) {
			bDatumZajemaOd = true;
		} else if (qName.equalsIgnoreCase("DatumZajemaDo")) {
			bDatumZajemaDo = true;
		} else if (qName.equalsIgnoreCase("SteviloZapisov")) {
			bSteviloZapisov = true;
		}
	}

	/**
	 * Set values from a previously initiated statement.
	 * @param ch A reference to the values array.
	 * @param start The position where those chars are placed in ch.
	 * @param length Length the range of characters to access.
	 */
	public void characters(char[] ch, int start, int length) throws SAXException {
		// SAX may split text into several calls, so the element's text so far is stored. A
		// repeated element overwrites the earlier value.
		text.append(ch, start, length);
		if (bIdPaketa) {
			sIdPaketa = text.toString();
		} else if (bVsebinskoPodrocje) {
			sVsebinskoPodrocje = text.toString();
		} else if (bDatumZajemaOd) {
			sDatumZajemaOd = text.toString();
		} else if (bDatumZajemaDo) {
			sDatumZajemaDo = text.toString();
		} else if (bTipDogodka) {
			sTipDogodka = text.toString();
		} else if (bSteviloZapisov) {
			sSteviloZapisov = text.toString();
		}
	}

	/**
	 * At the end of each element stop reading the tracked element.
	 * @param uri Not used.
	 * @param localName Not used.
	 * @param qName Not used.
	 */
	public void endElement(String uri, String localName, String qName) throws SAXException {
		bIdPaketa = bVsebinskoPodrocje = bDatumZajemaOd = bDatumZajemaDo = bTipDogodka = bSteviloZapisov = false;
	}

	public String getIdPaketa() throws SAXException {
		if (sIdPaketa == null)
			throw new SAXException("Manjka id paketa, združevanje ni možno!");
		return sIdPaketa;
	}

	public String getVsebinskoPodrocje() throws SAXException {
		if (sVsebinskoPodrocje == null)
			throw new SAXException("Manjka vsebinsko področje, združevanje ni možno!");
		return sVsebinskoPodrocje;
	}

	public String getDatumZajemaOd() throws SAXException {
		if (sDatumZajemaOd == null)
			throw new SAXException("Manjka datum zajema od, združevanje ni možno!");
		return sDatumZajemaOd;
	}

	public String getDatumZajemaDo() throws SAXException {
		if (sDatumZajemaDo == null)
			throw new SAXException("Manjka datum zajema do, združevanje ni možno!");
		return sDatumZajemaDo;
	}

	public String getTipDogodka() throws SAXException {
		if (sTipDogodka == null)
			throw new SAXException("Manjka tip dogodka, združevanje ni možno!");
		return sTipDogodka;
	}

	public String getSteviloZapisov() throws SAXException {
		if (sSteviloZapisov == null)
			throw new SAXException("Manjka število zapisov, združevanje ni možno!");
		// Rejects empty and literal "0"; values like "00" pass.
		if (sSteviloZapisov.isEmpty() || sSteviloZapisov.equals("0"))
			throw new SAXException("Število zapisov ne sme biti 0, združevanje ni možno!");
		return sSteviloZapisov;
	}

}
