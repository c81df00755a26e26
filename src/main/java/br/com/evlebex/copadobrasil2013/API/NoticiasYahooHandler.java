/*
 * Turns an RSS feed, read by a SAX parser, into a list of Noticia objects tagged with source code
 * 2. startElement creates a Noticia per item and raises a flag for the field element entered.
 * characters appends text to the flagged field. endElement lowers the flag or, when an item
 * closes, adds the Noticia. The filled list is read through getNoticias after parsing ends.
 */
package br.com.evlebex.copadobrasil2013.API;

import android.annotation.SuppressLint;

import br.com.evlebex.copadobrasil2013.Model.Noticia;
import br.com.evlebex.copadobrasil2013.Utility;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

@SuppressLint("ParserError")
public class NoticiasYahooHandler extends DefaultHandler {
	// ===========================================================
	// Fields
	// ===========================================================

	private Noticia noticia;
	/**
	 * Receives one entry per closed item, in feed order.
	 */
	private ArrayList<Noticia> noticias = new ArrayList<Noticia>();
	/**
	 * Collects pubDate text over several chunks so that the date is parsed in full.
	 */
	private String dataString;
	private boolean inTitle = false;
	private boolean inLink = false;
	private boolean inDescription = false;
	private boolean inPubDate = false;
	private boolean inItem = false;

	public NoticiasYahooHandler() {

	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public ArrayList<Noticia> getNoticias() {
		return this.noticias;
	}

	public void setNoticias(ArrayList<Noticia> noticias) {
		this.noticias = noticias;
	}

	// ===========================================================
	// Methods
	// ===========================================================
	@Override
	public void startDocument() throws SAXException {
	}

	@Override
	public void endDocument() throws SAXException {
		// Nothing to do
		super.endDocument();
	}

	/**
	 * Gets be called on opening tags like: <tag> Can provide attribute(s), when
	 * xml was like: <tag attribute="attributeValue">
	 */
	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		if (localName.equalsIgnoreCase("item")) {
			this.noticia = new Noticia();
			// Source code 2 distinguishes this handler's items from those of the other handlers.
			noticia.setFonte(2);
			this.inItem = true;
			// Emptied per item so that no previous date text is prepended.
			dataString = "";
		} else if (localName.equalsIgnoreCase("title")) {
			this.inTitle = true;
		} else if (localName.equalsIgnoreCase("link")) {
			this.inLink = true;
		} else if (localName.equalsIgnoreCase("description")) {
			this.inDescription = true;
		} else if (localName.equalsIgnoreCase("pubDate")) {
			this.inPubDate = true;
		}
	}

	/**
	 * Gets be called on closing tags like: </tag>
	 */
	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		if (localName.equalsIgnoreCase("title")) {
			this.inTitle = false;
		} else if (localName.equalsIgnoreCase("link")) {
			this.inLink = false;
		} else if (localName.equalsIgnoreCase("description")) {
			this.inDescription = false;
		} else if (localName.equalsIgnoreCase("pubDate")) {
			this.inPubDate = false;
		} else if (localName.equalsIgnoreCase("item")) {
			// The Noticia enters the list only on the closing item tag.
			noticias.add(noticia);
			this.inItem = false;
		}
	}

	/**
	 * Gets be called on the following structure: <tag>characters</tag>
	 */
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		String chars = new String(ch, start, length);
		// Text outside items, such as the channel title, is dropped here.
		if (this.inItem) {
			if (this.inTitle) {
				// Appends because the parser may deliver one element's text in pieces.
				noticia.setTitulo(noticia.getTitulo() + chars);
			} else if (this.inLink) {
				noticia.setLink(noticia.getLink() + chars);
			} else if (this.inDescription) {
				noticia.setDescricao(noticia.getDescricao() + chars);
			} else if (this.inPubDate) {
				dataString += chars;
				Date data = null;
				try {
					// Parses all date text gathered so far on each chunk. A partial date fails, is
					// logged, and stores 0. A later chunk that completes the date overwrites it,
					// so the final chunk wins.
					data = Utility.formatter.parse(dataString);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				if (data == null) {
					noticia.setData(0);
				} else {
					noticia.setData(data.getTime());
				}
			}
		}

	}
}
