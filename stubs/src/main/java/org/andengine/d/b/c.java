// Stand-in for the engine's TMXLoader (AndEngine TMX extension): reads map, object groups, objects and properties of a .tmx file.
package org.andengine.d.b;

import android.content.res.AssetManager;
import java.io.IOException;
import java.io.InputStream;
import java.util.function.BiFunction;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Parses the file with DOM in one pass and skips tilesets and tile layers. Parser and number
 * errors come out as IOException, where AndEngine's loader reports failures as TMXLoadException.
 */
public class c {
	private final AssetManager assets;

	public c(AssetManager assets) { this.assets = assets; }

	public n a(String assetPath) throws IOException {
		try (InputStream in = assets.open(assetPath)) {
			return a(in);
		}
	}

	public n a(InputStream in) throws IOException {
		try {
			Element m = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
			n map = new n(intAttribute(m, "width"), intAttribute(m, "height"), intAttribute(m, "tilewidth"), intAttribute(m, "tileheight"));
			for (Element el : childElements(m)) {
				if (el.getTagName().equals("properties")) readProperties(el, map.f(), j::new);
				else if (el.getTagName().equals("objectgroup")) {
					e group = new e(el.getAttribute("name"));
					for (Element o : childElements(el)) {
						if (o.getTagName().equals("properties")) readProperties(o, group.c(), j::new);
						else if (o.getTagName().equals("object")) {
							d obj = new d(o.getAttribute("name"), o.getAttribute("type"), intAttribute(o, "x"), intAttribute(o, "y"),
									intAttribute(o, "width"), intAttribute(o, "height"));
							for (Element p : childElements(o)) if (p.getTagName().equals("properties")) readProperties(p, obj.e(), g::new);
							group.b().add(obj);
						}
					}
					map.e().add(group);
				}
			}
			return map;
		} catch (ParserConfigurationException | SAXException | NumberFormatException x) {
			throw new IOException(x);
		}
	}

	private static <T extends j> void readProperties(Element props, i<T> out, BiFunction<String, String, T> make) {
		for (Element p : childElements(props))
			if (p.getTagName().equals("property")) out.add(make.apply(p.getAttribute("name"), p.getAttribute("value")));
	}

	// Child elements in file order.
	private static java.util.List<Element> childElements(Element parent) {
		java.util.ArrayList<Element> l = new java.util.ArrayList<>();
		for (Node k = parent.getFirstChild(); k != null; k = k.getNextSibling()) if (k instanceof Element) l.add((Element) k);
		return l;
	}

	// Whole number from an attribute that may be a decimal; missing gives 0.
	private static int intAttribute(Element el, String name) {
		String s = el.getAttribute(name);
		return s.isEmpty() ? 0 : Math.round(Float.parseFloat(s));
	}
}
